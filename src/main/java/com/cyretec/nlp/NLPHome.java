/*
 * Builds the launcher menu and routes taps on it. onCreate styles the header with the bundled
 * Gotham font, fills six Contact rows into a MyCustomList adapter and sets a click listener. The
 * tapped row's position alone picks which section activity starts. The row order built here and
 * the case order in the listener therefore form one contract, which NLPHomeTest checks against a
 * single list of section classes.
 */
package com.cyretec.nlp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyretec.nlp.aboutus.NLPAboutUs;
import com.cyretec.nlp.members.NLPMemberLogin;
import com.cyretec.nlp.modelclasses.Contact;
import com.cyretec.nlp.products.NLPProducts;
import com.cyretec.nlp.resources.NLPResources;
import com.cyretec.nlp.success.NLPSuccessHome;
import com.cyretec.nlp.training.NLPTrainingHome;
import com.cyretec.nlp.utility.MyCustomList;

import java.util.ArrayList;

/**
 * Launcher: the menu of the app's sections. The order of the rows must match the switch cases in
 * the click listener.
 */
public class NLPHome extends Activity {
	TextView headerText;
	MyCustomList adapter;
	/**
	 * Holds the menu rows in display order; MyCustomList reads it by position.
	 */
	ArrayList<Contact> imageArry = new ArrayList<Contact>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_home);
		// Loaded from the APK assets on each create and applied only to the header; the rows set
		// their font inside MyCustomList.
		Typeface typeface = Typeface.createFromAsset(getBaseContext().getAssets(), "GothamBook.ttf");
		headerText = (TextView) findViewById(R.id.header_text);
		headerText.setText("NLP Training");
		headerText.setTypeface(typeface);

		// Every row uses the same list_arrow drawable, so only the text tells the rows apart.
		imageArry.add(new Contact("About Us", R.drawable.list_arrow));
		imageArry.add(new Contact("Training", R.drawable.list_arrow));
		imageArry.add(new Contact("Products", R.drawable.list_arrow));
		imageArry.add(new Contact("NLP Resources", R.drawable.list_arrow));
		imageArry.add(new Contact("Success Stories", R.drawable.list_arrow));
		imageArry.add(new Contact("Members", R.drawable.list_arrow));

		adapter = new MyCustomList(NLPHome.this, R.layout.custom_list, imageArry);
		ListView homeList = (ListView) findViewById(R.id.homelist);
		homeList.setAdapter(adapter);
		homeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the top row, so inserting a row above Members shifts every later
				// case by one. Positions outside 0 to 5 fall to default and start nothing.
				switch (position) {
				case 0:
					startActivity(new Intent(NLPHome.this, NLPAboutUs.class));
					break;
				case 1:
					startActivity(new Intent(NLPHome.this, NLPTrainingHome.class));
					break;
				case 2:
					startActivity(new Intent(NLPHome.this, NLPProducts.class));
					break;
				case 3:
					startActivity(new Intent(NLPHome.this, NLPResources.class));
					break;
				case 4:
					startActivity(new Intent(NLPHome.this, NLPSuccessHome.class));
					break;
				case 5:
					startActivity(new Intent(NLPHome.this, NLPMemberLogin.class));
					break;
				default:
					break;
				}
			}
		});
	}
}
