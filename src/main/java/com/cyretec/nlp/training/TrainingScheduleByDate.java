/*
 * Fetches all custom events and shows them in an expandable list, with one group per date and that
 * date's events as its children. doInBackground splits each event's "date" text into date, start
 * and end, collects the results in mTemplList, and records each distinct date in alltypes in
 * first-seen order. It then builds mapPerGroup from each date to its events. onPostExecute hands
 * alltypes and mapPerGroup to ByDateExpandableAdapter and shows a toast if parsing failed. Unlike
 * the other two screens, this progress dialog can be cancelled, which cancels the task and closes
 * the activity.
 */
package com.cyretec.nlp.training;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.NLPTrainingScheduleData;
import com.cyretec.nlp.modelclasses.TrainingSchedule;
import com.cyretec.nlp.utility.ByDateExpandableAdapter;
import com.cyretec.nlp.utility.UrlRequestor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainingScheduleByDate extends Activity {

	ImageButton headerBackButton;
	TextView headerText;
	ByDateExpandableAdapter adapter;
	ExpandableListView trainingList;
	ArrayList<String> nodeTitles = new ArrayList<String>();
	/**
	 * One TrainingSchedule per event, which doInBackground returns; the adapter is built from
	 * alltypes and mapPerGroup instead.
	 */
	ArrayList<TrainingSchedule> imageArry = new ArrayList<TrainingSchedule>();
	/**
	 * Every parsed event in response order; it is the source that the grouping loop scans.
	 */
	ArrayList<NLPTrainingScheduleData> mTemplList = new ArrayList<NLPTrainingScheduleData>();
	/**
	 * The keys are the same strings as in alltypes, and each value lists the events matched to
	 * that date.
	 */
	HashMap<String, ArrayList<NLPTrainingScheduleData>> mapPerGroup = new HashMap<String, ArrayList<NLPTrainingScheduleData>>();
	boolean _areLecturesLoaded = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_training_schedule_bydate);

		Typeface myFont = Typeface.createFromAsset(getBaseContext().getAssets(), "GothamBook.ttf");
		trainingList = (ExpandableListView) findViewById(R.id.trainingschedulelistbydate);
		headerText = (TextView) findViewById(R.id.header_text);
		headerText.setText("Training Schedule");
		headerText.setTypeface(myFont);
		myClickHandler();

	}

	public void myClickHandler() {
		ConnectivityManager connMgr = (ConnectivityManager) 
				getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			new DownloadFilesTask().execute("http://api.training.example/api/views/custom_event");
		} else {
			Toast.makeText(TrainingScheduleByDate.this, "No network connection available.", 
					Toast.LENGTH_LONG).show();
		}
	}

	private class DownloadFilesTask extends AsyncTask<String, String, ArrayList<TrainingSchedule>> {

		String Date;
		String node;
		String trainer;
		String title;
		String date;
		String endtime;
		String starttime;
		/**
		 * Holds the distinct dates in first-seen order, which sets the order of the groups in the
		 * list.
		 */
		List<String> alltypes= new ArrayList<String>();
		/**
		 * Gets four entries per event, in order: date, start, end, title.
		 */
		List<String> DateList= new ArrayList<String>(); 
		/**
		 * Set on the background thread when JSON parsing throws, and read in onPostExecute to
		 * decide whether to show the error toast.
		 */
		boolean failure = false;

		Dialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new Dialog(TrainingScheduleByDate.this,android.R.style.Theme_Translucent);
			progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			// Back or an outside tap cancels the dialog, and the listener then stops the work and
			// closes the screen.
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					// cancel(true) may interrupt the background thread, and a cancelled AsyncTask
					// never calls onPostExecute, so finish() closes the screen instead.
					DownloadFilesTask.this.cancel(true);
					TrainingScheduleByDate.this.finish();
				}
			});
			progressDialog.setContentView(R.layout.custom_progress_dialog);
			progressDialog.show();
		}

		@Override
		protected void onProgressUpdate(String... progress) {
		}

		@Override
		protected void onPostExecute(ArrayList<TrainingSchedule> result) {	
			if(progressDialog!=null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The groups come from alltypes, which holds each date once.
			adapter = new ByDateExpandableAdapter(TrainingScheduleByDate.this, alltypes, mapPerGroup);
			trainingList.setAdapter(adapter);
			// The adapter is set in either case, so the toast appears over whatever groups were
			// built.
			if (failure) {
				Toast.makeText(TrainingScheduleByDate.this,
						"There seems to be some problem with the server please try again!",
						Toast.LENGTH_LONG).show();
			}
		}


		@Override
		protected ArrayList<TrainingSchedule> doInBackground(String... params) {
			String result= UrlRequestor.executeUrl(params[0], TrainingScheduleByDate.this, true); 

			try {
				// Expects an array of objects with the string fields "node_title", "tags" and
				// "date". A missing field throws, and the catch sets failure.
				final JSONArray jArray = new JSONArray(result);
				for (int i=0; i < jArray.length(); i++) {  
					JSONObject event = jArray.getJSONObject(i);
					node=event.getString("node_title");
					// Here "tags" is read as one plain string and used as the trainer name.
					trainer=event.getString("tags");
					date=event.getString("date");
					// Tokens are split on runs of whitespace. For "A B C D E" the date is A, the
					// start is B and the end is E. Tokens 2 and 3 are ignored, and a missing
					// start or end is left empty.
					String[] splited1 = date.split("\\s+");
					// Leading whitespace makes the first token empty; for example, " A B" gives
					// Date "" and start "A". An empty date string likewise gives Date "".
					Date=splited1[0];
					starttime=splited1.length > 1 ? splited1[1] : "";
					endtime=splited1.length > 4 ? splited1[4] : "";
					imageArry.add(new TrainingSchedule(Date, starttime, title, trainer));
					DateList.add(Date);
					// Gets each date once. This list becomes the adapter's group list.
					if (!alltypes.contains(Date))
						alltypes.add(Date);
					DateList.add(starttime);
					DateList.add(endtime);
					DateList.add(node);
					// Copies the parsed values into a data object; the grouping loop reads these
					// back from mTemplList.
					NLPTrainingScheduleData trainingdata= new NLPTrainingScheduleData();
					trainingdata.setStarttime(starttime);
					trainingdata.setEndtime(endtime);
					trainingdata.setTitle(node);
					trainingdata.setDate(Date);
					trainingdata.setTrainername(trainer);
					mTemplList.add(trainingdata);
				}

				// Builds each group by scanning every event once per distinct date. For example,
				// events on d1, d2, d1 give groups d1 (events 1 and 3) and d2 (event 2).
				for(String DateName: alltypes){
					ArrayList<NLPTrainingScheduleData> trainings = new ArrayList<NLPTrainingScheduleData>();

					for (int i = 0; i < mTemplList.size(); i++) {

						// The test uses contains, so an event goes into every group whose date is
						// a substring of the event's date.
						if (mTemplList.get(i).getDate().contains(DateName)) {
							// Each group gets fresh copies, so its entries do not share objects
							// with mTemplList.
							NLPTrainingScheduleData training=new NLPTrainingScheduleData();
							training.setDate(mTemplList.get(i).getDate());
							training.setStarttime(mTemplList.get(i).getStarttime());
							training.setEndtime(mTemplList.get(i).getEndtime());
							training.setTitle(mTemplList.get(i).getTitle());
							training.setTrainername(mTemplList.get(i).getTrainername());

							trainings.add(training);
						}
					}
					// Every group's list has at least one entry, because its date came from an
					// event whose own date contains it.
					mapPerGroup.put(DateName, trainings);
				}

			} catch (JSONException e) {
				failure = true;
				e.printStackTrace();
			}


			return imageArry;
		}

	}





}
