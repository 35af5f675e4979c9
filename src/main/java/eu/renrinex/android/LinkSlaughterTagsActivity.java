/*
 * Shows the pigs linked to one slaughter transport in a list, with a right-hand navigation pane
 * that either picks a transport or edits the chosen one. The transport is resolved in onCreate
 * from saved state or from recent rows, and stored in SlaughterTagViewModel's transportLiveData,
 * which every later method reads back as the shared current transport. A database session opened
 * in onResume and released in onPause lets reloadData requery the list cursor and refresh the
 * count loader. onLoadFinished then binds those counts into the transport card. Back, up and
 * navigateBack go through confirmThen's discard dialog, and the static helpers reach the base
 * navigation without that check.
 */
package eu.renrinex.android;

import app.ui.DialogClickHandler;
import app.ui.SyncDialogHost;

import app.model.SlaughterTransport;

import app.ui2.ConfirmActionListener;
import app.ui2.EditSlaughterTagFragmentArgs;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.SqlFilter;
import app.db.ModelFinder;

import app.helpers.AppHelper;

import androidx.navigation.Navigation;

import app.farm.util.JsonHelpers;


import app.pig2.DatabaseTables;
import app.pig2.PigQueries;
import app.pig2.PigQuery;
import app.pig2.PigQuery2;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;

import androidx.loader.content.Loader;

import com.google.android.material.datepicker.d_2;

import androidx.navigation.NavDestination;
import androidx.navigation.NavBackStackEntry;

import androidx.navigation.NavController;

import listeners.ScrollToTopListener;

import java.text.NumberFormat;

import app.ui4.LinkSlaughterObserver;
import app.ui4.LinkTagsTask;
import app.ui4.ActivityClickHandler;
import app.ui4.ListScrollSelectionListener;
import app.ui4.PenReminderKind;
import app.ui4.BaseActivity;
import app.ui4.TransportPigNavDirections;
import app.ui4.QueryCursorLoader;

import adapter.EarTagCursorAdapter;


import androidx.core.content.ContextCompat;

import app.pigs.SlaughterTagViewModel;

import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;

