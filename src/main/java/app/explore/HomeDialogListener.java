/*
 * Handles the positive button of the HomeFragment alert. It clears the show-alert flag in
 * Constant, then starts the permission check and call through tryConnect.
 */
package app.explore;

import android.content.DialogInterface;

import com.orangecall.freevideocalling.Constant;

public class HomeDialogListener implements DialogInterface.OnClickListener {

    public final HomeFragment fragment;

    public HomeDialogListener(HomeFragment fragment) {
        this.fragment = fragment;    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        Constant.setShowAlert(fragment.context, false);
        HomeFragment.tryConnect(fragment);    }
}
