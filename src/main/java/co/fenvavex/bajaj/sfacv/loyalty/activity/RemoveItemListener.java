/*
 * Removes one cart row when its delete control is clicked. The row index comes from the tag of the
 * bound TextView. That entry is dropped from MainActivity's cart list and the matching child view
 * from the layout. The remaining items are saved as the countbarcode string set, and a cart icon
 * is chosen for the new count.
 */
package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.fenvavex.bajaj.sfacv.R;

import java.util.HashSet;
import java.util.Set;

class RemoveItemListener implements View.OnClickListener {
    final MainActivity activity;
    final TextView tagView;
    final LinearLayout layout;

    RemoveItemListener(MainActivity activity, TextView tagView, LinearLayout layout) {
        this.activity = activity;
        this.tagView = tagView;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Index 0 is used when the tag is not an Integer.
        int position = 0;
        if (tagView.getTag() instanceof Integer) {

            position = (int) tagView.getTag();
            // An index past the end is clamped to the last item. For example, tag 5 with 3 items
            // removes index 2. With an empty list the index becomes -1.
            if (position >= activity.cartItems.size()) {
                position = activity.cartItems.size() - 1;
            }

        }

        // Any failure here, such as an index out of range, is swallowed. The save and icon update
        // below still run.
        try {

            activity.cartItems.remove(position);
            layout.removeViewAt(position);
        } catch (Throwable ex) {

        }
        // Saving as a set drops order and duplicates, so a barcode listed twice is stored once.
        Set<String> set = new HashSet<String>();
        set.addAll(activity.cartItems);

        activity.editor.putStringSet("countbarcode",
                set);
        activity.editor.commit();

        // Counts 1 to 10 each have their own icon. A count of 0, or any count above 10, gets the
        // plain cart icon and closes the cart dialog.
        if (activity.cartItems.size() == 1) {
            activity.cartIcon.setImageResource(R.drawable.cartone);
        } else if (activity.cartItems.size() == 2) {
            activity.cartIcon.setImageResource(R.drawable.carttwo);
        } else if (activity.cartItems.size() == 3) {
            activity.cartIcon.setImageResource(R.drawable.cartthree);
        } else if (activity.cartItems.size() == 4) {
            activity.cartIcon.setImageResource(R.drawable.cartfour);
        } else if (activity.cartItems.size() == 5) {
            activity.cartIcon.setImageResource(R.drawable.cartfive);
        } else if (activity.cartItems.size() == 6) {
            activity.cartIcon.setImageResource(R.drawable.cartsix);
        } else if (activity.cartItems.size() == 7) {
            activity.cartIcon.setImageResource(R.drawable.cartseven);
        } else if (activity.cartItems.size() == 8) {
            activity.cartIcon.setImageResource(R.drawable.carteight);
        } else if (activity.cartItems.size() == 9) {
            activity.cartIcon.setImageResource(R.drawable.cartnine);
        } else if (activity.cartItems.size() == 10) {
            activity.cartIcon.setImageResource(R.drawable.cartten);
        } else {

            activity.cartIcon.setImageResource(R.drawable.cart);
            activity.cartDialog.dismiss();
        }

    }
}
