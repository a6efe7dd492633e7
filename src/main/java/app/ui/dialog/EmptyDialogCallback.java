/*
 * Default confirm callback that PermissionDialog holds before its constructor assigns the caller's
 * callback.
 */
package app.ui.dialog;

class EmptyDialogCallback implements PermissionDialog.ConfirmCallback {
    final PermissionDialog dialog;

    EmptyDialogCallback(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
    }
}
