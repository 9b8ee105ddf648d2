/*
 * Static holder for the app's shared values: emojiList and registerModel live only in memory,
 * while the flags and the counter are read and written through one private SharedPreferences file
 * named PREFS_NAME. Every getter supplies its own default, so a key that was never written reads
 * as false for referrer_checked, true for referrer_enabled and show_alert, and DEFAULT_COUNTER for
 * counter. Setters use apply, which updates the in-memory preferences at once and writes to disk
 * in the background.
 */
package com.orangecall.freevideocalling;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import com.orangecall.freevideocalling.retromodel.RegisterModel;

import java.util.ArrayList;

/**
 * The app's shared state: the emoji file names, the last registration answer, and the values kept
 * in the app's SharedPreferences.
 */
public class Constant {

    public static final String PREFS_NAME = "free_video_calling";
    /** The version name of the manifest, sent at registration and shown in the settings. */
    public static final String APP_VERSION = "1.0.6";
    /** The emoji count when none is stored. */
    public static final int DEFAULT_COUNTER = 5;

    /**
     * Both fields stay null until other code assigns them; nothing in this class loads them.
     */
    public static ArrayList<String> emojiList;
    public static RegisterModel registerModel;

    /**
     * Each call fetches the preferences by the same name, so all readers and writers share one
     * store.
     */
    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isReferrerChecked(Context context) {
        return preferences(context).getBoolean("referrer_checked", false);
    }

    public static void setReferrerChecked(Context context, boolean checked) {
        preferences(context).edit().putBoolean("referrer_checked", checked).apply();
    }

    public static boolean isReferrerEnabled(Context context) {
        return preferences(context).getBoolean("referrer_enabled", true);
    }

    public static boolean isShowAlert(Context context) {
        return preferences(context).getBoolean("show_alert", true);
    }

    public static void setShowAlert(Context context, boolean show) {
        preferences(context).edit().putBoolean("show_alert", show).apply();
    }

    public static void setSpeakerOn(Context context, boolean speakerOn) {
        preferences(context).edit().putBoolean("speaker_on", speakerOn).apply();
    }

    /** The number of emojis a tap sends and animates. */
    public static int getCounter(Context context) {
        return preferences(context).getInt("counter", DEFAULT_COUNTER);
    }

    public static void setCounter(Context context, int counter) {
        preferences(context).edit().putInt("counter", counter).apply();
    }

    /**
     * Returns the platform's ANDROID_ID for this device, which registration sends as device_id.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppVersion() {
        return APP_VERSION;
    }

    public static void openPrivacyPolicy(Context context) {
        Uri uri = Uri.parse(context.getString(R.string.privacy_policy_url));
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * True when at least one installed activity can take the intent, so callers can skip
     * startActivity when nothing would handle it.
     */
    public static boolean canHandleIntent(Intent intent, Context context) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
