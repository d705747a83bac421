/*
 * Shows a list of daily quotes fetched from a JSON view, falling back to a single quote taken from
 * a fixed node when the view returns almost nothing. onCreate sets the header and, when a network
 * is connected, starts DownloadFilesTask through myClickHandler. The task fetches and parses on a
 * worker thread and fills imageArry with one Article per quote, and onPostExecute then looks up
 * the list view and binds an ArticleCustomList adapter to the returned list. Cancelling the
 * progress dialog cancels the task and closes the screen.
 */
package com.cyretec.nlp.resources;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.Article;
import com.cyretec.nlp.utility.ArticleCustomList;
import com.cyretec.nlp.utility.UrlRequestor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NLPArticles extends Activity {
    ImageButton headerBackButton;
    TextView headerText;
    ArticleCustomList adapter;
    ListView aboutUsList;
    /**
     * Filled only by doInBackground and returned as its result, so the adapter and this field
     * refer to the same list.
     */
    ArrayList<Article> imageArry = new ArrayList<Article>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nlp_articles);

        Typeface Gotham = Typeface.createFromAsset(getBaseContext().getAssets(),
                "GothamBook.ttf");

        headerText = (TextView) findViewById(R.id.header_text);
        headerText.setText("Daily Inspiration");
        headerText.setTypeface(Gotham);

        myClickHandler();

    }

    public void myClickHandler() {
        // gets the reference of ConnectivityManager to check state of network
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // gets state for network
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            // fetch data from server
            new DownloadFilesTask()
                    .execute(new String[]{"http://content.example/api/views/nlp_daily_quotes"});
        } else {

            Toast.makeText(getBaseContext(), "No network connection available.",
                    Toast.LENGTH_LONG).show();
        }

    }

    private class DownloadFilesTask extends
            AsyncTask<String, Integer, ArrayList<Article>> {
        Dialog progressDialog;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            progressDialog = new Dialog(NLPArticles.this,
                    android.R.style.Theme_Translucent);
            progressDialog.getWindow().requestFeature(
                    Window.FEATURE_NO_TITLE);
            // Back cancels the dialog, which cancels the task and finishes the activity; a
            // cancelled task skips onPostExecute, so no adapter is bound.
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface arg0) {
                    DownloadFilesTask.this.cancel(true);
                    NLPArticles.this.finish();
                }
            });

            progressDialog.setContentView(R.layout.custom_progress_dialog);
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(ArrayList<Article> result) {

            // dismiss progress dialog here and update ui
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }

            adapter = new ArticleCustomList(NLPArticles.this,
                    R.layout.articles_custom_list, result);

            // Looked up here rather than in onCreate; this runs on the UI thread after
            // setContentView, so the view is present.
            aboutUsList = (ListView) findViewById(R.id.articlewishlist);

            aboutUsList.setAdapter(adapter);
        }

        @Override
        protected ArrayList<Article> doInBackground(String... url) {
            // make a request to server
            // above onPostExecute() method will be called with the return
            // value of this method
            // as argument
            String quote = null;


            String result = UrlRequestor.executeUrl(url[0], NLPArticles.this, true);

            // Fewer than three characters counts as no data: an empty JSON array "[]" is two
            // characters, so it takes this branch.
            if (result.length() < 3) {
                // The quotes view returned no data; fall back to the body of a fixed node

                String body = "http://content.example/api/node/209";

                // A second blocking request on the same worker thread, made only in this branch.
                String result2 = UrlRequestor.executeUrl(body, NLPArticles.this, true);

                try {
                    JSONObject jObj = new JSONObject(result2);

                    // The node's HTML body at body.en[0].value becomes the single Article shown;
                    // on a JSON error the list stays empty.
                    JSONArray items = jObj.getJSONObject("body").getJSONArray("en");
                    JSONObject explrObject = items.getJSONObject(0);
                    quote = explrObject.getString("value");


                    imageArry.add(new Article(quote));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            else {
                try {

                    // Each element yields one Article from its "quote content" key; a JSON error
                    // part-way keeps the quotes already added.
                    JSONArray jArray = new JSONArray(result);
                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject c = jArray.getJSONObject(i);

                        quote = c.getString("quote content");

                        imageArry.add(new Article(quote));

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }



            return imageArry;
        }

    }
}
