/*
 * Menu screen listing three fixed resource sections, each opening its own activity when tapped.
 * onCreate builds three Contact rows in order, binds them through a MyCustomList adapter, and maps
 * the tapped row id to NLPArticles, NLPVideos or NLPProdcasts.
 */
package com.cyretec.nlp.resources;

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

public class NLPResources extends Activity implements View.OnClickListener {
	ImageButton headerBackButton;
	ArrayList<Contact> imageArry = new ArrayList<Contact>();
	TextView headertext;
	MyCustomList adapter;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.nlp_resources);
	Typeface Gotham = Typeface.createFromAsset(getBaseContext().getAssets(),
			"GothamBook.ttf");
	headertext = (TextView) findViewById(R.id.header_text);
    headertext.setText("NLP Resources");
	headertext.setTypeface(Gotham);
	
	
	 // The switch below maps ids 0, 1 and 2 to the articles, videos and podcasts screens, matching
	 // the order of these adds.
	 imageArry.add(new Contact(R.drawable.articles,
	 "Daily Inspiration", R.drawable.list_arrow));
	 imageArry.add(new Contact(R.drawable.videos,
			 "Weekly Learning Videos", R.drawable.list_arrow));
	 imageArry.add(new Contact(R.drawable.podcasts,
			 "Podcasts", R.drawable.list_arrow));
	adapter = new MyCustomList(this, R.layout.custom_list,
             imageArry);

     ListView resourceList = (ListView) findViewById(R.id.resourceslist);
     resourceList.setAdapter(adapter);

     resourceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

   			@Override
   			public void onItemClick(AdapterView<?> parent, View view,
   					int position, long id) {

   				// The long row id is narrowed to int for the switch; any value other than 0 to 2
   				// falls to default and does nothing.
   				int clickPosition = (int) id;

   			switch (clickPosition) {

			case 0:
                   Intent articleintent = new Intent(NLPResources.this,
                           NLPArticles.class);
                   // The id is forwarded as a long extra under a key specific to the target
                   // screen.
                   articleintent.putExtra("articleId",id);
                   startActivity(articleintent);
				break;

			case 1:
                   Intent videointent = new Intent(NLPResources.this,
                           NLPVideos.class);
                   videointent.putExtra("videoId",id);
                   startActivity(videointent);
				break;

			case 2:
                   Intent prodcastintent = new Intent(NLPResources.this,
                           NLPProdcasts.class);
                   prodcastintent.putExtra("prodcastId",id);
                   startActivity(prodcastintent);

				break;

			default:
				break;
			}

   			}
   		});


}

@Override
public void onClick(View v) {
	v.getId();
}
}
