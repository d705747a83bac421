/*
 * Shows a fixed list of six testimonial videos in a styled header screen. Each entry holds a
 * title, a video id and a thumbnail drawable. The entries are built in onCreate and handed to
 * StoryVideosCustomList, which draws the rows.
 */
package com.cyretec.nlp.success;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.SuccessVideos;
import com.cyretec.nlp.utility.StoryVideosCustomList;

import java.util.ArrayList;

public class NLPSucessStoryVideos extends Activity {

	ArrayList<SuccessVideos> imageArrys = new ArrayList<SuccessVideos>();
	StoryVideosCustomList adapter;
	TextView headerText;
	ImageButton headerBackButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_success_videos);
		// YouTube video ids
		String Srcpath1 = "1kO8lX5cJvU";
		String Srcpath2 = "ojYQxfvHYVE";
		String Srcpath3 = "mt9I97IeHKY";
		String Srcpath4 = "CNt5wuqpSac";
		String Srcpath5 = "ZWLqo0i8nGY";
		String Srcpath6 = "HndYRnDGKz4";

		Typeface typeface = Typeface.createFromAsset(getBaseContext()
				.getAssets(), "GothamBook.ttf");
		headerText = (TextView) findViewById(R.id.header_text);
		headerText.setText("Testimonial Videos");
		headerText.setTypeface(typeface);

		// Arguments are title, video id and thumbnail resource in that order; the list shows
		// entries in the order they are added here.
		imageArrys.add(new SuccessVideos(
				"Rediscover Passion and Motivation with NLP", Srcpath1,
				R.drawable.success_video_image1));

		imageArrys.add(new SuccessVideos("From NLP Theory to Application",
				Srcpath2, R.drawable.success_video_image2));

		imageArrys.add(new SuccessVideos(
				"NLP to Conquer Fear of Public Speaking", Srcpath3,
				R.drawable.sucess_video_image3));

		imageArrys.add(new SuccessVideos("NLP to Improve Selling Skills",
				Srcpath4, R.drawable.success_video_image4));

		imageArrys.add(new SuccessVideos("NLP Linguistics for Better Influence",
				Srcpath5, R.drawable.success_video_image5));

		imageArrys.add(new SuccessVideos("NLP for Creativity", Srcpath6,
				R.drawable.success_video_image6));

		// The adapter gets imageArrys after all six entries are in place, so the list is complete
		// when first drawn.
		adapter = new StoryVideosCustomList(this,
				R.layout.story_videos_custom_list, imageArrys);
		ListView aboutUsList = (ListView) findViewById(R.id.successvideoslist);
		aboutUsList.setAdapter(adapter);

	}
}
