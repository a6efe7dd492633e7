/*
 * Reacts to a rewards category being chosen in the spinner. It clears every gift list held by
 * Mygifts and then asks it to load that category.
 */
package co.fenvavex.bajaj.sfacv.loyalty.activity;

import android.view.View;
import android.widget.AdapterView;

class GiftSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Mygifts gifts;

    GiftSpinnerListener(Mygifts gifts) {
        this.gifts = gifts;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

        // Spaces are removed from the chosen label before it is used. For example, "Home
        // Appliances" becomes "HomeAppliances".
        String rewardsCategory = parent.getItemAtPosition(position).toString()
                .replace(" ", "");

        // All eight lists are cleared before getData runs, so no entries from the previous
        // category remain mixed with the new ones.
        gifts.giftIds.clear();
        gifts.giftNames.clear();
        gifts.giftImages.clear();
        gifts.giftPoints.clear();
        gifts.giftDescriptions.clear();
        gifts.giftCategories.clear();
        gifts.giftCodes.clear();
        gifts.giftStatuses.clear();

        gifts.getData(rewardsCategory);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
