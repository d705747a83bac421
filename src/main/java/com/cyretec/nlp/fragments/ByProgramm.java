/*
 * Downloads the event list each time this fragment's view is created and shows one row per event
 * title; tapping a row opens the details screen with that event's node id and first tag.
 * onCreateView calls myClickHandler, which checks connectivity, replaces the three parallel lists
 * and starts DownloadFilesTask. The task parses the array in the background, and onPostExecute
 * binds the filled list to a MyCustomList adapter. The click listener reads nodeIds and nodeTag by
 * row position, so they must stay in step with the adapter's rows.
 */
package com.cyretec.nlp.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.Contact;
import com.cyretec.nlp.training.NLPTrainingScheduleDetails;
import com.cyretec.nlp.utility.MyCustomList;
import com.cyretec.nlp.utility.UrlRequestor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ByProgramm extends Fragment {

	MyCustomList adapter;

	/**
	 * nodeIds, nodeTag and imageArry are appended in the same order, so a row position indexes
	 * all three.
	 */
	ArrayList<String> nodeIds = new ArrayList<String>();

	ArrayList<String> nodeTag = new ArrayList<String>();

	ArrayList<Contact> imageArry = new ArrayList<Contact>();

	ImageButton headerBackButton;

	TextView headerText;

	ListView trainingList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nlp_training_schedule,
				container, false);

		trainingList = (ListView) rootView
				.findViewById(R.id.trainingschedulelist);

		// The download starts here, before the click listener is set; no rows exist until
		// onPostExecute, so no click can arrive early.
		myClickHandler();

		trainingList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent nextIntent = new Intent(getActivity(),
						NLPTrainingScheduleDetails.class);
				// The position comes from the adapter over imageArry and is used in the parallel
				// lists; the same index gives the same event.
				nextIntent.putExtra("nodeId", nodeIds.get(position));
				nextIntent.putExtra("nodeTag", nodeTag.get(position));
				startActivity(nextIntent);

			}
		});
		return rootView;

	}

	public void myClickHandler() {

		ConnectivityManager connMgr = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

		if (networkInfo != null && networkInfo.isConnected()) {

			// Each download fills fresh lists, so a view made again shows no repeated rows and
			// no shown adapter's list changes off the main thread.
			nodeIds = new ArrayList<String>();
			nodeTag = new ArrayList<String>();
			imageArry = new ArrayList<Contact>();
			// Without a connected network the lists are still the ones from the last run, and no
			// new adapter is set.
			new DownloadFilesTask()
					.execute("https://content.example/api/content?type=enterprise_event");

		} else {
			Toast toast = Toast.makeText(getActivity(),
					"No network connection available.", Toast.LENGTH_LONG);
			toast.show();
		}
	}

	private class DownloadFilesTask extends
			AsyncTask<String, Integer, ArrayList<Contact>> {

		Dialog progressDialog;

		String nodeId;
		String nodeTitle;
		String tag;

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
		protected void onPostExecute(ArrayList<Contact> result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The adapter wraps imageArry, the same list the background step filled and returned.
			adapter = new MyCustomList(getActivity(), R.layout.custom_list,
					imageArry);
			trainingList.setAdapter(adapter);

		}

		@Override
		protected ArrayList<Contact> doInBackground(String... url) {

			String result = UrlRequestor.executeUrl(url[0], getActivity(), true);

			try {
				// A JSONException here ends parsing; rows added before it stay in all three lists,
				// which remain aligned because each row adds to all three together.
				JSONArray jArray = new JSONArray(result);
				Log.d("User Details", String.valueOf(jArray.length()));

				for (int i = 0; i < jArray.length(); i++) {

					JSONObject event = jArray.getJSONObject(i);

					// getString throws when "nid" or "node_title" is missing, which also ends the
					// loop.
					nodeId = event.getString("nid");

					nodeTitle = event.getString("node_title");

					JSONArray tags = event.getJSONArray("Tags");
					// Only the first tag is kept, empty when the array is. A missing Tags array
					// throws and stops the remaining rows.
					tag = tags.optString(0);

					// Each row shows the event title with the list arrow drawable.
					imageArry.add(new Contact(nodeTitle, R.drawable.list_arrow));

					nodeIds.add(nodeId);

					nodeTag.add(tag);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return imageArry;
		}

	}

}
