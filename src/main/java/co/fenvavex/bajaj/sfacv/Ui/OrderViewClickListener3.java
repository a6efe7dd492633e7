/*
 * Click handler that asks the order view screen to confirm clearing the cart.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;

class OrderViewClickListener3 implements View.OnClickListener {
   final OrderViewActivity activity;

   OrderViewClickListener3(OrderViewActivity order_view_activity) {
       activity = order_view_activity;
   }

   @Override
   public void onClick(android.view.View view) {
       activity.confirmClearCart();
   }
}
