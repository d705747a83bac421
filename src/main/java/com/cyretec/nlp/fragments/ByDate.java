/*
 * Loads the event list the first time this fragment becomes visible, then requests each event's
 * own node to get its title and date, and shows the events grouped by date in an expandable list.
 * setUserVisibleHint calls myClickHandler once, which checks connectivity and starts
 * DownloadFilesTask. The task's background step first collects node ids and first tags, then
 * builds one record per node and groups the records under each distinct date. onPostExecute hides
 * the progress dialog and hands the date keys and the date-to-records map to the adapter.
 */
package com.cyretec.nlp.fragments;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.NLPTrainingScheduleData;
import com.cyretec.nlp.modelclasses.TrainingSchedule;
import com.cyretec.nlp.utility.ByDateExpandableAdapter;
import com.cyretec.nlp.utility.UrlRequestor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ByDate extends Fragment {

	ArrayList<String> nodeIds = new ArrayList<String>();

	/**
	 * Returned by the task but never filled; onPostExecute reads other fields instead of the
	 * result.
	 */
	ArrayList<TrainingSchedule> imageArry = new ArrayList<TrainingSchedule>();

	/**
	 * One record per node whose details parsed, in nodeIds order; split into date groups
	 * afterwards.
	 */
	ArrayList<NLPTrainingScheduleData> mTemplList = new ArrayList<NLPTrainingScheduleData>();

	/**
	 * Each distinct date maps to copies of the records whose date string contains it.
	 */
	HashMap<String, ArrayList<NLPTrainingScheduleData>> mapPerGroup = new HashMap<String, ArrayList<NLPTrainingScheduleData>>();

	ByDateExpandableAdapter adapter;

	ExpandableListView trainingList;
	
	/**
	 * Set after the first visible load, even when no network was found, so later visibility
	 * changes never start another download.
	 */
	boolean _areLecturesLoaded = false;

	

	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && !_areLecturesLoaded) {
			myClickHandler();
			_areLecturesLoaded = true;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nlp_training_schedule_bydate,
				null);
		trainingList = (ExpandableListView) rootView
				.findViewById(R.id.trainingschedulelistbydate);
		return rootView;
	}

	public void myClickHandler() {

		ConnectivityManager connMgr = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

		// Without an active connected network only a toast is shown and the list keeps no adapter.
		if (networkInfo != null && networkInfo.isConnected()) {

			new DownloadFilesTask()
					.execute("https://content.example/api/content?type=enterprise_event");

		} else {
			Toast toast = Toast.makeText(getActivity(),
					"No network connection available.", Toast.LENGTH_LONG);
			toast.show();
		}
	}

	private class DownloadFilesTask extends
			AsyncTask<String, Integer, ArrayList<TrainingSchedule>> {

		Dialog progressDialog;
		String Date, Time;

		String node, title, starttime;

		String trainer;

		/**
		 * Group keys, copied from uniqeDates, so they follow HashSet iteration order and are not
		 * sorted.
		 */
		List<String> alltypes = new ArrayList<String>();

		List<String> trainerList = new ArrayList<String>();

		/**
		 * Holds date, time and title for every node, one after another in a single flat list.
		 */
		List<String> DateList = new ArrayList<String>();

		HashSet<String> uniqeDates = new HashSet<String>();

		Map<String, List<String>> listDataChild = new HashMap<String, List<String>>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = new Dialog(getActivity(),
					android.R.style.Theme_Translucent);
			progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setCancelable(false); // disable dismiss by tapping
													// outside of the dialog
			progressDialog.setContentView(R.layout.custom_progress_dialog);
			progressDialog.show();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(ArrayList<TrainingSchedule> result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The adapter is built from the fragment's fields filled in the background, not from
			// the result parameter.
			adapter = new ByDateExpandableAdapter(getActivity(), alltypes,
					mapPerGroup);
			trainingList.setAdapter(adapter);

		}

		@Override
		protected ArrayList<TrainingSchedule> doInBackground(String... url) {

			String result = UrlRequestor.executeUrl(url[0], getActivity(),
					true);

			try {

				// A JSONException stops this loop, but entries parsed before it stay in nodeIds
				// and trainerList.
				JSONArray jArray = new JSONArray(result);

				for (int i = 0; i < jArray.length(); i++) {

					JSONObject event = jArray.getJSONObject(i);
					node = event.getString("nid");

					JSONArray tags = event.getJSONArray("Tags");
					// Only the first tag is kept as the trainer, empty when the array is. A
					// missing Tags array throws and ends the loop.
					trainer = tags.optString(0);

					// nodeIds and trainerList are filled together, so index k in one matches
					// index k in the other.
					nodeIds.add(node);

					trainerList.add(trainer);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// One request per collected id; a node whose JSON fails to parse adds no record, and
			// the loop continues with the next id.
			for (int k = 0; k < nodeIds.size(); k++) {
				String actualResult = UrlRequestor.executeUrl(
						"https://content.example/api/node/"
								+ nodeIds.get(k), getActivity(), true);

				try {
					JSONObject jObject = new JSONObject(actualResult);

					title = jObject.getString("title");

					JSONObject fieldDate = jObject.getJSONObject("field_date");

					JSONArray und = fieldDate.getJSONArray("und");

					JSONObject dateEntry = und.getJSONObject(0);

					starttime = dateEntry.getString("value");

					// For a value "D T", Date becomes "D" and Time becomes "T"; any further
					// whitespace-separated pieces are ignored.
					String[] splited = starttime.split("\\s+");
					Date = splited[0];
					Time = splited[1];

					DateList.add(Date);

					uniqeDates.add(Date);

					Log.d("Dates", Date + "---" + Time);

					DateList.add(Time);

					DateList.add(title);

					NLPTrainingScheduleData mNlpobj = new NLPTrainingScheduleData();

					mNlpobj.setTitle(title);

					mNlpobj.setDate(Date);

					// This relies on trainerList staying index-aligned with nodeIds.
					mNlpobj.setTrainername(trainerList.get(k));

					mTemplList.add(mNlpobj);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			for (String s : uniqeDates) {
				alltypes.add(s);
			}

			// Matching uses contains, so a record joins each group whose key occurs within its
			// date string, including its own date.
			for (String s : alltypes) {
				ArrayList<NLPTrainingScheduleData> tList = new ArrayList<NLPTrainingScheduleData>();
				for (int i = 0; i < mTemplList.size(); i++) {
					if (mTemplList.get(i).getDate().contains(s)) {
						// Each group gets fresh copies, so the grouped records do not share
						// objects with mTemplList.
						NLPTrainingScheduleData obj = new NLPTrainingScheduleData();
						obj.setDate(mTemplList.get(i).getDate());
						obj.setTitle(mTemplList.get(i).getTitle());
						obj.setTrainername(mTemplList.get(i).getTrainername());

						tList.add(obj);
					}
				}
				mapPerGroup.put(s, tList);
			}
			// Every date key maps to the same whole DateList, not to a per-date slice of it.
			for (String u : alltypes) {
				listDataChild.put(u, DateList);
			}

			return imageArry;
		}

	}

}
