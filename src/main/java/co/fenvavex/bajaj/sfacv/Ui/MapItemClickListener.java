/*
 * Click handler bound to one list row that emails the retailer at its captured position through
 * the adapter's sendEmail.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class MapItemClickListener implements View.OnClickListener {
   final Get_Map_List.RetailerAdapter parent;

   final int position;

   MapItemClickListener(Get_Map_List.RetailerAdapter adapter, int i) {
       parent = adapter;
       position = i;
   }

   @Override
   public void onClick(android.view.View view) {
       String s = parent.retailerList.get(position).getRetailerEmail();
       parent.sendEmail(s);
   }
}
