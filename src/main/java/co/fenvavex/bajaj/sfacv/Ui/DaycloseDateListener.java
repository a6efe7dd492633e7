package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.storage.AppPrefs;

/**
 * Handles a pick in the day-close date picker: stores the date as dd-MM-yyyy, updates the header
 * and the pending counts, and reloads the tab on show for that day.
 */
class DaycloseDateListener implements DatePickerDialog.OnDateSetListener {
    final DaycloseHistory history;

    DaycloseDateListener(DaycloseHistory history) {
        this.history = history;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based; 5 March 2024 gives "05-03-2024".
        String date = (dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth) + "-"
                + (month < 9 ? "0" + (month + 1) : "" + (month + 1)) + "-" + year;
        DaycloseHistory.responseText = date;
        DaycloseHistory.currentDate = date;
        AppPrefs.setCalDate(history.getApplicationContext(), date);
        AppPrefs.setOrderDate(history.getApplicationContext(), date);
        history.dateLabel.setText(date);
        // The pending counts (and the sync dialog) follow the chosen day.
        history.loadPendingOrders();
        // The tab on show reloads from the stored order date; the order tab also fetches the
        // day's orders from the server first. The other tabs reload when they are shown.
        Activity tab = history.getCurrentActivity();
        if (tab instanceof DayClose_OrderList) {
            ((DayClose_OrderList) tab).fetchOrders(date);
        } else if (tab != null) {
            history.getLocalActivityManager().dispatchPause(false);
            history.getLocalActivityManager().dispatchResume();
        }
    }
}
