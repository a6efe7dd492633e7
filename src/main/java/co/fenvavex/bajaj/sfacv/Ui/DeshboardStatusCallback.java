/*
 * Retrofit callback for the focused-parts request: on either outcome it marks that load done and
 * reruns the dashboard's sync check, and on a status of 1 it clears the focus flags in the parts
 * store and marks the returned parts.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import app.model.FocusedParts;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DeshboardStatusCallback implements Callback<FocusedParts> {

    final Desh_board_view deshboardView;

    DeshboardStatusCallback(Desh_board_view desh_board_view) {
        deshboardView = desh_board_view;
    }

    @Override
    public void success(FocusedParts focusedParts, Response response) {
        try {
            // The flag and sync check come first, so the dashboard counts this load as finished
            // even if the database update below throws.
            deshboardView.focusedPartsLoaded = true;
            deshboardView.checkSyncComplete();
            if (focusedParts.getStatus() == 1)
            {
                deshboardView.focusedPartsDb.resetFocusParts();
                deshboardView.focusedPartsDb.markFocusParts(focusedParts.getFocusedPart());
            }

            return;

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        deshboardView.focusedPartsLoaded = true;
        deshboardView.checkSyncComplete();
        error.printStackTrace();
    }
}
