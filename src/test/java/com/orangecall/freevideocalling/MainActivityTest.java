/*
 * Checks tab switching in MainActivity; open is the shared helper other tests use to click a tab,
 * run the posted fragment transaction by idling the main looper, and return the fragment then in
 * the container.
 */
package com.orangecall.freevideocalling;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.explore.ExploreFragment;
import app.explore.HomeFragment;
import app.explore.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    public static Fragment open(MainActivity activity, int tab) {
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * The tabs are visited in an order that leaves home and comes back to it, so every replace is
     * checked.
     */
    @Test
    public void startsOnHomeAndEachTabOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        assertTrue(open(activity, R.id.tab_explore) instanceof ExploreFragment);
        assertTrue(open(activity, R.id.tab_settings) instanceof SettingFragment);
        assertTrue(open(activity, R.id.tab_home) instanceof HomeFragment);
    }
}
