/*
 * Lists rooms from the local database and lets the user pick one, either from the list or by
 * scanning a pen's RFID tag. Barn or location arguments, a pen match held in a data view model,
 * and a name search all narrow the list. A separate loader, id 1002, checks whether any pen has a
 * tag, and only then are the scan button and pop-up set up. A scanned tag is looked up to its pen
 * and room. The result goes to a CullingCallback parent fragment or activity, or the room is
 * selected in the list when a choice mode is set.
 */
package app.ui2;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import eu.renrinex.android.RFIDReaderActivity;

import java.util.ArrayList;

import adapter.CursorItemAdapter;
import adapter.CursorRecyclerAdapter;
import app.bluetooth.BluetoothHelper;
import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.helpers.QueryFilters;
import app.helpers.SearchListener;
import app.pig2.DatabaseTables;
import app.pig2.RoomQuery;
import app.pigs.DataViewModel;
import app.pigs.DeviceSyncViewModel;
import app.ui.SwitchingObserver;
import app.ui.binding.AbstractDetailBinding;
import app.ui.binding.FloatingActionBindingBase;
import app.ui.binding.RippleRowBinding2;
import app.ui.holder.DismissableListener;
import app.ui4.LiveDataHub;
import app.ui4.QueryCursorLoader;
import app.weight.filter.RfidReaderController;
import app.weight.filter.ScanCallback;
import app.widget.TooltipPopup;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import eu.renrinex.android.R;

public class RfidPenSelectionFragment extends RecyclerLoaderFragment implements SearchListener, DismissableListener, ScanCallback {

    public FloatingActionBindingBase binding;

    /**
     * Scan pop-up, built only the first time results become visible and kept for later calls.
     */
    public TooltipPopup overlay;

    /**
     * Optional base query set by setQuery; when it is null, createDataSource starts from the rooms
     * table with group info.
     */
    public RoomQuery customQuery;
    /**
     * Receives this fragment in both constructor slots. It is reset whenever tagged pens are found
     * and is handed to the scan view model as its host.
     */
    public final RfidReaderController selectionHelper = new RfidReaderController(this, this);

    // Looks up the pen with the scanned tag and resolves it to its room.
    @Override
    public final void onReaderError(RfidReaderController rfidReaderController, String str) {
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        androidx.fragment.app.Fragment parent = getParentFragment();
        DatabaseSession session = DatabaseManager.openSession();
        // Joins rooms to pens on pens.roomId = rooms._id, so one row yields both ids.
        FieldRules joined = DatabaseTables.ROOMS.innerJoinEq("pens", "roomId", "rooms", "_id");
        SqlFilter[] filters = {androidx.lifecycle.e0_2.i("pens", "rfidTag", str)};
        QueryBuilder query = (QueryBuilder) joined;
        // Restricts the join to pens whose rfidTag equals the scanned string.
        QueryBuilder.appendFilters(query.whereClause, (ArrayList) query.whereArgs, filters, true);
        // Makes rooms._id column 0 and pens._id column 1, matching the cursor indices read below.
        query.replaceTableColumns("rooms", false, "_id");
        query.appendTableColumns("pens", false, "_id");
        Cursor cursor = query.queryFirst(session);
        Long room = null;
        Long pen = null;
        // Only the first row is read, so if several pens share a tag the others are ignored.
        if (cursor.moveToFirst()) {
            room = JsonHelpers.getLongFromCursor(cursor, 0);
            pen = JsonHelpers.getLongFromCursor(cursor, 1);
        }
        // Cursor and session are released before branching, so every path below leaves them
        // closed.
        cursor.close();
        session.release(false);
        // A missing room or pen sends the tag to onRfidTagNotFound, which does nothing here.
        if (room == null || pen == null) {
            onRfidTagNotFound(rfidReaderController, str);
            return;
        }
        // A parent fragment callback takes precedence over the activity. Either one receives the
        // pen id, not the room id, and the room check in onRoomResolved is skipped.
        if (parent instanceof CullingCallback) {
            ((CullingCallback) parent).onIdSelected(pen);
            return;
        }
        if (activity instanceof CullingCallback) {
            ((CullingCallback) activity).onIdSelected(pen);
            return;
        }
        // With no callback, the room is checked against the current list filters and then selected
        // or returned.
        onRoomResolved(rfidReaderController, room.longValue(), pen.longValue());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        // Creates an adapter only when none is set yet, so one set earlier is kept.
        if (this.adapter == null) {
            setAdapter2(new CursorItemAdapter(getActivity(), null, 10));
        }
        // Starts the tagged-pen loader, whose result in onLoadFinished decides whether scanning is
        // offered.
        androidx.loader.app.LoaderManager.getInstance(this).initLoader(1002, null, this);
        ((DataViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(DataViewModel.class))).value.observe(this, new SwitchingObserver(17, this));
    }

