/*
 * Base activity for screens that list items at a customer location and let the user change that
 * location or save a selection. onCreate takes the current location id from saved state, the
 * launching intent or the session, in that order. The id survives recreation through
 * onSaveInstanceState and is replaced when the picker started by onAccept returns. After start-up,
 * a sync or a new location, updateSelection copies the subclass's selected keys into the shared
 * DataViewModel and decides whether its single chosen value is kept or cleared. Subclasses supply
 * the keys and react to location changes and save requests.
 */
package app.ui4;

import app.ui.binding.BottomBarBinding;
import app.ui.holder.ConfirmationListener;
import app.ui2.RecyclerLoaderFragment;

import app.cache.holder.DialogUtils;
import androidx.lifecycle.ViewModelProvider;
import app.callbacks.ItemClickListener;
import androidx.core.content.ContextCompat;
import app.pigs.DataViewModel;
import app.core.ApplicatorFilter;
import app.db.Model;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.icons2.IconDrawable;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.selection.SelectionTracker;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.SelectCustomerLocationActivity;

import app.sync.SyncResult;

import java.util.HashSet;
import java.util.Set;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import eu.renrinex.android.R;

public abstract class LocationPickerActivity extends FragmentHostActivity implements ConfirmationListener {

    /**
     * Null means no location is known yet, and onAccept forwards it to the picker only when it is
     * set.
     */
    public Long locationId;
    public BottomBarBinding binding;

    public LocationPickerActivity() {
        this.locationId = null;
    }

