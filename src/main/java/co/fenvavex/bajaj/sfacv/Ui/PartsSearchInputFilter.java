/*
 * Input filter that rejects inserted text when blockedCharacters contains it, returning "" to drop
 * the text and null to accept it unchanged.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.text.InputFilter;
import android.text.Spanned;

class PartsSearchInputFilter implements InputFilter {
    final PartsSearchActivity activity;

    PartsSearchInputFilter(PartsSearchActivity activity) {
        this.activity = activity;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole inserted source is checked as one string, not character by character.
        if (source != null && this.activity.blockedCharacters.contains("" + source)) {
            return "";
        }
        return null;
    }
}
