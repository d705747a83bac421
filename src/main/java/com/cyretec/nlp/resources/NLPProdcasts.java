/*
 * Lists podcasts fetched from a JSON view. onCreate sets the header, starts DownloadFilesTask
 * through myClickHandler when a network is connected, then looks up the list view. The task parses
 * each element's node_title and body into a Prodcasts row on a worker thread, and onPostExecute
 * binds a ProdcastCustomList adapter over imageArry. Cancelling the progress dialog cancels the
 * task and closes the screen.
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
import com.cyretec.nlp.modelclasses.Prodcasts;
import com.cyretec.nlp.utility.ProdcastCustomList;
import com.cyretec.nlp.utility.UrlRequestor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class NLPProdcasts extends Activity {
    ImageButton headerBackButton;
    TextView headerText;
    ProdcastCustomList adapter;
    ListView aboutUsList;
    /**
     * Appended to by doInBackground and bound by onPostExecute; both refer to this one list.
     */
    ArrayList<Prodcasts> imageArry = new ArrayList<Prodcasts>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        setContentView(R.layout.nlp_prodcasts);

        Typeface Gotham = Typeface.createFromAsset(getBaseContext().getAssets(),
                "GothamBook.ttf");

        headerText = (TextView) findViewById(R.id.header_text);
        headerText.setText("Podcasts");
        headerText.setTypeface(Gotham);


        myClickHandler();


        // Looked up after the task starts; this order works because onPostExecute, which uses
        // aboutUsList, runs on the UI thread only after onCreate has returned.
        aboutUsList = (ListView) findViewById(R.id.prodcastlist);

    }

    public void myClickHandler() {
        // gets the reference of ConnectivityManager to check state of network
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // gets state for network
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            // fetch data from server
            new DownloadFilesTask()
                    .execute(new String[]{"http://content.example/api/views/custom_podcast"});
        } else {

            Toast.makeText(getBaseContext(), "No network connection available.",
                    Toast.LENGTH_LONG).show();
        }

    }

    private class DownloadFilesTask extends
            AsyncTask<String, Integer, ArrayList<Prodcasts>> {
        Dialog progressDialog;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            progressDialog = new Dialog(NLPProdcasts.this,
                    android.R.style.Theme_Translucent);
            progressDialog.getWindow().requestFeature(
                    Window.FEATURE_NO_TITLE);
            // Back cancels the dialog, which cancels the task and finishes the activity; a
            // cancelled task skips onPostExecute.
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface arg0) {
                    DownloadFilesTask.this.cancel(true);
                    NLPProdcasts.this.finish();
                }
            });

            progressDialog.setContentView(R.layout.custom_progress_dialog);
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(ArrayList<Prodcasts> result) {

            // dismiss progress dialog here and update ui
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }

            // Passes the field rather than result; they are the same list, since doInBackground
            // returns imageArry.
            adapter = new ProdcastCustomList(NLPProdcasts.this,
                    R.layout.prodcasts_custom_list, imageArry);
            aboutUsList.setAdapter(adapter);

        }

        @Override
        protected ArrayList<Prodcasts> doInBackground(String... url) {
            // make a request to server
            // above onPostExecute() method will be called with the return
            // value of this method
            // as argument
            String title = null;

            String result = UrlRequestor.executeUrl(url[0], NLPProdcasts.this, true);


            try {

                // A response that is not a JSON array throws here, leaving the list empty with no
                // message shown.
                JSONArray jArray = new JSONArray(result);

                for (int i = 0; i < jArray.length(); i++) {


                    title = jArray.getJSONObject(i)
                            .getString("node_title");

                    // The body field goes in as the last Prodcasts argument, after the title, an
                    // empty string and the play icon.
                    String uri = jArray.getJSONObject(i).getString("body");


                    imageArry.add(new Prodcasts(title, "", R.drawable.playsmall, uri));


                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


            return imageArry;
        }

    }

}
