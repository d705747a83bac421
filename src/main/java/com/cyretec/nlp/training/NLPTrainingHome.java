/*
 * Shows the training menu as three fixed rows, each built from a Contact holding an icon, a title
 * and an arrow drawable, and rendered by MyCustomList. A tap is routed by row position to the
 * programme list, the free sharing session page or the schedule screen.
 */
package com.cyretec.nlp.training;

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

public class NLPTrainingHome extends Activity{
	TextView headerText;
	ImageButton headerBackButton;
	MyCustomList adapter;
	ArrayList<Contact> imageArry=new ArrayList<Contact>();
	ListView trainingHome;

	protected void onCreate(Bundle savedInstantState) {
		super.onCreate(savedInstantState);
		setContentView(R.layout.nlp_training);
		Typeface typeface = Typeface.createFromAsset(getBaseContext().getAssets(),"GothamBook.ttf");
		headerText = (TextView) findViewById(R.id.header_text);

		headerText.setText("Training");
		headerText.setTypeface(typeface);
		// The order of these adds must match the switch below: position 0 opens NLPTrainingList, 1
		// opens NLPFreeTrainingDetails, and 2 opens TrainingScheduleByDate.
		imageArry.add(new Contact(R.drawable.trainingprogramm,"Training Programmes",R.drawable.list_arrow));
		imageArry.add(new Contact(R.drawable.freetraining,"Free NLP Sharing Sessions",R.drawable.list_arrow));
		imageArry.add(new Contact(R.drawable.trainingschedule,"Training Schedule",R.drawable.list_arrow));
		
		adapter = new MyCustomList(NLPTrainingHome.this, R.layout.custom_list, imageArry);	
		ListView aboutUsList = (ListView) findViewById(R.id.traininglist);
		aboutUsList.setAdapter(adapter);
		aboutUsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Routing uses only the position, so reordering or inserting rows changes which
				// screen each row opens.
				switch (position) {
				case 0:
					Intent mainlistintent = new Intent(NLPTrainingHome.this,NLPTrainingList.class);
					startActivity(mainlistintent);
					break;
				case 1:
					Intent mintent = new Intent(NLPTrainingHome.this,NLPFreeTrainingDetails.class);
					startActivity(mintent);
					break;
				case 2:
					Intent maintent = new Intent(NLPTrainingHome.this,TrainingScheduleByDate.class);
					startActivity(maintent);
					break;
				default:
					break;
				}

			}
		});
	}
}
