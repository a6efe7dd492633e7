// Stand-in for Google Cloud Messaging (play-services-gcm, not served): registration only. It makes
// no network call; the registration id is derived from the app package and the sender id.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Entry point to push registration. register blocks, as the real one does, so call it off the UI
 * thread.
 */
public class GoogleCloudMessaging {
    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    /**
     * Not cached, so no Context outlives the caller's application (tests start a new one each time).
     */
    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /**
     * Returns the same id for the same package and sender ids. Like the real service it throws
     * IOException("INVALID_SENDER") when no sender id is given.
     */
    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("INVALID_SENDER");
        }
        StringBuilder seed = new StringBuilder(context.getPackageName());
        for (String senderId : senderIds) {
            if (senderId == null || senderId.length() == 0) {
                throw new IOException("INVALID_SENDER");
            }
            seed.append(':').append(senderId);
        }
        // A name-based UUID computed locally, so repeated calls give the same id; the real service
        // issues ids over the network.
        return "standin-" + UUID.nameUUIDFromBytes(
                seed.toString().getBytes(Charset.forName("UTF-8")));
    }
}
