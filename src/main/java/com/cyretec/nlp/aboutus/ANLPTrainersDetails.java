/*
 * Shows one trainer's detail screen: the name, subtitle, HTML description and photo passed in by
 * the launching intent, with the photo sized by screen width and lazily loaded through Universal
 * Image Loader. A second path fetches a trainer node by id over the network. In that path
 * myClickHandler starts DownloadFilesTask, whose background step parses the JSON into the shared
 * train, trainer_detail and trainer_image fields. Its post step then reads those fields back on
 * the UI thread to replace the photo and texts.
 */
package com.cyretec.nlp.aboutus;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.Trainers;
import com.cyretec.nlp.utility.UrlRequestor;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class ANLPTrainersDetails extends BaseActivity{
	/**
	 * Grows by one Trainers per parsed node; doInBackground returns this same list, not a new one.
	 */
	ArrayList<Trainers> trainer_detail;
	ImageView trainerImage;
	TextView headertext,shorttext,longtext;
	ImageButton headerBackButton;
	/**
	 * File paths taken from field_trainer_image, appended in fetch order; onPostExecute always
	 * loads index 0.
	 */
	ArrayList<String> trainer_image;
	String nodeName,trainerimage,trainerSubtitle,trainerDetails;
	
	//lazy loading variables
	ImageLoader imageLoader;
	/**
	 * Built once in onCreate and reused by both image loads. It shows the launcher icon for an
	 * empty URI or a failed load, clears the view before loading, caches on disc, scales exactly
	 * to the view, decodes as RGB_565 and fades in over 300 ms.
	 */
	DisplayImageOptions options;
	
	
	/**
	 * Base for trainer image files; onPostExecute appends the cleaned filename from trainer_image
	 * to it.
	 */
	String url="http://nlp.example/sites/default/files/";
	/**
	 * Written by doInBackground on the worker thread and read by onPostExecute, which AsyncTask
	 * runs after it.
	 */
	Trainers train;
	String nodeId;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trainer_details);
		
		
		//lazy loading options
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.ic_launcher)
		.resetViewBeforeLoading(true)
		.cacheOnDisc(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(300))
		
		.build();
		
		Typeface typeface =Typeface.createFromAsset(getBaseContext().getAssets(),"GothamBook.ttf");
		
		
		trainerImage = (ImageView) findViewById(R.id.trainerimageView);
		shorttext = (TextView) findViewById(R.id.trainertextView1);
		shorttext.setTypeface(typeface);
		longtext = (TextView) findViewById(R.id.trainertextView2);
		longtext.setTypeface(typeface);
		headertext = (TextView) findViewById(R.id.header_text);
		headertext.setTypeface(typeface);
		trainer_image = new ArrayList<String>();
		trainer_detail = new ArrayList<Trainers>();
		
		// Each extra is read by key, and the keys must match the ones NLPAboutUs puts into the
		// intent.
		nodeName=getIntent().getStringExtra("trainerName");
		trainerimage=getIntent().getStringExtra("trainerImage");
		trainerSubtitle=getIntent().getStringExtra("trainerSubtitle");
		trainerDetails=getIntent().getStringExtra("trainerDetails");
		
		
		
		headertext.setText(nodeName);
		// set image hight and width 
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// The default display's pixel width picks one of three fixed sizes in pixels: below 720
		// gives 162 by 161, exactly 720 gives 192 by 191, and anything wider gives 222 by 221. For
		// example, a 1080-pixel-wide screen gets 222 by 221.
		int width = display.getWidth();  // deprecated

		if(width<720)
		{
			trainerImage.getLayoutParams().height=161;
			trainerImage.getLayoutParams().width=162;
		}
		
		else if (width==720)
		{
			trainerImage.getLayoutParams().height=191;
			trainerImage.getLayoutParams().width=192;
		}
		else 
		{
			trainerImage.getLayoutParams().height=221;
			trainerImage.getLayoutParams().width=222;
			
		}
		
		
		// Initialises the shared loader with defaults, then loads the intent's image URL into the
		// resized view asynchronously.
		imageLoader=ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getBaseContext()));
		imageLoader.displayImage(trainerimage, trainerImage, options, new SimpleImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			
			}
		});
		shorttext.setText(trainerSubtitle);
		// The description is HTML from the server, so it is rendered as styled text rather than
		// shown with its tags.
		longtext.setText(Html.fromHtml(trainerDetails));
	}
	
	/**
	 * Fetches node id only when there is a connected active network. Otherwise it shows a toast.
	 */
	public void myClickHandler(String id) {
		 ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				// The node id is appended to the API path, so id 42 fetches /api/node/42.
				new DownloadFilesTask().execute("http://nlp.example/api/node/"+ id);
			} 

			else {
				Toast.makeText(getBaseContext(),"No network connection available.",Toast.LENGTH_LONG).show();
			}

	}
	
	private class DownloadFilesTask extends AsyncTask<String, Integer,ArrayList<Trainers>> {
		Dialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A full-screen translucent dialog covers the screen while the request runs.
			progressDialog = new Dialog(ANLPTrainersDetails.this, android.R.style.Theme_Translucent);
			progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Backing out of the dialog cancels the task and closes the whole screen, not
					// just the dialog.
					cancel(true);
					finish();

				}
			});
			progressDialog.setContentView(R.layout.custom_progress_dialog);
			progressDialog.show();
			

		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			
			
		}
		
		
		@Override
		protected void onPostExecute(ArrayList<Trainers> result) {
			// The dialog is dismissed before the null check, so it also goes away when the fetch
			// fails.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// A failed fetch leaves the trainer shown as it was.
			if (result == null)
				return;
			imageLoader=ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration.createDefault(getBaseContext()));
			imageLoader.displayImage(url+trainer_image.get(0), trainerImage, options, new SimpleImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				
				}
			});
			
			// The texts come from train, which the background step set, not from result.
			shorttext.setText(train.getSubText());
			longtext.setText(Html.fromHtml(train.getLongText()));
		}
			
			
		@Override
		protected ArrayList<Trainers> doInBackground(String... params) {
			// Blocking request on the worker thread; its response string goes straight to Jackson.
			String result = UrlRequestor.executeUrl(params[0],
					ANLPTrainersDetails.this, true);

			try {
				
				ObjectMapper mapper=new ObjectMapper();
				JsonNode jo=mapper.readTree(result);
				
				
					// Expected shape: title, body.en[0].value, field_subtitle.und[0].value and
					// field_trainer_image.und[0].uri. A missing key makes get return null, so the
					// next call throws and parsing stops there.
					String title = jo.get("title").asText();
					String body =jo.get("body").get("en").get(0).get("value").asText();
					String subtitle=jo.get("field_subtitle").get("und").get(0).get("value").asText();
					train = new Trainers();
					train.setHeaderText(title);
					train.setSubText(subtitle);
					train.setLongText(body);
					// The entry is added before the image path is read. So a node without
					// field_trainer_image leaves a Trainers entry here but no filename, and the
					// method returns null.
					trainer_detail.add(train);
					String filename=jo.get("field_trainer_image").get("und").get(0).get("uri").asText();
					// Strips the stored scheme, then encodes spaces.
					filename=filename.replace("public://", "");
					filename=filename.replace("  ", "%20%20");
					filename=filename.replace(" ", "%20");
					
					trainer_image.add(filename);
				
				
			}catch (Exception e) {
				// A network or parse failure is logged and returns null, so nothing half-read is
				// shown.
				e.printStackTrace();
				return null;
			}
			
			
			return trainer_detail;
		}

	}
	
}