public class LinkSlaughterTagsActivity
extends BaseActivity
implements SyncDialogHost, AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks
{

    /**
     * Only id this activity registers: onCreateLoader throws for any other id and onLoadFinished
     * binds results only for this one.
     */
    private static final int LOADER_PIGCOUNTS = 1001;

    /**
     * Opened in onResume and released in onPause; reloadData queries the list only while this is
     * non-null and not closed.
     */
    public DatabaseSession syncController;
    /**
     * The list's cursor adapter; its lastId holds the transport id that reloadData filters the
     * transport pigs by.
     */
    public EarTagCursorAdapter pigAdapter;

    @Override
    public final void onCreate(Bundle bundle) {
        SlaughterTransport transport;
        SlaughterTagViewModel viewModel;
        TextView emptyView;
        LoaderManager loaderManager;
        ListView listView;
        enableHomeButton();
        super.onCreate(bundle);

        // Check the saved instance state for a slaughter transport to load, otherwise fall back to a recent one
        transport = null;
        // A saved id that no longer resolves to a row ends the activity rather than falling back
        // to some other transport.
        if (bundle != null && bundle.containsKey("nl.leeo.extra.SLAUGHTER_TRANSPORT_ID")) {
            transport = (SlaughterTransport) DatabaseTables.SLAUGHTER_TRANSPORTS.find(bundle.getLong("nl.leeo.extra.SLAUGHTER_TRANSPORT_ID"));
            if (transport == null) {
                finish();
                return;
            }
        }
        // With no saved id, take the first row of transports created after the
        // JsonHelpers.pastDate cut-off, sorted on createdAt; if none match, transport stays null
        // and the picking pane is shown below.
        if (transport == null) {
            SqlFilter findUnsavedTransportsFilter = new SqlFilter("createdAt");
            findUnsavedTransportsFilter.greaterThanTimestamp(JsonHelpers.pastDate(1, 7));
            transport = (SlaughterTransport) DatabaseTables.SLAUGHTER_TRANSPORTS.first(
                    DatabaseTables.SLAUGHTER_TRANSPORTS.having(new SqlFilter[]{findUnsavedTransportsFilter})
                            .sortBy(null, "createdAt", 2, false)
            );
        }

        // Fetch the view model
        viewModel = (SlaughterTagViewModel) getViewModel(SlaughterTagViewModel.class);
        // Published before the layout and observers are set up, because the loader callbacks and
        // navigation handlers all read the transport from here.
        viewModel.transportLiveData.setValue(transport);

        // Building the UI
        setContentView(R.layout.dynamic_list_static_header);

        setTitle(R.string.label_link_slaughter_tags);

        emptyView = (TextView) findViewById(android.R.id.empty);
        emptyView.setText(R.string.text_empty);

        // Starts without a cursor; reloadData supplies it once a session is open in onResume.
        pigAdapter = new EarTagCursorAdapter(this, R.layout.list_item_card_ear_tag_link_slaughter, null, 0);

        // Set the transport details
        PenReminderKind.bindPigCountViews(this, findViewById(R.id.transportToCard), false);

        // This view later shows totalCount from the loader, with a black pig icon at the button
        // icon size on its left.
        TextView animalsSuckledCount = (TextView) findViewById(R.id.animalsSuckledCount);
        FontAwesomeIcon pig40Icon = Icons.pig;
        IconDrawable backgroundImage40 = new IconDrawable(this, pig40Icon);
        backgroundImage40.applyTintList(ContextCompat.getColorStateList(this, android.R.color.black));
        backgroundImage40.setSize(getResources().getDimensionPixelSize(R.dimen.text_button_icon_size));
        animalsSuckledCount.setCompoundDrawablesWithIntrinsicBounds(backgroundImage40, null, null, null);

        listView = (ListView) findViewById(android.R.id.list);
        listView.setEmptyView(emptyView);
        listView.setAdapter(pigAdapter);
        listView.setOnItemClickListener(this);

        viewModel.recordEvents.observe(this, new LinkSlaughterObserver(this, 0));
        // Without a transport the count loader is not started here; reloadData starts it once a
        // persisted transport appears in the view model.
        if (transport == null) {
            findViewById(R.id.left_detail_card).setVisibility(View.GONE); // Hide the left card (we're picking the transport now)

            // Create the (transport picking) fragment
            Navigation.findNavController(this, R.id.right_fragment_container).setGraph(R.navigation.nav_link_slaughter_tags_right_pick_transport);
            viewModel.pendingLiveData.observe(this, new LinkSlaughterObserver(this, 1));
        } else {
            // Create the (editing) fragment
            Navigation.findNavController(this, R.id.right_fragment_container).setGraph(R.navigation.nav_link_slaughter_tags_right_edit_transport);

            // Point the adapter at the transport and load the counts
            pigAdapter.lastId = transport.getId();
            // The adapter is pointed at the transport id first, so the list query in reloadData
            // filters on this transport.
            loaderManager = LoaderManager.getInstance(this);
            loaderManager.initLoader(LOADER_PIGCOUNTS, null, this);
            // Weight fields are toggled only in the editing branch, since the left card is hidden
            // while picking.
            updateVisibility();
        }

        ((Button) findViewById(R.id.new_transport_button)).setOnClickListener(new ActivityClickHandler(0, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Opened before reloadData because reloadData skips the list query when no open session
        // exists.
        syncController = DatabaseManager.openSession();
        reloadData();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the session opened in onResume, so each resume gets a new session.
        syncController.release(false);
    }

    @Override
    public final void onDestroy() {
        // Detaches the list's cursor before the activity is torn down.
        pigAdapter.changeCursor((Cursor) null);
        super.onDestroy();
    }

    @Override // android.app.Activity
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        SlaughterTransport transport;
        transport = (SlaughterTransport) ((SlaughterTagViewModel) getViewModel(SlaughterTagViewModel.class)).transportLiveData.getValue();
        // A transport without an id is not saved, so after recreation onCreate falls back to the
        // recent-transport query.
        if (transport != null && transport.getId() != null) {
            outState.putLong("nl.leeo.extra.SLAUGHTER_TRANSPORT_ID", transport.getId());
        }
    }

    @Override // android.app.Activity
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Always true, so the menu is always shown after the base class prepares it.
        return true;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i2, long j2) {
        NavController hostController;
        NavBackStackEntry navController;
        NavDestination currentDestination;

        hostController = Navigation.findNavController(this, R.id.right_fragment_container);
        currentDestination = hostController.getCurrentDestination();
        // When the edit fragment already shows the clicked transport pig (row id j2), the click
        // does nothing, so the same destination is not stacked twice. A failure while reading its
        // arguments is ignored and the click falls through to navigation.
        if (currentDestination != null) {
            if (currentDestination.getId() == R.id.fragment_edit_slaughter_tag) {
                try {
                    navController = hostController.getCurrentBackStackEntry();
                    if (EditSlaughterTagFragmentArgs.fromBundle(navController.getArguments()).getTransportPigId() == j2) {
                        return;
                    }
                } catch (Exception unused) {
                }
            }

            int destId = currentDestination.getId();
            // Clicks navigate only from these three destinations; from any other destination, such
            // as the picking pane, they are ignored.
            if (destId == R.id.fragment_slaughter_transport || destId == R.id.fragment_edit_slaughter_tag || destId == R.id.fragment_edit_slaughter_tag_pig) {
                Navigation.findNavController(this, R.id.right_fragment_container).navigate(new TransportPigNavDirections(j2));
            }
        }
    }

    @Override
    public final Loader onCreateLoader(int loaderId, Bundle bundle) {
        SlaughterTransport transport;

        if (loaderId != LOADER_PIGCOUNTS) {
            throw new IllegalStateException("Loader id not implemented");
        }
        transport = (SlaughterTransport) ((SlaughterTagViewModel) getViewModel(SlaughterTagViewModel.class)).transportLiveData.getValue();
        // With no persisted transport there is nothing to count, so a base Loader that delivers no
        // data is returned and the card keeps its current values.
        if (transport == null || !transport.isPersisted()) {
            return new Loader(this);
        }
        // Joins the transport's pigs to pigs and counts rows. COUNT skips NULLs, so
        // slaughterPigCount counts rows having a pig id or an ear tag, while totalCount counts
        // every row. For example, three rows where one has both null give slaughterPigCount 2 and
        // totalCount 3.
        return new QueryCursorLoader(
                this,
                PigQueries.addGroupInfoColumns(
                        new PigQuery2(
                                ModelFinder.ensureTable(
                                        ((QueryBuilder) transport.getTransportPigs()
                                                .join("pigs", "_id", "slaughterTransportPigs", "pigId"))
                                                .select(null, false, "COUNT(COALESCE(slaughterTransportPigs.pigId, slaughterTransportPigs.earTag)) as slaughterPigCount")
                                                .select(null, false, "COUNT(*) as totalCount"),
                                        "pigs"),
                                0),
                        new String[0],
                        null
                )
        );
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor;
        String slaughterPigCountNumberFormat;
        String pigCountNumberFormat;

        cursor = (Cursor) data;
        // Closed or missing cursors are skipped so the card is not bound from stale data.
        if (loader.getId() == LOADER_PIGCOUNTS && cursor != null && !cursor.isClosed()) {
            PenReminderKind.bindPigGroupInfo(findViewById(R.id.transportToCard), this, cursor);
            // Formats with the default locale, so 1234 shows as "1,234" in an English locale.
            slaughterPigCountNumberFormat = NumberFormat.getInstance().format(cursor.getInt(cursor.getColumnIndexOrThrow("slaughterPigCount")));
            ((TextView) findViewById(R.id.slaughterPigCount)).setText(slaughterPigCountNumberFormat);
            pigCountNumberFormat = NumberFormat.getInstance().format(cursor.getInt(cursor.getColumnIndexOrThrow("totalCount")));
            ((TextView) findViewById(R.id.animalsSuckledCount)).setText(pigCountNumberFormat);
        }
    }

    /**
     * Nothing to release: the views hold only formatted text, not the cursor.
     */
    @Override
    public final void onLoaderReset(Loader loader) {
        // Empty implementation
    }

    @Override
    public final void onBackPressed() {
        SlaughterTransport transport;
        NavDestination currDestination = Navigation.findNavController(this, R.id.right_fragment_container).getCurrentDestination();
        // Confirmation is asked only on the transport overview destination and only when the live
        // transport has linked pigs; every other case uses the base back handling.
        if (currDestination != null && currDestination.getId() == R.id.fragment_slaughter_transport) {
            transport = (SlaughterTransport) ((SlaughterTagViewModel) getViewModel(SlaughterTagViewModel.class)).transportLiveData.getValue();
            if (transport != null && !transport.isDeleted() && transport.getTransportPigs().exists()) {
                confirmThen(new LinkTagsTask(this, 2));
                return;
            }
            super.onBackPressed();
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void navigateBack() {
        SlaughterTransport transport;
        transport = (SlaughterTransport) ((SlaughterTagViewModel) getViewModel(SlaughterTagViewModel.class)).transportLiveData.getValue();
        // Unlike onBackPressed, this asks for confirmation for any transport not deleted, even one
        // with no pigs.
        if (transport != null && !transport.isDeleted()) {
            confirmThen(new LinkTagsTask(this, 0));
        } else {
            super.navigateBack();
        }
    }

    @Override
    public final void navigateUp() {
        SlaughterTransport transport = (SlaughterTransport) ((SlaughterTagViewModel) getViewModel(SlaughterTagViewModel.class)).transportLiveData.getValue();
        // Same test as navigateBack: any live transport, even one without pigs, asks before
        // leaving.
        if (transport != null && !transport.isDeleted()) {
            confirmThen(new LinkTagsTask(this, 1));
        } else {
            super.navigateUp();
        }
    }

    // Runs the base up navigation, skipping the unsaved transport check
    public static void navigateUpWithoutConfirmation(LinkSlaughterTagsActivity activity) {
        activity.superNavigateUp();
    }

    // Runs the base back handling, skipping the unsaved transport check
    public static void onBackPressedWithoutConfirmation(LinkSlaughterTagsActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Private wrappers let the static helpers reach the base implementations; calling the
     * overrides instead would show the discard dialog again.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    private void superNavigateUp() {
        super.navigateUp();
    }

    public final void reloadData() {
        SlaughterTransport transport;
        LoaderManager loaderManager;

        // Without an open session the list is left as is, but the count loader below is still
        // refreshed.
        if (syncController != null && !syncController.closed) {
            // Rows use the blank colour whenever the weights table has any rows.
            pigAdapter.useBlankColor = DatabaseTables.WEIGHTS.exists();
            DatabaseSession session = syncController;
            if (session != null && !session.closed) {
                // Builds the list query: transport pigs joined to pigs, filtered to
                // slaughterTransportId equal to lastId, selecting every transport pig column plus
                // the listed pig columns, ordered by slaughterTag.
                FieldRules pigsSource = ModelFinder.ensureTable(DatabaseTables.SLAUGHTER_TRANSPORT_PIGS.join("pigs", "_id", "slaughterTransportPigs", "pigId"), "pigs");
                QueryBuilder transportPigs = new PigQuery2(pigsSource, 0);
                SqlFilter transportFilter = new SqlFilter("slaughterTransportId");
                transportFilter.equalToValue(pigAdapter.lastId);
                FieldRules filteredSource = ModelFinder.ensureTable(transportPigs.having(new SqlFilter[]{transportFilter}), "slaughterTransportPigs");
                QueryBuilder pigsQuery = new PigQuery(filteredSource, 15).select("slaughterTransportPigs", false, new String[]{"*"});
                pigsQuery.addTableColumns("pigs", true, "_id", "earTag", "earTagFormat", "formattedEarTag", "code", "breedRegistryCode",
                        "bornOn", "sex", "breedingPig", "neuteredAt", "partiallyNeuteredAt", "deathType");
                pigsQuery.orderBy(null, "slaughterTag", 2, false);
                pigAdapter.changeCursor(pigsQuery.query(session));
            }
            // The new transport button is enabled only while the list has at least one row.
            findViewById(R.id.new_transport_button).setEnabled(!pigAdapter.isEmpty());
        }

        transport = (SlaughterTransport) ((SlaughterTagViewModel) this.getViewModel(SlaughterTagViewModel.class)).transportLiveData.getValue();
        // Counts are refreshed only for a persisted transport. The loader is created if missing,
        // such as when a transport was picked after onCreate, and otherwise told its content
        // changed so it reloads.
        if (transport != null && transport.isPersisted()) {
            loaderManager = LoaderManager.getInstance(this);
            Loader loader = loaderManager.getLoader(LOADER_PIGCOUNTS);
            if (loader == null) {
                loaderManager.initLoader(LOADER_PIGCOUNTS, null, this);
            } else {
                loader.onContentChanged();
            }
        }
    }

    public final void confirmThen(Runnable runnable) {
        SlaughterTransport transport = (SlaughterTransport) ((SlaughterTagViewModel) getViewModel(SlaughterTagViewModel.class)).transportLiveData.getValue();
        // The dialog takes the danger colour when the transport has linked pigs and the plain form
        // colour otherwise, including when transport is null.
        d_2 builder = new d_2(this, (transport != null && transport.getTransportPigs().exists()) ? R.color.danger : R.color.form_bg);
        builder.v(R.string.confirm_discard);
        // The task is handed to the yes button's listener together with the transport; no only
        // dismisses the dialog.
        builder.A(android.R.string.yes, Icons.confirm, new ConfirmActionListener(transport, 10, runnable));
        builder.y(android.R.string.no, Icons.cancel, null);
        builder.G();
    }

    /**
     * The restored transport was deleted from the device when its action was queued, so once the
     * sync dialog closes the screen ends, as it does for a saved transport id that no longer exists.
     */
    public final void onSyncDialogDismissed() {
        finish();
    }

    public final void showConfirmDialog() {
        d_2 builder = new d_2(this, R.color.form_bg);
        // Asks whether to restore the transport; the restore button hands code 24 and this
        // activity to DialogClickHandler.
        builder.v(R.string.confirm_restore_transport);
        builder.A(R.string.label_restore, Icons.restore, new DialogClickHandler(24, this));
        builder.y(R.string.label_cancel, Icons.cancel, null);
        builder.G();
    }

    public final void highlightTopRow(boolean badPostDelayFlag) {
        ListView listView;
        View listViewFirstPosition;
        int color_field_bg_attention1;
        int color_field_bg_attention2;

        listView = (ListView) this.findViewById(android.R.id.list);
        // When the first row is on screen (first visible position 0), its view is child 0. Its
        // background then fades from the attention colour at alpha 128 of 255 to fully
        // transparent.
        if (listView.getFirstVisiblePosition() < 1) {
            listViewFirstPosition = listView.getChildAt(listView.getFirstVisiblePosition());
            if (listViewFirstPosition != null) {
                color_field_bg_attention1 = JsonHelpers.withAlpha(getResources().getColor(R.color.field_bg_attention), 128);
                color_field_bg_attention2 = JsonHelpers.withAlpha(getResources().getColor(R.color.field_bg_attention), 0);
                AppHelper.animateBackground(listViewFirstPosition, color_field_bg_attention1, color_field_bg_attention2, 0);
            }
        } else if (badPostDelayFlag) {
            listView.setOnScrollListener(new ScrollToTopListener(this, listView));
            listView.smoothScrollToPosition(0);
        }
    }

    public final void highlightItemById(long encodedId, boolean bl) {
        ListView listView;
        int initialIndex;
        int visiblePosition;
        View view;
        int color_field_bg_attention1;
        int color_field_bg_attention2;

        listView = (ListView) this.findViewById(android.R.id.list);
        initialIndex = -1;
        // Linear search for the row whose id matches; if none matches, initialIndex stays -1 and
        // nothing happens.
        for (int i2 = 0; i2 < listView.getCount(); ++i2) {
            if (listView.getItemIdAtPosition(i2) == encodedId) {
                initialIndex = i2;
                break;
            }
        }
        if (initialIndex >= 0) {
            // Visible positions run from the first visible position for childCount rows. For
            // example, first visible 10 with 5 children covers 10 to 14, so index 16 is off-screen
            // and is scrolled to only when bl is true.
            if (initialIndex < listView.getFirstVisiblePosition() || initialIndex >= listView.getFirstVisiblePosition() + listView.getChildCount()) {
                if (bl) {
                    listView.setOnScrollListener(new ListScrollSelectionListener(this, listView, encodedId));
                    listView.smoothScrollToPosition(initialIndex);
                }
            } else {
                visiblePosition = listView.getFirstVisiblePosition();
                // Child views are indexed from the first visible row, so index 12 with first
                // visible 10 maps to child 2.
                view = listView.getChildAt(initialIndex - visiblePosition);
                if (view == null) {
                    return;
                }
                // This highlight uses the same field_bg_attention colour as highlightTopRow.
                color_field_bg_attention1 = JsonHelpers.withAlpha(getResources().getColor(R.color.field_bg_attention), 128);
                color_field_bg_attention2 = JsonHelpers.withAlpha(getResources().getColor(R.color.field_bg_attention), 0);
                AppHelper.animateBackground(view, color_field_bg_attention1, color_field_bg_attention2, 0);
            }
        }
    }

    public final void updateVisibility() {
        View detailCardView;
        boolean detail_u_addTagsToTransport;

        detailCardView = findViewById(R.id.transportToCard);
        detail_u_addTagsToTransport = DatabaseTables.WEIGHTS.exists();
        // 0 and 8 are View.VISIBLE and View.GONE. The measured-at and weight fields show only when
        // the weights table has rows.
        detailCardView.findViewById(R.id.measured_at_layout).setVisibility((detail_u_addTagsToTransport ? 0 : 8));
        detailCardView.findViewById(R.id.weight_layout).setVisibility((detail_u_addTagsToTransport ? 0 : 8));
    }


    public static final int DEFAULT_ZERO = 0;

}
