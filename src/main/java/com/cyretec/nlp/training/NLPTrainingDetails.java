/*
 * Shows one training programme's details from intent extras set by NLPTrainingList. The
 * "trainingImage" URL is loaded into the ImageView by Picasso. The "trainingDetails" HTML goes
 * into a TextView with tappable links. The buttons open the website or start NLPEmailUs.
 * myClickHandler and DownloadFilesTask form a second path that fetches a node by id with a
 * non-cancellable progress dialog, then replaces the text and image from that node's JSON.
 */
package com.cyretec.nlp.training;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.text.method.LinkMovementMethod;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class NLPTrainingDetails extends Activity implements View.OnClickListener{
	ImageView images;
	Button visitUs;
	Button emailUs;
	TextView headerText;
	TextView trainingdetails;
	ImageButton headerBackButton;
	ImageLoader imageLoader;
	DisplayImageOptions options;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_training_details);
		// Configures image-loader options: the launcher icon is shown for an empty URI or a failed
		// load, the view is cleared before loading, and results are cached on disc. Images are
		// scaled exactly and decoded as RGB_565, which uses 2 bytes per pixel instead of 4. They
		// fade in over 300 ms.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.ic_launcher).resetViewBeforeLoading(true)
		.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();
		Typeface typeface = Typeface.createFromAsset(getBaseContext().getAssets(),"GothamBook.ttf");
		// Both extras come from the row the user tapped in NLPTrainingList.
		String trainingImage = getIntent().getStringExtra("trainingImage");
		String trainingDetails = getIntent().getStringExtra("trainingDetails");
		headerText = (TextView) findViewById(R.id.header_text);
		trainingdetails = (TextView) findViewById(R.id.trainingdetailstext);
		images = (ImageView) findViewById(R.id.trainingdetailsimageView);
		visitUs = (Button) findViewById(R.id.trainingdetailsbutton1);
		emailUs = (Button) findViewById(R.id.trainingdetailsbutton2);


		// The leading spaces indent the title, matching the header text that NLPTrainingList sets.
		headerText.setText("   Training Programmes");
		headerText.setTypeface(typeface);
		trainingdetails.setTypeface(typeface);
		trainingdetails.setText(Html.fromHtml(trainingDetails));
		// Picasso downloads off the main thread and sets the result into images when it arrives.
		Picasso.with(NLPTrainingDetails.this)
		.load(trainingImage)
		.into(images);


		visitUs.setOnClickListener(this);
		emailUs.setOnClickListener(this);
		// Without LinkMovementMethod, anchors produced by Html.fromHtml render but do not respond
		// to taps.
		trainingdetails.setMovementMethod(LinkMovementMethod.getInstance());

	}

	public void myClickHandler(String nodeId) {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) 
		{
			// The id is appended to the node API path, e.g. nodeId "34" gives the same node path
			// NLPFreeTrainingDetails fetches.
			new DownloadFilesTask().execute("http://training-api.example/api/node/"+nodeId);		   
		}
		else {
			Toast.makeText(getBaseContext(), "No network connection available.", Toast.LENGTH_LONG).show();
		}
	}
	@Override
	public void onClick(View parent) {

		switch (parent.getId()) {

		case R.id.trainingdetailsbutton1:
			Intent urlintent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example"));
			startActivity(urlintent);
			break;
		case R.id.trainingdetailsbutton2:
			Intent intent = new Intent(NLPTrainingDetails.this, NLPEmailUs.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}
	private class DownloadFilesTask extends AsyncTask<String, Integer, String> {
		/**
		 * body starts null, so if parsing throws before it is assigned, doInBackground returns
		 * null.
		 */
		String body;
		Dialog d ;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			d = new Dialog(NLPTrainingDetails.this, android.R.style.Theme_Translucent);
			d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			// Not cancellable: Back cannot dismiss the dialog, so it stays until onPostExecute
			// dismisses it.
			d.setCancelable(false);
			d.setContentView(R.layout.custom_progress_dialog);

			d.show();
		}
		@Override
		protected void onProgressUpdate(Integer... progress) { 
			
		}
		@Override
		protected void onPostExecute(String result) {
			if (d != null && d.isShowing()) {
				d.dismiss();
				d = null;
			}
			// The fetched body replaces the text that onCreate set from the intent extra.
			trainingdetails.setText(Html.fromHtml(result));

		}
		@Override
		protected String doInBackground(String... url) {
			String urlloader = url[0];

			String result = UrlRequestor.executeUrl(urlloader, NLPTrainingDetails.this, true);
			try {
				JSONObject jObject = new JSONObject(result);
				body = jObject.getJSONObject("body").getJSONArray("en").getJSONObject(0).getString("value");		

				String imageFile = jObject.getJSONObject("field_service_image").getJSONArray("und").getJSONObject(0).getString("uri").replace("public://", "").replace("  ", "%20%20").replace(" ", "%20");

				try {
					InputStream imageStream = new URL("http://training-api.example/sites/default/files/"+imageFile).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
					imageStream.close();
					runOnUiThread(new Runnable() 
					{
						public void run()
						{
							Log.d("9090909", String.valueOf(bitmap));

							// Runs on the UI thread because views cannot be changed from
							// doInBackground.
							images.setImageBitmap(bitmap);
						}
					});
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return body;
		}

	}
}
