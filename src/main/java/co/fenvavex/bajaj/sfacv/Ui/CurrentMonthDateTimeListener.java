/*
 * Turns the date chosen in a picker into the report's start-date fields on the current-month
 * report activity. It also records that date as epoch milliseconds in minDate. The padded day and
 * month are built as in the end-date listener.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class CurrentMonthDateTimeListener implements DatePickerDialog.OnDateSetListener {

    final DeshboardReportCurrentMonthActivity activity;

    CurrentMonthDateTimeListener(DeshboardReportCurrentMonthActivity activity) {
        this.activity = activity;
    }

    public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth,
                          int selectedDay) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(selectedYear, selectedMonth, selectedDay);
        String mnth = "";
        // Adds one because the picker's month is zero-based; month index 9 becomes "10", index 0
        // becomes "01".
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
        try {
            String dateString = day + "-" + mnth + "-" + String.valueOf(selectedYear);
            // Parsing dd-MM-yyyy with the default time zone gives midnight local time of the
            // chosen day, so minDate is that instant in milliseconds.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date date = sdf.parse(dateString);
            activity.minDate = date.getTime();
            System.out.println("Today is " + date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.fromDateView.setText(day + "/" + mnth + "/" + String.valueOf(selectedYear));
        activity.fromDateValue = day + mnth + String.valueOf(selectedYear);
        activity.fromDateParam = String.valueOf(selectedYear) + "-" + mnth + "-" + day;
    }
}
