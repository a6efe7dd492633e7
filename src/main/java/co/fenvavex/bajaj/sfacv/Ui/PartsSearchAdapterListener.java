/*
 * Routes row actions from the parts list adapter to the parts search screen and passes each row
 * position through unchanged. The actions are add to cart, kit popup, detail loading, alias dialog
 * and suggested quantity; an alternate-part click does nothing.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import app.model.Product;
import co.fenvavex.bajaj.sfacv.Adapter.PartsAdapter2;

class PartsSearchAdapterListener implements PartsAdapter2.OnPartActionListener {
    final PartsSearchActivity partsSearchActivity;

    PartsSearchAdapterListener(PartsSearchActivity partsSearchActivity) {
        this.partsSearchActivity = partsSearchActivity;
    }
    @Override
    public void onAddPart(int position) {
        partsSearchActivity.addPartToCart(position, false);
    }

    @Override
    public void onKitPart(int position) {
        partsSearchActivity.showKitPopup(position);
    }

    @Override
    public void onAlternatePartClick(int position) {

    }

    @Override
    public void onShowMoreClick(int position) {
        partsSearchActivity.loadProductDetails(position);
        final Product currentItem = partsSearchActivity.parts.get(position);
        // Show-more toggles the row. The selected flag flips, approved is set to the new selected
        // value, the item is written back and the adapter redraws. For example, an unselected row
        // becomes both selected and approved.
        currentItem.setSelected(!currentItem.isSelected());
        currentItem.setApproved(currentItem.isSelected());
        partsSearchActivity.parts.set(position, currentItem);
        partsSearchActivity.partsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAliasNameClick(int position) {
        partsSearchActivity.showAliasDialog(position);
    }

    @Override
    public void onSuggestedQtyClick(int position) {
        partsSearchActivity.loadSuggestedQuantity(position);
    }
}
