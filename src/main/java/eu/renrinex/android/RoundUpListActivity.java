/*
 * Lists round-up picklists for one location. A tap either opens the picklist in RoundUpActivity
 * or, while the list view model is enabled, adds it to a multi-selection. The location id comes
 * first from saved state, then from the intent extra, then from the session's current location. It
 * is passed to the RoundUpListFragment created as content and saved again in onSaveInstanceState.
 * startRoundUp launches RoundUpActivity directly, but when a pig group id extra is present it
 * shows a confirmation dialog that carries the intent instead. reset asks for confirmation before
 * acting on the selected items.
 */
package eu.renrinex.android;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import kotlin.text.StringsKt;

import app.ui.binding.RoundUpListBinding;

import kotlin.Lazy;

import app.ui.DialogClickHandler;
import app.ui.ObserverWrapper;
import app.ui.holder.LoadingStateListener;

import app.model.Picklist;
import app.model.PigGroup;
import app.model.SyncedEntity;

import app.db.Model;

import app.ui2.DialogCancelListener;
import app.ui2.PigSelectionLifecycleCallbacks;
import app.ui2.SelectionFragment;
import app.ui2.SamplingCallback;
import app.ui2.RoundUpListFragment;
import app.ui2.ConfirmActionListener;


import app.cache.holder.DialogUtils;

import app.core.ApplicatorFilter;

import app.listeners.ItemClickListener;

import app.pig2.DatabaseTables;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import app.ui4.FragmentHostActivity;
import app.ui4.RoundUpMenuClickListener;
import app.ui4.RoundUpSupplier;
import app.ui4.PenReminderKind;
import app.ui4.MenuVisibilityCallback;
import app.ui4.LiveDataHub;
import app.ui4.MultiActionLambda;

import app.pigs.ToggleViewModel;

import androidx.recyclerview.selection.SelectionTracker;

import androidx.recyclerview.selection.MutableSelection;

import kotlin.jvm.internal.Reflection;


import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.databinding.ViewDataBinding;

public final class RoundUpListActivity extends FragmentHostActivity implements SamplingCallback, LoadingStateListener {
    /**
     * Set in onCreate. reset reads it later to disable the footer while its dialog is open.
     */
    public RoundUpListBinding binding;
    /**
     * Nullable. When no source gives a location, the fragment gets no location argument and
     * nothing is saved for it.
     */
    public Long locationId;
    public ActivityResultLauncher launcher;
    public final Lazy listViewModel = new androidx.lifecycle.ViewModelLazy(Reflection.getOrCreateKotlinClass(ToggleViewModel.class), new RoundUpSupplier(this, 1), new RoundUpSupplier(this, 0), new RoundUpSupplier(this, 2));


    @Override
    public final void navigateUp() {
        // Up first clears a non-empty selection and stays on the screen. Only with no tracker, or
        // an empty selection, does it leave.
        SelectionTracker selectionTracker = ((RoundUpListFragment) ensureContentFragment()).selectionTracker;
        if (selectionTracker == null || selectionTracker.getSelection().isEmpty()) {
            super.navigateUp();
        } else {
            selectionTracker.clearSelection();
        }
    }