    @Override
    public final void showMessage(String str) {
        // The message text is ignored; the only effect is switching search off.
        setSearchActive(false);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        this.binding = (FloatingActionBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.search_scan_recycler_list, container, false);
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        // On screens taller than 500 dp, the empty text gets an illustration below it, with 24 dp
        // of padding converted to pixels. Shorter screens skip the image and call setSize(1) on
        // the button instead.
        if (getResources().getConfiguration().screenHeightDp > 500) {
            this.binding.contentLayout.header.emptyText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, requireContext().getDrawable(R.drawable.img_empty_search));
            this.binding.contentLayout.header.emptyText.setCompoundDrawablePadding((int) TypedValue.applyDimension(1, 24.0f, getResources().getDisplayMetrics()));
        } else {
            this.binding.fab.setSize(1);
        }
        return this.binding.getRoot();
    }

    @Override
    public final SelectionTracker createSelection(Bundle bundle) {
        Bundle bundle2 = getArguments();
        // Choice mode 0, or no arguments at all, means no selection tracker. Mode 2 asks
        // createTracker with true, and any other nonzero mode asks with false.
        if ((bundle2 == null ? 0 : bundle2.getInt("nl.leeo.extra.CHOICE_MODE", 0)) == 0) {
            return null;
        }
        Bundle bundle3 = getArguments();
        return createTracker((bundle3 != null ? bundle3.getInt("nl.leeo.extra.CHOICE_MODE", 0) : 0) == 2);
    }

    @Override
    public final Bundle getLoaderArguments() {
        Bundle bundle = new Bundle();
        FloatingActionBindingBase currentBinding = this.binding;
        if (currentBinding != null) {
            // Passes the current search text to the loader under the query key; before the view
            // exists, the bundle stays empty.
            bundle.putString("query", currentBinding.contentLayout.inputField.getText().toString());
        }
        return bundle;
    }

    @Override
    public FieldRules createDataSource(Bundle bundle) {
        // A null bundle, as passed from onRoomResolved, means no search text.
        String string = bundle == null ? null : bundle.getString("query");
        RoomQuery roomQuery = this.customQuery;
        // Selects every rooms column and then every pigs_info column.
        QueryBuilder query = (roomQuery == null ? DatabaseTables.ROOMS.withGroupInfo() : roomQuery).newQuery().addTableColumns(null, false, new String[]{"rooms.*"});
        query.appendTableColumns("pigs_info", false, "*");
        Long barnId = getLongArgument2("nl.leeo.extra.BARN_ID");
        // The barn id is read from the namespaced key first, then from the plain barnId key. A
        // barn filter wins, and the location filter applies only when neither barn key is set.
        if ((barnId == null ? getLongArgument2("barnId") : barnId) != null) {
            SqlFilter barnFilter = new SqlFilter("rooms", "barnId");

            Long barnIdValue = this.getLongArgument2("nl.leeo.extra.BARN_ID");
            if (barnIdValue == null) {
                barnIdValue = this.getLongArgument2("barnId");
            }
            barnFilter.equalToValue(barnIdValue);
            QueryBuilder.appendFilters(query.whereClause, (ArrayList) query.whereArgs, new SqlFilter[]{barnFilter}, true);
        } else if (getLongArgument2("nl.leeo.extra.LOCATION_ID") != null) {
            // Location is stored on barns, so rooms are joined to barns on barns._id =
            // rooms.barnId before filtering on customer_location_id.
            FieldRules joined = query.innerJoinEq("barns", "_id", "rooms", "barnId");

            SqlFilter locationFilter = new SqlFilter("barns", "customer_location_id");
            locationFilter.equalToValue(getLongArgument2("nl.leeo.extra.LOCATION_ID"));
            // From here on the query is the joined builder, so the where clause taken below
            // belongs to the join.
            query = (QueryBuilder) joined;
            QueryBuilder.appendFilters(query.whereClause, (ArrayList) query.whereArgs, new SqlFilter[]{locationFilter}, true);
        }
        boolean omitNameless = getBooleanArgument("nl.leeo.extra.OMIT_NAMELESS", false);
        StringBuilder whereClause = (StringBuilder) query.whereClause;
        ArrayList whereArgs = (ArrayList) query.whereArgs;
        // With the omit flag set, a negated null check drops rooms whose name is null.
        if (omitNameless) {
            SqlFilter nameFilter = new SqlFilter("rooms", "name");
            nameFilter.negated = true;
            nameFilter.isNull();
            QueryBuilder.appendFilters(whereClause, whereArgs, new SqlFilter[]{nameFilter}, true);
        }
        String str = (String) ((DataViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(DataViewModel.class))).value.getValue();
        if (str != null) {
            // A value in the data view model keeps only rooms with at least one matching pen,
            // through an EXISTS subquery correlated on pens.roomId = rooms._id.
            QueryBuilder.appendFilters(whereClause, whereArgs, new SqlFilter[]{SqlFilter.exists(DatabaseTables.PENS.matching(str).withRules(new SqlFilter[]{androidx.lifecycle.e0_2.j("pens", "roomId", "rooms", "_id")}))}, true);
        }
        // Any typed search text is matched last, against rooms.name.
        return QueryFilters.applySearchColumns(query, string, new SqlFilter("rooms", "name"));
    }

    @Override
    public final void onSearch(String str) {
        // The text argument is ignored; this only switches search on.
        setSearchActive(true);
    }

    @Override
    public final void onLoadFinished(androidx.loader.content.Loader loader, Cursor cursor) {
        // Loader 1002 only decides scan visibility: a first row means at least one pen has a tag.
        // Its cursor is closed here, a null or closed cursor changes nothing, and results from
        // other loaders go to the superclass.
        if (loader.getId() == 1002) {
            if (cursor != null && !cursor.isClosed()) {
                if (cursor.moveToFirst()) {
                    setResultsVisible(true);
                    this.selectionHelper.reset();
                } else {
                    setResultsVisible(false);
                }
                cursor.close();
                return;
            }
            return;
        }
        super.onLoadFinished(loader, cursor);
    }

    public final void resetSearchField() {
        FloatingActionBindingBase currentBinding = this.binding;
        if (currentBinding != null) {
            // Stops list scrolling, then selects the whole search text so the next input replaces
            // it.
            currentBinding.contentLayout.header.list.stopScroll();
            this.binding.contentLayout.inputField.selectAll();
            JsonHelpers.focusInput(this.binding.contentLayout.inputField, false);
        }
    }

    @Override
    public void onItemStateChanged(int i, Object key) {
        Long id = (Long) key;
        // A null key is ignored; any other id is returned as the chosen room.
        if (id == null) {
            return;
        }
        returnRoomSelection(id);
    }

    public void onRoomResolved(RfidReaderController receiver_, long room_id, long pen_id) {
        // Rebuilds the current list query with no search text and checks that the scanned room is
        // in it. A room outside the barn, location, name or pen filters is therefore rejected.
        FieldRules dataSource = createDataSource(null);
        SqlFilter idFilter = new SqlFilter("rooms", "_id");
        idFilter.equalToValue(room_id);
        if (!dataSource.having(new SqlFilter[]{idFilter}).exists()) {
            // On rejection, result 0 is logged, the reader is stopped, and a message is shown
            // whose dismiss listener receives the reader.
            AnalyticsLogger.logResult(0);
            receiver_.stop();
            DialogUtils.showMessage(requireContext(), R.string.rfid_pen_selection_room_resolved, 3500, new DialogDismissListener2(receiver_, 3));
            return;
        }
        Bundle bundle = getArguments();
        // In a choice mode, the room is selected in the tracker instead of being returned. Only a
        // newly selected room scrolls into view and logs result 1, because select returns false
        // when the room was already selected.
        if ((bundle != null ? bundle.getInt("nl.leeo.extra.CHOICE_MODE", 0) : 0) != 0) {
            SelectionTracker actionQueue = this.selectionTracker;
            if (actionQueue != null && actionQueue.select(room_id)) {
                androidx.recyclerview.widget.RecyclerView.Adapter itemAdapter = this.adapter;
                if (itemAdapter instanceof CursorRecyclerAdapter) {
                    int position = ((CursorRecyclerAdapter) itemAdapter).createIdLookup().getPosition(room_id);
                    // Position -1 means the room is not among the adapter's current rows, so the
                    // list does not scroll.
                    if (position != -1) {
                        ensureList();
                        this.recyclerView.scrollToPosition(position);
                    }
                }
                AnalyticsLogger.logResult(1);
            }
            return;
        }
        AnalyticsLogger.logResult(1);
        returnRoomSelection(Long.valueOf(room_id));
    }

    public final void returnRoomSelection(Long roomId) {
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        androidx.fragment.app.Fragment parent = getParentFragment();
        // The parent fragment takes precedence. If neither it nor the activity implements
        // CullingCallback, the choice goes nowhere.
        if (parent instanceof CullingCallback) {
            ((CullingCallback) parent).onItemChanged(this, roomId);
        } else if (activity instanceof CullingCallback) {
            ((CullingCallback) activity).onItemChanged(this, roomId);
        }
    }

    @Override
    public final androidx.loader.content.Loader onCreateLoader(int i, Bundle bundle) {
        if (i == 1002) {
            androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
            QueryBuilder pens = DatabaseTables.PENS;
            SqlFilter tagFilter = new SqlFilter("rfidTag");
            tagFilter.negated = true;
            tagFilter.isNull();
            // Selects the constant 1 from pens with a non-null rfidTag, since only whether a row
            // exists matters.
            QueryBuilder query = pens.having(new SqlFilter[]{tagFilter}).addTableColumns(null, false, "1");
            QueryCursorLoader queryCursorLoader = new QueryCursorLoader(activity, query);
            queryCursorLoader.offset = 1;
            return queryCursorLoader;
        }
        return super.onCreateLoader(i, bundle);
    }

    /**
     * Hook for subclasses; here an unknown tag is silently ignored.
     */
    public void onRfidTagNotFound(RfidReaderController receiver_, String str) {
    }

    @Override
    public final void clear() {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setEmptyText(R.string.rfid_pen_selection_title);
        AppHelper.setupSearchView(this);
        LiveDataHub.notesState.observe(getViewLifecycleOwner(), new CallbackAdapter(2, this));
    }

    public final void setQuery(FieldRules fieldRules) {
        // A RoomQuery, or null to clear it, is used as it is. Any other rule set is passed through
        // ModelFinder.ensureTable for rooms and wrapped in a RoomQuery. Search is switched on
        // after each change.
        if (fieldRules == null || (fieldRules instanceof RoomQuery)) {
            this.customQuery = (RoomQuery) fieldRules;
        } else {
            this.customQuery = new RoomQuery(ModelFinder.ensureTable(fieldRules, "rooms"), 0);
        }
        setSearchActive(true);
    }

    public final void setResultsVisible(Boolean bool) {
        // Null or false only hides the button; true sets up the scan view model, the pop-up and
        // the button.
        if (bool != null && bool.booleanValue()) {
            ViewModelStore store = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            // The provider uses this fragment's own store and default factory, so the view model
            // is scoped to this fragment.
            androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
            KClass viewModelClass = Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class);
            String className = viewModelClass.getQualifiedName();
            if (className != null) {
                // Uses the same default key that ViewModelProvider derives from the class name, so
                // any lookup by class returns this instance.
                DeviceSyncViewModel viewModel = (DeviceSyncViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, viewModelClass);
                viewModel.setMessageShown(false);
                viewModel.setVisible(false);
                viewModel.setHost(this.selectionHelper);
                viewModel.setProgress(getResources().getDimensionPixelSize(R.dimen.item_status_icon_size));
                viewModel.setText(getText(R.string.rfid_pen_selection_results_visible));
                // The pop-up layout is inflated against the root view without attaching, and only
                // on the first call.
                if (this.overlay == null) {
                    AbstractDetailBinding md = (AbstractDetailBinding) DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.pop_up_scan_tag, (ViewGroup) requireView().getRootView(), false);
                    md.setLifecycleOwner(getViewLifecycleOwner());
                    md.setVisit(viewModel);
                    md.setSelection(this);
                    TypedValue typedValue = new TypedValue();
                    // The subtitle takes the theme's medium text appearance and keeps its typeface
                    // in bold style (1).
                    requireContext().getTheme().resolveAttribute(android.R.attr.textAppearanceMedium, typedValue, true);
                    RippleRowBinding2 toolbar = md.toolbar;
                    toolbar.subtitleText.setTextAppearance(requireContext(), typedValue.resourceId);
                    TextView textView = toolbar.subtitleText;
                    textView.setTypeface(textView.getTypeface(), 1);
                    this.overlay = TooltipPopup.create(md.getRoot());
                }
                this.binding.setActionModel(viewModel);
                this.binding.fab.setOnClickListener(new ActionClickListener(3, this));
                this.binding.fab.setOnLongClickListener(new ScanTagLongClickListener(this, 2));
                ensureList();
                RecyclerView list = this.recyclerView;
                // Adds bottom padding to the list and turns off clipping to padding, so rows are
                // still drawn inside the padded area.
                list.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.list_padding_bottom));
                list.setClipToPadding(false);
                this.binding.fab.show();
                return;
            }
            // Reached only when the view model class has no qualified name.
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.binding.fab.hide();
    }

    @Override
    public final void onBluetoothDisabled() {
        // Asks the user to switch Bluetooth on when the reader reports it off.
        BluetoothHelper.requestEnableBluetooth(this, false);
    }

    @Override
    public final void reload() {
    }

    @Override
    public final void dismiss() {
        // Dismissal starts the RFID reader activity rather than closing anything here.
        startActivity(new Intent(getActivity(), RFIDReaderActivity.class));
    }
}
