package com.cyretec.nlp.fragments;

import static com.cyretec.nlp.Screens.started;
import static com.cyretec.nlp.Screens.text;
import static com.cyretec.nlp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.cyretec.nlp.R;
import com.cyretec.nlp.NLPTestRunner;
import com.cyretec.nlp.Screens;
import com.cyretec.nlp.training.NLPTrainingScheduleDetails;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(NLPTestRunner.class)
public class TrainingScheduleTabsTest {

	@BeforeClass
	public static void standIn() throws Exception {
		Screens.standIn();
	}

	@Test
	public void byDatePageLoadsOnceShown() throws Exception {
		TrainingScheduleTabs tabs = Robolectric.setupActivity(TrainingScheduleTabs.class);
		ViewPager pager = (ViewPager) tabs.findViewById(R.id.trainingschedulepager);
		// The by-date page is only reached after the pager moves to it, and its list is then
		// looked up under the pager's second child.
		pager.setCurrentItem(1);
		ExpandableListView list = (ExpandableListView) pager.getChildAt(1).findViewById(R.id.trainingschedulelistbydate);
		until(() -> list.getExpandableListAdapter() != null);
		ExpandableListAdapter dates = list.getExpandableListAdapter();
		assertEquals(2, dates.getGroupCount());
		// Group order is not assumed: first is 0 when group 0 is the date holding two events and 1
		// otherwise, so 1 - first always names the other date.
		int first = dates.getGroup(0).equals("2027-01-15") ? 0 : 1;
		assertEquals(2, dates.getChildrenCount(first));
		assertEquals(1, dates.getChildrenCount(1 - first));
	}

	@Test
	public void byProgrammeRowOpensTheEventDetails() throws Exception {
		TrainingScheduleTabs tabs = Robolectric.setupActivity(TrainingScheduleTabs.class);
		ViewPager pager = (ViewPager) tabs.findViewById(R.id.trainingschedulepager);
		ListView list = (ListView) pager.getChildAt(0).findViewById(R.id.trainingschedulelist);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		// populateItems lays the rows out so that performItemClick(2) has a third row to click.
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(2);
		Intent row = started(tabs);
		assertEquals(NLPTrainingScheduleDetails.class.getName(), row.getComponent().getClassName());
		NLPTrainingScheduleDetails details = Robolectric.buildActivity(NLPTrainingScheduleDetails.class, row).setup().get();
		until(() -> text(details, R.id.trainingscheduletextView1).equals("NLP Master Practitioner, February"));
		assertEquals("Trainer : Anna Lee", text(details, R.id.trainingscheduletextView2));
		assertEquals("Start Time : 2027-02-20 09:00:00", text(details, R.id.trainingscheduletextView3));
		assertEquals("End Time: 2027-02-21 17:00:00", text(details, R.id.trainingscheduletextView4));
	}

	@Test
	public void byProgrammeRowsDoNotRepeatWhenItsViewIsMadeAgain() throws Exception {
		TrainingScheduleTabs tabs = Robolectric.setupActivity(TrainingScheduleTabs.class);
		FragmentManager pages = tabs.getSupportFragmentManager();
		// FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>, so this
		// finds the fragment shown as page 0.
		Fragment byProgramm = pages.findFragmentByTag("android:switcher:" + R.id.trainingschedulepager + ":0");
		ListView first = (ListView) byProgramm.getView().findViewById(R.id.trainingschedulelist);
		until(() -> first.getAdapter() != null);
		// Detaching and then attaching the same fragment drops its view and builds it anew,
		// running its view setup a second time on the same instance; executePendingTransactions
		// makes each commit take effect before the next step.
		pages.beginTransaction().detach(byProgramm).commit();
		pages.executePendingTransactions();
		pages.beginTransaction().attach(byProgramm).commit();
		pages.executePendingTransactions();
		ListView list = (ListView) byProgramm.getView().findViewById(R.id.trainingschedulelist);
		until(() -> list.getAdapter() != null);
		// Three rows on both the rebuilt list and the old one show that the second view setup did
		// not add its rows to those loaded the first time.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(3, first.getAdapter().getCount());
	}
}
