/*
 * Click handler on the order screen that opens the parts search screen on top of it.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Intent;
import android.view.View;

class OrderPartsClickListener implements View.OnClickListener {
   final ActivityOrder order;

    OrderPartsClickListener(ActivityOrder activity_order) {
       order = activity_order;
   }

   @Override
   public void onClick(android.view.View view) {
       Intent intent = new Intent(order, PartsSearchActivity.class);
       order.startActivity(intent);
   }
}
