/*
 * Handles a tap on a model list row. It clears the shown parts, refills them from the repository
 * and switches from the category layout to the search layout. With showAll set, the text before
 * the first comma in the row is used as a part id. Otherwise the category and model chosen earlier
 * select the parts, and the tapped row's text is not part of the query.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class PartsSearchResultClickListener implements AdapterView.OnItemClickListener {
    final PartsSearchActivity partsSearchActivity;

    PartsSearchResultClickListener(PartsSearchActivity partsSearchActivity) {
        this.partsSearchActivity = partsSearchActivity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int id, long position) {
        v.getFocusables(id);
        v.setSelected(true);
        String x = partsSearchActivity.modelItems.get(id);
        // For example, "345,Clutch plate" yields "345".
        String[] str = x.split(",");
        String str_Prat_id = str[0];
        Log.e("Prat_id", "Id -------str----" + str);
        Log.e("Prat_id", "Id -----------" + str_Prat_id);
        partsSearchActivity.parts.clear();
        if (partsSearchActivity.showAll) {
            partsSearchActivity.parts.addAll(partsSearchActivity.partsRepository.getPartsById(str_Prat_id));
        } else {
            partsSearchActivity.parts.addAll(partsSearchActivity.partsRepository.getPartsByCategory(partsSearchActivity.selectedCategory, partsSearchActivity.selectedModel));
            Log.e("Pe", "productArrayList" + partsSearchActivity.parts.toString());
        }
        partsSearchActivity.partsAdapter.notifyDataSetChanged();
        partsSearchActivity.searchLayout.setVisibility(View.VISIBLE);
        partsSearchActivity.categoryLayout.setVisibility(View.GONE);
    }
}
