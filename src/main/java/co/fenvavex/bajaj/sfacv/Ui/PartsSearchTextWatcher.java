/*
 * Drives the parts search box. Typed text of three or more characters switches to the search
 * layout and schedules a delayed refresh, while an emptied box brings back the category and third
 * layouts. All the work happens in onTextChanged; the other two callbacks are empty.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

class PartsSearchTextWatcher implements TextWatcher {
    final PartsSearchActivity partsSearchActivity;

    PartsSearchTextWatcher(PartsSearchActivity partsSearchActivity) {
        this.partsSearchActivity = partsSearchActivity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            Log.e("OntextChneg", "CharSequence -- " + s);
            Log.e("Log", "Enter String -- " + partsSearchActivity.searchEdit.getText().toString());
            // One or two characters match neither branch and change nothing, so the layout shown
            // before stays.
            if (s.length() != 0) {
                if (s.length() > 2) {
                    partsSearchActivity.searchText = s.toString();
                    partsSearchActivity.tabMode = 1;
                    partsSearchActivity.searchLayout.setVisibility(View.VISIBLE);
                    partsSearchActivity.categoryLayout.setVisibility(View.GONE);
                    partsSearchActivity.thirdLayout.setVisibility(View.GONE);
                    // Text holding any digit counts as a serial number and schedules the refresh
                    // with true. For example, "ab1" gives true and "brake" gives false.
                    boolean isSerialNo = partsSearchActivity.searchText.matches(".*\\d+.*");
                    if (isSerialNo) {
                        partsSearchActivity.scheduleDelayedRefresh(partsSearchActivity.searchText, true);
                    } else {
                        partsSearchActivity.scheduleDelayedRefresh(partsSearchActivity.searchText, false);
                    }
                    Log.e("Log", "Enter String -- " + s.toString());
                }
            } else if (TextUtils.isEmpty(partsSearchActivity.searchEdit.getText().toString())) {

                partsSearchActivity.searchLayout.setVisibility(View.GONE);
                partsSearchActivity.categoryLayout.setVisibility(View.VISIBLE);
                partsSearchActivity.thirdLayout.setVisibility(View.VISIBLE);
                Log.e("masterTabSelect", " masterTabSelect -onTextChanged ");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
