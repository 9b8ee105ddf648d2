/*
 * Receives the result of an install referrer connection for an ExploreFragment. Codes 0 and 2 set
 * the referrer-checked flag in Constant. Code 1 only logs and leaves the flag unset.
 */
package app.explore;

import android.util.Log;

import com.android.installreferrer.api.InstallReferrerStateListener;

import com.orangecall.freevideocalling.Constant;

public class InstallReferrerHandler implements InstallReferrerStateListener {
    public final ExploreFragment fragment;
    public InstallReferrerHandler(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override    public void onInstallReferrerServiceDisconnected() {
    }

    @Override
    public void onInstallReferrerSetupFinished(int i) {
        if (i == 0) {
            Log.d("Install_Reffer", " Connection established");
            Constant.setReferrerChecked(fragment.context, true);
        } else if (i == 1) {
            Log.d("Install_Reffer", " Connection couldn't be established.");
        } else if (i == 2) {
            Log.d("Install_Reffer", " API not available on the current Play Store app.");
            Constant.setReferrerChecked(fragment.context, true);
        }
        // Ends the connection through the fragment's referrerClient after every code, so that
        // field must be set before the connection starts.
        fragment.referrerClient.endConnection();
    }
}
