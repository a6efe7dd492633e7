package co.fenvavex.bajaj.sfacv.Ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch on the retailer search box: lets it take focus and the cursor, then lets the box handle
 * the touch as usual.
 */
class SearchTouchListener implements View.OnTouchListener {
    final Retailer_list_view activity;

    SearchTouchListener(Retailer_list_view activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        view.setFocusableInTouchMode(true);
        activity.searchBox.setCursorVisible(true);
        // Returning false leaves the touch unconsumed, so the box still places the cursor as on
        // any touch.
        return false;
    }
}
