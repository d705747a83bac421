/*
 * Shows one event's details: it reads the node id and tag from the launching intent, fetches that
 * node's JSON, and fills the title, start and end times. The trainer line uses the tag passed in
 * the intent, not the fetched data. The background task stores title, start and end at indexes 0
 * to 2 of stringarray, and onPostExecute reads them back by those indexes. onClick opens either a
 * web page or the email screen, depending on the button id.
 */
package com.cyretec.nlp.training;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretec.nlp.R;
import com.cyretec.nlp.aboutus.NLPEmailUs;
import com.cyretec.nlp.utility.UrlRequestor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NLPTrainingScheduleDetails extends Activity implements OnClickListener {

	ImageButton headerBackButton;
	TextView headerText;
	/**
	 * Holds nothing or exactly three values, in order: title, start, end.
	 */
	ArrayList<String> stringarray = new ArrayList<String>();
	TextView text1,text2,text3,text4,text5;
	/**
	 * This is the "nodeTag" extra sent by the list screen, which takes it from the event's first
	 * tag.
	 */
	String trainerName;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_training_schedule_details);
		Typeface tf1 = Typeface.createFromAsset(getBaseContext().getAssets(), "GothamBook.ttf");
		Typeface tf2 = Typeface.createFromAsset(getBaseContext().getAssets(), "GothamBookItalic.ttf");
		// If the extra is absent, this is null, and string concatenation later puts the text
		// "null" into the URL.
		String nodeId = getIntent().getStringExtra("nodeId");
		trainerName = getIntent().getStringExtra("nodeTag");
		text1 = (TextView) findViewById(R.id.trainingscheduletextView1);
		text2 = (TextView) findViewById(R.id.trainingscheduletextView2);
		text3 = (TextView) findViewById(R.id.trainingscheduletextView3);
		text4 = (TextView) findViewById(R.id.trainingscheduletextView4);
		text5 = (TextView) findViewById(R.id.trainingscheduletextView5);
		text1.setTypeface(tf1);
		text2.setTypeface(tf2);
		text3.setTypeface(tf1);
		text4.setTypeface(tf1);
		text5.setTypeface(tf1);
		headerText = (TextView) findViewById(R.id.header_text);
		headerText.setText("   Training Schedule");
		headerText.setTypeface(tf1);
		// The fetch starts only after the text views are bound, because onPostExecute writes to
		// them.
		myClickHandler(nodeId);
	}

	public void myClickHandler(String nodeId) {
		ConnectivityManager connMgr = (ConnectivityManager) 
				getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			// The id is appended directly to the path; for example, id 42 requests
			// .../api/node/42.
			new DownloadFilesTask().execute("http://api.training.example/api/node/"+ nodeId);
		} else {
			Toast.makeText(getBaseContext(), "No network connection available.", 
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The dialog is shown before the request and removed in onPostExecute. Parsing fills
	 * stringarray off the main thread, and the views are set back on it.
	 */
	private class DownloadFilesTask extends AsyncTask<String, Integer, ArrayList<String>> {

		String starttime;
		String endtime;
		Dialog progressDialog;
		String title;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new Dialog(NLPTrainingScheduleDetails.this,android.R.style.Theme_Translucent);
			progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			// The dialog cannot be cancelled, so the screen stays blocked until the request
			// returns.
			progressDialog.setCancelable(false);
			progressDialog.setContentView(R.layout.custom_progress_dialog);
			progressDialog.show();
		}
		@Override
		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {	
			if(progressDialog!=null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// A node that could not be read adds nothing, and nothing is shown.
			if (result.isEmpty())
				return;
			// Index 0 is the title, 1 the start and 2 the end. They fill text1, text3 and text4;
			// text2 gets the trainer, and text5 is not set here.
			text1.setText(result.get(0));
			text4.setText("End Time: "+result.get(2));
			text3.setText("Start Time : "+result.get(1));
			text2.setText("Trainer : "+ trainerName);
		}


		@Override
		protected ArrayList<String> doInBackground(String... params) {
			String result= UrlRequestor.executeUrl(params[0], NLPTrainingScheduleDetails.this, true); 
			try {
				// The expected shape is an object with "title" and a "field_date.und" array whose
				// first entry has "value" (start) and "value2" (end). Any missing key or empty
				// array throws, and the catch leaves stringarray empty.
				final JSONObject jObject = new JSONObject(result);
				title=jObject.getString("title");
				JSONObject fieldDate=jObject.getJSONObject("field_date");
				JSONArray und = fieldDate.getJSONArray("und");
				JSONObject dateEntry= und.getJSONObject(0);
				starttime= dateEntry.getString("value");
				endtime= dateEntry.getString("value2");							
				// The three adds come after every read, so a partial parse adds nothing; this
				// keeps the size at 0 or 3, which onPostExecute relies on.
				stringarray.add(title);
				stringarray.add(starttime);
				stringarray.add(endtime);	

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return stringarray;
		}

	}

	@Override
	public void onClick(View v) {
		// Dispatches on the view id; any other id does nothing.
		switch (v.getId()) {
		// Lets whichever app handles ACTION_VIEW for this web address open the page.
		case R.id.trainingdetailsbutton1: Intent urlintent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://site.training.example/achievers-program"));
		startActivity(urlintent);
		break;
		case R.id.trainingdetailsbutton2: Intent intent = new Intent(NLPTrainingScheduleDetails.this, NLPEmailUs.class);
		startActivity(intent);
		break;
		}

	}


}
