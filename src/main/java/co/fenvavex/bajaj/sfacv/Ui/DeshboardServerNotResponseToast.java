/*
 * Runnable that shows a short "Server not response" toast in the middle of the screen, using the
 * application context of the dashboard activity reached through the task holder.
 */
package co.fenvavex.bajaj.sfacv.Ui;

import android.view.Gravity;
import android.widget.Toast;

class DeshboardServerNotResponseToast implements Runnable {
    final Desh_board_view.DeshboardTaskHolder deshboardTaskHolder;

    DeshboardServerNotResponseToast(Desh_board_view.DeshboardTaskHolder deshboardTaskHolder) {
        this.deshboardTaskHolder = deshboardTaskHolder;
    }
    @Override
    public void run() {
        Toast toast = Toast.makeText(deshboardTaskHolder.deshboardActivity.getApplicationContext(), "Server not response", Toast.LENGTH_SHORT);
        // Combining both centre flags with zero offsets places the toast in the middle instead of
        // at its default spot.
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
}
