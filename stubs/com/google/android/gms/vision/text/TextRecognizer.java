// Stand-in for Google Mobile Vision's text recognizer (play-services-vision, not served pre-AndroidX).
// There is no OCR engine here: it reads the text a picture carries in QR and bar codes (with zxing,
// which the app already uses) and gives each code back as a text block with its bounds. Printed
// plain text is not read.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * Finds the text blocks in a picture. Made with {@link TextRecognizer.Builder}; release() when done.
 */
public class TextRecognizer {

    private boolean released;

    private TextRecognizer() {
    }

    /** True until released: the code reader needs nothing downloaded. */
    public boolean isOperational() {
        return !released;
    }

    /**
     * The blocks found in the frame's bitmap, keyed 0, 1, ... in the order found; empty when the
     * picture holds no readable code.
     */
    public SparseArray<TextBlock> detect(Frame frame) {
        if (released) {
            throw new IllegalStateException("The recognizer has been released.");
        }
        Bitmap bitmap = frame.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);

        SparseArray<TextBlock> blocks = new SparseArray<TextBlock>();
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(image, hints);
        } catch (NotFoundException e) {
            return blocks;
        }
        for (int i = 0; i < results.length; i++) {
            blocks.append(i, new TextBlock(results[i].getText(), bounds(results[i].getResultPoints())));
        }
        return blocks;
    }

    /** Frees the recognizer; it cannot detect afterwards. */
    public void release() {
        released = true;
    }

    /**
     * The box spans only the reader's result points. For a QR code these are the finder pattern
     * centres, inside its edges; for a bar code they lie on one row, so the box has no height.
     */
    private static Rect bounds(ResultPoint[] points) {
        Rect box = new Rect();
        boolean first = true;
        for (ResultPoint point : points == null ? new ResultPoint[0] : points) {
            if (point == null) {
                continue;
            }
            int x = Math.round(point.getX());
            int y = Math.round(point.getY());
            if (first) {
                box.set(x, y, x, y);
                first = false;
            } else {
                box.union(x, y);
            }
        }
        return box;
    }

    /** Makes a recognizer. */
    public static class Builder {

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("No context supplied.");
            }
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
