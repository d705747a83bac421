/*
 * Shows one trainer's detail page, picked by the long "id" extra of the starting intent.
 * changeContent sets the large photo, an HTML name-and-title line and a longer biography. The
 * biography is read from a text asset by LoadData.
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

import java.io.IOException;
import java.io.InputStream;

public class NLPTrainersDetails extends Activity {

	ImageView trainerImage;
	TextView headertext;
	TextView longtext;
	ImageButton headerBackButton;
	TextView shorttext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trainer_details);

		Typeface tf = Typeface.createFromAsset(getBaseContext().getAssets(),
				"GothamBook.ttf");

		trainerImage = (ImageView) findViewById(R.id.trainerimageView);
		shorttext = (TextView) findViewById(R.id.trainertextView1);
		shorttext.setTypeface(tf);
		longtext = (TextView) findViewById(R.id.trainertextView2);
		longtext.setTypeface(tf);
		headertext = (TextView) findViewById(R.id.header_text);
		headertext.setTypeface(tf);
		// The extra defaults to 0 when absent, so the first trainer is shown; the value is cast to
		// int for the switch.
		long id = getIntent().getLongExtra("id", 0);
		changeContent((int) id);

	}

	private void changeContent(int pos) {
		// Positions 0 to 3 each set an image, an HTML heading and an asset file; any other value
		// leaves the views as the layout defines them.
		switch (pos) {
		case 0:

			trainerImage.setBackgroundResource(R.drawable.big_jacky);
			String firsttrainer = "<html><p><b>Alan Brooks</b><br/>NLP Trainer, Coach, Wealth Dynamics Practitioner, Professional Speaker</p>";
			shorttext.setText(Html.fromHtml(firsttrainer));
			String trainer1Data = LoadData("Trainer1Data.txt");
			longtext.setText(trainer1Data);
			break;
		case 1:

			trainerImage.setBackgroundResource(R.drawable.big_johnny);
			String secondtrainer = "<html><p><b>Sam Carter</b><br/>NGH Instructor, 7th Path Self-Hypnosis Teacher, NLP Master Practitioner</p>";
			shorttext.setText(Html.fromHtml(secondtrainer));
			String trainer2Data = LoadData("Trainer2Data.txt");
			longtext.setText(trainer2Data);
			break;

		case 2:

			trainerImage.setBackgroundResource(R.drawable.big_vernon);
			String thirdtrainer = "<html><p><b>Max Turner</b><br/>NLP Influence Coach, Sales Trainer, Champion Speaker</p>";
			shorttext.setText(Html.fromHtml(thirdtrainer));
			String trainer3Data = LoadData("Trainer3Data.txt");
			longtext.setText(trainer3Data);
			break;

		case 3:

			trainerImage.setBackgroundResource(R.drawable.big_elgin);
			String fourthtrainer = "<html><p><b>Dr Robin Hale</b><br/>NLP Practitioner, Speaker, Entrepreneur</p>";
			shorttext.setText(Html.fromHtml(fourthtrainer));
			String trainer4Data = LoadData("Trainer4Data.txt");
			longtext.setText(trainer4Data);
			break;

		}
	}

	/**
	 * Reads the whole asset into a string using the platform default charset, sizing the buffer
	 * from available(); any IOException leaves the result as the empty string.
	 */
	private String LoadData(String inFile) {
		String tContents = "";

		try {
			InputStream stream = getAssets().open(inFile);

			int size = stream.available();
			byte[] buffer = new byte[size];
			stream.read(buffer);
			stream.close();
			tContents = new String(buffer);
		} catch (IOException e) {

		}
		return tContents;
	}
}
