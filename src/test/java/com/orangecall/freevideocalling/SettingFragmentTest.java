/*
 * Robolectric tests of the settings tab, opened through MainActivity. Each test reaches the
 * fragment's views by id or through its public switch fields, and checks the effect in
 * SharedPreferences through Constant or in the intents and dialogs that taps produce. click idles
 * the main looper after a tap and returns the next started intent, or null when nothing was
 * started.
 */
package com.orangecall.freevideocalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.explore.SettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    SettingFragment openSettings() {
        return (SettingFragment) MainActivityTest.open(activity, R.id.tab_settings);
    }

    Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void speakerIsSavedAndManAndWomanActAsAPair() {
        SettingFragment settings = openSettings();
        ((SwitchCompat) activity.findViewById(R.id.chkIsSpeakerOn)).setChecked(true);
        assertTrue(Constant.preferences(activity).getBoolean("speaker_on", false));
        ((SwitchCompat) activity.findViewById(R.id.chkIsSpeakerOn)).setChecked(false);
        assertFalse(Constant.preferences(activity).getBoolean("speaker_on", true));

        // manSwitch and womanSwitch exclude each other: turning one on turns the other off, and
        // turning the checked one off leaves both off.
        settings.manSwitch.performClick();
        assertTrue(settings.manSwitch.isChecked());
        settings.womanSwitch.performClick();
        assertTrue(settings.womanSwitch.isChecked());
        assertFalse(settings.manSwitch.isChecked());
        settings.womanSwitch.performClick();
        assertFalse(settings.womanSwitch.isChecked());
        assertFalse(settings.manSwitch.isChecked());
    }

    @Test
    public void counterFallsBackToFiveSavesItAndKeepsAChoice() {
        openSettings();
        Spinner spinner = activity.findViewById(R.id.spinnerCounter);
        assertEquals(10, spinner.getCount());
        // With no stored counter the spinner shows 5 and the fragment writes that 5 back; reading
        // with a default of 0 proves a value was stored.
        assertEquals("5", spinner.getSelectedItem());
        assertEquals(5, Constant.preferences(activity).getInt("counter", 0));

        // Position 7 holds "8", one more than the position, and picking it stores 8 once the
        // looper delivers the selection.
        spinner.setSelection(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, Constant.getCounter(activity));
        openSettings();
        assertEquals("8", ((Spinner) activity.findViewById(R.id.spinnerCounter)).getSelectedItem());

        // A stored counter of 11 has no matching item among the ten, so the spinner falls back to
        // 5.
        Constant.setCounter(activity, 11);
        openSettings();
        assertEquals("5", ((Spinner) activity.findViewById(R.id.spinnerCounter)).getSelectedItem());
    }

    @Test
    public void privacyOpensThePolicyPage() {
        openSettings();
        Intent intent = click(R.id.privacy);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.privacy_policy_url)), intent.getData());
    }

    @Test
    public void shareStartsOnlyWhenSomethingHandlesIt() throws Exception {
        openSettings();
        // With no activity for a plain-text send, the share tap starts nothing and click returns
        // null.
        assertNull(click(R.id.share));

        ComponentName messenger = new ComponentName("org.example.messenger", "Share");
        // Registers an activity with a matching ACTION_SEND text/plain filter, so the intent
        // resolves and the share starts with its text extra.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(messenger);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(messenger, filter);
        Intent intent = click(R.id.share);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("Free Video Calling app install from this link https://play.google.com/store/apps/details?id=com.orangecall.freevideocalling",
                intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reviewOpensTheStoreOrCloses() {
        openSettings();
        // The version label shows Constant.APP_VERSION.
        assertEquals("1.0.6", ((TextView) activity.findViewById(R.id.version)).getText().toString());

        click(R.id.rl_setting_review);
        // Confirm opens the store details page for the package and closes the dialog; cancel
        // closes it without starting anything.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_review_us_confirm).performClick();
        assertEquals(Uri.parse("market://details?id=com.orangecall.freevideocalling"), shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());

        click(R.id.rl_setting_review);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tv_dialog_review_us_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedFlagsDefaultOnOrOffAndKeepWhatIsSet() {
        // The defaults hold before anything is written: show_alert and referrer_enabled on, and
        // counter at DEFAULT_COUNTER.
        assertTrue(Constant.isShowAlert(activity));
        assertTrue(Constant.isReferrerEnabled(activity));
        assertEquals(Constant.DEFAULT_COUNTER, Constant.getCounter(activity));
        Constant.setShowAlert(activity, false);
        assertFalse(Constant.isShowAlert(activity));
        Constant.setReferrerChecked(activity, false);
        assertFalse(Constant.isReferrerChecked(activity));
        Constant.setReferrerChecked(activity, true);
        assertTrue(Constant.isReferrerChecked(activity));
    }
}
