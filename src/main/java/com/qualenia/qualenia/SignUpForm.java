package com.qualenia.qualenia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects first name, last name and street address and posts them to the server. On a reply whose
 * success value is 1 it opens UserInfo.
 */
public class SignUpForm extends AppCompatActivity {

    EditText inputFirstName;
    EditText inputLastName;
    EditText inputStreetAddress;

    private ProgressDialog pDialog;

    // JSON parser class
    JSONParser jsonParser = new JSONParser();

    // url to create new user data
    // (the system property qualenia.server sets its scheme, host and port)
    private static String url_create_userData = System.getProperty("qualenia.server", "https://qualenia-api.example")
            + "/androidSQLphp/create_userData.php";

    // JSON Node names
    private static final String TAG_SUCCESS = "success";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_form);

        // Edit Text
        inputFirstName = findViewById(R.id.inputFirstName);
        inputLastName = findViewById(R.id.inputLastName);
        inputStreetAddress = findViewById(R.id.inputStreetAddress);

        // Create button
        Button btnCreateUserData = findViewById(R.id.Submit);

        // button click event
        btnCreateUserData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read on the UI thread before execute. The task receives it in the
                // order doInBackground indexes it: first name, last name, street address.
                String firstName = inputFirstName.getText().toString();
                String lastName = inputLastName.getText().toString();
                String streetAddress = inputStreetAddress.getText().toString();

                // creating new user data in background thread
                new CreateNewUserData().execute(firstName, lastName, streetAddress);
            }
        });
    }

    private void goToUserInfo() {
        Intent intent = new Intent(this, UserInfo.class);
        startActivity(intent);
    }

    /**
     * Background Async Task to create new user data
     * */
    class CreateNewUserData extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is created for each run and stored in the shared field. It is
            // cancelable, so Back can hide it while the request keeps running.
            pDialog = new ProgressDialog(SignUpForm.this);
            pDialog.setMessage("Creating userData..");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Creating user data
         * */
        protected String doInBackground(String... args) {
            // These indexes must match the execute call in onClick. Passing fewer than three
            // arguments throws ArrayIndexOutOfBoundsException.
            String firstName = args[0];
            String lastName = args[1];
            String streetAddress = args[2];

            // Building Parameters
            HashMap<String, String> params = new HashMap<String, String>();
            // These keys are sent as the POST field names, so renaming one changes what the server
            // receives.
            params.put("firstName", firstName);
            params.put("lastName", lastName);
            params.put("streetAddress", streetAddress);

            // getting JSON Object
            JSONObject json = jsonParser.makeHttpRequest(url_create_userData,
                    "POST", params);

            // check log cat for response
            Log.d("Create Response", json.toString());

            // check for success tag
            try {
                // getInt throws JSONException when the reply lacks "success" or it is not numeric.
                // The catch below handles that, and no screen opens.
                int success = json.getInt(TAG_SUCCESS);

                // Any value other than 1 leaves the user on the form with no message once the
                // dialog closes.
                if (success == 1) {
                    // successfully created user data
                    Intent i = new Intent(getApplicationContext(), UserInfo.class);
                    startActivity(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The result is not used; onPostExecute only closes the dialog.
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String result) {
            // dismiss the dialog once done
            pDialog.dismiss();
        }
    }
}
