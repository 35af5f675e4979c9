/*
 * Lists distributions in a DistributePigsFragment using choice mode 2, scoped to the location id
 * kept in defaultId. defaultId is read from saved state, the launching intent or the session's
 * current location, replaced by a result for request 1001, and saved again in onSaveInstanceState,
 * so the fragment built by createContentFragment gets the same location after recreation. The
 * fragment's SelectionTracker drives both up navigation and hideLoading, which either asks to
 * confirm saving the selected items or reports that nothing is selected. A ToggleViewModel from
 * the activity's ViewModelStore is bound to the layout, and its enabled value is observed.
 */
package eu.renrinex.android;

import app.ui.binding.BottomBarBinding2;

import app.ui.DialogClickHandler;

import app.ui2.DialogCancelListener;
import app.ui2.PigSelectionLifecycleCallbacks;
import app.ui2.DistributePigsFragment;
import app.ui2.ConfirmActionListener;

import app.db.Model;

import app.ui.holder.LoadingStateListener;

import kotlin.reflect.KClass;

import app.cache.holder.DialogUtils;


import androidx.lifecycle.viewmodel.CreationExtras;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import io.sentry.android.core.o_2;

import app.ui4.FragmentHostActivity;
import app.ui4.PenReminderKind;
import app.ui4.MenuItemClickListener;
import app.ui4.MenuVisibilityCallback;
import app.ui4.SwitchObserver;
import app.ui4.LiveDataHub;

import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.Selection;

import app.core.ApplicatorFilter;

import androidx.core.content.ContextCompat;

import app.pigs.ToggleViewModel;

import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.icons2.IconDrawable;

public class DistributionListActivity extends FragmentHostActivity implements LoadingStateListener {
    /**
     * Set in onCreate; hideLoading reads saveButton from it.
     */
    public BottomBarBinding2 binding;
    /**
     * A null value means no location argument is given to the fragment.
     */
    public Long defaultId = null;

    /**
     * While distributions are selected, the up navigation clears the selection instead of leaving
     * the screen.
     */
    @Override
    public final void navigateUp() {
        // With no tracker or an empty selection, up navigation behaves as normal.
        SelectionTracker queue = ((DistributePigsFragment) ensureContentFragment()).selectionTracker;
        if (queue == null || queue.getSelection().isEmpty()) {
            super.navigateUp();
        } else {
            queue.clearSelection();
        }
    }

