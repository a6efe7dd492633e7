/*
 * Reacts to a choice in the report's spinner. The first entry is not a route: choosing it enables
 * sync and shows the bottom layout. Any other entry hides that layout, disables sync and stores
 * the matching route's retailer id in pendingText.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ReportSpinnerItemListener implements AdapterView.OnItemSelectedListener {
    final DeshboardReportCurrentMonthActivity activity;

    ReportSpinnerItemListener(DeshboardReportCurrentMonthActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("item", "Position -=-=-=--=- " + position);
        if (position == 0) {
            activity.syncEnabled = true;
            activity.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            activity.bottomLayout.setVisibility(View.GONE);
            activity.syncEnabled = false;
            // Spinner positions are one ahead of the routes list: position 3 reads routes index 2.
            activity.pendingText = this.activity.routes.get(position - 1).getRetailerId();
            Log.e("setOnItemSeletener", "DDDDDDff--ReTID--" + activity.pendingText);
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
