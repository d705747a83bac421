/*
 * Loads the product catalogue from a JSON view and shows it as a list; tapping a row opens
 * NLPProductDetails with that product's name, image URL and HTML description. onCreate starts the
 * fetch through myClickHandler, and the ProductData task parses each array element on a worker
 * thread, pulls the image src out of two HTML fields with a regex and appends to four lists in
 * lockstep. onPostExecute binds imageArry to a MyProductList adapter, while the click listener
 * reads the other three lists at the clicked position, so all four must keep the same order and
 * length.
 */
package com.cyretec.nlp.products;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretec.nlp.R;
import com.cyretec.nlp.modelclasses.Product;
import com.cyretec.nlp.utility.MyProductList;
import com.cyretec.nlp.utility.UrlRequestor;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NLPProducts extends Activity {
    ImageButton headerBackButton;
    TextView headertext;
    MyProductList adapter;
    private static final String PRODUCTS_URL = "http://content.example/api/views/custom_product";
    ListView productList;
    Button contactus,whatisnlp;



    /**
     * Row models for the adapter, one per parsed product; it shares indices with productImage,
     * productDetails and alltypesnames.
     */
    ArrayList<Product> imageArry = new ArrayList<Product>();
    ArrayList<String> alltypes = new ArrayList<String>();
    /**
     * Product titles in row order, read by the click listener for the nodeName extra.
     */
    ArrayList<String> alltypesnames = new ArrayList<String>();
    /**
     * Trimmed image src values, one per product, sent as the productImage extra.
     */
    ArrayList<String> productImage = new ArrayList<String>();
    ArrayList<String> productDetails = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nlp_products);


        Typeface Gotham = Typeface.createFromAsset(getBaseContext().getAssets(),
                "GothamBook.ttf");
        headertext = (TextView) findViewById(R.id.header_text);
        headertext.setText("Products");
        headertext.setTypeface(Gotham);

        productList = (ListView) findViewById(R.id.productlist);
        // The fetch starts before the listener is set; the order does not matter because results
        // arrive in onPostExecute on the UI thread, after onCreate returns.
        myClickHandler();

        productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent mainlistintent = new Intent(NLPProducts.this,NLPProductDetails.class);

                // position indexes the parallel lists, which were filled in the same order as
                // imageArry; rows only exist once onPostExecute has set the adapter.
                String name = alltypesnames.get(position);
                mainlistintent.putExtra("nodeName",name);

                String nodeid = productImage.get(position);
                mainlistintent.putExtra("productImage",nodeid);

               String productdetails = productDetails.get(position);
                mainlistintent.putExtra("productDetails", productdetails);
                startActivity(mainlistintent);

            }
        });

    }

    public void myClickHandler() {
        // gets the reference of ConnectivityManager to check state of network
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // gets state for network
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            // fetch data from server
            new ProductData()
                    .execute(new String[]{PRODUCTS_URL});
        } else {

            Toast.makeText(getBaseContext(), "No network connection available.",
                    Toast.LENGTH_LONG).show();
        }

    }

    private class ProductData extends
            AsyncTask<String, String, ArrayList<Product>> {
        Dialog progressDialog;
        /**
         * Set by doInBackground on a JSON error and read in onPostExecute to show the
         * server-problem toast.
         */
        boolean failure = false;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            progressDialog = new Dialog(NLPProducts.this,
                    android.R.style.Theme_Translucent);
            progressDialog.getWindow().requestFeature(
                    Window.FEATURE_NO_TITLE);
            // Back cancels this dialog; the listener then cancels the task and closes the
            // activity, and a cancelled AsyncTask does not call onPostExecute.
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface arg0) {
                    ProductData.this.cancel(true);
                    NLPProducts.this.finish();
                }
            });

            progressDialog.setContentView(R.layout.custom_progress_dialog);
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(ArrayList<Product> result) {

            // dismiss progress dialog here and update ui
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }

            // Built over the field imageArry, the same list doInBackground returns, so items
            // parsed before a failure still appear.
            adapter = new MyProductList(NLPProducts.this, R.layout.custom_list,
                    imageArry);

            productList.setAdapter(adapter);
            if (failure) {
                Toast.makeText(NLPProducts.this,
                        "There seems to be some problem with the server please try again!",
                        Toast.LENGTH_LONG).show();
            }

        }

        @Override
        protected ArrayList<Product> doInBackground(String... url) {
            // make a request to server
            // above onPostExecute() method will be called with the return
            // value of this method
            // as argument
            String title = null;
            String imageicon ="";
            String image ="";
            String desc ="";

            // Raw response text; a body that is not a JSON array makes the JSONArray constructor
            // throw, which sets failure and leaves the lists empty.
            String result = UrlRequestor.executeUrl(url[0], NLPProducts.this, true);


            try {

                JSONArray jArray = new JSONArray(result);

                for (int i = 0; i < jArray.length(); i++) {

                    JSONObject c = jArray.getJSONObject(i);

                    title = c.getString("node_title");
                    // The key contains a space and must match the view output exactly; getString
                    // throws if any of these four keys is absent.
                    imageicon = c.getString("image icon");
                    image = c.getString("image");
                    desc = c.getString("body");

                    // pull the src attribute out of the <img> tag
                    Pattern p = Pattern.compile(
                            "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>",
                            Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

                    // The regex captures the quoted src value of an img tag, case-insensitive and
                    // across newlines; e.g. <IMG class="x" src='a.png'> yields a.png.
                    Matcher m = p.matcher(imageicon);

                    // Each match overwrites imageicon, so the last img tag wins; with no match the
                    // raw field text is kept, and reassigning the variable does not change the
                    // string m scans.
                    while (m.find()) {

                        imageicon = m.group(1);


                    }


                    // No JSON call follows this add, so this entry and the three list adds below
                    // are appended together for every parsed item.
                    imageArry.add(new Product(imageicon, title,
                            R.drawable.arrow));


                    // The same src extraction, applied to the image field that the detail screen
                    // loads.
                    Pattern p2 = Pattern.compile(
                            "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>",
                            Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

                    Matcher m2 = p2.matcher(image);

                    while (m2.find()) {

                        image = m2.group(1);


                    }
                    // Trimmed because the detail screen passes this string straight to Picasso as
                    // a URL.
                    productImage.add(image.trim());
                    productDetails.add(desc);
                    alltypesnames.add(title);

                }


            } catch (JSONException e) {
                // A JSON error ends the loop; items parsed before it stay in all four lists, and
                // onPostExecute tells the user.
                failure = true;
                e.printStackTrace();
            }


            return imageArry;
        }

    }
}
