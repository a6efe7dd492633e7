/*
 * Input filter for the retailer search that drops inserted text appearing in the screen's
 * special-character set, returning empty to reject and null to accept.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.text.InputFilter;
import android.text.Spanned;

class RetailerInputFilter implements InputFilter {
   final Retailer_list_view retailerListView;

   RetailerInputFilter(Retailer_list_view retailer_list_view) {
       retailerListView = retailer_list_view;
   }

   @Override
   public CharSequence filter(CharSequence source, int i, int j, Spanned spanned, int k, int l) {
       if (source != null && retailerListView.specialChars.contains("" + source)) {
           return "";
       } else {
           return null;
       }
   }
}
