/*
 * Holds at most one progress dialog in a static field: show puts a new dialog in the field, and
 * dismiss closes the current one and clears the field.
 */
package app.explore;

import android.app.Activity;
import android.app.ProgressDialog;

import com.orangecall.freevideocalling.R;

/**
 * The loading dialog shown while an interstitial is about to appear.
 */
public class LoadingDialog {

    public static ProgressDialog loadingDialog;

    public static void show(Activity activity) {
        loadingDialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading_ad));
    }

    /**
     * Clearing the field makes a second dismiss a no-op, and it lets callers check for null to see
     * that no dialog is up.
     */
    public static void dismiss(Activity activity) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