    @Override
    public final void showLoading() {
        // Starts CreateDistributionActivity.
        startActivity(new Intent(this, CreateDistributionActivity.class));
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final androidx.fragment.app.Fragment createContentFragment() {
        androidx.fragment.app.Fragment fragment = new DistributePigsFragment();
        Bundle arguments = new Bundle();
        // LOCATION_ID is added only when defaultId is set, so the key is left out rather than
        // stored as 0.
        arguments.putInt("nl.leeo.extra.CHOICE_MODE", 2);
        if (this.defaultId != null) {
            arguments.putLong("nl.leeo.extra.LOCATION_ID", this.defaultId);
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * A new provider is built on each call, but the key is the default-key prefix plus the class's
     * qualified name. The store therefore hands back the one ToggleViewModel it already holds, and
     * onCreate can call this twice and get the same instance.
     */
    public final ToggleViewModel getViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(store, "store");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "factory");
        ViewModelProvider resolver = new ViewModelProvider(store, factory, extras);
        KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ToggleViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // A class without a qualified name, such as a local or anonymous class, cannot form the
        // key, so this throws.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return (ToggleViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
    }

    @Override
    public final void reset() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a set location is saved; restoring from a bundle without the key leaves defaultId
        // null.
        if (this.defaultId != null) {
            outState.putLong("nl.leeo.extra.LOCATION_ID", this.defaultId);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1001 is handled here; other request codes go to the superclass.
        if (requestCode == 1001) {
            // -1 is Activity.RESULT_OK, so any other result, such as a cancel, leaves defaultId
            // unchanged.
            if (resultCode == -1) {
                // An OK result without the extra clears the location. Follow-up work is then
                // passed to runWhenResumed.
                if (data.hasExtra("nl.leeo.extra.LOCATION_ID")) {
                    defaultId = data.getLongExtra("nl.leeo.extra.LOCATION_ID", 0L);
                } else {
                    defaultId = null;
                }
                runWhenResumed(new o_2(9, this));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle state) {
        // The home button is enabled before the superclass's onCreate runs.
        enableHomeButton();
        super.onCreate(state);
        setWindowBackground();
        setTitle(R.string.distribution_list_title);

        binding = (BottomBarBinding2) obtainWithRetry(R.layout.activity_distribution_list);
        binding.setLifecycleOwner(this);
        binding.setCallbacks(this);
        binding.setState(getViewModel());

        binding.fab.setVisibility(View.GONE);

        // Saved state wins. If a state bundle exists but has no LOCATION_ID, defaultId stays null
        // and the intent is not consulted. Without saved state, the intent extra is used, and then
        // the session's current location.
        if (state != null) {
            if (state.containsKey("nl.leeo.extra.LOCATION_ID")) {
                defaultId = state.getLong("nl.leeo.extra.LOCATION_ID", 0L);
            }
        } else if (this.getIntent().hasExtra("nl.leeo.extra.LOCATION_ID")) {
            defaultId = this.getIntent().getLongExtra("nl.leeo.extra.LOCATION_ID", 0L);
        } else {
            Model defaultModel = PenReminderKind.session.getCurrentLocation(this);
            if (defaultModel != null) {
                defaultId = defaultModel.getId();
            }
        }

        Toolbar toolbar = binding.toolbar;

        // Menu setup runs only when the binding has a toolbar.
        if (toolbar != null) {
            Menu menu = toolbar.getMenu();

            MenuItem menuItem = menu.findItem(R.id.action_add_distribution);

            FontAwesomeIcon iconMetadata = Icons.ADD;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iconMetadata, "metadata");
            IconDrawable distributionIcon = new IconDrawable(this, iconMetadata);
            // The add icon takes the toolbar icon size and is tinted with the theme's
            // textColorPrimary. If that attribute cannot be resolved, a NotFoundException naming
            // its hex id is thrown.
            distributionIcon.setSize(getResources().getDimensionPixelSize(R.dimen.icon_size_toolbar));
            TypedValue value = new TypedValue();
            if (!getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true)) {
                throw new Resources.NotFoundException(ApplicatorFilter.concat("Resource attr ID #0x",
                        Integer.toHexString(android.R.attr.textColorPrimary)));
            }
            distributionIcon.applyTintList(ContextCompat.getColorStateList(this, value.resourceId));

            menuItem.setIcon(distributionIcon);
            // The add and loading items share MenuItemClickListener, told apart by 0 and 1. The
            // loading item's visibility follows LiveDataHub state through MenuVisibilityCallback.
            menuItem.setOnMenuItemClickListener(new MenuItemClickListener(this, 0));

            MenuItem loadingMenuItem = menu.findItem(R.id.action_loading);
            loadingMenuItem.setOnMenuItemClickListener(new MenuItemClickListener(this, 1));
            LiveDataHub.observeState(this, new MenuVisibilityCallback(0, loadingMenuItem));
        }

        // With recursive set to false, the callbacks see only fragments of this manager, not
        // nested child fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new PigSelectionLifecycleCallbacks(6, this), false);

        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        getViewModel().enabled.observe(this, new SwitchObserver(0, this));
    }

    @Override
    public final void hideLoading() {
        DistributePigsFragment fragment = (DistributePigsFragment) findContentFragment();
        // The content fragment may not exist yet, in which case there is no tracker.
        SelectionTracker queue = fragment == null ? null : fragment.selectionTracker;

        if (queue != null) {
            Selection items = queue.getSelection();
            if (!items.isEmpty()) {
                // The count picks the plural form and also fills the number; for example, 3
                // selected items gives the form for 3.
                final int count = items.size();

                // The save button is disabled before the dialog is shown. Cancel and its cancel
                // listener get this activity, and the save action also gets the tracker.
                binding.saveButton.setEnabled(false);
                com.google.android.material.datepicker.d_2 dialogBuilder = new com.google.android.material.datepicker.d_2(this, 2131099788);
                dialogBuilder.w(getResources().getQuantityString(R.plurals.actions_save_confirmation, count, count));
                dialogBuilder.y(R.string.cancel, Icons.CLOSE, new DialogClickHandler(22, this));
                dialogBuilder.A(R.string.distribution_action_save, Icons.SAVE, new ConfirmActionListener(this, 9, queue));
                dialogBuilder.z(new DialogCancelListener(9, this));
                dialogBuilder.G();
                return;
            }
        }
        // This is reached with no fragment, no tracker or an empty selection.
        DialogUtils.showMessage(this, R.string.distribution_list_empty);
    }
}
