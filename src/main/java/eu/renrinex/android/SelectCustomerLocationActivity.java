/*
 * Lets the user pick a customer location from a search list, either to change the session's
 * current location or only to return the chosen id. isChangingCurrent decides the mode and is read
 * when the fragment is created, in onCreate and when a location is confirmed.
 * createContentFragment passes the starting location and, when changing the current location, a
 * choice mode. confirmLocation stores the location if needed, sets the result and finishes.
 * onResume enables the floating button only when a selection exists.
 */
package eu.renrinex.android;

import app.ui.binding.FabBinding3;

import app.model.CustomerLocation;

import app.ui2.PigSelectionLifecycleCallbacks;
import app.ui2.Selectable;
import app.ui2.CustomerLocationSearchFragment;
import app.ui2.SelectionFragment;

import app.db.Model;

import app.pig2.DatabaseTables;

import androidx.fragment.app.Fragment;

import app.ui4.ActivityClickHandler;
import app.ui4.FragmentHostActivity;
import app.ui4.PenReminderKind;

import androidx.recyclerview.selection.SelectionTracker;

import androidx.recyclerview.selection.MutableSelection;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

public class SelectCustomerLocationActivity extends FragmentHostActivity implements Selectable {
    /**
     * Set in onCreate; onResume reads its fab.
     */
    public FabBinding3 binding;

    @Override
    public final boolean isTablet() {
        return true;
    }

    /** The list sits in the layout's #fragment container (the binding's FragmentContainerView). */
    @Override
    public final int contentContainerId() {
        return R.id.fragment;
    }

    /** The location search list shown in the content container (findContentFragment). */
    public final Fragment getSearchFragment() {
        return findContentFragment();
    }

    @Override
    public final Fragment createContentFragment() {
        Long l;
        // The starting location is the intent extra if present, otherwise the session's current
        // location, which may be null.
        if (getIntent().hasExtra("nl.leeo.extra.LOCATION_ID")) {
            l = Long.valueOf(getIntent().getLongExtra("nl.leeo.extra.LOCATION_ID", 0));
        } else {
            Model current = PenReminderKind.session.getCurrentLocation(this);
            l = current != null ? current.getId() : null;
        }
        Fragment bundle = new CustomerLocationSearchFragment();
        Bundle bundle1 = new Bundle();
        if (l != null) {
            bundle1.putLong("nl.leeo.extra.LOCATION_ID", l);
        }
        if (isChangingCurrent()) {
            bundle1.putInt("nl.leeo.extra.CHOICE_MODE", 1);
        }
        bundle.setArguments(bundle1);
        return bundle;
    }

    public final boolean isChangingCurrent() {
        // The extra wins. Without it, the mode is on only when no activity started this one for a
        // result.
        return getBooleanIntentExtra("nl.leeo.extra.CHANGE_CURRENT", getCallingActivity() == null);
    }

    public final void confirmLocation(long j) {
        if (isChangingCurrent()) {
            // The session's location is changed only in change-current mode. The id is returned as
            // the result in both modes.
            PenReminderKind.session.setCurrentLocation(this, (CustomerLocation) DatabaseTables.CUSTOMER_LOCATIONS.findById(Long.valueOf(j)));
        }
        setResult(-1, new Intent().putExtra("nl.leeo.extra.LOCATION_ID", j));

        boolean z = false;
        // navigateBack runs only for a launch not made for a result that also asked to go home.
        // finish follows in every case.
        if (getCallingActivity() == null) {
            if (getBooleanIntentExtra("nl.leeo.extra.NAVIGATE_HOME", false)) {
                z = true;
            }
            if (z) {
                navigateBack();
            }
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        enableHomeButton();
        super.onCreate(bundle);
        setWindowBackground();
        setTitle(2131888289);
        this.binding = (FabBinding3) setContentDataBinding(2131493493);
        if (isChangingCurrent()) {
            this.binding.subtitleView.setText(2131888280);
            this.binding.titleView.setText(2131888278);
            this.binding.fab.setOnClickListener(new ActivityClickHandler(5, this));
        } else {
            this.binding.subtitleView.setText(2131888281);
            this.binding.titleView.setText(2131888279);
            this.binding.fab.setVisibility(8);
        }
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new PigSelectionLifecycleCallbacks(12, this), false);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu item shows only for a standalone launch that did not ask to go home, which is
        // the same condition under which confirmLocation would not navigate back.
        boolean z = getCallingActivity() == null && !getBooleanIntentExtra("nl.leeo.extra.NAVIGATE_HOME", false);
        menu.findItem(2131297532).setVisible(z);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        View fab = this.binding.fab;
        SelectionFragment selectionFragment = (CustomerLocationSearchFragment) findContentFragment();
        boolean z;
        // The button is enabled when the fragment is not there yet, or when its tracker has a
        // selection; the first selected key is taken. A fragment with an empty selection, or with
        // no tracker, leaves the button disabled.
        if (selectionFragment != null) {
            SelectionTracker selectionTracker = selectionFragment.selectionTracker;
            androidx.recyclerview.selection.Selection selection;
            Long l;
            if (selectionTracker != null && !(selection = selectionTracker.getSelection()).isEmpty()) {
                l = (Long) selection.iterator().next();
            } else {
                l = null;
            }
            z = l != null;
        } else {
            z = true;
        }
        fab.setEnabled(z);
    }
}
