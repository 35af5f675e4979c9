/*
 * Lists pens from a database query that joins rooms, narrowed by room, barn or location arguments,
 * by a pen type from DataViewModel, and by search text typed into the header field. A second
 * loader, id 2001, asks whether any listed pen has an RFID tag, and its result shows or hides the
 * scan button and overlay through setScanVisible. Tag strings arrive in onReaderError, which finds
 * the pen and passes it to selectPen. selectPen skips quick repeats, checks that the pen is in
 * this list, and then hands it to a PigEventListener parent or activity, or selects and scrolls to
 * it. disabledIds is kept in step with any SelectionCursorAdapter and is restored after
 * recreation.
 */
package app.ui2

import eu.renrinex.android.R

import android.content.Intent
import android.database.Cursor
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.e0_2
import androidx.loader.content.Loader
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import app.bluetooth.BluetoothHelper
import app.cache.holder.AnalyticsLogger
import app.cache.holder.DialogUtils
import app.db.FieldRules
import app.db.ModelFinder
import app.db.QueryBuilder
import app.db.SqlFilter
import app.farm.util.JsonHelpers
import app.helpers.AppHelper
import app.helpers.QueryFilters
import app.helpers.SearchListener
import app.pig2.DatabaseTables
import app.pig2.PenQuery
import app.pig2.RoomQuery
import app.pigs.DataViewModel
import app.pigs.DeviceSyncViewModel
import app.databinding.text.WeightSensorUtils
import app.ui.binding.AbstractDetailBinding
import app.ui.binding.FloatingActionBindingBase
import app.ui.holder.DismissableListener
import app.ui4.BooleanCallback
import app.ui4.LiveDataHub
import app.ui4.QueryCursorLoader
import app.weight.filter.RfidReaderController
import app.weight.filter.ScanCallback
import app.widget.TooltipPopup
import adapter.CursorRecyclerAdapter
import adapter.SelectionCursorAdapter
import eu.renrinex.android.RFIDReaderActivity

