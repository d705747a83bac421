/*
 * Lists training programmes downloaded from a views endpoint and opens the details of the one
 * tapped. DownloadFilesTask parses each JSON entry into an AboutUs row for the adapter and fills
 * trainingImage and trainingDetails with the same indexes. The row click handler reads both lists
 * by position and passes the values to NLPTrainingDetails as extras. A cancellable progress dialog
 * covers the download, and cancelling it closes the screen.
 */
package com.cyretec.nlp.training;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.AboutUs;
import com.cyretec.nlp.utility.MyAboutUsList;
import com.cyretec.nlp.utility.UrlRequestor;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NLPTrainingList extends Activity{

	TextView headerText;
	ImageButton headerBackButton;
	MyAboutUsList adapter;
	ArrayList<AboutUs> imageArry=new ArrayList<AboutUs>();

	/**
	 * trainingImage and trainingDetails run parallel to imageArry: index i in each belongs to list
	 * row i.
	 */
	ArrayList<String> trainingTitle=new ArrayList<String>();
	ArrayList<String> trainingImage=new ArrayList<String>();
	ArrayList<String> trainingDetails=new ArrayList<String>();
	ListView trainingList;

	private static final String PROGRAMMES_URL="http://training-api.example/api/views/custom_training_program";

	protected void onCreate(Bundle savedInstantState) {
		super.onCreate(savedInstantState);
		setContentView(R.layout.nlp_training);

		Typeface typeface = Typeface.createFromAsset(getBaseContext().getAssets(),"GothamBook.ttf");
		headerText = (TextView) findViewById(R.id.header_text);
		trainingList = (ListView) findViewById(R.id.traininglist);

		headerText.setText("   Training Programmes");

		headerText.setTypeface(typeface);
		myClickHandler();		
		trainingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

				Intent itemIntent=new Intent(NLPTrainingList.this,NLPTrainingDetails.class);
				// The position indexes the parallel lists. They stay aligned because an entry can
				// only throw in the getString calls, before anything is appended for it.
				itemIntent.putExtra("trainingImage", trainingImage.get(position));
				itemIntent.putExtra("trainingDetails", trainingDetails.get(position));
				startActivity(itemIntent);

			}
		});

	}

	public void myClickHandler() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// A null NetworkInfo means no default network, so the task is started only when one exists
		// and is connected.
		if (networkInfo != null && networkInfo.isConnected()) 
		{
			new DownloadFilesTask().execute(PROGRAMMES_URL);		   
		}
		else {
			Toast.makeText(getBaseContext(), "No network connection available.", Toast.LENGTH_LONG).show();
		}
	}

	private class DownloadFilesTask extends AsyncTask<String, String, ArrayList<AboutUs>> {
		Dialog d ;
		boolean failure = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			d = new Dialog(NLPTrainingList.this, android.R.style.Theme_Translucent);
			d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			// Back cancels the download and finishes the activity, so onPostExecute does not run.
			d.setCancelable(true);
			d.setOnCancelListener(new DialogInterface.OnCancelListener() {			
				@Override
				public void onCancel(DialogInterface dialog) {
					DownloadFilesTask.this.cancel(true);
					finish();
				}
			});
			d.setContentView(R.layout.custom_progress_dialog);

			d.show();

		}

		@Override
		protected void onProgressUpdate(String... progress) {	
			// Rebuilds the adapter from whatever rows imageArry holds so far.
			adapter = new MyAboutUsList(NLPTrainingList.this, R.layout.custom_list, imageArry);
			trainingList.setAdapter(adapter);
		}
		@Override
		protected void onPostExecute(ArrayList<AboutUs> result) {	

			if (d != null && d.isShowing()) {
				d.dismiss();
				d = null;
			}
			// imageArry is the same list doInBackground returns, so result and the field hold the
			// same rows. After a failure, the rows parsed before the bad entry are still shown.
			adapter = new MyAboutUsList(NLPTrainingList.this, R.layout.custom_list, imageArry);
			trainingList.setAdapter(adapter);
			if (failure) {
				Toast.makeText(NLPTrainingList.this,
						"There seems to be some problem with the server please try again!",
						Toast.LENGTH_LONG).show();
			}
		}
		@Override
		protected ArrayList<AboutUs> doInBackground(String... url) {
			String urlloader = url[0];

			String result = UrlRequestor.executeUrl(urlloader, NLPTrainingList.this, true);
			try {
				JSONArray programmes = new JSONArray(result);
				for (int i = 0; i < programmes.length(); i++) {
					JSONObject programme = programmes.getJSONObject(i);
					String trainingtitle = programme.getString("node_title");
					// The JSON key contains a space and must be spelled exactly this way.
					String trainingimageiconUri = programme.getString("image icon");
					String trainingimageuri = programme.getString("image");
					String trainingdetails = programme.getString("body");
					// Pull the src attribute out of the img tag in the icon field
					Pattern imageFinder1;
					Matcher regexMatcher1;
					// Captures the quoted src value of an img tag, e.g. <img class="x"
					// src="icons/a.png" /> gives "icons/a.png". With several tags the loop keeps
					// the last match. With no match the raw field text is kept.
					imageFinder1 = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
					regexMatcher1 = imageFinder1.matcher(trainingimageiconUri);

					while(regexMatcher1.find())
					{
						trainingimageiconUri = regexMatcher1.group(1);	
					}
					// The title row is added before the full image is parsed, so the icon URL
					// shows in the list and the larger image is kept only for the details screen.
					imageArry.add(new AboutUs(trainingimageiconUri,trainingtitle,R.drawable.arrow));
					Pattern imageFinder2; 
					Matcher regexMatcher2; 
					imageFinder2 = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
					regexMatcher2 = imageFinder2.matcher(trainingimageuri);

					while(regexMatcher2.find())
					{
						trainingimageuri = regexMatcher2.group(1);	
						
					}
					System.out.println(trainingimageuri);
					// Surrounding whitespace is trimmed so Picasso receives a clean URL.
					trainingImage.add(trainingimageuri.trim());
					// The body HTML is stored raw and is rendered by Html.fromHtml on the details
					// screen.
					trainingDetails.add(trainingdetails);

				}
			} catch (JSONException e) {
				// A JSON error stops the loop and sets failure, which onPostExecute turns into an
				// error toast.
				failure = true;
				e.printStackTrace();
			}
			return imageArry;
		}

	}





}
