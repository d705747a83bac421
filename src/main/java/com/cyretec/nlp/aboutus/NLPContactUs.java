/*
 * Shows the contact screen with three tappable targets, all routed to the single onClick. The logo
 * opens the website in a browser, the phone image places a call, and the email button opens the
 * NLPEmailUs screen.
 */
package com.cyretec.nlp.aboutus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretec.nlp.R;

public class NLPContactUs extends Activity implements OnClickListener
{
	Button emailsend;
	ImageView mobile ,nlplauncher;
	ImageButton headerbackbutton;
	TextView headertext,visitus,getintouch;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_contact_us);
		
		Typeface typeface =Typeface.createFromAsset(getBaseContext().getAssets(),"GothamBook.ttf");
		visitus=(TextView)findViewById(R.id.contactustextView1);
		nlplauncher=(ImageView)findViewById(R.id.contactusnlplauncherimageView);
		getintouch=(TextView)findViewById(R.id.mobilenumbertext);
		mobile=(ImageView)findViewById(R.id.contactusmobileimageView);
		emailsend=(Button)findViewById(R.id.contactusemailusbutton);
		headertext=(TextView)findViewById(R.id.header_text);
		emailsend.setOnClickListener(this);
		mobile.setOnClickListener(this);
		nlplauncher.setOnClickListener(this);
		headertext.setText("Contact Us");
		headertext.setTypeface(typeface);
		getintouch.setTypeface(typeface);
		visitus.setTypeface(typeface);
		
		
	}


	public void onClick(View v)
	{
		switch (v.getId())
		{
		
		case R.id.contactusnlplauncherimageView:
			
			// ACTION_VIEW on an http URI hands the link to whichever app handles web pages.
			Intent urlintent= new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.training.example"));
			startActivity(urlintent);
			
			break;
			
		case R.id.contactusmobileimageView:
			
			// ACTION_CALL dials at once without a dialer confirmation, which Android allows only
			// with the CALL_PHONE permission; without it startActivity throws a SecurityException.
			Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:+6500000000"));
			startActivity(phoneIntent);   
			
			break;

		case R.id.contactusemailusbutton:

			Intent emailIntent= new Intent(this, NLPEmailUs.class);
			startActivity(emailIntent);

			break;
		
			 
		}
	}
	
	
	

}
