/*
 * Runnable that asks the activity held by its PartNumberWatcher owner to fetch invoice ids.
 */
package co.fenvavex.bajaj.sfacv.Ui;

class RetailerRefreshRunnable implements Runnable {

   final PartNumberWatcher owner;

   RetailerRefreshRunnable(PartNumberWatcher watcher) {
       owner = watcher;
   }

   @Override
   public void run() {
       owner.activity.fetchInvoiceIds();
   }
}