    @Override
    public final void onAccept() {
        // Tells the picker whether this screen was opened directly rather than for a result, and
        // preselects the current location if there is one. Request code 1001 is what
        // onActivityResult matches.
        final Intent intent = new Intent(this, SelectCustomerLocationActivity.class).putExtra("nl.leeo.extra.CHANGE_CURRENT", this.isTopLevel());
        final Long locationId = this.locationId;
        if (locationId != null) {
            intent.putExtra("nl.leeo.extra.LOCATION_ID", locationId);
        }
        this.startActivityForResult(intent, 1001);
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onPostCreate(final Bundle bundle) {
        super.onPostCreate(bundle);
        // In choice mode 0 the floating button gets its text and an arrow icon tinted like that
        // text, but it starts hidden as GONE (8).
        if (this.getChoiceMode() == 0) {
            this.binding.extendedFab.setVisibility(8);
            this.binding.extendedFab.setText(2131887665);
            final MaterialButton extendedFab = this.binding.extendedFab;
            final FontAwesomeIcon icon_ARROW = Colors.ICON_ARROW;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(icon_ARROW, "metadata");
            final IconDrawable iconDrawable = new IconDrawable(this, icon_ARROW);
            iconDrawable.applyTintList(this.binding.extendedFab.getTextColors());
            extendedFab.setIcon(iconDrawable);
            this.binding.extendedFab.setIconGravity(3);
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        final MenuItem item = menu.findItem(2131297532);
        if (item != null) {
            // The item is shown only when no activity is waiting for a result from this one.
            item.setVisible(this.getCallingActivity() == null);
        }
        return true;
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        final Long locationId = this.locationId;
        if (locationId != null) {
            bundle.putLong("nl.leeo.extra.LOCATION_ID", (long)locationId);
        }
    }

    public int getChoiceMode() {
        int n;
        // The default choice mode is 0 when the activity was started directly and 1 when it was
        // started for a result. An explicit choice-mode extra in the intent overrides either
        // default.
        if (this.getCallingActivity() == null) {
            n = 0;
        }
        else {
            n = 1;
        }
        return this.getIntent().getIntExtra("nl.leeo.extra.CHOICE_MODE", n);
    }

    @Override
    public void navigateBack() {
        // Without a choice mode, going back first clears an existing selection
        if (this.getChoiceMode() == 0) {
            final androidx.fragment.app.Fragment currentFragment = this.getCurrentFragment();
            if (currentFragment instanceof RecyclerLoaderFragment) {
                final SelectionTracker selectionTracker = ((RecyclerLoaderFragment)currentFragment).selectionTracker;
                // Applies only when the current fragment is a RecyclerLoaderFragment whose tracker
                // exists and holds a selection. In every other case the normal back navigation
                // runs.
                if (selectionTracker != null && !selectionTracker.getSelection().isEmpty()) {
                    selectionTracker.clearSelection();
                    return;
                }
            }
        }
        super.navigateBack();
    }

    @Override
    public final void handleSyncResult(final SyncResult syncResult) {
        super.handleSyncResult(syncResult);
        // Re-applies the selection after a sync without forcing the chosen value to be cleared.
        this.updateSelection(false);
    }

    /**
     * Must return a HashSet of String keys: updateSelection casts the result to HashSet, and any
     * other type fails with ClassCastException.
     */
    public abstract Set getSelectedKeys();

    public final void updateSelection(final boolean b) {
        final DataViewModel viewModel = this.getViewModel();
        final Set selectedKeys = this.getSelectedKeys();
        final ObservableList pendingChanges = viewModel.pendingChanges;
        // Replaces the pending list with the current keys, so it mirrors the selection instead of
        // accumulating.
        pendingChanges.clear();
        pendingChanges.addAll(selectedKeys);
        final HashSet keySet = (HashSet) selectedKeys;
        // A single key becomes the chosen value. Otherwise the current value is cleared when
        // forced, when the view model is flagged as changed, or when it is not among the keys.
        // With keys {a, b}, value a is kept and value c is cleared; with an empty set, any
        // non-null value is cleared.
        if (keySet.size() == 1) {
            viewModel.setValue((String) keySet.iterator().next(), true);
        }
        else {
            final String s = (String)viewModel.value.getValue();
            if (b || viewModel.changed || (s != null && !keySet.contains(s))) {
                viewModel.setValue((String)null, false);
            }
        }
    }

    public boolean isTopLevel() {
        return this.getCallingActivity() == null;
    }

    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        if (n == 1001) {
            // Only a RESULT_OK (-1) reply changes anything. A cancelled 1001 reply is consumed
            // without reaching super.
            if (n2 == -1) {
                if (intent.hasExtra("nl.leeo.extra.LOCATION_ID")) {
                    // A reply without the id extra means no location, so locationId becomes null.
                    // The selection is then reset with force, so a value from the old location
                    // cannot stay chosen, and subclasses are told the new id, which may be null.
                    this.locationId = intent.getLongExtra("nl.leeo.extra.LOCATION_ID", 0L);
                }
                else {
                    this.locationId = null;
                }
                this.updateSelection(true);
                this.onLocationChanged(this.locationId);
            }
        }
        else {
            super.onActivityResult(n, n2, intent);
        }
    }

    @Override
    public void onCreate(final Bundle state) {
        super.onCreate(state);
        this.enableHomeButton();
        this.setWindowBackground();
        (this.binding = (BottomBarBinding)this.setContentDataBinding(R.layout.location_list_activity)).setLifecycleOwner(this);
        this.binding.setEntry(new DialogUtils(this.getSupportFragmentManager(), this));
        // When recreating, only a saved id is used. If none was saved the location stays null,
        // without falling back to the intent or the session.
        if (state != null) {
            if (state.containsKey("nl.leeo.extra.LOCATION_ID")) {
                this.locationId = state.getLong("nl.leeo.extra.LOCATION_ID", 0L);
            }
        }
        else if (this.getIntent().hasExtra("nl.leeo.extra.LOCATION_ID")) {
            this.locationId = this.getIntent().getLongExtra("nl.leeo.extra.LOCATION_ID", 0L);
        }
        else {
            // Started without an id, the screen falls back to the session's current location, and
            // stays null when there is none.
            final Model currentLocation = PenReminderKind.session.getCurrentLocation(this);
            if (currentLocation != null) {
                this.locationId = currentLocation.getId();
            }
        }
        LiveDataHub.observeState(this, new ItemClickListener(17, this));
        final Toolbar bottomAppBar = this.binding.bottomAppBar;
        if (bottomAppBar != null) {
            // Gives the bottom bar item a sized icon tinted from a theme attribute, and routes its
            // clicks to onSaveSelection through MenuItemClickHandler kind 0. Resolving the
            // attribute throws Resources.NotFoundException when the theme does not define it.
            final MenuItem item = bottomAppBar.getMenu().findItem(2131297536);
            final FontAwesomeIcon icon_PRIMARY = Icons.ICON_PRIMARY;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(icon_PRIMARY, "metadata");
            final IconDrawable icon2 = new IconDrawable(this, icon_PRIMARY);
            icon2.setSize(this.getResources().getDimensionPixelSize(2131165385));
            final TypedValue typedValue = new TypedValue();
            if (!this.getTheme().resolveAttribute(16842806, typedValue, true)) {
                throw new Resources.NotFoundException(ApplicatorFilter.format("Resource attr ID #0x", Integer.toHexString(16842806)));
            }
            icon2.applyTintList(ContextCompat.getColorStateList(this, typedValue.resourceId));
            item.setIcon(icon2);
            item.setOnMenuItemClickListener(new MenuItemClickHandler(this, 0));
        }
        // Binds the view model to the layout, then syncs it with the initial selection without
        // forcing.
        this.binding.setState(this.getViewModel());
        this.updateSelection(false);
    }

    public final DataViewModel getViewModel() {
        final androidx.lifecycle.ViewModelStore viewModelStore = this.getViewModelStore();
        final androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = this.getDefaultViewModelProviderFactory();
        final CreationExtras viewModelOwner = this.getDefaultViewModelCreationExtras();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelStore, "store");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultViewModelProviderFactory, "factory");
        // Builds a new provider over this activity's store on each call. The store keeps one
        // DataViewModel under the default key plus the class name, so repeated calls return the
        // same instance while that store lives.
        final ViewModelProvider viewModelFactoryProvider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, viewModelOwner);
        final KClass kClass = Reflection.getOrCreateKotlinClass(DataViewModel.class);
        final String qualifiedName = kClass.getQualifiedName();
        if (qualifiedName != null) {
            return (DataViewModel)viewModelFactoryProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, kClass);
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    public abstract void onLocationChanged(final Long p0);

    public abstract void onSaveSelection();

    public abstract boolean isSelectionLocked();
}
