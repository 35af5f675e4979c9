/*
 * Hosts the settings screen. After the base activity setup it turns on the home button, sets the
 * settings layout and title, and places a SettingsFragment in the container view. It reports that
 * no login is needed and that it uses the tablet layout.
 */
package eu.renrinex.android.preference;

import app.farm.util.StringUtils;

import androidx.fragment.app.FragmentTransaction;


import android.os.Bundle;

import app.settings.SettingsFragment;

import app.ui4.BaseActivity;

import eu.renrinex.android.R;

public class PreferenceActivity extends BaseActivity {
    @Override
    public final boolean requiresLogin() {
        return false;
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableHomeButton();
        setContentView(R.layout.activity_settings);
        setTitle(R.string.drawer_item_settings);

        // Looks up whatever fragment the container already holds, for example one restored after a
        // configuration change, so it can be compared by class below.
        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.Fragment fragment = fm.findFragmentById(R.id.container);

        String tag = getIntent().getStringExtra("nl.leeo.extra.EXTRA_FRAGMENT");
        if (!StringUtils.isEmpty(tag)) {
            switch (tag) {
            }
        }

        androidx.fragment.app.Fragment newFragment = new SettingsFragment();

        // Only replace the fragment when the settings screen is not already shown
        if (!(fragment != null && fragment.getClass() == newFragment.getClass())) {
            FragmentTransaction ft = fm.beginTransaction();
            // Replaces rather than adds, so the container never holds two settings fragments; no
            // tag is given, so the fragment is found again by container id.
            ft.replace(R.id.container, newFragment, null);
            ft.commit();
        }
    }
}
