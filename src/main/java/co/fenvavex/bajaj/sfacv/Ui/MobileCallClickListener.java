/*
 * Click handler for a retailer row's call action, dialing through the adapter when a contact
 * number is shown and showing a toast otherwise.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;
import android.widget.Toast;

class MobileCallClickListener implements View.OnClickListener {
   final Get_Map_List.RetailerAdapter parent;

   final Get_Map_List.RetailerAdapter.ViewHolder holder;

   final int position;

   MobileCallClickListener(Get_Map_List.RetailerAdapter adapter, Get_Map_List.RetailerAdapter.ViewHolder viewHolder, int i) {
       parent = adapter;
       holder = viewHolder;
       position = i;
   }

   @Override
   public void onClick(android.view.View view) {
       // The shown contact text decides whether to dial, but the number dialed is read from
       // retailerList at the captured position.
       if (holder.contactText.getText().length() >0) {
           parent.callNumber(parent.retailerList.get(position).getRetailerPhone());
       } else {
           Toast.makeText(parent.activity, "Mobile number not available", Toast.LENGTH_SHORT).show();
       }

   }
}
