/*
 * Shows the full text of one success story, chosen by a position passed in the launching intent.
 * The chosen string resource is rendered as HTML in a single text view.
 */
package com.cyretec.nlp.success;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretec.nlp.R;

public class NLPSuccessStoryDetails extends Activity {

	TextView headerText;
	ImageButton headerBackButton;
	TextView longtext;
	ImageView startImage, endImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article_details);
		Typeface typeface = Typeface.createFromAsset(getBaseContext()
				.getAssets(), "GothamBook.ttf");
		headerText = (TextView) findViewById(R.id.header_text);
		// Expected to hold a list position as a string from "0" to "6".
		String extratext = getIntent().getStringExtra("resulttext");

		headerText.setTypeface(typeface);
		headerText.setText("Success Stories");
		longtext = (TextView) findViewById(R.id.articledetailtextView);
		longtext.setTypeface(typeface);

		String testimonial1 = getString(R.string.testimonial_1);
		String testimonial2 = getString(R.string.testimonial_2);
		String testimonial3 = getString(R.string.testimonial_3);
		String testimonial4 = getString(R.string.testimonial_4);
		String testimonial5 = getString(R.string.testimonial_5);
		String testimonial6 = getString(R.string.testimonial_6);
		String testimonial7 = getString(R.string.testimonial_7);

		// The extra holds the list position of the selected story
		if (extratext.equals("0")) {
			// Html.fromHtml turns markup in the resource string into styled text rather than
			// showing the tags.
			longtext.setText(Html.fromHtml(testimonial1));
		} else if (extratext.equals("1")) {
			longtext.setText(Html.fromHtml(testimonial2));
		} else if (extratext.equals("2")) {
			longtext.setText(Html.fromHtml(testimonial3));
		} else if (extratext.equals("3")) {
			longtext.setText(Html.fromHtml(testimonial4));
		} else if (extratext.equals("4")) {
			longtext.setText(Html.fromHtml(testimonial5));
		} else if (extratext.equals("5")) {
			longtext.setText(Html.fromHtml(testimonial6));
		} else if (extratext.equals("6")) {
			longtext.setText(Html.fromHtml(testimonial7));
		}
	}

}
