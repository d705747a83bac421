package com.cyretec.nlp.training;

import static com.cyretec.nlp.Screens.loaded;
import static com.cyretec.nlp.Screens.rowText;
import static com.cyretec.nlp.Screens.rows;
import static com.cyretec.nlp.Screens.started;
import static com.cyretec.nlp.Screens.text;
import static com.cyretec.nlp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyretec.nlp.R;
import com.cyretec.nlp.NLPTestRunner;
import com.cyretec.nlp.Screens;
import com.cyretec.nlp.aboutus.NLPEmailUs;
import com.cyretec.nlp.modelclasses.NLPTrainingScheduleData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(NLPTestRunner.class)
public class TrainingTest {

	@BeforeClass
	public static void standIn() throws Exception {
		Screens.standIn();
	}

	@After
	public void stored() {
		Screens.stored();
	}

	@Test
	public void menuOpensProgrammesSharingSessionAndSchedule() throws Exception {
		NLPTrainingHome home = Robolectric.setupActivity(NLPTrainingHome.class);
		ListView list = rows(home, R.id.traininglist, 3);
		// Menu row i must start opened[i], so the array follows the row order.
		Class<?>[] opened = { NLPTrainingList.class, NLPFreeTrainingDetails.class, TrainingScheduleByDate.class };
		for (int i = 0; i < opened.length; i++) {
			shadowOf(list).performItemClick(i);
			assertEquals(opened[i].getName(), started(home).getComponent().getClassName());
		}
	}

	@Test
	public void programmeListOpensItsDetails() throws Exception {
		NLPTrainingList programmes = Robolectric.setupActivity(NLPTrainingList.class);
		ListView list = rows(programmes, R.id.traininglist, 2);
		assertEquals("NLP Master Practitioner", rowText(list, 1, R.id.custom_text));
		shadowOf(list).performItemClick(0);
		Intent row = started(programmes);
		// The clicked row hands its image address on as the trainingImage extra.
		assertEquals("http://training-api.example/sites/default/files/programme_practitioner.png", row.getStringExtra("trainingImage"));

		NLPTrainingDetails details = Robolectric.buildActivity(NLPTrainingDetails.class, row).setup().get();
		assertEquals("Seven days to the practitioner certificate.", text(details, R.id.trainingdetailstext).trim());
		details.findViewById(R.id.trainingdetailsbutton1).performClick();
		// The first button opens a web address and the second starts the email screen.
		assertEquals("http://www.company.example", started(details).getDataString());
		details.findViewById(R.id.trainingdetailsbutton2).performClick();
		assertEquals(NLPEmailUs.class.getName(), started(details).getComponent().getClassName());

		ImageView image = (ImageView) details.findViewById(R.id.trainingdetailsimageView);
		// The image is cleared first, so a drawable seen later can only come from the reload that
		// myClickHandler starts.
		image.setImageDrawable(null);
		details.myClickHandler("51");
		until(() -> text(details, R.id.trainingdetailstext).startsWith("Practitioner, this year's"));
		until(() -> image.getDrawable() != null);
	}

	@Test
	public void sharingSessionShowsNode34() throws Exception {
		NLPFreeTrainingDetails session = Robolectric.setupActivity(NLPFreeTrainingDetails.class);
		until(() -> text(session, R.id.freetrainingtextView).startsWith("Join our free evening session"));
		until(() -> ((ImageView) session.findViewById(R.id.freetrainingimageView)).getDrawable() != null);
		session.findViewById(R.id.freetrainingvisitusbutton).performClick();
		assertEquals("http://www.company.example", started(session).getDataString());
		session.findViewById(R.id.freetrainingemailusbutton).performClick();
		assertEquals(NLPEmailUs.class.getName(), started(session).getComponent().getClassName());
	}

