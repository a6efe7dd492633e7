/*
 * Callback through which NetworkRequester's listeners hand back a reply body with its code.
 */
package app.api;

public interface ResultCallback {

    public void deliver(String response, int responseCode);

}
