/*
 * Handles a tap on a category list row. It replaces the shown parts with those the repository
 * returns for that row and switches the screen from the category layout to the search layout. With
 * showAll set, the row text is treated as a model name that also becomes the subtitle; otherwise
 * the text before the first comma is used as an id.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class PartsSearchItemClickListener implements AdapterView.OnItemClickListener {
    final PartsSearchActivity partsSearchActivity;

    PartsSearchItemClickListener(PartsSearchActivity partsSearchActivity) {
        this.partsSearchActivity = partsSearchActivity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int id, long position) {

        v.getFocusables(id);
        v.setSelected(true);
        // The parts list is cleared first, so each tap replaces the earlier results instead of
        // adding to them.
        partsSearchActivity.parts.clear();
        if (partsSearchActivity.showAll) {
            partsSearchActivity.modelItems.clear();
            partsSearchActivity.selectedModel = partsSearchActivity.categoryItems.get(id);
            partsSearchActivity.subTitle.setText(partsSearchActivity.selectedModel);
            partsSearchActivity.bottomLayout.setVisibility(View.VISIBLE);
            partsSearchActivity.parts.addAll(partsSearchActivity.partsRepository.getPartsByCategory(partsSearchActivity.selectedModel));
            partsSearchActivity.modelAdapter.notifyDataSetChanged();
        } else {
            String Remove_Bracket_ASS_IDS = partsSearchActivity.categoryItems.get(id);
            // For example, a row "12,Brakes" gives the id "12", and a row with no comma is used
            // whole.
            String  str_Ass_id_before_Comma[] =Remove_Bracket_ASS_IDS.split(",");
            String Ass_ID = str_Ass_id_before_Comma[0];
            Log.e("Associate Ids : -- -", "IDDDDDDDDDDDDDDD ---- " + Ass_ID);
            partsSearchActivity.parts.addAll(partsSearchActivity.partsRepository.getPartsById(Ass_ID));
        }
        partsSearchActivity.subTitle.setVisibility(partsSearchActivity.showAll ? View.VISIBLE : View.GONE);
        partsSearchActivity.searchLayout.setVisibility(View.VISIBLE);
        partsSearchActivity.categoryLayout.setVisibility(View.GONE);

        partsSearchActivity.partsAdapter.notifyDataSetChanged();
    }
}