    @Override
    public final void showLoading() {
        // Turning the view model off ends selection mode before a new round-up with no picklist id
        // is started.
        getListViewModel().setEnabled(false);
        startRoundUp(null);
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final Fragment createContentFragment() {
        Fragment picklistFragment = new RoundUpListFragment();
        Bundle bundle = new Bundle();
        Long l = this.locationId;
        if (l != null) {
            bundle.putLong("nl.leeo.extra.LOCATION_ID", l);
        }
        // The pig group id is forwarded only if the intent has it. startRoundUp checks the same
        // extra to decide whether it must confirm first.
        if (getIntent().hasExtra("nl.leeo.extra.PIG_GROUP_ID")) {
            bundle.putLong("nl.leeo.extra.PIG_GROUP_ID", getIntent().getLongExtra("nl.leeo.extra.PIG_GROUP_ID", 0));
        }
        picklistFragment.setArguments(bundle);
        return picklistFragment;
    }

    public final ToggleViewModel getListViewModel() {
        return (ToggleViewModel) this.listViewModel.getValue();
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Long l = this.locationId;
        if (l != null) {
            outState.putLong("nl.leeo.extra.LOCATION_ID", l);
        }
    }

    public final void selectItem(long j) {
        // In selection mode the id is added to the tracker and nothing is opened. If the fragment
        // has no tracker yet, the tap does nothing. Outside selection mode the picklist is opened.
        if (getListViewModel().isEnabled()) {
            Fragment findContentFragment = findContentFragment();
            SelectionTracker selectionTracker = ((RoundUpListFragment) findContentFragment).selectionTracker;
            if (selectionTracker != null) {
                selectionTracker.select(Long.valueOf(j));
            }
            return;
        }
        startRoundUp(Long.valueOf(j));
    }

    public final void startRoundUp(Long l) {
        Intent intent = new Intent(this, RoundUpActivity.class);
        if (l != null) {
            intent.putExtra("nl.leeo.extra.PICKLIST_ID", l.longValue());
        }
        // With a pig group in the intent, the launch waits for confirmation. The confirm listener
        // holds the prepared intent, and the return below keeps it from being started at once. A
        // null id gets a fixed message; otherwise the message is formatted with the picklist's
        // name.
        if (getIntent().hasExtra("nl.leeo.extra.PIG_GROUP_ID")) {
            com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(this, 2131100881);
            if (l == null) {
                dialog.v(2131888143);
            } else {
                Picklist picklist = (Picklist) DatabaseTables.PICKLISTS.findById(l);
                String name = picklist.getName();
                // When the picklist name is blank, the label falls back to the pig group's
                // name, or to an empty string for any other pickable.
                if (app.farm.util.StringUtils.isBlank(name)) {
                    SyncedEntity pickable = picklist.getPickable();
                    if (pickable instanceof PigGroup) {
                        name = ((PigGroup) pickable).getName();
                    } else {
                        name = "";
                    }
                }
                dialog.w(getString(2131888127, name));
            }
            dialog.y(2131887456, Icons.CANCEL, null);
            dialog.A(R.string.action_click_7, Icons.CHECK, new ConfirmActionListener(this, 14, intent));
            dialog.G();
            return;
        }
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        enableHomeButton();
        super.onCreate(bundle);
        setWindowBackground();
        setTitle(2131888210);
        RoundUpListBinding roundUpListBinding = (RoundUpListBinding) setContentDataBinding(2131492924);
        this.binding = roundUpListBinding;
        roundUpListBinding.setViewModel(getListViewModel());
        ViewDataBinding viewDataBinding = this.binding;
        viewDataBinding.setLifecycleOwner(this);
        RoundUpListBinding roundUpListBinding3 = this.binding;
        roundUpListBinding3.setSummary(this);
        roundUpListBinding3 = this.binding;
        roundUpListBinding3.fab.setVisibility(8);
        // Location priority: saved state, then the intent extra, then the session's current
        // location. Saved state is used whenever a bundle exists, even if it holds no location.
        if (bundle != null) {
            if (bundle.containsKey("nl.leeo.extra.LOCATION_ID")) {
                this.locationId = Long.valueOf(bundle.getLong("nl.leeo.extra.LOCATION_ID", 0));
            }
        } else if (getIntent().hasExtra("nl.leeo.extra.LOCATION_ID")) {
            this.locationId = Long.valueOf(getIntent().getLongExtra("nl.leeo.extra.LOCATION_ID", 0));
        } else {
            Model current = PenReminderKind.session.getCurrentLocation(this);
            if (current != null) {
                this.locationId = current.getId();
            }
        }
        Toolbar toolbar = this.binding.bottomBar;
        // The bottom bar is optional in the layout; when it is missing, the menu wiring is
        // skipped.
        if (toolbar != null) {
            Menu menu = toolbar.getMenu();
            MenuItem findItem = menu.findItem(2131297536);
            FontAwesomeIcon metadata = Icons.METADATA;
            IconDrawable iconDrawable = new IconDrawable(this, metadata);
            iconDrawable.setSize(getResources().getDimensionPixelSize(R.dimen.icon_size_default));
            Resources.Theme theme = getTheme();
            TypedValue scratchTypedValue = new TypedValue();
            // The icon is tinted with the colour resource that the theme attribute resolves to. An
            // unresolvable attribute throws and reports the attribute id in hex.
            if (theme.resolveAttribute(16842806, scratchTypedValue, true)) {
                iconDrawable.applyTintList(androidx.core.content.ContextCompat.getColorStateList(this, scratchTypedValue.resourceId));
                findItem.setIcon(iconDrawable);
                findItem.setOnMenuItemClickListener(new RoundUpMenuClickListener(this, 0));
                findItem = menu.findItem(2131297539);
                findItem.setOnMenuItemClickListener(new RoundUpMenuClickListener(this, 1));
                // The second item's visibility follows the state published through LiveDataHub.
                LiveDataHub.observeState(this, new MenuVisibilityCallback(2, findItem));
            } else {
                throw new Resources.NotFoundException(ApplicatorFilter.format("Resource attr ID #0x", Integer.toHexString(16842806)));
            }
        }
        SelectLocationContract contract = new SelectLocationContract();
        RoundUpLocationCallback callback = new RoundUpLocationCallback(this);
        // registerForActivityResult has to be called while the activity is being created; a later
        // registration is rejected by the activity result API.
        this.launcher = registerForActivityResult(contract, callback);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new PigSelectionLifecycleCallbacks(11, this), false);
        LiveData enabledLive = getListViewModel().enabled;
        MultiActionLambda enabledObserver = new MultiActionLambda(2, this);
        // Changes to the enabled flag, which marks selection mode, go to the MultiActionLambda
        // observer for as long as the activity is alive.
        enabledLive.observe(this, new ObserverWrapper(24, enabledObserver));
    }

