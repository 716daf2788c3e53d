/*
 * Sends form-encoded parameters to a URL with GET or POST and turns the whole reply body into one
 * JSONObject. The single method encodes the parameters first, then either appends them to the URL
 * or writes them as the body, then reads the response before parsing it. It keeps no fields, so
 * one instance can serve any number of calls.
 */
package com.qualenia.qualenia;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes one HTTP request and parses the reply as a JSON object. It never returns null: when the
 * request fails or the reply is no JSON object it logs that and returns an empty JSONObject.
 */
public class JSONParser {

    /**
     * The method name is compared case-sensitively: a lower-case "get" adds no query and fails in
     * setRequestMethod with a ProtocolException, which ends in the empty object.
     */
    public JSONObject makeHttpRequest(String url, String method, HashMap<String, String> params) {
        try {
            // The params go URL-encoded as the POST body, or as the query string for GET.
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // For example, {firstName=Ada Lovelace, lastName=O'Neil} gives
                // firstName=Ada+Lovelace&lastName=O%27Neil, with pairs in HashMap iteration order.
                query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            // Any method other than GET or POST sends no parameters at all, and an empty map
            // leaves the URL unchanged.
            if (method.equals("GET") && query.length() > 0) {
                url += "?" + query;
            }

            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            if (method.equals("POST")) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream body = connection.getOutputStream();
                body.write(query.toString().getBytes("UTF-8"));
                body.close();
            }

            // A status of 400 or more makes getInputStream throw, which leads to the catch; that
            // is how a missing page yields an empty object.
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder reply = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line ends, so one newline is put back per line; JSON parsing
                // ignores it.
                reply.append(line).append('\n');
            }
            reader.close();
            connection.disconnect();
            // A reply that is a JSON array or plain text throws JSONException here instead of
            // returning.
            return new JSONObject(reply.toString());
        } catch (IOException | JSONException e) {
            Log.e("JSON Parser", "Request to " + url + " failed: " + e);
            return new JSONObject();
        }
    }
}
