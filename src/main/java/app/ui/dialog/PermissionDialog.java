/*
 * Non-cancelable, full-width dialog showing a message and a single yes button; a press runs the
 * supplied ConfirmCallback through PositiveClickListener and then closes the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import co.fenvavex.bajaj.sfacv.R;

public class PermissionDialog extends Dialog {
    Context  context;
    String   msg      = "";
    /**
     * The field default is set before the constructor body, which always overwrites it, so passing
     * null leaves callback null.
     */
    ConfirmCallback callback = new EmptyDialogCallback(this);

    public PermissionDialog(Context context, String str, ConfirmCallback confirmCallback) {
        super(context);
        this.context = context;
        msg = str;
        callback = confirmCallback;
    }

    void onPrepare() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_runtime_permission);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With setCancelable(false), back presses and outside touches do not close the dialog.
        setCancelable(false);
        // Width fills the screen and height wraps the layout; the attributes take effect only once
        // written back with setAttributes.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // Empty package-private hook run before the message and button are bound.
        onPrepare();
        ((TextView) findViewById(R.id.msg_tv)).setText(msg);
        ((Button) findViewById(R.id.btn_yes)).setOnClickListener(
                new PositiveClickListener(this));
    }


    /**
     * Implemented by PermissionRequestAction and EmptyDialogCallback.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }
}
