/*
 * Handles a date picked in the day-close history calendar: it toasts the date, builds it as
 * dd-MM-yyyy in the static DaycloseHistory.responseText, saves it, hides the calendar and reloads
 * the order list for that day. Each later step reads that same static field, so it must be fully
 * built first.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;
import android.widget.CalendarView;
import android.widget.Toast;

import app.storage.AppPrefs;
import co.fenvavex.bajaj.sfacv.R;

class CalendarDateChangeListener implements CalendarView.OnDateChangeListener {
    final DaycloseHistory history;

    CalendarDateChangeListener(DaycloseHistory history) {
        this.history = history;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year,
                                    int month, int dayOfMonth) {
        Toast.makeText(history.getBaseContext(),
                "Selected Date is\n\n" + dayOfMonth
                        + " : " + (month + 1) + " : " + year, Toast.LENGTH_SHORT)
                .show();
        // Builds the selected date as dd-MM-yyyy
        DaycloseHistory.responseText = "";
        // The ternary binds looser than the concatenation, so each branch is a whole string: day 5
        // becomes "05" and day 12 stays "12".
        DaycloseHistory.responseText += dayOfMonth < 10 ? "0" + dayOfMonth : ""
                + dayOfMonth;
        DaycloseHistory.responseText += "-";
        // CalendarView months start at 0, so index 8 passes the check against 9 and is written as
        // "09", while index 9 becomes "10".
        DaycloseHistory.responseText += month < 9 ? "0" + (month + 1) : ""
                + (month + 1);
        DaycloseHistory.responseText += "-";
        DaycloseHistory.responseText += year;
        AppPrefs.setCalDate(history.getApplicationContext(), DaycloseHistory.responseText);
        history.dateLabel.setText(DaycloseHistory.responseText);
        history.closeButton.setBackgroundDrawable(history.getResources().getDrawable(R.drawable.cal_black));
        history.isActive = true;
        history.calendarView.setVisibility(View.GONE);
        AppPrefs.setOrderDate(history.getApplicationContext(), DaycloseHistory.responseText);
        history.orderListActivity.fetchOrders(DaycloseHistory.responseText);
        history.orderListActivity.loadOrders(DaycloseHistory.responseText);
    }
}
