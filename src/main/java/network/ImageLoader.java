/*
 * Fetches a URL's body as one string on the calling thread, with no caching and no retry. Both
 * public methods end in the same single request, so either name gives the same result.
 */
package network;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Reads a small text document (a JSON list) from a URL. Runs on the calling thread, so callers
 * use it from a background task. Null when it cannot be read.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static String fetchText(String url) {
        try {
            URLConnection connection = new URL(url).openConnection();
            // Each timeout is 15 seconds. Connecting and each blocking read fail separately after
            // that long, and the catch below turns the failure into null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            StringBuilder text = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    // readLine drops the line endings, so every line ends with a plain newline
                    // here, including the last one. An empty body gives "".
                    text.append(line).append('\n');
                }
            }
            return text.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String downloadText(String url) {
        return fetchText(url);
    }
}
