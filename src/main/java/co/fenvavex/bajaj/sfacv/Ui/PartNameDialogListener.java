/*
 * Saves an alias name for one part from a dialog's text field. An empty entry sets an error on the
 * field and stops there. Otherwise the alias is inserted or updated in partsRepository, and the
 * in-memory Product and the activity's parts list are updated at the stored position. The adapter
 * is then told to redraw before the dialog is dismissed.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import app.model.Product;

class PartNameDialogListener implements DialogInterface.OnClickListener {
    final PartsSearchActivity activity;
    final EditText nameInput;
    final Product partItem;
    final int position;

    PartNameDialogListener(PartsSearchActivity activity, EditText text, Product product, int i) {
        this.activity = activity;
        this.nameInput = text;
        this.partItem = product;
        this.position = i;
    }

    public void onClick(DialogInterface dialog, int which) {
        String partName = this.nameInput.getText().toString();
        if (TextUtils.isEmpty(partName)) {
            this.nameInput.setError("Please enter name");
            return;
        }
        this.nameInput.setError(null);
        Context applicationContext;
        String msg;
        // An empty current alias means none is stored yet, so it inserts; otherwise it updates the
        // existing one.
        if (TextUtils.isEmpty(this.partItem.getAliasName())) {
            this.activity.partsRepository.insertAlias(this.partItem.getId(), partName);
            applicationContext = this.activity.getApplicationContext();
            msg = "Name Added Successfully";
        } else {
            this.activity.partsRepository.updateAlias(this.partItem.getId(), partName);
            applicationContext = this.activity.getApplicationContext();
            msg = "Name Update Successfully";
        }
        Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).show();
        this.partItem.setAliasName(partName);
        // Relies on the stored position still pointing at this part in parts when the button is
        // pressed.
        this.activity.parts.set(this.position, this.partItem);
        this.activity.partsAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
