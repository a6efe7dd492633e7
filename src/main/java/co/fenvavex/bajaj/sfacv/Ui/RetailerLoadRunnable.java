package co.fenvavex.bajaj.sfacv.Ui;

import android.database.DatabaseUtils;
import android.view.View;

/**
 * Refills the retailer list from the database: on the today tab only the retailers whose
 * locality is planned for the chosen day, otherwise all of them.
 */
class RetailerLoadRunnable implements Runnable {
    final Retailer_list_view activity;

    RetailerLoadRunnable(Retailer_list_view activity) {
        this.activity = activity;
    }

    /**
     * The adapter is rebuilt and the progress bar hidden even when loading throws, so the list
     * shows whatever was read, possibly nothing.
     */
    public void run() {
        try {
            activity.retailers.clear();
            if (activity.showTodayOnly) {
                // The plan is read again each time, so a day picked in the dialog takes effect.
                activity.schedules.clear();
                activity.loadSchedule(activity.currentDay);
                // Quoted, comma separated locality ids, e.g. '12','15'.
                String localities = "";
                for (int i = 0; i < activity.schedules.size(); i++) {
                    // sqlEscapeString adds the surrounding quotes and doubles any inner quote
                    // before the id joins the list.
                    String areaCode = DatabaseUtils.sqlEscapeString(String.valueOf(activity.schedules.get(i).getAreaCode()));
                    localities = (i == 0) ? areaCode : localities + "," + areaCode;
                }
                // A day with no planned locality skips the query, and the today tab stays empty.
                if (localities.length() > 0) {
                    activity.retailers.addAll(activity.retailerDao.getRetailersByLocalityIds(localities));
                }
            } else {
                activity.retailers.addAll(activity.retailerDao.getAllRetailers());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.adapter = activity.new RetailerAdapter(activity, activity.retailers);
        activity.listView.setAdapter(activity.adapter);
        activity.progressBar.setVisibility(View.GONE);
    }
}
