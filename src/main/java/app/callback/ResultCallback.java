/*
 * Receives the response body string that a finished server request hands back, which may be empty.
 */
package app.callback;

public interface ResultCallback {
    void onResult(String result);
}
