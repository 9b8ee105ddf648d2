/*
 * Closes the dialog held in the dialog field when the view is clicked, calling cancel and then
 * dismiss.
 */
package app.explore;

import android.app.AlertDialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissClickListener(SettingFragment settingFragment, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        dialog.dismiss();
    }
}
