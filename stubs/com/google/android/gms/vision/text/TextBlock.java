// Stand-in for Google Mobile Vision (play-services-vision, not served pre-AndroidX): a block of
// recognised text and where it lies in the picture.
package com.google.android.gms.vision.text;

import android.graphics.Rect;

/**
 * A block of text found in a picture, with its bounds in picture pixels.
 */
public class TextBlock {

    private final String value;
    private final Rect boundingBox;

    public TextBlock(String value, Rect boundingBox) {
        this.value = value;
        this.boundingBox = new Rect(boundingBox);
    }

    /** The recognised text; lines are separated by '\n'. */
    public String getValue() {
        return value;
    }

    /** The bounds of the block (a copy). */
    public Rect getBoundingBox() {
        return new Rect(boundingBox);
    }
}
