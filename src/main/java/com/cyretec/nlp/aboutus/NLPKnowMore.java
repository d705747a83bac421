/*
 * Shows the "About Us" page: a video thumbnail, an HTML description and a button that opens the
 * video. onCreate fills these from the first entries of NLPAboutUs.aboutusVideoUri and
 * NLPAboutUs.aboutusLong and keeps the video id in end. myClickHandler checks for a live network
 * and then starts DownloadFilesTask. That task fetches JSON and updates end with a new video id.
 * It then redraws the thumbnail and the description from the fetched data.
 */
package com.cyretec.nlp.aboutus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.cyretec.nlp.R;
import com.cyretec.nlp.utility.UrlRequestor;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NLPKnowMore extends Activity {
	
	Button videoButton;
	VideoView video;
	String end,introData;
	ImageView myimage;
	TextView knowmoretext;
	TextView headertext;
	ImageButton headerBackButton;
	FrameLayout.LayoutParams COVER_SCREEN_GRAVITY_CENTER = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER);


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_know_more);
		
		Typeface tf = Typeface
				.createFromAsset(getBaseContext().getAssets(),
						"GothamBook.ttf");
		
		videoButton = (Button) findViewById(R.id.knowmorebutton);
		video = (VideoView) findViewById(R.id.knowmorevideoView);
		knowmoretext = (TextView) findViewById(R.id.knowmoretextView);
		headertext = (TextView) findViewById(R.id.header_text);
		myimage = (ImageView) findViewById(R.id.knowmoreimageview);
		
		headertext.setText("About Us");
		headertext.setTypeface(tf);
		
		// The thumbnail URL is built from the first stored video id plus the fixed image name
		// 0.jpg.
		Picasso.with(this)
        .load("http://img.youtube.com/vi/" + NLPAboutUs.aboutusVideoUri.get(0) + "/0.jpg")
        .into(myimage);
		
		knowmoretext.setText(Html.fromHtml(NLPAboutUs.aboutusLong.get(0)));
		// end starts as the stored id, so the button works before any download; DownloadFilesTask
		// may overwrite it later.
		end = NLPAboutUs.aboutusVideoUri.get(0);
		
		videoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The vnd.youtube scheme with the bare id is wrapped in a chooser so the user
				// picks which app opens it.
				intent.setData(Uri.parse("vnd.youtube:" + end));
				 startActivity(Intent.createChooser(intent, null));
				 
			}
		});
		
		knowmoretext.setTypeface(tf);
				
	}

	public void myClickHandler() {

		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, so the null check comes
		// before isConnected.
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			new DownloadFilesTask().execute("http://contact.example/api/node/100");

		} else {
			Toast.makeText(getBaseContext(), "No network connection available.", Toast.LENGTH_LONG)
			.show();
		}

	}

	/**
	 * Shows a full-screen translucent progress dialog, downloads and parses the page JSON in the
	 * background, then refreshes the thumbnail and text.
	 */
	private class DownloadFilesTask extends AsyncTask<String, Integer, String> {
		 Dialog progressDialog ;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new Dialog(NLPKnowMore.this,
					android.R.style.Theme_Translucent);
			progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setCancelable(true);
			// Cancelling the dialog cancels the task with interruption and closes the activity, so
			// onPostExecute does not run.
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					DownloadFilesTask.this.cancel(true);
					finish();
				}
			});

			progressDialog.setContentView(R.layout.custom_progress_dialog);
			progressDialog.show();
		}
		

		@Override
		protected void onProgressUpdate(Integer... progress) {
			
		}

		@Override
		protected void onPostExecute(String result) {

			// The dialog is dismissed only if it still exists and is showing, then the reference
			// is cleared.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;

			}
			
			// The thumbnail is reloaded because doInBackground may have changed end.
			Picasso.with(NLPKnowMore.this)
	        .load("http://img.youtube.com/vi/" + end + "/0.jpg")
	        .into(myimage);
			
			knowmoretext.setText(Html.fromHtml(result));
		}

		@Override
		protected String doInBackground(String... urls) {
			
			String intro = null;
			String jsonString = UrlRequestor.executeUrl(urls[0], NLPKnowMore.this, true);
			
			try {
				JSONObject jObj = new JSONObject(jsonString);
				JSONObject fieldvideo = jObj.getJSONObject("field_video");
				JSONArray undArray = fieldvideo.getJSONArray("und");
				JSONObject  undItem = undArray.getJSONObject(0);
				String videourl = undItem.getString("uri");
			    videourl = videourl.replace("youtube://v/", "");
			    end = videourl.trim();
			    
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
			
			// The JSON is parsed a second time in its own try, so a missing video field does not
			// block the body text, and the reverse.
			try {
				JSONObject jObj = new JSONObject(jsonString);
				JSONObject para = jObj.getJSONObject("body");
				JSONArray jArray = para.getJSONArray("en");
				JSONObject paraobj = jArray.getJSONObject(0);
				intro = paraobj.getString("value");
			
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
			
			// Holds body.en[0].value, or null if any step of that path failed.
			return intro;
				
		}
		
	}

}
