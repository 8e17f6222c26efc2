/*
 * Sends a long URL to the TinyURL service and returns the first line of its reply, falling back to
 * the input URL on failure.
 */
package uk.calteto.heartbeat.widgets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Shortens links through the TinyURL create API. It makes a network call, so it must not run on
 * the UI thread.
 */
public class TinyUrl {
    /**
     * The create API; the long URL is appended, encoded, and the answer is the short URL.
     */
    public static String address = "https://tinyurl.com/api-create.php?url=";

    /**
     * Returns the short URL, or url itself when the service cannot be reached or gives no answer.
     */
    public static String getTinyUrl(String url) {
        // The long URL is percent-encoded so its own query characters stay inside the url
        // parameter. try-with-resources closes the stream on every path.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new URL(address + URLEncoder.encode(url, "UTF-8")).openStream(), "UTF-8"))) {
            String shortUrl = reader.readLine();
            return shortUrl != null && shortUrl.length() > 0 ? shortUrl : url;
        } catch (IOException e) {
            // Any IOException, a malformed or unreachable address included, returns the original
            // url, so callers always get a usable link.
            return url;
        }
    }
}
