/*
 * Handles the confirm button of the day-picker dialog: it reads the chosen day, switches the
 * retailer list to that day only, reloads it and highlights the today tab over the all tab.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import co.fenvavex.bajaj.sfacv.R;

class RetailerDialogClickListener implements DialogInterface.OnClickListener {
   final Retailer_list_view retailerListView;

   final String[] names;

   RetailerDialogClickListener(Retailer_list_view retailer_list_view, String[] as) {
       retailerListView = retailer_list_view;
       names = as;
   }

   @Override
   public void onClick(DialogInterface dialog, int i) {
       dialog.dismiss();
       // A list item must be checked; its index picks the day label from names, which must line up
       // with the dialog's items.
       int j = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
       retailerListView.showTodayOnly = true;
       retailerListView.currentDay =   names[j];
       retailerListView.todayTab.setText("" +   retailerListView.currentDay);
       retailerListView.loadRetailers();
       retailerListView.todayTab.setBackgroundColor(retailerListView.getResources().getColor(R.color.app_themes));
       retailerListView.allTab.setBackgroundColor(retailerListView.getResources().getColor(R.color.light_gray));
   }
}
