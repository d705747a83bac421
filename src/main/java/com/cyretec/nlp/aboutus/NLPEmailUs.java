/*
 * Runs a contact form: the user fills in name, email, phone and message, can pick one of six radio
 * options, and taps send. onCreate finds the views, applies the shared font and fills the
 * salutation spinner. onClick checks the fields and the email format, then starts an
 * AttemptContact task. The task shows a progress dialog, posts the field values to the contact
 * endpoint off the UI thread, and reports success or failure in a toast.
 */
package com.cyretec.nlp.aboutus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretec.nlp.R;
import com.cyretec.nlp.utility.HttpEmailRequester;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class NLPEmailUs extends Activity implements View.OnClickListener {

	/**
	 * Items shown, in this order, by the salutation spinner.
	 */
	String[] salutation = { "Mr.", "Ms.", "Mrs." };
	Spinner emailspinner;
	TextView headerText;
	ImageButton headerBackButton;
	EditText name, email, phone, message;
	Button sendemail;
	RadioGroup radioGroup;
	RadioButton box1, box2, box3, box4, box5, box6;
	/**
	 * Text of the radio button checked at the last send tap; it stays null until one is checked
	 * and keeps its old value if none is checked later.
	 */
	String selection;
	private ProgressDialog pDialog;
	private static final String CONTACT_URL = "https://contact.example/rest/data";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nlp_email_us);

		// The same asset font is applied to the header, the four text fields and all six radio
		// buttons.
		Typeface tf = Typeface
				.createFromAsset(getBaseContext().getAssets(),
						"GothamBook.ttf");

		radioGroup = (RadioGroup) findViewById(R.id.radioSex);
		box1 = (RadioButton) findViewById(R.id.emailcheckBox1);
		box2 = (RadioButton) findViewById(R.id.emailcheckBox2);
		box3 = (RadioButton) findViewById(R.id.emailcheckBox3);
		box4 = (RadioButton) findViewById(R.id.emailcheckBox4);
		box5 = (RadioButton) findViewById(R.id.emailcheckBox5);
		box6 = (RadioButton) findViewById(R.id.emailcheckBox6);
		name = (EditText) findViewById(R.id.emailnameeditText);
		email = (EditText) findViewById(R.id.emaiemaileditText);
		phone = (EditText) findViewById(R.id.emailphoneeditText);
		message = (EditText) findViewById(R.id.emailmessageeditText);
		emailspinner = (Spinner) findViewById(R.id.emailusspinner);
		headerText = (TextView) findViewById(R.id.header_text);
		sendemail = (Button) findViewById(R.id.emailsendbutton);
		// Only the send button uses this activity as its listener, so onClick handles just that
		// id.
		sendemail.setOnClickListener(this);

		headerText.setText("Contact Us");
		headerText.setTypeface(tf);
		name.setTypeface(tf);
		email.setTypeface(tf);
		phone.setTypeface(tf);
		message.setTypeface(tf);
		box1.setTypeface(tf);
		box2.setTypeface(tf);
		box3.setTypeface(tf);
		box4.setTypeface(tf);
		box5.setTypeface(tf);
		box6.setTypeface(tf);
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, salutation);

		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

		emailspinner.setAdapter(dataAdapter);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.emailsendbutton:

			// A value of -1 means no button in the group is checked; otherwise the id is mapped to
			// its child index and back to the button so its label can be read.
			if (radioGroup.getCheckedRadioButtonId() != -1) {
				int id = radioGroup.getCheckedRadioButtonId();
				View radioButton = radioGroup.findViewById(id);
				int radioId = radioGroup.indexOfChild(radioButton);
				RadioButton btn = (RadioButton) radioGroup.getChildAt(radioId);
				selection = (String) btn.getText();
				Log.d("selected", selection);
			}

			String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
			String emails = email.getText().toString();
			String uname = name.getText().toString();
			String umessage = message.getText().toString();

			// Phone is optional; name, message and email must be non-empty before the email format
			// is checked.
			if (uname.length() == 0 || umessage.length() == 0
					|| emails.length() == 0) {
				Toast.makeText(this, "Please Enter Details!",
						Toast.LENGTH_SHORT).show();
			} else if (emails.matches(emailPattern)) {

				// Each tap builds a new task because an AsyncTask instance can be executed only
				// once.
				new AttemptContact().execute(CONTACT_URL);

			} else {
				Toast.makeText(this, "Please enter \n valid email",
						Toast.LENGTH_SHORT).show();
			}

			default:
			break;
		}
	}

	class AttemptContact extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Dialog
		 * */

		boolean failure = false;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			pDialog = new ProgressDialog(NLPEmailUs.this);
			pDialog.setMessage("Sending...");
			pDialog.setIndeterminate(false);
			// Cancelable lets the user dismiss the dialog with back, but no cancel listener is
			// set, so the request keeps running.
			pDialog.setCancelable(true);
			pDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {

			String username;
			String useremail;
			String userphone;
			String selected;
			String usermessage;

			// The fields are read again here, so the values sent are whatever the views hold when
			// the task runs.
			username = name.getText().toString();
			useremail = email.getText().toString();
			userphone = phone.getText().toString();
			selected = selection;
			usermessage = message.getText().toString();

			String url = args[0];

			System.out.println("------------");
			try {

				// Only an exception marks failure; the returned text is just logged, and the
				// method returns null either way.
				String result = HttpEmailRequester.getEmailResponse(url, username,
						useremail, userphone, selected, usermessage);

				Log.d("User Details", result);

			} catch (UnsupportedEncodingException e) {
				failure = true;
				e.printStackTrace();
			} catch (IOException e) {
				failure = true;
				e.printStackTrace();
			}
			return null;

		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// The dialog is closed first, then one toast reports the outcome based on the failure
			// flag.
			pDialog.dismiss();
			if (failure) {
				Toast.makeText(NLPEmailUs.this,
						"There seems to be some problem with the server please try again!",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(NLPEmailUs.this, "Email Sent!", Toast.LENGTH_LONG)
						.show();
			}
		}

	}

}
