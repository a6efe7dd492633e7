/*
 * List item click handler whose onItemClick runs no code, so a tapped row triggers nothing on the
 * details screen.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.View;
import android.widget.AdapterView;

class DoDetailsItemClickListener implements AdapterView.OnItemClickListener {

    final DO_Details_View view;

    DoDetailsItemClickListener(DO_Details_View view) {
        this.view = view;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
