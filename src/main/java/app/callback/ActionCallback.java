/*
 * Single no-argument hook that a network check fires once a connection is available.
 */
package app.callback;

public interface ActionCallback {
    void onAction();
}
