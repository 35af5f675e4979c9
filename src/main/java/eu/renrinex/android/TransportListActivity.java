/*
 * Lists transports in a TransportSearchFragment under a bottom bar, with a ToggleViewModel
 * switching between opening and selecting. The location id comes from saved state, the intent or
 * the session's current location. onSaveInstanceState saves it and the fragment receives it as an
 * argument, and a 1001 result updates it. A tap either selects the transport in the fragment's
 * SelectionTracker or calls openTransport, which opens the edit screen for unsent transports and
 * SentTransportActivity for sent ones, and may first show a dialog when the intent carries a pig
 * extra. navigateUp and reset both act on the tracker's current selection.
 */
package eu.renrinex.android;

import app.cache.holder.DialogUtils;

import binding.BottomBarBinding;

import app.ui.DialogClickHandler;

import app.model.Transport;

import app.ui2.DialogCancelListener;
import app.ui2.PigSelectionLifecycleCallbacks;
import app.ui2.EmptyMarker3;
import app.ui2.TransportSearchFragment;
import app.ui2.SelectionFragment;
import app.ui2.ConfirmActionListener;

import app.db.Model;
import app.db.SqlFilter;

import app.ui.holder.LoadingStateListener;

import app.helpers.AppHelper;

import app.databinding.text.DateFormatter;

import app.farm.util.StringUtils;

import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.activity.TransportActivity;

import io.sentry.android.core.o_2;

import java.util.Date;

import app.ui4.FragmentHostActivity;
import app.ui4.TransportMenuClickListener;
import app.ui4.PenReminderKind;
import app.ui4.SwitchObserver;
import app.ui4.PigSelectionDialogListener;
import app.ui4.LiveDataHub;

import androidx.recyclerview.selection.SelectionTracker;

import androidx.recyclerview.selection.MutableSelection;


import app.pigs.ToggleViewModel;

import app.icons2.Colors;
import app.icons2.Icons;
import app.icons2.IconDrawable;

import app.pig2.DatabaseTables;
import kotlin.reflect.KClass;

/**
 * An activity where {@link Transport}s are shown in a list.
 */
