// Stand-in for Google Mobile Vision (play-services-vision, not served pre-AndroidX): a picture handed to a detector.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

/**
 * One picture for a detector, made with {@link Frame.Builder}.
 */
public class Frame {

    private final Bitmap bitmap;

    private Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Builds a frame from a bitmap. */
    public static class Builder {

        private Bitmap bitmap;

        public Builder() {
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Frame build() {
            if (bitmap == null) {
                throw new IllegalStateException("Missing image data.  Call setBitmap to specify the image");
            }
            return new Frame(bitmap);
        }
    }
}
