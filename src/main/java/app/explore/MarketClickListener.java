/*
 * Runs when the review dialog's confirm button is tapped. It opens this app's own store page
 * through a market: URI built from the package name, then dismisses the dialog.
 */
package app.explore;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class MarketClickListener implements View.OnClickListener {
    public final SettingFragment settingFragment;
    public final AlertDialog dialog;

    public MarketClickListener(SettingFragment settingFragment, AlertDialog dialog) {
        this.settingFragment = settingFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        Uri uri = Uri.parse("market://details?id=" + settingFragment.getContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // With no activity able to handle market: URIs, startActivity throws
        // ActivityNotFoundException. That is caught silently, so the dialog still closes but
        // nothing opens.
        try {
            settingFragment.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) { }
        dialog.dismiss();
    }
}
