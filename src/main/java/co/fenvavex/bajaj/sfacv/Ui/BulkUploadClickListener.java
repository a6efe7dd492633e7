/*
 * Opens the bulk collection upload screen from the outstanding screen when its view is tapped.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class BulkUploadClickListener implements View.OnClickListener {
   final OutStanding_Child_View view;

   BulkUploadClickListener(OutStanding_Child_View out_standing_child_view) {
       view = out_standing_child_view;
   }

   @Override
   public void onClick(android.view.View view)
   {
       // The parameter shadows the field, so this.view is what reaches the launching activity.
       Activity activity = this.view;
       activity.startActivity(new Intent(activity, BulkCollectionUploadActivity.class));
   }
}
