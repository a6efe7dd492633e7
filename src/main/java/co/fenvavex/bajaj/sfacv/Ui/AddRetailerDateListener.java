/*
 * Writes the date picked in a date dialog into the retailer form's date field as year-month-day,
 * with month and day padded to two digits.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class AddRetailerDateListener implements DatePickerDialog.OnDateSetListener {
    final Add_Retailer retailerActivity;

    AddRetailerDateListener(Add_Retailer retailerActivity) {
        this.retailerActivity = retailerActivity;
    }
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        final Calendar calenderinstance=Calendar.getInstance();
        calenderinstance.set(year,month,day);
        SimpleDateFormat dateFormat=new SimpleDateFormat("dd MMM yyyy", Locale.US);

        String dateString;
        // DatePicker months are zero-based
        String monthString =(month + 1)<10 ? ("0"+String.valueOf(month + 1)) : String.valueOf(month + 1);
        // The day is padded the same way, so 1 to 9 gain a leading zero.
        String dateinString = (day<10) ? ("0"+String.valueOf(day)) : String.valueOf(day);

        // For example, year 1990, month 2 and day 5 give "1990-03-05".
        dateString = String.valueOf(year) +"-"+ monthString+ "-" + dateinString;
        retailerActivity.dobField.setText(dateString);

    }
}
