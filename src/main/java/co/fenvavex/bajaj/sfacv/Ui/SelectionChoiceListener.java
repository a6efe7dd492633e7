package co.fenvavex.bajaj.sfacv.Ui;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Keeps the list of checked indices in sync with a multi-choice dialog; the list is shared with
 * the caller and mutated in place.
 */
class SelectionChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

	final ArrayList selectedItems;
	final RetailerDashBoardView view;

	SelectionChoiceListener(RetailerDashBoardView retailerDashBoardView,
			ArrayList array) {
		view=retailerDashBoardView;
		selectedItems=array;
	}
	
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            // if the user checked the item, add it to the selected items
            selectedItems.add(which);
        } else if (selectedItems.contains(which)) {
            // Else, if the item is already in the array, remove it
            selectedItems.remove(Integer.valueOf(which));
        }  
	}

}
