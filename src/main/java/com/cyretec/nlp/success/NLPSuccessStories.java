/*
 * Lists the short versions of seven testimonials, read from string resources, in a styled header
 * screen. The list adapter is built once in onCreate, and the entries never change after that.
 */
package com.cyretec.nlp.success;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.Story;
import com.cyretec.nlp.utility.StoryCustomList;

import java.util.ArrayList;

public class NLPSuccessStories extends Activity {
	ArrayList<Story> imageArry = new ArrayList<Story>();
	StoryCustomList adapter;
	TextView headerText, storyheadertext;
	ImageButton headerBackButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_success_stories);

		Typeface typeface = Typeface.createFromAsset(getBaseContext()
				.getAssets(), "GothamBook.ttf");
		headerText = (TextView) findViewById(R.id.header_text);
		headerText.setText("Success Stories");
		headerText.setTypeface(typeface);

		// Entries are added in resource order 1 to 7. This matches the positions 0 to 6 that
		// NLPSuccessStoryDetails maps to the full texts.
		imageArry.add(new Story(getString(R.string.testimonial_1_small)));
		imageArry.add(new Story(getString(R.string.testimonial_2_small)));
		imageArry.add(new Story(getString(R.string.testimonial_3_small)));
		imageArry.add(new Story(getString(R.string.testimonial_4_small)));
		imageArry.add(new Story(getString(R.string.testimonial_5_small)));
		imageArry.add(new Story(getString(R.string.testimonial_6_small)));
		imageArry.add(new Story(getString(R.string.testimonial_7_small)));

		adapter = new StoryCustomList(this, R.layout.story_custom_list,
				imageArry);
		ListView aboutUsList = (ListView) findViewById(R.id.storylist);
		aboutUsList.setAdapter(adapter);

	}

}