	@Test
	public void screensBearContentTheyCannotRead() throws Exception {
		// The laid event document holds a single event whose date carries a start time and no end
		// time, and the sharing-session image is replaced by bytes that are no image.
		Screens.lay("views/custom_event.json", "[{\"node_title\":\"Open Day\",\"tags\":\"Anna Lee\",\"date\":\"2027-03-01 10:00\"}]",
				"files/sharing_session.png", "no image");
		// an event without its end time
		TrainingScheduleByDate schedule = Robolectric.setupActivity(TrainingScheduleByDate.class);
		ExpandableListView list = (ExpandableListView) schedule.findViewById(R.id.trainingschedulelistbydate);
		until(() -> list.getExpandableListAdapter() != null);
		NLPTrainingScheduleData open = (NLPTrainingScheduleData) list.getExpandableListAdapter().getChild(0, 0);
		// The start time is the time part of the event's date, and an event with no end time gets
		// an empty end time.
		assertEquals("10:00", open.getStarttime());
		assertEquals("", open.getEndtime());

		// an event whose node can't be read
		NLPTrainingScheduleDetails details = Robolectric.buildActivity(NLPTrainingScheduleDetails.class,
				new Intent().putExtra("nodeId", "999")).setup().get();
		loaded();
		// A node that can't be read leaves the title empty once loading has settled.
		assertEquals("", text(details, R.id.trainingscheduletextView1));

		// a sharing-session image that is no image: the text still shows
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		NLPFreeTrainingDetails session = Robolectric.setupActivity(NLPFreeTrainingDetails.class);
		until(() -> text(session, R.id.freetrainingtextView).startsWith("Join our free evening session"));
	}

	@Test
	public void scheduleByDateGroupsTheEventsOfEachDate() throws Exception {
		TrainingScheduleByDate schedule = Robolectric.setupActivity(TrainingScheduleByDate.class);
		ExpandableListView list = (ExpandableListView) schedule.findViewById(R.id.trainingschedulelistbydate);
		until(() -> list.getExpandableListAdapter() != null);
		ExpandableListAdapter dates = list.getExpandableListAdapter();
		// two events share 2027-01-15: one group holds both, the other date one
		assertEquals(2, dates.getGroupCount());
		// Group order is not assumed: first is the index of the date holding two events, and 1 -
		// first is the other date.
		int first = dates.getGroup(0).equals("2027-01-15") ? 0 : 1;
		assertEquals("2027-02-20", dates.getGroup(1 - first));
		assertEquals(2, dates.getChildrenCount(first));
		assertEquals(1, dates.getChildrenCount(1 - first));
		// Child 1 of that group is the evening event, which has both its start and end times.
		NLPTrainingScheduleData evening = (NLPTrainingScheduleData) dates.getChild(first, 1);
		assertEquals("Coaching Evening", evening.getTitle());
		assertEquals("19:00", evening.getStarttime());
		assertEquals("21:00", evening.getEndtime());
		// Passing null as the view to reuse makes the adapter build a fresh row, and that row's
		// trainer label is checked.
		TextView trainer = (TextView) dates.getChildView(first, 1, true, null, list).findViewById(R.id.trainingschedulelisttextView3);
		assertEquals("Trainer : Ben Ortiz", trainer.getText().toString());
	}

	@Test
	public void scheduleListOpensEventDetails() throws Exception {
		NLPTrainingSchedule schedule = Robolectric.setupActivity(NLPTrainingSchedule.class);
		ListView list = rows(schedule, R.id.trainingschedulelist, 3);
		assertEquals("Coaching Evening", rowText(list, 1, R.id.custom_text));
		shadowOf(list).performItemClick(1);
		Intent row = started(schedule);
		// The clicked row passes its node id and trainer as extras for the details screen.
		assertEquals("62", row.getStringExtra("nodeId"));
		assertEquals("Ben Ortiz", row.getStringExtra("nodeTag"));

		NLPTrainingScheduleDetails details = Robolectric.buildActivity(NLPTrainingScheduleDetails.class, row).setup().get();
		until(() -> text(details, R.id.trainingscheduletextView1).equals("Coaching Evening"));
		assertEquals("Trainer : Ben Ortiz", text(details, R.id.trainingscheduletextView2));
		// The start and end labels differ in spacing, and each assertion pins the exact text
		// shown.
		assertEquals("Start Time : 2027-01-15 19:00:00", text(details, R.id.trainingscheduletextView3));
		assertEquals("End Time: 2027-01-15 21:00:00", text(details, R.id.trainingscheduletextView4));
		details.findViewById(R.id.trainingdetailsbutton1).performClick();
		assertEquals("http://site.training.example/achievers-program", started(details).getDataString());
		details.findViewById(R.id.trainingdetailsbutton2).performClick();
		assertNotNull(started(details).getComponent());
	}
}
