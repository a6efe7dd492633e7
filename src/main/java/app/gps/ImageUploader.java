package app.gps;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MIME;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.io.File;

/**
 * Uploads a local image to the app's file storage with the key and secret from get-aws-info/.
 * Blocking; call it off the UI thread.
 */
public class ImageUploader {
    private final String key;
    private final String secret;

    public ImageUploader(String key, String secret) {
        this.key = key;
        this.secret = secret;
    }

    /**
     * With isName true, nameOrFolder is the start of the remote file name (retailer photos and
     * signatures: "first_name_shop", the order id); a time stamp and the local extension are added
     * so that two images given the same name do not overwrite each other. With isName false it is
     * a folder (cheque photos: "dsrId/collectionId") and the local file name is kept under it.
     * Returns the URL the server gives back, or null when there is no file or the upload fails.
     */
    public String upload(String nameOrFolder, String localPath, boolean isName) {
        if (localPath == null || localPath.length() == 0) {
            return null;
        }
        if (localPath.startsWith("file://")) {
            localPath = localPath.substring("file://".length());
        }
        File file = new File(localPath);
        // False both for a missing path and for a directory.
        if (!file.isFile()) {
            Log.e("ImageUploader", "No file at " + localPath);
            return null;
        }
        String remoteName;
        if (isName) {
            String fileName = file.getName();
            int dot = fileName.lastIndexOf('.');
            // For example "sig.png" with name "1024" becomes "1024_<milliseconds>.png". A file
            // name without a dot gets no extension.
            String extension = dot >= 0 ? fileName.substring(dot) : "";
            remoteName = nameOrFolder + "_" + System.currentTimeMillis() + extension;
        } else {
            remoteName = nameOrFolder + "/" + file.getName();
        }
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            // One minute to connect, and up to five minutes of silence while reading, which leaves
            // room for large images on slow links.
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 60 * 1000);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 5 * 60 * 1000);
            HttpPost httpPost = new HttpPost(AppConfig.ApiEndpoints.uploadUrl);
            ContentType text = ContentType.create("text/plain", MIME.UTF8_CHARSET);
            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            // A null key or secret is sent as an empty field, so building the request does not
            // fail.
            builder.addTextBody("key", key == null ? "" : key, text);
            builder.addTextBody("secret", secret == null ? "" : secret, text);
            builder.addTextBody("name", remoteName, text);
            // The part carries the local file name. The remote name travels separately in the
            // "name" field.
            builder.addBinaryBody("file", file, ContentType.APPLICATION_OCTET_STREAM, file.getName());
            httpPost.setEntity(builder.build());

            HttpResponse response = httpClient.execute(httpPost);
            String answer = EntityUtils.toString(response.getEntity(), "UTF-8");
            JSONObject result = new JSONObject(answer);
            String url = result.optString("url", "");
            // Success needs both status 1 and a non-empty url. A reply that is not JSON throws and
            // ends in the catch below.
            if (result.optInt("status", 0) == 1 && url.length() > 0) {
                return url;
            }
            Log.e("ImageUploader", "Upload refused: " + answer);
        } catch (Exception e) {
            Log.e("ImageUploader", "Upload failed: " + e.toString());
        }
        return null;
    }
}
