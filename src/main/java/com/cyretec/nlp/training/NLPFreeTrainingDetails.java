/*
 * Shows the free sharing-session page by downloading one fixed content node and rendering it.
 * onCreate binds the views, applies the asset font and then calls myClickHandler. myClickHandler
 * starts DownloadFilesTask only when a connected network exists. The task shows a cancellable
 * progress dialog, fetches the node JSON off the main thread, pushes the decoded image to the
 * ImageView through runOnUiThread, and returns the body HTML for onPostExecute to render. The two
 * buttons open the website in a browser or start NLPEmailUs.
 */
package com.cyretec.nlp.training;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretec.nlp.R;
import com.cyretec.nlp.aboutus.NLPEmailUs;
import com.cyretec.nlp.utility.UrlRequestor;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NLPFreeTrainingDetails extends Activity implements View.OnClickListener{
	
	TextView headerText;
	TextView freetraining;
	ImageView image;
	Button visitus;
	Button emailus;
	ImageButton headerBackButton;
	ArrayList<String> imgagewithtext=new ArrayList<String>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_free_training_details);
		// One typeface is loaded from assets and shared by the header and the body text.
		Typeface typeface = Typeface.createFromAsset(getBaseContext().getAssets(),"GothamBook.ttf");
		headerText = (TextView) findViewById(R.id.header_text);
		image = (ImageView) findViewById(R.id.freetrainingimageView);
		freetraining = (TextView) findViewById(R.id.freetrainingtextView);
		visitus = (Button) findViewById(R.id.freetrainingvisitusbutton);
		emailus = (Button) findViewById(R.id.freetrainingemailusbutton);

		headerText.setText("Sharing Session");
		headerText.setTypeface(typeface);
		freetraining.setTypeface(typeface);
		// The download starts only after every view is bound, because the task's callbacks write
		// into freetraining and image.
		myClickHandler();
		visitus.setOnClickListener(this);
		emailus.setOnClickListener(this);
		
		
		
	}

	public void myClickHandler() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, so both the null
		// check and isConnected are needed before starting the task.
		if (networkInfo != null && networkInfo.isConnected()) 
		{
			new DownloadFilesTask().execute("http://training-api.example/api/node/34");		   
		}
		else {
			Toast.makeText(getBaseContext(), "No network connection available.", Toast.LENGTH_LONG).show();
		}
	}
	@Override
	public void onClick(View parent) {

		switch (parent.getId()) {

		case R.id.freetrainingvisitusbutton:
			Intent urlintent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example"));
			startActivity(urlintent);
			break;
		case R.id.freetrainingemailusbutton:
			Intent intent = new Intent(NLPFreeTrainingDetails.this, NLPEmailUs.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}
	private class DownloadFilesTask extends AsyncTask<String, Integer, String> {
		/**
		 * body starts empty, so a parse failure before it is assigned still hands onPostExecute a
		 * non-null empty string.
		 */
		String body="";
		Dialog d ;
		boolean failure = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			d = new Dialog(NLPFreeTrainingDetails.this, android.R.style.Theme_Translucent);
			d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			// Cancelling with Back stops the task and closes the whole screen, so onPostExecute
			// does not run and no half-filled page is left.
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
		protected void onProgressUpdate(Integer... progress) {	
		}
		@Override
		protected void onPostExecute(String result) {

			// The dialog is dismissed only if it is still up, and the reference is dropped
			// afterwards.
			if (d != null && d.isShowing()) {
				d.dismiss();
				d = null;
			}
			freetraining.setText(Html.fromHtml(result));
			// failure is set only by a JSON error. An image download error is just printed, so the
			// text still shows and no toast appears.
			if (failure) {
				Toast.makeText(NLPFreeTrainingDetails.this,
						"There seems to be some problem with the server please try again!",
						Toast.LENGTH_LONG).show();
			}

		}
		@Override
		protected String doInBackground(String... url) {
			String urlloader = url[0];

			String result = UrlRequestor.executeUrl(urlloader, NLPFreeTrainingDetails.this, true);
			try {
				JSONObject node = new JSONObject(result);
				// The body HTML is read from body.en[0].value.
				body = node.getJSONObject("body").getJSONArray("en").getJSONObject(0).getString("value");		

				String imageFile = node.getJSONObject("field_service_image").getJSONArray("und").getJSONObject(0).getString("uri").replace("public://", "").replace(" ", "%20");

				try {
					InputStream imageStream = new URL("http://training-api.example/sites/default/files/"+imageFile).openStream();
					// decodeStream returns null when the bytes are not an image, and that null is
					// then set on the ImageView.
					final Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
					imageStream.close();
					// The ImageView may only be touched on the UI thread, so the bitmap is posted
					// there from the background thread.
					runOnUiThread(new Runnable() 
					{
						public void run()
						{
							Log.d("9090909", String.valueOf(bitmap));

							image.setImageBitmap(bitmap);
						}
					});
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (JSONException e) {
				// If body was already read and only the image field is missing, the body is still
				// returned and shown, and the error toast appears as well.
				failure = true;
				e.printStackTrace();
			}


			return body;
		}


	}




}
