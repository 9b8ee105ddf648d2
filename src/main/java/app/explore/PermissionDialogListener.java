/*
 * Handles the ExploreFragment alert's button: it clears the show-alert flag in Constant, then
 * calls ExploreFragment.startConnect to begin the connect flow.
 */
package app.explore;

import android.content.DialogInterface;

import com.orangecall.freevideocalling.Constant;

public class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final ExploreFragment fragment;

    public PermissionDialogListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        Constant.setShowAlert(fragment.context, false);
        ExploreFragment.startConnect(fragment);
    }
}
