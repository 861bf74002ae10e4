/*
 * Sends form-encoded POST requests to the PollIt server and returns the reply body as one string.
 * Also pulls decoded values out of name=value&name=value query strings and URL-encodes values
 * going into them. post does blocking network I/O, so callers run it on worker threads and then
 * post results to the UI thread. Any failure gives an empty string rather than an exception, so
 * callers treat "" as no answer.
 */
package com.mivetix.PollIt;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class ApiClient {

    /**
     * The query is written as is, so callers must URL-encode free-text values such as usernames
     * before building it.
     */
    public static String requestUser(String query) {
        return post("http://polls.example/PollIt/php/user.php", query);
    }

    public static String post(String url, String query) {
        URL endpoint = null;
        HttpURLConnection con = null;
        // This stays empty if anything throws, so an unreachable server and an empty reply look
        // the same to callers.
        String response = "";
        try {
            endpoint = new URL(url);
            con = (HttpURLConnection) endpoint.openConnection();

            con.setRequestMethod("POST");
            con.setRequestProperty("Accept-Charset", "UTF-8");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            con.setUseCaches(false);
            con.setDoInput(true);
            con.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(con.getOutputStream());
            // writeBytes keeps only the low byte of each char, so the query must be ASCII, which
            // URL encoding ensures.
            wr.writeBytes(query);
            wr.flush();
            wr.close();

            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String line = "";
            response = "";

            // readLine drops line terminators, so a reply of "a\nb" comes back as "ab".
            while ((line = in.readLine()) != null) {
                response += line;
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (con != null) {
                con.disconnect();
            }
        }
        return response;
    }

    /**
     * Returns the decoded value after the first occurrence of the text param=, up to the next & or
     * the end. For example, getParam("id", "query=x&id=a%20b&n=1") finds "a%20b" and returns "a
     * b". A missing name or a decoding error gives "".
     */
    public static String getParam(String param, String query) {
        String paramValue = "";
        try {
            String searchTerm = param + "=";
            if (query.contains(searchTerm)) {
                int initial = query.indexOf(searchTerm) + searchTerm.length();
                String firstPortion = query.substring(initial, query.length());
                int nextIndex = firstPortion.indexOf("&");
                if (nextIndex == -1) {
                    nextIndex = firstPortion.length();
                }
                paramValue = URLDecoder.decode(firstPortion.substring(0, nextIndex), "UTF-8");
            } else {
                return "";
            }
        } catch (Exception e) {

        }

        return paramValue;
    }

    /**
     * Uses the same search as getParam, but a missing name or a failed decode leaves defaultValue
     * as the result instead of "".
     */
    public static String getParamOrDefault(String param, String query, String defaultValue) {
        String paramValue = defaultValue;
        try {
            String searchTerm = param + "=";
            if (query.contains(searchTerm)) {
                int initial = query.indexOf(searchTerm) + searchTerm.length();
                String firstPortion = query.substring(initial, query.length());
                int nextIndex = firstPortion.indexOf("&");
                if (nextIndex == -1) {
                    nextIndex = firstPortion.length();
                }
                paramValue = URLDecoder.decode(firstPortion.substring(0, nextIndex), "UTF-8");
            } else {
                return defaultValue;
            }
        } catch (Exception e) {

        }

        return paramValue;
    }

    /**
     * Uses UTF-8 form encoding, so spaces become + and reserved characters become %XX escapes. If
     * encoding throws, the input is returned unchanged.
     */
    public static String urlEncode(String param) {
        String encoded = param;
        try {
            encoded = URLEncoder.encode(param, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encoded;
    }
}
