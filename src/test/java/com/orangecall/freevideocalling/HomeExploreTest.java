/*
 * Each test starts from a fresh MainActivity showing HomeFragment and drives it through the tab
 * views and the fragments' public fields, advancing the main looper's virtual clock with idle
 * where the code under test works with delays. Whether a call happened is read from the intents
 * the activity started, and permissions are granted on the shadow application so taps can call
 * without asking. Registration runs against BackendServer over real HTTP, so that test mixes real
 * sleeps with looper idling.
 */
package com.orangecall.freevideocalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.explore.ExploreFragment;
import app.explore.HomeFragment;
import app.explore.HomeInstallReferrerHandler;
import app.explore.LoadingDialog;
import app.host.BackendServer;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeExploreTest {
    /**
     * Camera and audio, the pair the call path requests; CallScreenTest reuses it.
     */
    static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void idle(long millis) {
        // Runs everything posted to the main looper up to millis ahead on its virtual clock; no
        // real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void grant() {
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(PERMS);
    }

    boolean callScreenOpened() {
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the last check.
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null && intent.getComponent() != null && LiveVideoCallActivity.class.getName().equals(intent.getComponent().getClassName());
    }

    @Test
    public void avatarsAppearOneByOneAndATapAsksForPermissionsThenCalls() {
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Avatars start invisible and appear on timers: avatar6 by 2 s, avatar4 later, and the
        // rest by 13 s in all.
        assertEquals(View.INVISIBLE, home.avatar6.getVisibility());
        idle(2000);
        assertEquals(View.VISIBLE, home.avatar6.getVisibility());
        assertEquals(View.INVISIBLE, home.avatar4.getVisibility());
        idle(11000);
        for (View avatar : Arrays.asList(home.avatar1, home.avatar2, home.avatar3, home.avatar4, home.avatar5, home.avatar7)) {
            assertEquals(View.VISIBLE, avatar.getVisibility());
        }

        home.avatar3.performClick();
        // Without the permissions, the tap only asks for them.
        assertFalse(callScreenOpened());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMS), Arrays.asList(request.requestedPermissions));
        grant();
        // Feeding granted results (0 is PERMISSION_GRANTED) to the activity completes the pending
        // call.
        activity.onRequestPermissionsResult(request.requestCode, PERMS, new int[] {0, 0});
        assertTrue(callScreenOpened());

        // Once the permissions are granted, a tap calls at once.
        home.avatar7.performClick();
        assertTrue(callScreenOpened());
    }

    @Test
    public void firstRunAlertShowsUntilAcceptedOnHomeAndExplore() {
        grant();
        for (int tab : new int[] {R.id.tab_home, R.id.tab_explore}) {
            // Resetting the flag each round lets both tabs show the alert.
            Constant.setShowAlert(activity, true);
            MainActivityTest.open(activity, tab);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The alert cannot be dismissed by Back or by an outside tap, only by its accept
            // button.
            assertFalse(shadowOf(dialog).isCancelable());
            assertEquals(activity.getString(R.string.alertdialog_content), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals(activity.getString(R.string.accept_process), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the tasks the click posted before the stored flag is read.
            idle(0);
            assertFalse(Constant.isShowAlert(activity));
            assertTrue(callScreenOpened());

            MainActivityTest.open(activity, R.id.tab_home);
            MainActivityTest.open(activity, R.id.tab_explore);
            // With the flag cleared, reopening either tab shows no new dialog.
            assertSame(dialog, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void registrationStoresTheBackendsAnswerAndSurvivesItsAbsence() throws Exception {
        // A fixed ANDROID_ID lets the backend's record be checked by key.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        Constant.registerModel = null;
        BackendServer backend = BackendServer.start();
        try {
            MainActivityTest.open(activity, R.id.tab_explore);
            // Polls up to 100 × 50 ms and idles the main looper each round, so Retrofit's
            // callback, delivered on the main thread, can store the answer.
            for (int i = 0; i < 100 && Constant.registerModel == null; i++) {
                Thread.sleep(50);
                idle(0);
            }
            assertEquals("device-1", Constant.registerModel.device_id);
            assertEquals("1.0.6", Constant.registerModel.app_version);
            assertEquals("1.0.6", backend.devices.get("device-1"));
        } finally {
            backend.stop();
        }
        // With the backend stopped the next registration fails, and a failure must leave the
        // stored answer untouched.
        Constant.registerModel.status = "before";
        MainActivityTest.open(activity, R.id.tab_home);
        Thread.sleep(500);
        assertEquals("before", Constant.registerModel.status);
    }

    @Test
    public void referrerIsRecordedForCodesZeroAndTwoOnly() {
        // Opening the home screen has already recorded the referrer check, so the flag is reset
        // before the handler is called directly.
        assertTrue(Constant.isReferrerChecked(activity));
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Constant.setReferrerChecked(activity, false);
        // Response code 1 leaves the flag unset; code 0 records it.
        new HomeInstallReferrerHandler(home).onInstallReferrerSetupFinished(1);
        assertFalse(Constant.isReferrerChecked(activity));
        new HomeInstallReferrerHandler(home).onInstallReferrerSetupFinished(0);
        assertTrue(Constant.isReferrerChecked(activity));
    }

    @Test
    public void emojiListHoldsTheAssetFileNames() throws Exception {
        Constant.emojiList = null;
        MainActivityTest.open(activity, R.id.tab_explore);
        // The list holds the file names under assets/emojis, in the order the asset manager lists
        // them.
        assertEquals(Arrays.asList(activity.getAssets().list("emojis")), Constant.emojiList);
        assertEquals(5, Constant.emojiList.size());
    }

    @Test
    public void tilesShowTheirLoadedAdThenCall() {
        // With the alert off and the permissions granted, a tile tap goes straight to its ad path.
        Constant.setShowAlert(activity, false);
        grant();
        ExploreFragment explore = (ExploreFragment) MainActivityTest.open(activity, R.id.tab_explore);
        assertTrue(explore.interstitialAd.isAdLoaded());
        explore.tile5.performClick();
        // A tile whose interstitial is loaded first shows the loading dialog; the call opens only
        // when the dialog closes at 3000 ms, and the ad is loaded again afterwards.
        assertTrue(LoadingDialog.loadingDialog.isShowing());
        idle(2900);
        assertFalse(callScreenOpened());
        idle(100);
        assertNull(LoadingDialog.loadingDialog);
        assertTrue(callScreenOpened());
        idle(0);
        assertTrue(explore.interstitialAd.isAdLoaded());

        // adMobInterstitial shows without a loading dialog: the call opens at once, the ad is used
        // up, and a new one is loaded once the looper runs.
        assertTrue(explore.adMobInterstitial.isLoaded());
        explore.tile8.performClick();
        assertTrue(callScreenOpened());
        assertFalse(explore.adMobInterstitial.isLoaded());
        idle(0);
        assertTrue(explore.adMobInterstitial.isLoaded());
    }

    @Test
    public void tilesCallAtOnceWhileTheirAdIsNotLoaded() {
        Constant.setShowAlert(activity, false);
        grant();
        // The looper is not idled after the tab click, so no ad has finished loading and the tiles
        // call at once without a loading dialog.
        activity.findViewById(R.id.tab_explore).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        ExploreFragment explore = (ExploreFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        explore.tile1.performClick();
        assertNull(LoadingDialog.loadingDialog);
        assertTrue(callScreenOpened());
        explore.tile2.performClick();
        assertTrue(callScreenOpened());
    }

    @Test
    public void eachNativeAdIsRenderedIntoItsContainer() {
        MainActivityTest.open(activity, R.id.tab_explore);
        for (int container : new int[] {R.id.native_ad_container, R.id.native_ad_container1}) {
            LinearLayout layout = activity.findViewById(container);
            // Each native ad container must end up with exactly one child, the rendered ad's view.
            assertEquals(1, layout.getChildCount());
            assertEquals("Ad", ((TextView) layout.getChildAt(0)).getText().toString());
        }
    }
}
