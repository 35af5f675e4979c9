/*
 * Hosts the survey result list: onCreate sets the title and background and inflates the content
 * layout, and createContentFragment builds the list fragment from the intent extras.
 */
package eu.renrinex.android;

import app.ui2.ActionMarker4;
import app.ui2.SurveyResultListFragment;

import androidx.fragment.app.Fragment;

import android.os.Bundle;

import app.ui4.FragmentHostActivity;

/**
 * An activity showing a list of survey results.
 */
public class SurveyResultListActivity extends FragmentHostActivity implements ActionMarker4 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        enableHomeButton();

        super.onCreate(savedInstanceState);

        setTitle(2131888419);
        setWindowBackground();
        inflateContentLayout();
    }

    @Override
    public final Fragment createContentFragment() {
        Fragment fragment = new SurveyResultListFragment();
        // All intent extras are forwarded unchanged, so the fragment reads the same keys the
        // caller set.
        fragment.setArguments(getIntent().getExtras());

        return fragment;
   }

    @Override
    public final boolean isTablet() {
        return true;
    }
}
