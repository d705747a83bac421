/*
 * Builds the About Us screen. On creation it checks the network and starts AboutUsData, which
 * downloads the trainers view as a JSON array and sorts each node into the About Us text, a
 * trainer row, or both. Four parallel lists (title, image, subtitle, details) are filled alongside
 * imageArry in the same order, so a tapped list position indexes all of them and its values go as
 * extras to ANLPTrainersDetails. Each publishProgress rebuilds the adapter on the UI thread, so
 * rows appear while parsing continues. The buttons open the What is NLP, Contact Us and Know More
 * screens.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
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
import org.json.JSONObject;

public class NLPAboutUs extends Activity implements OnClickListener
{
	MyAboutUsList adapter;
	ListView aboutUsList;
	/**
	 * Row models for the list adapter; their index order must match the four trainer lists.
	 */
	ArrayList<AboutUs> imageArry = new ArrayList<AboutUs>();
	String nodeName,nodeId;
	Button contactus;
	Button knowmore;
	TextView mainText,whatisnlp,readMore;
	private static final String TRAINERS_URL="http://nlp.example/api/views/custom_trainer";
	ArrayList<String> aboutusShort=new ArrayList<String>();
	/**
	 * Static, so entries from every load of this screen stay here for the life of the process and
	 * can be read without an instance.
	 */
	public static ArrayList<String> aboutusVideoUri=new ArrayList<String>();
	public static ArrayList<String> aboutusLong=new ArrayList<String>();
	ArrayList<String> alltypes=new ArrayList<String>();
	ArrayList<String> trainerTitle=new ArrayList<String>(),trainerImage=new ArrayList<String>(),trainerSubtitle=
			new ArrayList<String>(),trainerDetails=new ArrayList<String>();
	TextView ourteamtext,headertext;
	Typeface typeface;
	ImageButton headerBackButton;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_about_us);
		typeface=Typeface.createFromAsset(getBaseContext().getAssets(), "GothamBook.ttf");
		ourteamtext=(TextView)findViewById(R.id.mainourteamtext);
		headertext=(TextView)findViewById(R.id.header_text);
		contactus=(Button)findViewById(R.id.contactusbutton);
		knowmore=(Button)findViewById(R.id.knowmorebutton);
		whatisnlp=(TextView)findViewById(R.id.nlpbutton);
		mainText=(TextView)findViewById(R.id.maintext);
		// Starts the load before the list view is looked up. The list is touched only from
		// onProgressUpdate, which runs on the UI thread after onCreate has returned.
		myClickHandler();
		contactus.setOnClickListener(this);
		whatisnlp.setOnClickListener(this);
		knowmore.setOnClickListener(this);
		headertext.setText("About Us");
		headertext.setTypeface(typeface);
		ourteamtext.setText("Our Team");
		ourteamtext.setTypeface(typeface);
		mainText.setTypeface(typeface);
		whatisnlp.setTypeface(typeface);
		
		aboutUsList=(ListView)findViewById(R.id.list);
		
		
		
		aboutUsList.setOnItemClickListener(new OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Intent mainlistintent= new Intent(NLPAboutUs.this,ANLPTrainersDetails.class);
				// position is the adapter row index. It matches the trainer lists because each row
				// was added to imageArry in the same step as its entry in each list.
				mainlistintent.putExtra("trainerName", trainerTitle.get(position));
				mainlistintent.putExtra("trainerImage", trainerImage.get(position));
				mainlistintent.putExtra("trainerSubtitle", trainerSubtitle.get(position));
				mainlistintent.putExtra("trainerDetails", trainerDetails.get(position));
				startActivity(mainlistintent);
				
			}
		});
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public void onClick(View v)
	{
		// Dispatches by view id; a click from any other view falls through with no action.
		switch (v.getId())
		{

		case R.id.nlpbutton:

			Intent nlpintent= new Intent(this, NLPDetails.class);
			startActivity(nlpintent);
			
			break;

		case R.id.contactusbutton:

			Intent cIntent= new Intent(this, NLPContactUs.class);
			startActivity(cIntent);

			break;

		case R.id.knowmorebutton:

			Intent kIntent= new Intent(this, NLPKnowMore.class);
			startActivity(kIntent);

			break;
		}
	}


	//network call code

	public void myClickHandler() {
		 ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				// Passes the fixed trainers view URL as the task's only parameter.
				new AboutUsData().execute(TRAINERS_URL);
			} 

			else {
				Toast.makeText(getBaseContext(),"No network connection available.",Toast.LENGTH_LONG).show();
			}

	}

	private class AboutUsData extends
	AsyncTask<String, String, ArrayList<AboutUs>> {
		Dialog progressDialog;
		/**
		 * Set on the worker thread when parsing throws, and read after that in onPostExecute.
		 */
		boolean failure = false;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new Dialog(NLPAboutUs.this, android.R.style.Theme_Translucent);
			progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);
					finish();

				}
			});
			progressDialog.setContentView(R.layout.custom_progress_dialog);
			progressDialog.show();
			

		}

		@Override
		protected void onProgressUpdate(String... values) {
		


			// Sets the text once per stored summary, so the last entry is the one left showing.
			for(int k=0;k<aboutusShort.size();k++)
			{
				mainText.setText(aboutusShort.get(k));

			}

			// A new adapter over the shared imageArry is built on every progress call, redrawing
			// the list with all rows added so far.
			adapter= new MyAboutUsList(NLPAboutUs.this, R.layout.custom_list, imageArry);
			aboutUsList.setAdapter(adapter);

		}

		@Override
		protected void onCancelled() {
		}

		@Override
		protected void onPostExecute(ArrayList<AboutUs> result) {

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			// Only a thrown exception sets failure, so an empty array ends with no message.
			if (failure) {
				Toast.makeText(NLPAboutUs.this,
						"There seems to be some problem with the server please try again!",
						Toast.LENGTH_LONG).show();
			}

		}

		@Override
		protected ArrayList<AboutUs> doInBackground(String... params) {
			// Blocking fetch on the worker thread; a response that is not a JSON array makes the
			// constructor below throw into the catch.
			String result = UrlRequestor.executeUrl(params[0],
					NLPAboutUs.this, true);

			try {

				JSONArray jArray = new JSONArray(result);
				
				for(int i=0;i<jArray.length();i++)
				{
					JSONObject trainerObject = jArray.getJSONObject(i);
					
				String imageUri;
				String nodeTitle=trainerObject.getString("node_title");
				
				
				// The About Us node, matched case-insensitively by title, supplies the summary,
				// the long body and the video link.
				if(nodeTitle.equalsIgnoreCase("NLP About Us"))
				{
					
					String aboutusshort= trainerObject.getString("aboutsubtitle");
					String aboutuslong= trainerObject.getString("body");
				String aboutusvideouri= trainerObject.getString("video");
				Pattern videouriFinder=Pattern.compile("<a[^>]*?href\\s*=\\s*(('|\")(.*?)('|\"))[^>]*?(?!/)>",Pattern.CASE_INSENSITIVE|Pattern.DOTALL);
			    Matcher regexMatcher=videouriFinder.matcher(aboutusvideouri);
			    while(regexMatcher.find()) {
			    
					aboutusvideouri=regexMatcher.group(1);
				       aboutusvideouri=aboutusvideouri.replace("http://youtube.com/watch?v=", "");
				       aboutusvideouri=aboutusvideouri.replace("\"", "").trim();
			    	
			    }
				aboutusShort.add(aboutusshort);
				
				aboutusLong.add(aboutuslong);
				aboutusVideoUri.add(aboutusvideouri);
				
				// Shows the summary as soon as the About Us node is parsed, ahead of later trainer
				// rows.
				publishProgress(params);
				}
				
				String imgurl = trainerObject.getString("nid");
				
				// A node whose nid reads as the text null gets no trainer row. Any other node
				// becomes a row, including the About Us node.
				if (!imgurl.equals("null"))
				{
					// Takes the src of an img tag, keeping the last one when there are several;
					// for example, <img src="t.jpg"> gives t.jpg.
					Pattern imageFinder=Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>",Pattern.CASE_INSENSITIVE|Pattern.DOTALL);
				
					// falls back to the raw value when no img tag is found
					imageUri=imgurl;
				    Matcher regexMatcher=imageFinder.matcher(imgurl);
				    while(regexMatcher.find()) {
				        imageUri=regexMatcher.group(1);
				    }
					
					String trainersubtitle=trainerObject.getString("subtitle");
					String trainerdetails=trainerObject.getString("body");
					
					
					trainerTitle.add(nodeTitle);
					trainerImage.add(imageUri);
					trainerSubtitle.add(trainersubtitle);
					trainerDetails.add(trainerdetails);
					
					// The row is added and shown only once its trainer lists hold it.
					imageArry.add(new AboutUs(imageUri,nodeTitle,R.drawable.arrow));
					
					publishProgress(params);
					
				}
				
				
				}
				
			}
			catch (Exception e)
			{
				// The first bad node ends the loop. Rows added before it stay in the lists and on
				// screen, and onPostExecute tells the user.
				failure = true;
				e.printStackTrace();

			}
			// Returned on success and on failure; onPostExecute ignores it and relies on failure.
			return imageArry;
		}

	}
	
	
	
}
