/*
 * Sorts OCR text blocks into reading order. Blocks are compared by the top edge of their bounding
 * boxes, and blocks whose tops match are compared by their left edge.
 */
package co.fenvavex.bajaj.sfacv.loyalty.activity;

import java.util.Comparator;

class BarcodePointComparator implements Comparator<com.google.android.gms.vision.text.TextBlock> {
    final CameraActivity activity;

    BarcodePointComparator(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(com.google.android.gms.vision.text.TextBlock lhs,
                       com.google.android.gms.vision.text.TextBlock rhs) {
        // Subtracting pixel coordinates gives the sign. For example, tops of 40 and 100 give -60,
        // so lhs sorts first.
        int d = lhs.getBoundingBox().top - rhs.getBoundingBox().top;
        if (d != 0)
            return d;
        return lhs.getBoundingBox().left - rhs.getBoundingBox().left;
    }
}
