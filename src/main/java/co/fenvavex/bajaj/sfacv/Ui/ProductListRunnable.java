/*
 * Run on the UI thread after a parts reload to refresh the adapter and set the screen's tab mode
 * to 1.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;

class ProductListRunnable implements Runnable {
   final PartsLoadRunnable owner;

   ProductListRunnable(PartsLoadRunnable loadRunnable) {
       owner = loadRunnable;
   }

   @Override
   public void run() {
       Log.e("productArrayList", "Count -- " +   ((owner.activity.parts.size())));

           owner.activity.partsAdapter.notifyDataSetChanged();

       owner.activity. tabMode = (1);
   }
}
