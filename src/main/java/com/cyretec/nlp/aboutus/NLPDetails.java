/*
 * Shows the What is NLP text, a fixed string resource that contains HTML, in a single text view
 * using the bundled Gotham font.
 */
package com.cyretec.nlp.aboutus;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretec.nlp.R;

public class NLPDetails extends Activity 
{
	ImageView startImage, endImage ;
	TextView headerText;
	ImageButton headerBackButton;
	TextView longtext;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.article_details);
			Typeface typeface =Typeface.createFromAsset(getBaseContext().getAssets(),"GothamBook.ttf");
		String whatIsNlpData = getString(R.string.whatisnlptext);
		longtext=(TextView)findViewById(R.id.articledetailtextView);
		longtext.setTypeface(typeface);
		
		// fromHtml turns the resource's markup into styled text instead of showing the tags.
		longtext.setText(Html.fromHtml(whatIsNlpData));

			
	}
	
	
}
