/*
 * Turns the date chosen in a picker into the report's end-date fields on the current-month report
 * activity. The day and month are zero-padded and the same date is written to the activity in
 * three formats for separate uses.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

class CurrentMonthDateListener implements DatePickerDialog.OnDateSetListener {

    final DeshboardReportCurrentMonthActivity activity;

    CurrentMonthDateListener(DeshboardReportCurrentMonthActivity activity) {
        this.activity = activity;
    }

    public void onDateSet(DatePicker datePicker, int selectedYear,
                          int selectedMonth, int selectedDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(selectedYear, selectedMonth, selectedDay);
        String mnth = "";
        // The picker's month is zero-based, so one is added before padding; month index 2 with day
        // 5 gives "03" and "05".
        if (selectedMonth + 1 < 10) {
            mnth = "0" + String.valueOf(selectedMonth + 1);
        } else {
            mnth = String.valueOf(selectedMonth + 1);
        }
        String day = "";
        if (selectedDay < 10) {
            day = "0" + String.valueOf(selectedDay);
        } else {
            day = String.valueOf(selectedDay);
        }

        Log.e("Date", " Text --" + day + "/" + mnth + "/"
                + String.valueOf(selectedYear));
        // The shown text is dd/MM/yyyy; the stored value drops separators (ddMMyyyy) and the
        // request parameter is yyyy-MM-dd.
        activity.toDateView.setText(day + "/" + mnth + "/"
                + String.valueOf(selectedYear));
        activity.toDateValue = day + mnth + String.valueOf(selectedYear);
        activity.toDateParam = String.valueOf(selectedYear) + "-" + mnth + "-"
                + day;
    }
}
