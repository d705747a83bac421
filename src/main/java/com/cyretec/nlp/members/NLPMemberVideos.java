/*
 * Activity that, on creation, sets a styled header and, when online, downloads the members video
 * list and shows it in a list view. myClickHandler checks connectivity and starts
 * DownloadFilesTask. The background step turns each array entry into a Videos item built from the
 * title, an empty string and the Body text with the short-link prefix removed. onPostExecute hides
 * the progress dialog and binds imageArry to the list view.
 */
package com.cyretec.nlp.members;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.Videos;
import com.cyretec.nlp.utility.UrlRequestor;
import com.cyretec.nlp.utility.VideosCustomList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NLPMemberVideos extends Activity {

	ImageButton headerBackButton;

	TextView headerText;

	VideosCustomList adapter;

	/**
	 * Filled only in the background step; the adapter is created over it afterwards in
	 * onPostExecute.
	 */
	ArrayList<Videos> imageArry = new ArrayList<Videos>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_videos);

		Typeface typeface = Typeface.createFromAsset(getBaseContext()
				.getAssets(), "GothamBook.ttf");

		headerText = (TextView) findViewById(R.id.header_text);

		headerText.setText("Special Videos");
		headerText.setTypeface(typeface);

		myClickHandler();

	}

	public void myClickHandler() {

		ConnectivityManager connMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

		// Offline, a toast is shown and the list view gets no adapter.
		if (networkInfo != null && networkInfo.isConnected()) {
			new DownloadFilesTask()
					.execute("https://portal.example/api/content?type=membersvideo");
		} else {

			Toast toast = Toast.makeText(getBaseContext(),
					"No network connection available.", Toast.LENGTH_LONG);
			toast.show();
		}
	}

	private class DownloadFilesTask extends
			AsyncTask<String, Integer, ArrayList<Videos>> {

		Dialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = new Dialog(NLPMemberVideos.this,
					android.R.style.Theme_Translucent);
			progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			// The dialog cannot be dismissed by the user and stays until onPostExecute.
			progressDialog.setCancelable(false); // disable dismiss by tapping
													// outside of the dialog
			progressDialog.setContentView(R.layout.custom_progress_dialog);
			progressDialog.show();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(ArrayList<Videos> result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// The adapter wraps the same imageArry the background step filled.
			adapter = new VideosCustomList(NLPMemberVideos.this,
					R.layout.videos_custom_list, imageArry);

			ListView NewsList = (ListView) findViewById(R.id.videoslist);
			NewsList.setAdapter(adapter);
		}

		@Override
		protected ArrayList<Videos> doInBackground(String... url) {

			String result = UrlRequestor.executeUrl(url[0],
					NLPMemberVideos.this, true);

			try {

				// A JSONException ends the loop; items added before it are still shown.
				JSONArray jArray = new JSONArray(result);

				for (int i = 0; i < jArray.length(); i++) {

					JSONObject jsonobj = jArray.getJSONObject(i);

					String videotitle = jsonobj.getString("node_title");

					// getString throws when "node_title" or "Body" is missing, which ends the
					// remaining entries.
					String videouri = jsonobj.getString("Body");

					// replace removes every occurrence of the prefix, so a Body of the prefix
					// followed by XYZ becomes XYZ; text without that exact prefix is kept
					// unchanged.
					videouri = videouri.replace("http://youtu.be/", "");

					imageArry.add(new Videos(videotitle, "", videouri));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return imageArry;
		}

	}

}
