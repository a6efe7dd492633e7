/*
 * Routes the keyboard's done action in a PartsAdapter2 row's text field to that row's add-part
 * button, so the button's own click handling runs.
 */
package co.fenvavex.bajaj.sfacv.Adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

// Clicks the add-part button when the keyboard's "done" action is pressed.
class EnterKeyListener implements TextView.OnEditorActionListener {
    final PartsAdapter2 searchPanel;
	final PartsAdapter2.PartViewHolder panelHolder;

    EnterKeyListener(PartsAdapter2 searchPanel,
                     PartsAdapter2.PartViewHolder panelHolder) {
        this.searchPanel = searchPanel;
        this.panelHolder = panelHolder;
    }

    @Override
    public boolean onEditorAction(TextView VIEW, int actionId, KeyEvent event) {
        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            panelHolder.addPartButton.performClick();
            handled = true;
        }

        // Returns true only for the done action, which leaves every other editor action, such as
        // next, to the platform's default handling.
        return handled;
    }
}
