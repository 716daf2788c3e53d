package com.qualenia.qualenia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen opened by SignUpForm after a reply with success 1. LoadData fetches all user records, and
 * a non-1 success value sends the user back to SignUpForm.
 */
public class UserInfo extends AppCompatActivity {

    // Progress Dialog
    private ProgressDialog pDialog;

    // Creating JSON Parser object
    JSONParser jParser = new JSONParser();

    ArrayList<HashMap<String, String>> userInfo;

    // url to get all user data
    // (the system property qualenia.server sets its scheme, host and port)
    private static String url_all_userData = System.getProperty("qualenia.server", "https://qualenia-api.example")
            + "/androidSQLphp/get_all_userData.php";

    // JSON Node names
    private static final String TAG_SUCCESS = "success";
    /**
     * Key of the array in the server reply. The space is part of the key and must match exactly.
     */
    private static final String TAG_USER_INFO = "user info";
    private static final String TAG_USER_ID = "userID";
    private static final String TAG_NAME = "name";

    // user entries JSONArray
    JSONArray userEntries = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        // list of user entries
        userInfo = new ArrayList<HashMap<String, String>>();

        // Loading user entries in background thread
        new LoadData().execute();
    }

    /**
     * Background Async Task to load all user entries by making HTTP Request
     * */
    class LoadData extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(UserInfo.this);
            pDialog.setMessage("Loading data. Please wait...");
            pDialog.setIndeterminate(false);
            // Unlike the dialog in SignUpForm, this one is not cancelable, so the screen stays
            // blocked until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * getting all user entries from url
         * */
        protected String doInBackground(String... args) {
            // Building Parameters
            HashMap<String, String> params = new HashMap<String, String>();
            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_all_userData, "GET", params);

            // Check your log cat for JSON response
            Log.d("user info: ", json.toString());

            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);

                // Any success value other than 1, including 0, is treated as "no entries" and
                // leads to the sign-up form.
                if (success == 1) {
                    // Getting array of user entries
                    userEntries = json.getJSONArray(TAG_USER_INFO);

                    // looping through all user entries
                    for (int i = 0; i < userEntries.length(); i++) {
                        // getJSONObject and getString throw JSONException when an entry is not an
                        // object or lacks userID or name. The catch below then ends the loop at
                        // that entry.
                        JSONObject entry = userEntries.getJSONObject(i);

                        // Storing each json item in variable
                        String id = entry.getString(TAG_USER_ID);
                        String name = entry.getString(TAG_NAME);

                        // Adding value HashMap key => value
                        HashMap<String, String> map = new HashMap<String, String>();

                        map.put(TAG_USER_ID, id);
                        map.put(TAG_NAME, name);

                        // adding the entry to the list
                        userInfo.add(map);
                    }
                } else {
                    // no user entries found: go to the sign up form
                    Intent i = new Intent(getApplicationContext(),
                            SignUpForm.class);
                    // Closing all previous activities
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // With FLAG_ACTIVITY_CLEAR_TOP, a SignUpForm already on the back stack is
                    // brought forward and the activities above it, this one included, are
                    // finished.
                    startActivity(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String result) {
            // dismiss the dialog after getting all user entries
            pDialog.dismiss();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 100 triggers a reload; requestCode is not checked, so any child
        // returning 100 causes it.
        if (resultCode == 100) {
            // result code 100 is received: reload this screen again
            Intent intent = getIntent();
            // Finishing first makes the restarted copy replace this screen instead of stacking on
            // it. The original intent, with its extras, is reused.
            finish();
            startActivity(intent);
        }

    }

}
