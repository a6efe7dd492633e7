/*
 * Runnable that, when run, asks the parts screen reached through the given holder to reload its
 * item list.
 */
package co.fenvavex.bajaj.sfacv.Ui;

class DeferredRefreshTask implements Runnable {
    final PartsResponseRunnable refresherHolder;

    DeferredRefreshTask(PartsResponseRunnable refresherHolder) {
        this.refresherHolder = refresherHolder;
    }
    @Override
    public void run() {
        refresherHolder.activity.reloadItemList();
    }
}
