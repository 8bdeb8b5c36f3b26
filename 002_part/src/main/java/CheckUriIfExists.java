/*
 * Decides whether a URL answers an HTTP HEAD request with status 200, first escaping it to ASCII;
 * escapeUri returns null on any parse failure, and exists reports false on any exception.
 */
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class CheckUriIfExists {

    public static boolean exists(String url){
        try{
            String urlName = escapeUri(url);
            HttpURLConnection connection  = (HttpURLConnection)new URL(urlName).openConnection();
            connection.setRequestMethod("HEAD");
            // Only exactly 200 counts; 204 or 404 both give false.
            return (connection.getResponseCode() == 200);
        }  catch (Exception e) {
            return false;
        }
    }

    public static String escapeUri(String url) {
        try {
            // Text already holding "%" is only parsed and normalized, so existing escapes like
            // "%20" are not quoted again into "%2520".
            if(!url.contains("%")) {
                // Let URI quote illegal and non-ASCII characters, keeping a fragment apart, then restore "http://" or "https://"
                String scheme = url.startsWith("https://") ? "https" : "http";
                String[] parts = url.replaceFirst("^https?://", "").split("#", 2);
                String urlencoded = new URI(scheme, parts[0], parts.length > 1 ? parts[1] : null).toASCIIString();
                urlencoded = urlencoded.replaceFirst("^" + scheme + ":", scheme + "://");
                return urlencoded;
            } else {
                URI uri = new URI(url);
                uri = uri.normalize();
                return uri.toASCIIString();
            }
        } catch (Exception e) {
            return null;
        }
    }

}
