package co.fenvavex.bajaj.sfacv.Ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for the discount field that drops typed text matching one of the order screen's
 * blocked symbols.
 */
class ActivityNameInputFilter implements InputFilter {
    final OrderViewActivity activity;

    ActivityNameInputFilter(OrderViewActivity activity) {
        this.activity = activity;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning "" removes the inserted text, and null keeps it.
        if (source != null && this.activity.allowedSymbols.contains("" + source)) {
            return "";
        }
        return null;
    }
}