open class PenListFragment : RecyclerLoaderFragment(), SearchListener, DismissableListener, ScanCallback {
    /**
     * Assigned in onCreateView, so reading it before the view exists fails as an uninitialised
     * lateinit.
     */
    lateinit var binding: FloatingActionBindingBase
    /**
     * Created at the very start of onCreate, before super.onCreate, and passed to the overlay view
     * model and to selectPen.
     */
    lateinit var scanTagModule: RfidReaderController
    /**
     * Built once by the first setScanVisible(true) call and reused on later calls.
     */
    @JvmField var scanTagOverlay: TooltipPopup? = null
    /**
     * Set by setQuery; while null, createDataSource starts from the default pen summary query.
     */
    private var penQuery: PenQuery? = null
    /**
     * Pushed into any SelectionCursorAdapter by setAdapter2 and setDisabledIds, and saved in
     * onSaveInstanceState only when non-empty.
     */
    @JvmField var disabledIds: List<Long>? = null
    /**
     * Together with lastSelectTime, lets selectPen skip a pen read again too soon; both are
     * updated even when the pen then turns out not to be in the list.
     */
    private var lastPenId: Long = 0
    private var lastSelectTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        scanTagModule = RfidReaderController(this, this)
        super.onCreate(savedInstanceState)
        // Restores disabledIds before an adapter is made, so a new adapter starts with the saved
        // ids.
        if (savedInstanceState != null) {
            val array = savedInstanceState.getLongArray(STATE_DISABLED_IDS)
            if (array != null) {
                setDisabledIds(array.asList())
            }
        }
        // An adapter is only made when none is set yet.
        if (adapter == null) {
            val adapter = SelectionCursorAdapter(activity, null)
            adapter.setSelectedIds(disabledIds)
            setAdapter2(adapter)
        }
        val model = viewModelProvider.get(DataViewModel::class)
        // Any change to the selected pen type reloads the list, because createDataSource filters
        // on that value.
        model.value.observe(this) { restartLoader(true) }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_penlist, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Tall screens (over 500dp) get a drawable under the header text with 24dp padding;
        // shorter screens get only the fab size change.
        if (resources.configuration.screenHeightDp > 500) {
            binding.contentLayout.inputState.headerText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, requireContext().getDrawable(R.drawable.ig_prg_sel))
            binding.contentLayout.inputState.headerText.compoundDrawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
        } else {
            binding.fab.size = 1
        }
        return binding.root
    }

    /**
     * CHOICE_MODE 0 or missing gives no tracker; 2 gives createTracker(true) preselected from
     * PEN_IDS; any other value gives createTracker(false) preselected from PEN_ID. When saved
     * state exists, the tracker is returned without preselecting.
     */
    final override fun createSelection(savedInstanceState: Bundle?): SelectionTracker<*>? {
        if ((arguments?.getInt("nl.leeo.extra.CHOICE_MODE", 0) ?: 0) == 0) return null
        val tracker = createTracker((arguments?.getInt("nl.leeo.extra.CHOICE_MODE", 0) ?: 0) == 2)
        if (savedInstanceState != null) return tracker
        val arguments = arguments
        if ((arguments?.getInt("nl.leeo.extra.CHOICE_MODE", 0) ?: 0) == 2) {
            if (arguments?.containsKey("nl.leeo.extra.PEN_IDS") == true) {
                val ids = arguments.getLongArray("nl.leeo.extra.PEN_IDS")
                if (ids != null) {
                    for (id in ids) {
                        tracker.select(id)
                    }
                }
            }
        } else if (arguments?.containsKey("nl.leeo.extra.PEN_ID") == true) {
            tracker.select(arguments.getLong("nl.leeo.extra.PEN_ID"))
        }
        return tracker
    }

    /**
     * The search text travels to createDataSource under the "query" key.
     */
    final override fun getLoaderArguments(): Bundle {
        val bundle = Bundle()
        bundle.putString("query", binding.contentLayout.inputField.text.toString())
        return bundle
    }

    /**
     * Starts from penQuery or the default, adds the rooms join only if it is missing, keeps
     * unnamed rooms, lists pens by name with pens.* and pigs_info.* columns, and adds at most one
     * place filter, then a type filter, then search on pen and room names.
     */
    override fun createDataSource(args: Bundle?): FieldRules {
        val query = args?.getString("query")
        val group = penQuery ?: DatabaseTables.PENS.summarizePenPigGroups(false)
        val withRooms: FieldRules = if (!group.hasJoin("rooms")) {
            group.innerJoinEq("rooms", "_id", "pens", "roomId")
        } else {
            group
        }

        val queryBuilder = RoomQuery(ModelFinder.ensureTable(withRooms, "rooms"), 0).whereUnnamed()
        val builder = ModelFinder.ensureTable(queryBuilder, "pens")
        var filters: QueryBuilder = PenQuery(builder, 0).listPensByName()
            .addTableColumns("pens", false, "*")
        filters.appendTableColumns("pigs_info", false, "*")

        // Each place filter accepts either of two argument keys. Room wins over barn, and barn
        // wins over location: with both ROOM_ID and BARN_ID set, only pens.roomId is filtered.
        if ((getLongArgument("nl.leeo.extra.ROOM_ID") ?: getLongArgument("roomId")) != null) {
            val roomIdEq = SqlFilter("pens", "roomId")
            roomIdEq.equalToValue(getLongArgument("nl.leeo.extra.ROOM_ID") ?: getLongArgument("roomId"))
            QueryBuilder.appendFilters(filters.whereClause as StringBuilder, filters.whereArgs as ArrayList<Any?>, arrayOf(roomIdEq), true)
        } else if ((getLongArgument("nl.leeo.extra.BARN_ID") ?: getLongArgument("barnId")) != null) {
            val joined = filters
            val barnIdEq = SqlFilter("rooms", "barnId")
            barnIdEq.equalToValue(getLongArgument("nl.leeo.extra.BARN_ID") ?: getLongArgument("barnId"))
            filters = joined as QueryBuilder
            QueryBuilder.appendFilters(filters.whereClause as StringBuilder, filters.whereArgs as ArrayList<Any?>, arrayOf(barnIdEq), true)
        } else if (getLongArgument("nl.leeo.extra.LOCATION_ID") != null) {
            // Only the location branch joins barns, because customer_location_id is read from the
            // barns table.
            val joined = filters
                .innerJoinEq("barns", "_id", "rooms", "barnId")
            val locationIdEq = SqlFilter("barns", "customer_location_id")
            locationIdEq.equalToValue(getLongArgument("nl.leeo.extra.LOCATION_ID"))
            filters = joined as QueryBuilder
            QueryBuilder.appendFilters(filters.whereClause as StringBuilder, filters.whereArgs as ArrayList<Any?>, arrayOf(locationIdEq), true)
        }

        val viewModel = viewModelProvider.get(DataViewModel::class)
        val type = viewModel.value.value
        // A chosen type filters pens.type to that one value; otherwise a non-empty pendingChanges
        // list gives an IN filter, and an empty one gives no type filter.
        if (type != null) {
            val typeEq = e0_2.i("pens", "type", type)
            QueryBuilder.appendFilters(filters.whereClause as StringBuilder, filters.whereArgs as ArrayList<Any?>, arrayOf(typeEq), true)
        } else {
            val pendingChanges = viewModel.pendingChanges
            if (!pendingChanges.isEmpty()) {
                val typeAny = SqlFilter("pens", "type")
                typeAny.inValues(pendingChanges)
                QueryBuilder.appendFilters(filters.whereClause as StringBuilder, filters.whereArgs as ArrayList<Any?>, arrayOf(typeAny), true)
            }
        }

        return QueryFilters.applySearchColumns(filters, query, SqlFilter("pens", "name"), SqlFilter("rooms", "name"))
    }

    final override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        when (id) {
            2001 -> {
                // Checks whether any pen in the list has an RFID tag.
                val context = activity
                // Passing null leaves out search text, so the tag check covers the whole filtered
                // list whatever is typed.
                val table = createDataSource(null)
                val tagFilter = SqlFilter("pens", "rfidTag")
                tagFilter.negated = true
                // With negated set, the filter keeps only pens whose rfidTag is not null, and the
                // loader selects only a constant column.
                tagFilter.isNull()
                val pensWithTags = table.having(tagFilter)
                        .sortBy("pens", 1, "_id")
                pensWithTags.selectColumns("1")
                val loader = QueryCursorLoader(context, pensWithTags)
                loader.offset = 1
                return loader as Loader<Cursor>
            }
            // Selection in the adapter is turned on only while no pen type is chosen in
            // DataViewModel.
            9999 -> run {
                val adapter = adapter
                if (adapter is SelectionCursorAdapter) {
                    val model = viewModelProvider.get(DataViewModel::class)
                    adapter.selectionEnabled = model.value.value == null
                }
                return super.onCreateLoader(id, args) as Loader<Cursor>
            }
            else -> return super.onCreateLoader(id, args) as Loader<Cursor>
        }
    }

    /**
     * For the tag check, one row means at least one tagged pen, so the scan button is shown and
     * the reader is reset. The cursor is closed here because it never reaches the adapter. A null
     * or already closed cursor leaves the button as it was.
     */
    final override fun onLoadFinished(loader: Loader<*>, cursor: Cursor?) {
        if (loader.id == 2001) {
            if (cursor != null && !cursor.isClosed) {
                if (cursor.moveToFirst()) {
                    setScanVisible(true)
                    scanTagModule.reset()
                } else {
                    setScanVisible(false)
                }
                cursor.close()
            }
        } else {
            super.onLoadFinished(loader, cursor)
        }
    }

    /**
     * Search and showMessage both reload, passing true and false respectively to restartLoader.
     */
    final override fun onSearch(value: String) {
        restartLoader(true)
    }

    final override fun showMessage(value: String) {
        restartLoader(false)
    }

    /**
     * A PenQuery is kept as given, any other query is wrapped in a PenQuery on its pens table, and
     * null goes back to the default query.
     */
    fun setQuery(query: FieldRules?) {
        penQuery = if (query == null || query is PenQuery) {
            query as PenQuery?
        } else {
            PenQuery(ModelFinder.ensureTable(query, "pens"), 0)
        }
        restartLoader(true)
    }

    /**
     * Keeps a newly set adapter in step with disabledIds before the base class takes it.
     */
    final override fun setAdapter2(adapter: RecyclerView.Adapter<*>) {
        if (adapter is SelectionCursorAdapter) {
            adapter.setSelectedIds(disabledIds)
        }
        super.setAdapter2(adapter)
    }

    fun setDisabledIds(array: List<Long>?) {
        disabledIds = array
        val adapter = adapter
        if (adapter is SelectionCursorAdapter) {
            adapter.setSelectedIds(array)
        }
    }

    /**
     * Null or false just hides the fab. True points the activity-scoped DeviceSyncViewModel at
     * scanTagModule, so other fragments of the same activity see the same model. It builds the
     * overlay once, wires fab click and long-click, and pads the list bottom. Callers are the
     * tag-check loader and the notesState observer.
     */
    fun setScanVisible(scanVisible: Boolean?) {
        if (scanVisible != null && scanVisible) {
            val viewModel: DeviceSyncViewModel by viewModels({ requireActivity() })

            viewModel.setMessageShown(false)

            viewModel.setVisible(false)

            viewModel.setHost(scanTagModule)

            viewModel.setProgress(resources.getDimensionPixelSize(R.dimen.item_status_icon_size))

            viewModel.setText(getString(R.string.scanSelectLabel))

            if (scanTagOverlay == null) {
                val layoutInflater = LayoutInflater.from(requireContext())
                val view = requireView()
                val parent = view.rootView as ViewGroup
                val viewDataBinding = DataBindingUtil.inflate<AbstractDetailBinding>(layoutInflater, R.layout.detail_session_responsive, parent, false)
                viewDataBinding.lifecycleOwner = viewLifecycleOwner
                viewDataBinding.setVisit(viewModel)
                viewDataBinding.setSelection(this)

                val typedValue = TypedValue()
                // The subtitle takes the theme's medium text appearance in bold; the API level
                // check picks the setTextAppearance overload that the running platform has.
                requireContext().theme.resolveAttribute(android.R.attr.textAppearanceMedium, typedValue, true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewDataBinding.toolbar.subtitleText.setTextAppearance(typedValue.resourceId)
                } else {
                    viewDataBinding.toolbar.subtitleText.setTextAppearance(requireContext(), typedValue.resourceId)
                }
                val textView = viewDataBinding.toolbar.subtitleText
                textView.setTypeface(textView.typeface, Typeface.BOLD)

                scanTagOverlay = TooltipPopup.create(viewDataBinding.root)
            }

            binding.setActionModel(viewModel)

            val clickListener = DispatchingClickListener(12, this)

            binding.fab.setOnClickListener(clickListener)

            val longClickListener = ScanTagLongClickListener(this, 0)

            binding.fab.setOnLongClickListener(longClickListener)

            ensureList()
            val list: RecyclerView = recyclerView
            // Turning off clipToPadding lets rows scroll through the padded area, so the last rows
            // can move clear of the fab.
            list.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.standard_extra_tiny))
            list.clipToPadding = false
            binding.fab.show()
        } else {
            binding.fab.hide()
        }
    }

    /**
     * Scrolls only when tracker.select returns true; with no tracker, or when the select call
     * returns false, nothing happens. A pen that is not in the loaded cursor gives NO_POSITION and
     * no scroll.
     */
    fun scrollToPen(penId: Long, highlightAfterMove: Boolean) {
        val tracker = selectionTracker
        if (tracker != null && tracker.select(penId)) {
            val cursorAdapter = adapter

            if (highlightAfterMove && cursorAdapter is CursorRecyclerAdapter) {
                val position = cursorAdapter.createIdLookup().positionOf(penId)
                if (position != RecyclerView.NO_POSITION) {
                    ensureList()
                    recyclerView.scrollToPosition(position)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEmptyTextResource(R.string.no_pens)

        AppHelper.setupSearchView(this)

        val lifeCycleOwner = viewLifecycleOwner

        // Tied to the view lifecycle, so the observer stops when the view is destroyed.
        LiveDataHub.notesState.observe(lifeCycleOwner, BooleanCallback { setScanVisible(it) })
    }

    /**
     * A null id is ignored; otherwise a PigEventListener parent fragment takes precedence over the
     * activity.
     */
    override fun onItemStateChanged(position: Int, id: Any?) {
        if (id != null) {
            val activity = activity
            val fragment = parentFragment
            if (fragment is PigEventListener) {
                fragment.onItemRemoved(this, id as Long)
                return
            }
            if (activity is PigEventListener) {
                activity.onItemRemoved(this, id as Long)
            }
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val disabledIds = disabledIds
        if (disabledIds != null && !disabledIds.isEmpty()) {
            outState.putLongArray(STATE_DISABLED_IDS, disabledIds.toLongArray())
        }
    }

    /**
     * Opens the RFID reader screen.
     */
    final override fun dismiss() {
        startActivity(Intent(activity, RFIDReaderActivity::class.java))
    }

    final override fun onBluetoothDisabled() {
        BluetoothHelper.requestEnableBluetooth(this, false)
    }

    /**
     * The tag is looked up across the whole pens table, not the filtered list; selectPen then
     * checks list membership. A tag matching no pen goes to onUnknownTag.
     */
    final override fun onReaderError(sender: RfidReaderController, tag: String?) {
        val penId = DatabaseTables.PENS.having(e0_2.i("pens", "rfidTag", tag)).scalarLongOf("pens", "_id")
        if (penId != null) {
            selectPen(penId, sender)
            return
        }
        onUnknownTag(sender, tag)
    }

    /**
     * The reader's mode is set from the restart delay before the repeat check. For example, reads
     * of pen 7 at 1000ms and 2200ms uptime are 1200ms apart, so the second is skipped; a third at
     * 2600ms is 1600ms after the last accepted read and is handled. Handling goes to a parent
     * fragment first, then the activity, and only otherwise scrolls when a choice mode is set.
     */
    open fun selectPen(penId: Long, module: RfidReaderController) {
        module.setMode(WeightSensorUtils.getReaderRestartDelay(context))

        // Ignores the same tag when it is read again within 1500ms; pens outside this list are reported.
        if (lastPenId != penId || SystemClock.uptimeMillis() - lastSelectTime >= 1500L) {
            lastPenId = penId
            lastSelectTime = SystemClock.uptimeMillis()
            val table = createDataSource(null)
            val idEq = SqlFilter("pens", "_id")
            idEq.equalToValue(penId)
            // The check reuses createDataSource(null), so the current room, barn, location and
            // type filters decide membership, while search text does not. A miss stops the reader
            // and shows a 3500ms timed message.
            if (!table.having(idEq).exists()) {
                AnalyticsLogger.signal(0)
                module.stop()
                DialogUtils.showTimed(context, R.string.pen_not_found, 3500, DialogDismissListener2(module, 0))
                return
            }

            val activityFragment = activity
            val parent = parentFragment
            if (parent is PigEventListener) {
                parent.onItemChanged(this, module, penId)
                return
            }
            if (activityFragment is PigEventListener) {
                activityFragment.onItemChanged(this, module, penId)
                return
            }

            val extras = arguments
            val choice = extras?.getInt("nl.leeo.extra.CHOICE_MODE", 0) ?: 0
            if (choice != 0) {
                AnalyticsLogger.signal(1)
                scrollToPen(penId, true)
            }
        }
    }

    /**
     * Stops any fling first, so the list does not keep moving while the field takes focus with its
     * text selected.
     */
    fun focusSearchField() {
        binding.contentLayout.inputState.listView.stopScroll()
        binding.contentLayout.inputField.selectAll()
        JsonHelpers.focusInput(binding.contentLayout.inputField, false)
    }

    /**
     * Forwards unknown tags to a PigletActions parent fragment first, otherwise to the activity;
     * with neither, the tag is dropped.
     */
    open fun onUnknownTag(sender: RfidReaderController, tag: String?) {
        val activity = activity
        val parent = parentFragment
        if (parent is PigletActions) {
            parent.openPigByTag(tag)
            return
        }
        if (activity is PigletActions) {
            activity.openPigByTag(tag)
        }
    }

    final override fun clear() {}

    final override fun reload() {}

    private companion object {
        const val STATE_DISABLED_IDS: String = "DisabledIds"
    }
}
