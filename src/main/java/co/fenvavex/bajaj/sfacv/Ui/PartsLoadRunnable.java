/*
 * Reloads the parts search list from the repository using the screen's current search text; the
 * first-page path notifies the adapter directly, the other posts the refresh to the UI thread.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;

class PartsLoadRunnable implements Runnable {
    final PartsSearchActivity activity;

    final boolean isFirstPage;

    PartsLoadRunnable(PartsSearchActivity searchActivity, boolean flag) {
        activity = searchActivity;
        isFirstPage = flag;
    }

    @Override
    public void run() {
        if (isFirstPage) {
            // Both paths clear the list before adding, so it holds only the latest search result
            // rather than appended pages.
            activity.parts.clear();
            Log.e("Before", " productArrayList - count " + ((activity.parts.size())));

            activity.parts .addAll(((activity.partsRepository.searchParts(activity.searchText, isFirstPage))));
            Log.e("After", " productArrayList - count  " + ((activity.parts.size())));

            activity.partsAdapter.notifyDataSetChanged() ;
            return;
        }

            activity.parts.clear();
            activity.parts. addAll(((activity.partsRepository.searchParts(activity.searchText, isFirstPage))));
            activity.runOnUiThread(new ProductListRunnable(this));
    }
}
