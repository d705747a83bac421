/*
 * Menu screen with two fixed rows, one leading to the written success stories and one to the
 * testimonial videos. Tapping a row opens the matching activity.
 */
package com.cyretec.nlp.success;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.Contact;
import com.cyretec.nlp.utility.MyCustomList;

import java.util.ArrayList;

public class NLPSuccessHome extends Activity {

	ArrayList<Contact> imageArry = new ArrayList<Contact>();
	MyCustomList adapter;
	ListView trainingHome;
	TextView headerText;
	ImageButton headerBackButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_success_home);

		Typeface typeface = Typeface.createFromAsset(getBaseContext()
				.getAssets(), "GothamBook.ttf");
		headerText = (TextView) findViewById(R.id.header_text);
		headerText.setText("Success Stories");
		headerText.setTypeface(typeface);
		// The order of these adds sets the click positions below: index 0 is the stories row and
		// index 1 the videos row.
		imageArry.add(new Contact(R.drawable.successstory, "Success Stories",
				R.drawable.list_arrow));

		imageArry.add(new Contact(R.drawable.successvideo,
				"Testimonial Videos", R.drawable.list_arrow));

		adapter = new MyCustomList(this, R.layout.custom_list, imageArry);
		ListView aboutUsList = (ListView) findViewById(R.id.sucessstorylist);
		aboutUsList.setAdapter(adapter);

		aboutUsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// Positions other than 0 and 1 match no case, so a tap on them does nothing.
				switch (position) {
				case 0:
					Intent mainlistintent = new Intent(NLPSuccessHome.this,
							NLPSuccessStories.class);
					startActivity(mainlistintent);
					break;
				case 1:
					Intent mintent = new Intent(NLPSuccessHome.this,
							NLPSucessStoryVideos.class);
					startActivity(mintent);
					break;

				}

			}
		});

	}
}
