/*
 * Shows a list of weekly learning videos fetched over the network when the screen opens. onCreate
 * sets up the header and calls myClickHandler, which starts DownloadFilesTask only if a connected
 * network exists. The task shows a full-screen progress dialog, then downloads and parses JSON on
 * a worker thread. It reduces the first record to a title and a video id and adds it to imageArry.
 * Back on the UI thread, it closes the dialog and binds imageArry to the list. Closing the dialog
 * or destroying the activity cancels the task.
 */
package com.cyretec.nlp.resources;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NLPVideos extends Activity {
	ListView aboutUsList;
	/**
	 * Filled by DownloadFilesTask on its worker thread and given to the adapter only once the task
	 * has finished; doInBackground also returns this same list.
	 */
	ArrayList<Videos> imageArry = new ArrayList<Videos>();
	VideosCustomList adapter;
	TextView headerText;
	ImageButton headerBackButton;
	/**
	 * Stays null when no network was found at start, which is why onDestroy checks it before
	 * cancelling.
	 */
	DownloadFilesTask task;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_videos);
		aboutUsList = (ListView) findViewById(R.id.videoslist);
		Typeface typeface = Typeface.createFromAsset(getBaseContext()
				.getAssets(), "GothamBook.ttf");
		headerText = (TextView) findViewById(R.id.header_text);
		headerText.setText("Weekly Learning Videos");
		headerText.setTypeface(typeface);
		myClickHandler();
	}

	// Check For Network Connection
	public void myClickHandler() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// Without an active connected network only a toast appears and no task starts, so the list
		// stays empty.
		if (networkInfo != null && networkInfo.isConnected()) {

			task = new DownloadFilesTask();
			task.execute("http://content.example/api/views/custom_video_url");

		} else {
			Toast.makeText(getBaseContext(),
					"No network connection available.", Toast.LENGTH_LONG)
					.show();
		}
	}

	// A download still running when the screen goes is cancelled and its dialog closed, so
	// neither outlives the activity.
	@Override
	protected void onDestroy() {
		if (task != null) {
			task.cancel(true);
			if (task.progressDialog != null && task.progressDialog.isShowing())
				task.progressDialog.dismiss();
		}
		super.onDestroy();
	}

	private class DownloadFilesTask extends
			AsyncTask<String, Integer, ArrayList<Videos>> {

		List<String> alltypes = new ArrayList<String>();
		Dialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Created and shown on the UI thread before the background work begins; dismissing it
			// with back stops the download and closes the whole screen.
			progressDialog = new Dialog(NLPVideos.this,
					android.R.style.Theme_Translucent);
			progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					DownloadFilesTask.this.cancel(true);
					NLPVideos.this.finish();
				}
			});

			progressDialog.setContentView(R.layout.custom_progress_dialog);

			progressDialog.show();

		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		// The system calls this to perform work in the UI thread and delivers
		// the result from doInBackground()
		@Override
		protected void onPostExecute(ArrayList<Videos> result) {

			// AsyncTask skips this method after cancel(true), so a cancelled download's dialog is
			// closed by onDestroy instead.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// imageArry is the same object doInBackground returned as result, so either gives the
			// parsed entries.
			adapter = new VideosCustomList(NLPVideos.this,
					R.layout.videos_custom_list, imageArry);
			aboutUsList.setAdapter(adapter);
		}

		@Override
		protected ArrayList<Videos> doInBackground(String... urls) {
			// Runs on the worker thread; the third argument is passed as true to both requests.
			String content = UrlRequestor.executeUrl(urls[0], NLPVideos.this,
					true);
			// Fall back to a single node when the view returns no data
			if (content.length() < 3) {
				// A reply shorter than three characters counts as no data; an empty JSON array,
				// two characters long, takes this path.
				content = UrlRequestor.executeUrl(
						"http://content.example/api/node/210", NLPVideos.this,
						true);

				try {
					JSONObject jObject = new JSONObject(content);
					// The fallback node keeps its text under body, then en, then the first
					// element's value, and its name under title.
					String videouri = jObject.getJSONObject("body")
							.getJSONArray("en").getJSONObject(0)
							.getString("value");
					String videotitle = jObject.getString("title");
					// Removing the watch-page prefix leaves the bare video id, so a body of that
					// prefix plus abc123 becomes abc123.
					videouri = videouri.replace(
							"http://www.youtube.com/watch?v=", "");
					imageArry.add(new Videos(videotitle, "", videouri));
				} catch (JSONException e) {
					// A malformed reply adds no entry, so the list shows no rows.
					e.printStackTrace();
				}
			} else {
				try {
					// Only the first record of the array is read; any later records are ignored.
					JSONArray jArray = new JSONArray(content);
					String videotitle = jArray.getJSONObject(0).getString(
							"node_title");
					String videouri = jArray.getJSONObject(0).getString("body");
					videouri = videouri.replace(
							"http://www.youtube.com/watch?v=", "");
					imageArry.add(new Videos(videotitle, "", videouri));
					alltypes.add(videouri.trim());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return imageArry;
		}
	}
}
