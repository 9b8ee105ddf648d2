package app.explore;

import android.content.DialogInterface;

import com.orangecall.freevideocalling.Constant;

public class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final ExploreFragment activity;

    public PermissionDialogListener(ExploreFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        Constant.setShowAlert(activity.context, false);
        ExploreFragment.startConnect(activity);
    }
}
