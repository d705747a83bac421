/*
 * Shows one product's name, image and HTML description, all taken from the intent extras sent by
 * the product list screen, and sizes the image by screen width. A second path, myClickHandler,
 * checks connectivity and runs the ProductDetails task, which fetches a node as JSON on a worker
 * thread, stores its body text in the Details field and returns an image path. onPostExecute then
 * reloads the image from the url base plus that path and shows Details. The Details field is
 * written in the background and read on the UI thread only after doInBackground has returned.
 */
package com.cyretec.nlp.products;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretec.nlp.R;
import com.cyretec.nlp.utility.UrlRequestor;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NLPProductDetails extends Activity {
    ImageButton headerBackButton;
    TextView headertext, productdetail;
    ImageView productdetailsimageview;
    /**
     * Base of the node endpoint; myClickHandler appends nodeId to it to form the request URL.
     */
    private static final String NODE_URL = "http://content.example/api/node/";
    /**
     * Filled by doInBackground with the node's HTML body and read by onPostExecute; it stays null
     * if parsing fails before that step.
     */
    String Details;
    /**
     * Holds the productImage extra; it is both the Picasso source in onCreate and the suffix of
     * the node request.
     */
    String nodeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nlp_product_details);

        Intent i = getIntent();
        //nodeid here resembles the product image
        nodeId = i.getStringExtra("productImage");
        //nodename here resembles the product name
        String nodename = i.getStringExtra("nodeName");
        //nodedetails here resembles the product details
        String nodedetails = i.getStringExtra("productDetails");

        Typeface Gotham = Typeface.createFromAsset(getBaseContext().getAssets(),
                "GothamBook.ttf");

        productdetailsimageview = (ImageView) findViewById(R.id.productdetailimageView);
        productdetail = (TextView) findViewById(R.id.productdetailtextView);
        productdetail.setTypeface(Gotham);

        headertext = (TextView) findViewById(R.id.header_text);
        headertext.setTypeface(Gotham);
        headertext.setText(nodename);

        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // Width in pixels, from which one of three fixed pixel sizes is chosen: below 720 gives
        // 479 wide by 377 high, exactly 720 gives 717 by 525, and anything wider, e.g. 1080, gives
        // 721 by 667.
        int width = display.getWidth();

        // size the product image by screen width
        if (width < 720) {
            productdetailsimageview.getLayoutParams().height = 377;
            productdetailsimageview.getLayoutParams().width = 479;
        } else if (width == 720) {
            productdetailsimageview.getLayoutParams().height = 525;
            productdetailsimageview.getLayoutParams().width = 717;
        } else {
            productdetailsimageview.getLayoutParams().height = 667;
            productdetailsimageview.getLayoutParams().width = 721;
        }

        // Loads the image URL straight from the extra; the server-derived path in onPostExecute
        // replaces it only if the ProductDetails task runs.
        Picasso.with(NLPProductDetails.this)
                .load(nodeId)
                .into(productdetailsimageview);
        // The description arrives as HTML, so it is rendered through Html.fromHtml rather than
        // shown as raw tags.
        productdetail.setText(Html.fromHtml(nodedetails));

    }

    public void myClickHandler() {
        // gets the reference of ConnectivityManager to check state of network
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // gets state for network
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // The task starts only with an active, connected network; getActiveNetworkInfo returns
        // null when there is none, hence the null check first.
        if (networkInfo != null && networkInfo.isConnected()) {
            // fetch data from server
            new ProductDetails()
                    .execute(new String[]{NODE_URL + nodeId});
        } else {

            Toast.makeText(getBaseContext(), "No network connection available.",
                    Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Base for uploaded files; onPostExecute prepends it to the path returned by doInBackground.
     */
    String url = "http://content.example/sites/default/files/";

    private class ProductDetails extends
            AsyncTask<String, Integer, String> {
        Dialog progressDialog;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            progressDialog = new Dialog(NLPProductDetails.this,
                    android.R.style.Theme_Translucent);
            progressDialog.getWindow().requestFeature(
                    Window.FEATURE_NO_TITLE);
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.custom_progress_dialog);
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String result) {

            // dismiss progress dialog here and update ui
            if (progressDialog != null) {
                // The reference is cleared after dismissing so the null check above skips any
                // later pass.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }

            Picasso.with(NLPProductDetails.this)
                    .load(url + result)
                    .into(productdetailsimageview);
            productdetail.setText(Html.fromHtml(Details));
        }

        @Override
        protected String doInBackground(String... url) {
            // make a request to server
            // above onPostExecute() method will be called with the return
            // value of this method
            // as argument
            String ImageIcon = null;

            // Blocks this worker thread, not the UI thread, until the response text returns.
            String result = UrlRequestor.executeUrl(url[0], NLPProductDetails.this, true);

            try {
                JSONObject jObj = new JSONObject(result);

                // Expects the body under body.en as an array and takes the first entry's value as
                // the HTML description.
                JSONArray items = jObj.getJSONObject("body").getJSONArray("en");

                JSONObject explrObject = items.getJSONObject(0);
                Details = explrObject.getString("value");

                // The image sits under field_image_product.und[0].uri; a JSONException here leaves
                // Details already set but ImageIcon null.
                JSONArray items2 = jObj.getJSONObject("field_image_product").getJSONArray("und");
                JSONObject explrObject2 = items2.getJSONObject(0);
                ImageIcon = explrObject2.getString("uri");
                ImageIcon = ImageIcon.replace("public://", "");
                ImageIcon = ImageIcon.trim();

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return ImageIcon;
        }

    }

}
