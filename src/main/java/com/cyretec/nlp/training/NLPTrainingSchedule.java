/*
 * Fetches the enterprise events from a web API when the screen is created and the device reports a
 * connection, then lists their titles and opens the detail screen for a tapped row. A background
 * task parses the JSON array and fills two activity fields in step: one Contact row per event in
 * imageArry, and the node id and first tag as a pair in nodeIdsAndTags. onPostExecute then binds
 * imageArry to a MyCustomList adapter. The click listener reads the pair at the tapped position,
 * so both lists must keep the same order.
 */
package com.cyretec.nlp.training;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.Contact;
import com.cyretec.nlp.utility.MyCustomList;
import com.cyretec.nlp.utility.UrlRequestor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NLPTrainingSchedule extends Activity{

	ImageButton headerBackButton;
	TextView headerText;
	MyCustomList adapter;
	ListView trainingList;
	/**
	 * A flat list of id/tag pairs, two entries per row; for example, the third row (position 2)
	 * reads its id at index 4 and its tag at index 5.
	 */
	ArrayList<String> nodeIdsAndTags = new ArrayList<String>();
	/**
	 * One Contact per event, in the same order as the id/tag pairs in nodeIdsAndTags, so row p
	 * matches nodeIdsAndTags entries 2p and 2p+1.
	 */
	ArrayList<Contact> imageArry = new ArrayList<Contact>();


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_training_schedule);

		Typeface myFont = Typeface.createFromAsset(getBaseContext().getAssets(), "GothamBook.ttf");
		trainingList = (ListView) findViewById(R.id.trainingschedulelist);
		headerText = (TextView) findViewById(R.id.header_text);
		headerText.setText("Training Schedule");
		headerText.setTypeface(myFont);
		// This runs after trainingList is looked up, because the task's onPostExecute sets the
		// adapter on that view.
		myClickHandler();

		// Rows exist only after the download sets the adapter, so no click can arrive before
		// nodeIdsAndTags is filled.
		trainingList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent itemIntent = new Intent(NLPTrainingSchedule.this, NLPTrainingScheduleDetails.class);
				// nodeIdsAndTags holds node id and tag as consecutive entries per list item
				itemIntent.putExtra("nodeId", nodeIdsAndTags.get(position * 2));
				itemIntent.putExtra("nodeTag", nodeIdsAndTags.get(position * 2 + 1));
				startActivity(itemIntent);
			}
		});

	}

	/**
	 * Starts the download only when an active, connected network exists; otherwise a toast is
	 * shown and the list never gets an adapter.
	 */
	public void myClickHandler() {
		ConnectivityManager connMgr = (ConnectivityManager) 
				getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, hence the null check before
		// isConnected.
		if (networkInfo != null && networkInfo.isConnected()) {
			new DownloadFilesTask().execute("http://api.training.example/api/content?type=enterprise_event");
		} else {
			Toast.makeText(getBaseContext(), "No network connection available.", 
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * onPreExecute shows a full-screen progress dialog on the main thread, doInBackground fills
	 * the activity's lists off it, and onPostExecute removes the dialog and binds the rows.
	 */
	private class DownloadFilesTask extends AsyncTask<String, Integer, ArrayList<Contact>> {

		/**
		 * These hold the values of the event currently being parsed and are overwritten on each
		 * loop pass.
		 */
		String nodeId;
		String nodeTitle;
		Dialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new Dialog(NLPTrainingSchedule.this,android.R.style.Theme_Translucent);
			progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			// The user cannot dismiss the dialog; only onPostExecute removes it.
			progressDialog.setCancelable(false);
			progressDialog.setContentView(R.layout.custom_progress_dialog);
			progressDialog.show();
		}
		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected void onPostExecute(ArrayList<Contact> result) {	
			if(progressDialog!=null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// The adapter reads the imageArry field, which is the same list doInBackground
			// returned, so rows parsed before a JSON error still appear.
			adapter=new MyCustomList(NLPTrainingSchedule.this, R.layout.custom_list, imageArry);
			trainingList.setAdapter(adapter);
		}


		@Override
		protected ArrayList<Contact> doInBackground(String... params) {
			String result= UrlRequestor.executeUrl(params[0], NLPTrainingSchedule.this, true);                  
			try {
				// A response that is not a JSON array throws here, and the catch below leaves both
				// lists empty.
				final JSONArray jArray = new JSONArray(result);
				Log.d("User Details", String.valueOf(jArray.length()));
				for (int i=0; i < jArray.length(); i++) {  
					JSONObject event = jArray.getJSONObject(i);
					Log.d("html", event.toString());
					// A missing "nid" or "node_title" throws and ends the loop; the events already
					// added stay, with their pairs intact.
					nodeId= event.getString("nid");
					nodeTitle= event.getString("node_title");					
					JSONArray tags = event.getJSONArray("Tags");
					// Only the first tag is kept. An empty Tags array gives an empty tag.
					String tag=tags.optString(0);					
					// The row and its two pair entries are added after every read has succeeded,
					// so one row always matches exactly two entries.
					imageArry.add(new Contact(nodeTitle, R.drawable.list_arrow));
					nodeIdsAndTags.add(nodeId);
					nodeIdsAndTags.add(tag);	
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}


			return imageArry;
		}

	}


}
