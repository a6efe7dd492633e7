/*
 * Stores a locality's new check state on its RetailerObject and puts that object back into the
 * adapter's list at the position held in the checkbox tag.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.util.Log;
import android.widget.CompoundButton;

import app.model.RetailerObject;

class AreaCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AreaAdapter areaAdapter;
    final AreaAdapter.AreaViewHolder holder;
    final RetailerObject locality;

    AreaCheckListener(AreaAdapter areaAdapter, RetailerObject locality, AreaAdapter.AreaViewHolder holder) {
        this.areaAdapter = areaAdapter;
        this.locality = locality;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        locality.setLocalityStatus(isChecked);
        // The tag holds the position from the holder's latest bind, so the update lands on the row
        // the holder now shows.
        int mPosition = (Integer) holder.checkBox.getTag();
        Log.e("Position ", " Pos --" + mPosition);
        areaAdapter.areas.set(mPosition, locality);
    }
}
