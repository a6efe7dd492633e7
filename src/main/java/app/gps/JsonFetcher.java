package app.gps;

import android.util.Log;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking GET whose body is a JSON array. Call it off the UI thread.
 */
public class JsonFetcher {

    /**
     * Returns null when the request fails, the server answers with an error status, or the body
     * is not a JSON array.
     */
    public JSONArray fetchJsonArray(String url) {
        HttpURLConnection connection = null;
        try {
            // Query values such as sync timestamps may hold spaces, which a request line cannot.
            connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            connection.setRequestProperty("Accept", "application/json");
            int status = connection.getResponseCode();
            // Error statuses return before the body is read, because that body would come from the
            // error stream.
            if (status < 200 || status >= 300) {
                Log.e("JsonFetcher", "HTTP " + status + " for " + url);
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are kept; they do not change the JSON.
                body.append(line).append('\n');
            }
            reader.close();
            // A body that parses as an object rather than an array throws here and yields null.
            return new JSONArray(body.toString());
        } catch (Exception e) {
            Log.e("JsonFetcher", "Error fetching " + url + " : " + e.toString());
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including the early returns.
                connection.disconnect();
            }
        }
    }

    public JSONArray fetch(String url) {
        return fetchJsonArray(url);
    }

    public JSONArray fetchArray(String url) {
        return fetchJsonArray(url);
    }
}
