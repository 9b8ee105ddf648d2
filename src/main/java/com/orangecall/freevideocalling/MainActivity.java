/*
 * Hosts one fragment at a time in fragment_container: it shows a HomeFragment on first creation
 * and wires each of three tab views to replace the current fragment with a fresh instance of its
 * screen. All switching goes through show, which commits without adding to the back stack, so Back
 * leaves the activity instead of stepping through tabs.
 */
package com.orangecall.freevideocalling;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.explore.ExploreFragment;
import app.explore.HomeFragment;
import app.explore.SettingFragment;

/**
 * The launcher: HomeFragment first, and three tabs that swap in the home, explore and settings
 * screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment that was showing, so the home
        // fragment is added only on a fresh start.
        if (savedInstanceState == null) {
            show(new HomeFragment());
        }
        findViewById(R.id.tab_home).setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) { show(new HomeFragment()); }
        });
        findViewById(R.id.tab_explore).setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) { show(new ExploreFragment()); }
        });
        findViewById(R.id.tab_settings).setOnClickListener(new View.OnClickListener() {
            @Override            public void onClick(View view) { show(new SettingFragment()); }
        });
    }

    public void show(Fragment fragment) {
        // commit is carried out later on the main thread, so the new fragment is not in place
        // until the looper runs the transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
