/*
 * Opens the cart when clicked. Nothing happens while the activity's cart list is empty.
 */
package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.view.View;

class CartClickListener implements View.OnClickListener {
    final MainActivity activity;

    CartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.cartItems.size() > 0) {
            activity.showCart();

        }
    }
}