public class TransportListActivity extends FragmentHostActivity implements EmptyMarker3, LoadingStateListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in onCreate; reset reads its dividerView, so reset relies on onCreate having run.
     */
    public BottomBarBinding binding;
    /**
     * Stays null when no saved state, intent extra or session location supplies an id, and the
     * fragment then gets no location argument.
     */
    public Long locationId = null;

    /**
     * Uses the same store and key as the lookup in onCreate, so it returns the instance bound to
     * the layout.
     */
    public final ToggleViewModel getToggleViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(ToggleViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return (ToggleViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        enableHomeButton();

        super.onCreate(savedInstanceState);

        setWindowBackground();
        setTitle(2131888493);

        binding = (BottomBarBinding) inflateBinding(2131493238);
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(ToggleViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The binding's state is the same ToggleViewModel instance that getToggleViewModel returns
        // later.
        binding.setState((ToggleViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass));
        binding.setLifecycleOwner(this);
        binding.setCallbacks(this);

        binding.fab.setVisibility(View.GONE);

        // Saved state wins over the intent, which wins over the session: a restored state without
        // the key keeps locationId null and never looks at the intent, so a location cleared by a
        // 1001 result stays cleared.
        if (savedInstanceState != null) {
            String str = "nl.leeo.extra.LOCATION_ID";
            if (savedInstanceState.containsKey(str)) {
                locationId = savedInstanceState.getLong(str, 0L);
            }
        } else if (getIntent().hasExtra("nl.leeo.extra.LOCATION_ID")) {
            locationId = Long.valueOf(getIntent().getLongExtra("nl.leeo.extra.LOCATION_ID", 0L));
        } else {
            Model session_location = PenReminderKind.session.getCurrentLocation(this);
            if (session_location != null) {
                locationId = session_location.getId();
            }
        }

        Toolbar bottombar = binding.bottomBar;
        // The menu setup is skipped when the inflated layout has no bottom bar.
        if (bottombar != null) {
            Menu menu = bottombar.getMenu();
            MenuItem overflowItem = menu.findItem(2131297536);
            IconDrawable overflowIcon = new IconDrawable(this, Icons.OVERFLOW);
            overflowIcon.setSize(getResources().getDimensionPixelSize(2131165385));
            TypedValue tv = new TypedValue();
            // The icon tint comes from the theme's textColorPrimary; if the theme does not define
            // it, this throws with the attribute id in hex.
            if (!getTheme().resolveAttribute(android.R.attr.textColorPrimary, tv, true)) {
                throw new Resources.NotFoundException("Resource attr ID #0x" + Integer.toHexString(android.R.attr.textColorPrimary));
            }
            overflowIcon.applyTintList(androidx.core.content.ContextCompat.getColorStateList(this, tv.resourceId));
            overflowItem.setIcon(overflowIcon);
            // The overflow and refresh items share one listener class, told apart by 0 and 1.
            overflowItem.setOnMenuItemClickListener(new TransportMenuClickListener(this, 0));
            MenuItem refreshItem = menu.findItem(2131297539);
            refreshItem.setOnMenuItemClickListener(new TransportMenuClickListener(this, 1));
            LiveDataHub.observeState(this, new app.ui4.MenuVisibilityCallback(2, refreshItem));

        }

        // The false flag limits these callbacks to fragments of this manager, not their child
        // fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new PigSelectionLifecycleCallbacks(13, this), false);
        getToggleViewModel().enabled.observe(this, new SwitchObserver(7, this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written only when set, so a missing key after restore means no location.
        super.onSaveInstanceState(outState);
        if (locationId != null) {
            outState.putLong("nl.leeo.extra.LOCATION_ID", locationId.longValue());
        }
    }

    @Override
    public final Fragment createContentFragment() {
        Fragment fragment = new TransportSearchFragment();

        Bundle args = new Bundle();
        // The location argument is left out when no location is known.
        if (locationId != null) {
            args.putLong("nl.leeo.extra.LOCATION_ID", locationId.longValue());
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void showLoading() {
        getToggleViewModel().setEnabled(false);
        openTransport(null);
    }

    @Override
    public final void hideLoading() {}

    public final void onTransportClicked(final long transportId) {
        // In selection mode a tap adds the transport to the fragment's tracker, if it has one;
        // otherwise the tap opens it.
        if (getToggleViewModel().isEnabled()) {
            TransportSearchFragment fragment = (TransportSearchFragment) findContentFragment();
            SelectionTracker selection = fragment.selectionTracker;
            if (selection != null) {
                selection.select(transportId);
            }
        } else {
            openTransport(Long.valueOf(transportId));
        }
    }

    /**
     * Chooses the target screen from the transport's sentAt time, carries quick-add over, and when
     * the intent holds a pig extra shows a dialog instead of starting directly.
     */
    public final void openTransport(final Long transportId) {
        // A null id skips the query; otherwise sentAt is read from the row with that _id, and a
        // null result routes to the edit screen below.
        Date sentAt = transportId == null ? null :
                (Date) DatabaseTables.TRANSPORTS
                        .having(new SqlFilter[]{e0_2.g(transportId, "transports", "_id")})
                        .scalarDateTime("sentAt");
        boolean quickAdd = getIntent().getBooleanExtra("nl.leeo.extra.QUICK_ADD", false);

        final Intent intent = new Intent(this, sentAt == null ? TransportActivity.class : SentTransportActivity.class);
        if (transportId != null) {
            intent.putExtra("nl.leeo.extra.TRANSPORT_ID", transportId);
        }
        if (quickAdd) {
            intent.putExtra("nl.leeo.extra.QUICK_ADD", true);
        }
        // The first of these keys found in the intent decides, and every branch inside returns, so
        // at most one dialog appears and startActivity below is skipped.
        String[] keys = new String[]{"nl.leeo.extra.PIG_SELECTION", "nl.leeo.extra.PIG_GROUP_ID", "nl.leeo.extra.PEN_ID", "nl.leeo.extra.PIG_IDS"};
        for(String extraKey: keys) {
            if (getIntent().hasExtra(extraKey)) {
                // A sent transport only gets a notice with its send date and time, shown with a
                // duration argument of 2000, and nothing is started.
                if (sentAt != null) {
                    DialogUtils dialog = new DialogUtils(this, R.color.summary_card);
                    dialog.setIcon(Colors.NOTICE);
                    dialog.setTitle(R.string.sync_progress_snackbar);
                    String message = getString(2131888550,
                            DateFormatter.formatDateWithFlags(this, sentAt, false, 12),
                            DateFormatter.formatTime(this, sentAt));
                    TextView textView2 = (TextView) ((View) dialog.view).findViewById(android.R.id.text2);
                    // An empty message hides the second text line (8 is GONE); otherwise it is
                    // shown (0 is VISIBLE) with the text.
                    if (TextUtils.isEmpty(message)) {
                        textView2.setVisibility(8);
                    } else {
                        textView2.setVisibility(0);
                        textView2.setText(message);
                    }
                    dialog.show(2000, null);
                    return;
                }
                com.google.android.material.datepicker.d_2 dialog2 = new com.google.android.material.datepicker.d_2(this, 2131100881);
                String title = null;

                // Without an id the dialog uses a fixed title.
                if (transportId == null) {
                    dialog2.v(2131888457);
                } else {
                    Transport transport = (Transport) DatabaseTables.TRANSPORTS.findById(transportId.longValue());
                    // If the transport row no longer exists, the method returns without a dialog
                    // or navigation.
                    if (transport == null) {
                        return;
                    } else {
                        // A non-blank name uses the first format with that name, for example "T1".
                        // A blank name falls back to the display name, so "" with a display name
                        // of "Truck 3" uses the second format. When both are blank, the first
                        // format gets "".
                        String name = transport.getName();
                        boolean isEmpty = StringUtils.isBlank(name);
                        if (isEmpty) {
                            name = AppHelper.getTransportDisplayName(transport, PenReminderKind.session.isCurrentUserFlagged(this));
                            if (name == null) {
                                name = "";
                            }
                        }
                        if (!isEmpty || StringUtils.isBlank(name)) {
                            title = getString(2131887748, name);
                        } else {
                            title = getString(2131888458, name);
                        }
                        dialog2.w(title);
                    }
                }
                dialog2.y(2131887456, Icons.CANCEL, null);
                // The confirm listener receives the matching extra key, the prepared intent and
                // the quick-add flag.
                dialog2.A(2131888888, Icons.CONFIRM, new PigSelectionDialogListener(this, extraKey, intent, quickAdd, 1));
                dialog2.G();

                return;
            }
        }
        // With no pig extra present, the target starts at once; in quick-add mode this list then
        // finishes, which removes it from the back stack.
        startActivity(intent);
        if (quickAdd) {
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1001 is handled here: a result code of -1 (RESULT_OK) sets or clears the
        // location from the returned extra, and the follow-up is deferred until the activity is
        // resumed. Any other result code for 1001 leaves the location as it was, and other request
        // codes go to super.
        if (requestCode == 1001) {
            if (resultCode == -1) {
                if (data.hasExtra("nl.leeo.extra.LOCATION_ID")) {
                    locationId = Long.valueOf(data.getLongExtra("nl.leeo.extra.LOCATION_ID", 0L));
                } else {
                    locationId = null;
                }
                runWhenResumed(new o_2(16, this));
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void navigateUp() {
        SelectionTracker selectionTracker = ((TransportSearchFragment) ensureContentFragment()).selectionTracker;
        // While the tracker holds a selection, up clears the tracker's selection instead of
        // leaving the screen.
        if (selectionTracker != null && !selectionTracker.getSelection().isEmpty()) {
            selectionTracker.clearSelection();
        } else {
            super.navigateUp();
        }
    }

    @Override
    public final void reset() {
        // With a non-empty selection this disables the divider view and asks for confirmation
        // using a plural count, so 3 selected transports give the quantity string for 3. With no
        // fragment, no tracker or an empty selection, only a message is shown.
        SelectionFragment fragment = (TransportSearchFragment) findContentFragment();
        SelectionTracker selectionTracker = fragment == null ? null : fragment.selectionTracker;
        if (selectionTracker != null) {
            androidx.recyclerview.selection.Selection selection = selectionTracker.getSelection();
            if (!selection.isEmpty()) {
                int selectionCount = selection.size();
                binding.dividerView.setEnabled(false);
                com.google.android.material.datepicker.d_2 alertBuilder =
                        new com.google.android.material.datepicker.d_2(this, 2131099788);
                alertBuilder.w(getResources().getQuantityString(2131755224, selectionCount, Integer.valueOf(selectionCount)));
                alertBuilder.y(2131887456, Icons.CANCEL, new DialogClickHandler(29, this));
                alertBuilder.A(2131888888, Icons.CONFIRM_SELECTION, new ConfirmActionListener(this, 15, selectionTracker));
                alertBuilder.z(new DialogCancelListener(14, this));
                alertBuilder.G();
                return;
            }
        }
        DialogUtils.showMessage(this, R.string.transport_list_confirm_selected_transports);
    }
}
