/*
 * Drives a sign-up form from input checks to a server call. onClick checks the fields,
 * myClickHandler checks the network, and CreateUser runs onPreExecute, doInBackground and
 * onPostExecute in that order. The activity and its task share the three EditText fields, which
 * the task reads again on its worker thread, and pDialog, which onPreExecute creates and
 * onPostExecute dismisses. The server reply is reduced to one string, and its prefix decides
 * between an error toast and opening NLPMemberLogin.
 */
package com.cyretec.nlp.members;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretec.nlp.R;
import com.cyretec.nlp.utility.HttpRegisterRequester;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-up screen: checks the three fields locally, then posts them to REGISTER_URL in the
 * background and opens the member login screen when the server returns no error.
 */
public class NLPSignUp extends Activity implements View.OnClickListener {
	private EditText name, email, pass;
	private Button mRegister;
	private ProgressDialog pDialog;
	private static final String REGISTER_URL = "https://signup.example/api/user/register";

	TextView headerText;
	ImageButton headerBackButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_member_signup);

		Typeface typeface = Typeface.createFromAsset(getBaseContext()
				.getAssets(), "GothamBook.ttf");
		headerText = (TextView) findViewById(R.id.header_text);
		headerText.setText("Sign Up");
		headerText.setTypeface(typeface);

		name = (EditText) findViewById(R.id.signupname);
		email = (EditText) findViewById(R.id.signupemail);
		pass = (EditText) findViewById(R.id.signuppassword);

		name.setTypeface(typeface);
		email.setTypeface(typeface);
		pass.setTypeface(typeface);

		mRegister = (Button) findViewById(R.id.signupregisterbutton);

		mRegister.setOnClickListener(this);

		headerBackButton = (ImageButton) findViewById(R.id.header_back_button);
		headerBackButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.signupregisterbutton:
			String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
			String n = name.getText().toString();
			String e = email.getText().toString();
			String p = pass.getText().toString();
			// Only empty fields are rejected here, so a value of spaces passes. An empty field
			// stops the flow before any network check.
			if (n.length() == 0 || p.length() == 0 || e.length() == 0) {
				Toast.makeText(NLPSignUp.this, "Please Enter Details!",
						Toast.LENGTH_SHORT).show();
			} else {
				if (e.matches(emailPattern)) {
					myClickHandler();
				} else {
					Toast.makeText(NLPSignUp.this, "Please enter \n valid email",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;

		default:
			break;
		}
	}

	public void myClickHandler() {
		// Check the connection
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so both tests are needed
		// before the task starts.
		if (networkInfo != null && networkInfo.isConnected()) {
			new CreateUser().execute(REGISTER_URL);
		} else {
			Toast.makeText(getBaseContext(), "No network connection available.",
					Toast.LENGTH_LONG).show();
		}
	}

	class CreateUser extends AsyncTask<String, String, String> {
		boolean failure = false;
		/**
		 * This is the fallback result. It is returned when the request throws, when the reply is
		 * not JSON, or when form_errors has neither name nor mail. onPostExecute recognises it by
		 * its "There seems" prefix.
		 */
		String response = "There seems to be some problem with the server please try again";

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(NLPSignUp.this);
			pDialog.setMessage("Creating User...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * Registering the user
		 * */
		protected String doInBackground(String... args) {

			// Looper.prepare throws if the thread already has a Looper, so it only runs on a
			// thread that lacks one.
			if (Looper.myLooper() == null)
				Looper.prepare();
			String url = args[0];
			String username = name.getText().toString();
			String useremail = email.getText().toString();
			String password = pass.getText().toString();
			try {
				String data = HttpRegisterRequester.getRegisterResponse(url,
						username, useremail, password);
				Log.d("User Details", data);
				// The response is set back to the server-problem text before parsing, so any parse
				// path that sets nothing still reports a server problem.
				response = "There seems to be some problem with the server please try again";
				try {
					JSONObject json = new JSONObject(data);
					try {
						// If form_errors is missing, getJSONObject throws and the uid branch below
						// runs. When both name and mail errors are present, the name message wins.
						JSONObject error = json.getJSONObject("form_errors");
						if (error.has("name")) {
							response = error.getString("name");
						} else {
							if (error.has("mail")) {
								response = error.getString("mail");
							}
						}
						Log.d("User Details", response);
					} catch (JSONException e) {
						// If uid is also missing, this throws into the outer catch and the
						// fallback text is kept.
						response = json.getString("uid");
						Log.d("User Details", response);
					}
				} catch (JSONException e) {
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return response;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String response) {
			// dismiss the dialog once done
			pDialog.dismiss();
			// Only the start of the server text is matched. Any other text, such as a uid of "42",
			// counts as success.
			if (response.startsWith("The name")) {
				Toast.makeText(getBaseContext(), "Username already exist!",
						Toast.LENGTH_SHORT).show();
			} else if (response.startsWith("The e-mail address")) {
				Toast.makeText(getBaseContext(), "Email already exist!",
						Toast.LENGTH_SHORT).show();
			} else if (response.startsWith("There seems")) {
				Toast.makeText(
						getBaseContext(),
						"There seems to be some problem with the server please try again!",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(NLPSignUp.this, "User Created", Toast.LENGTH_LONG)
						.show();
				// The login screen is started on top of this one. This activity is not finished.
				Intent cIntent = new Intent(NLPSignUp.this, NLPMemberLogin.class);
				startActivity(cIntent);
			}
		}
	}
}