    @Override
    public final void reset() {
        SelectionTracker selectionTracker = null;
        SelectionFragment picklistFragment = (RoundUpListFragment) findContentFragment();
        if (picklistFragment != null) {
            selectionTracker = picklistFragment.selectionTracker;
        }
        // With a non-empty selection, a confirmation dialog shows the count through a plural
        // resource; for 3 items the plural form for 3 is chosen and formatted with 3. The footer
        // is disabled before the dialog opens. With no tracker or an empty selection, only a
        // message is shown.
        if (selectionTracker != null) {
            androidx.recyclerview.selection.Selection selection = selectionTracker.getSelection();
            if (!selection.isEmpty()) {
                int size = selection.size();
                RoundUpListBinding roundUpListBinding = this.binding;
                roundUpListBinding.footerView.setEnabled(false);
                com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(this, 2131099788);
                dialog.w(getResources().getQuantityString(2131755199, size, new Object[]{Integer.valueOf(size)}));
                dialog.y(R.string.action_click_5, Icons.CANCEL, new DialogClickHandler(28, this));
                // Confirm gets the tracker itself, so it acts on whatever is selected when it is
                // pressed. Cancel and dismiss have their own handlers.
                ConfirmActionListener listener = new ConfirmActionListener(this, 13, selectionTracker);
                dialog.A(R.string.action_click_7, Icons.TRASH, listener);
                DialogCancelListener listener2 = new DialogCancelListener(13, this);
                dialog.z(listener2);
                dialog.G();
                return;
            }
        }
        DialogUtils.showMessage(this, 2131888140);
    }
}
