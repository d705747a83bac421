/*
 * Shows one quote under a fixed header: the resulttext extra is rendered as HTML, and the id extra
 * is read and logged.
 */
package com.cyretec.nlp.resources;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretec.nlp.R;

public class NLPArticlesDetails extends Activity {
    ImageButton headerBackButton;
    ImageView startImage, endImage;
    TextView headerText,longtext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_details);

        Typeface Gotham = Typeface.createFromAsset(getBaseContext().getAssets(),
                "GothamBook.ttf");
        headerText = (TextView) findViewById(R.id.header_text);
        String extratext = getIntent().getStringExtra("resulttext");


        headerText.setTypeface(Gotham);
        headerText.setText("Daily Inspiration");


        longtext = (TextView) findViewById(R.id.articledetailtextView);
        longtext.setTypeface(Gotham);
        // Html.fromHtml renders the tags in the quote instead of showing them literally.
        longtext.setText(Html.fromHtml(extratext));



        // Defaults to 0 when the extra is absent; the cast to int keeps only the low 32 bits, and
        // the value is used only in the log line.
        long id = getIntent().getLongExtra("id",0);
        int clickedNumber = (int) id;
        Log.i("Article", "List value is: " + clickedNumber);
    }
}
