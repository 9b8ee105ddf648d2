package c.c.b.c.g.g;

import android.app.Activity;
import android.app.ProgressDialog;

import com.orangecall.freevideocalling.R;

/**
 * The loading dialog shown while an interstitial is about to appear.
 */
public class w9 {

    public static ProgressDialog loadingDialog;

    public static void S1(Activity activity) {
        loadingDialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading_ad));
    }

    public static void B0(Activity activity) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
