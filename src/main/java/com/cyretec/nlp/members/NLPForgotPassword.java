/*
 * Screen that takes an email address, checks it against a simple pattern and, when online, sends
 * it to the password-reset endpoint; the first element of the JSON array reply decides what the
 * user sees. onCreate wires the send button to validation and then to myClickHandler.
 * myClickHandler checks connectivity and starts GetPassword, whose background step reads the email
 * field again and calls HttpPasswordRequester. onPostExecute closes the progress dialog and, on
 * "true", opens the login screen.
 */
package com.cyretec.nlp.members;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretec.nlp.R;
import com.cyretec.nlp.utility.HttpPasswordRequester;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public class NLPForgotPassword extends Activity {

	EditText emailid;

	Button send;

	ImageButton headerBackButton;

	TextView headertext;

	private static final String PASSWORD_RESET_URL = "https://portal.example/api/user/password_reset";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_forgot_password);

		final Typeface typeface = Typeface.createFromAsset(getBaseContext()
				.getAssets(), "GothamBook.ttf");

		headertext = (TextView) findViewById(R.id.header_text);

		emailid = (EditText) findViewById(R.id.forgotpasswordeditText);
		emailid.setTypeface(typeface);

		send = (Button) findViewById(R.id.forgotpasswordsendbutton);
		send.setOnClickListener(new OnClickListener() {

			@SuppressLint("ShowToast")
			@Override
			public void onClick(View arg0) {

				// The local part allows letters, digits, dot, underscore and hyphen; the domain
				// must be lowercase letters, one or more dots, then lowercase letters. An
				// uppercase domain fails, a domain with three dotted parts fails, and two dots in
				// a row pass because of the dot repetition.
				String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

				String mailid = emailid.getText().toString();

				if (mailid.length() > 0 && mailid.matches(emailPattern)) {

					myClickHandler();

				} else {

					Toast.makeText(NLPForgotPassword.this,
							"Please enter \n valid email", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

		headertext.setText("Forgot Password");
		headertext.setTypeface(typeface);

	}

	public void myClickHandler() {

		ConnectivityManager connMgr = (ConnectivityManager) NLPForgotPassword.this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

		// Offline, only a toast is shown and no request is made.
		if (networkInfo != null && networkInfo.isConnected()) {

			new GetPassword().execute(PASSWORD_RESET_URL);

		} else {

			Toast toast = Toast.makeText(getBaseContext(),
					"No network connection available.", Toast.LENGTH_LONG);
			toast.show();
		}
	}

	public class GetPassword extends AsyncTask<String, Void, String> {

		String response;
		ProgressDialog pDialog;

		@Override
		protected void onPostExecute(String result) {

			pDialog.dismiss();

			// Only the exact string "true" counts as success. A null response, from any network or
			// parse failure, shows the server-problem message.
			if ("true".equals(result)) {

				Toast.makeText(getBaseContext(), "Password Sent to your Email!",
						Toast.LENGTH_LONG).show();
				Intent neIntent = new Intent(NLPForgotPassword.this,
						NLPMemberLogin.class);
				startActivity(neIntent);

			} else if (result == null) {
				Toast.makeText(NLPForgotPassword.this,
						"There seems to be some problem with the server please try again!",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(NLPForgotPassword.this, "Invalid Email!",
						Toast.LENGTH_LONG).show();
			}

		}

		@Override
		protected void onPreExecute() {

			pDialog = new ProgressDialog(NLPForgotPassword.this);
			pDialog.setMessage("Sending Password...");
			pDialog.setIndeterminate(false);
			// Cancelling hides the dialog but does not stop the task; onPostExecute still runs
			// when the request ends.
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			String url = params[0];

			// The address is read from the field again here rather than passed from the click that
			// validated it.
			String useremail = emailid.getText().toString();

			try {
				String result = HttpPasswordRequester.getPasswordResponse(url,
						useremail);

				Log.d("Password sent", result);

				try {

					JSONArray jsonArray = new JSONArray(result);

					// Only the first array element is kept; response stays null when the request
					// throws IOException or the reply is not a JSON array.
					response = jsonArray.getString(0);

					Log.d("Password sent", response);

				} catch (JSONException e) {

					e.printStackTrace();
				}

			} catch (IOException e) {

				e.printStackTrace();
			}
			return response;
		}
	}

}
