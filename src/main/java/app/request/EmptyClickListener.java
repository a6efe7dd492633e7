/*
 * Click handler that NetworkErrorHandler attaches to its offline dialog's support button.
 */
package app.request;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final NetworkErrorHandler owner;

    EmptyClickListener(NetworkErrorHandler networkErrorHandler) {
        owner = networkErrorHandler;
    }

    @Override
    public void onClick(View v) {

    }
}
