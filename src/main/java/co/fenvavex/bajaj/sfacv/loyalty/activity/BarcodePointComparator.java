package co.fenvavex.bajaj.sfacv.loyalty.activity;

import java.util.Comparator;

/**
 * Orders detections top to bottom, then left to right, by the top-left corner of their bounds.
 */
class BarcodePointComparator implements Comparator<c.c.b.a.h.a.b_2> {
    final CameraActivity activity;

    BarcodePointComparator(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(c.c.b.a.h.a.b_2 lhs,
                       c.c.b.a.h.a.b_2 rhs) {
        // Subtracting coordinates is safe because pixel values are far too small to overflow an
        // int.
        int d = lhs.b().top - rhs.b().top;
        if (d != 0)
            return d;
        return lhs.b().left - rhs.b().left;
    }
}
