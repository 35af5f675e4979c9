/*
 * Lists the events that belong to one synced entity, with a floating button to add an event and an
 * empty-state hint that follows network connectivity. The entity in belongsTo is saved as a type
 * name plus JSON and rebuilt from them in onCreate, and createDataSource turns it into an events
 * query. onResume registers a connectivity receiver and onPause unregisters it. onResume also
 * starts loading when the entity is synced and the device is online. updateConnectivityViews sets
 * the hint and the add button's enabled state from the current connection.
 */
package app.ui2;

import android.content.Context;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.MultiTypeAdapter3;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.model.Pen;
import app.model.Pig;
import app.model.PigGroup;
import app.model.SyncedEntity;
import app.model.UserRecord;
import app.pig2.DatabaseTables;
import app.ui.CallbackHandler;
import app.ui.binding.FabBinding;
import common.android.lib.core.ButtonLongClickListener;
import eu.renrinex.android.R;

public class BelongsToFragment extends RecyclerLoaderFragment {
    /**
     * Must be set before onResume, which reads its sync id without a null check. On restore it
     * ends up null if the saved JSON fails to parse.
     */
    public SyncedEntity belongsTo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        setAdapter2(new MultiTypeAdapter3(requireContext(), 0));

        if (savedInstanceState != null) {
            String key = savedInstanceState.getString("BelongsToType");
            if (key != null) {
                // These keys must match what getEntityName returns in onSaveInstanceState. Any
                // other saved type name makes onCreate throw IllegalStateException.
                switch (key) {
                    case "pigGroup": belongsTo = new PigGroup(); break;
                    case "Pen": belongsTo = new Pen(); break;
                    case "Pig": belongsTo = new Pig(); break;
                    case "User": belongsTo = new UserRecord(); break;
                    default: throw new IllegalStateException("Belongs to type '" + key + "' is not implemented");
                }

                try {
                    belongsTo.loadFromJson(new JSONObject(savedInstanceState.getString("BelongsTo")));
                } catch (JSONException e) {
                    belongsTo = null;
                    JsonHelpers.reportException(e, true);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FabBinding binding = (FabBinding) DataBindingUtil.inflate(inflater, R.layout.fab, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        CharSequence description = getText(R.string.title_add_event);
        View topView = binding.actionButton;
        topView.setContentDescription(description);
        topView.setOnLongClickListener(new ButtonLongClickListener());
        topView.setOnClickListener(new DispatchingClickListener(3, this));
        return binding.getRoot();
    }

    @Override
    public final FieldRules createDataSource(Bundle savedInstanceState) {
        QueryBuilder query = DatabaseTables.EVENTS.queryFor(this.belongsTo).createQuery();

        String[] eventTypes;
        // Without arguments, or without the event-types extra, the query stays unfiltered and
        // covers every event of the entity.
        eventTypes = null;
        BaseBundle args = getArguments();
        if (args != null) {
            eventTypes = args.getStringArray("nl.leeo.extra.EVENT_TYPES");
        }

        if (eventTypes != null){
            SqlFilter typeFilter = new SqlFilter("type");
            // Keeps only events whose type is one of the given strings, applied through having on
            // the query.
            typeFilter.inArray(eventTypes);
            query = query.having(new SqlFilter[]{typeFilter});
        }
        return query;
    }

    /**
     * Registered for connectivity-change broadcasts in onResume and unregistered in onPause. The
     * two calls must stay paired, because unregistering a receiver that was never registered
     * throws IllegalArgumentException.
     */
    public final CallbackHandler connectivityReceiver = new CallbackHandler(13, this);

    @Override
    public final void onPause() {
        super.onPause();

        requireActivity().unregisterReceiver(this.connectivityReceiver);
    }

    public final void updateConnectivityViews() {
        View view = getView();
        // Returns without effect while the fragment has no view.
        if (view == null) {
            return;
        }
        Context context = requireContext();
        boolean isConnected = JsonHelpers.isNetworkConnected(context);
        TextView emptyText = (TextView) view.findViewById(R.id.emptyText);
        if (!isConnected) {
            FontAwesomeIcon icon = Icons.METADATA;
            IconDrawable eventGroupIcon = androidx.lifecycle.e0_2.r(icon, "metadata", context, icon);
            // The offline icon is sized from a dimension resource and tinted with the empty text's
            // own colors, so it matches the hint.
            eventGroupIcon.setSize(context.getResources().getDimensionPixelSize(R.dimen.eventGroupIconSize));
            eventGroupIcon.applyTintList(emptyText.getTextColors());
            emptyText.setCompoundDrawablesWithIntrinsicBounds(eventGroupIcon, null, null, null);

            emptyText.setText(R.string.hint_not_connected_empty);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
        View addButton = view.findViewById(R.id.actionButton);
        // The add button is enabled exactly when a connection is present.
        addButton.setEnabled(isConnected);
    }

    @Override
    public final void onResume() {
        super.onResume();
        View view = getView();
        if (view == null) {
            return;
        }
        // When the entity has no sync id, loading is skipped, the add button is hidden and the
        // hint asks for a sync.
        if (this.belongsTo.getSyncId() == null) {
            view.findViewById(R.id.actionButton).setVisibility(View.GONE);
            TextView emptyText = (TextView) view.findViewById(android.R.id.empty);
            if (emptyText != null) {
                emptyText.setText(R.string.hint_pig_sync_required);
            }
        } else {
            view.findViewById(R.id.actionButton).setVisibility(View.VISIBLE);
            Context context = requireContext();
            if (JsonHelpers.isNetworkConnected(context)) {
                new FragmentLoadingTask(this).execute();
            } else {
                updateConnectivityViews();
            }
        }
        // Registration happens on every resume, whichever branch ran above, to match the
        // unconditional unregister in onPause.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        requireActivity().registerReceiver(this.connectivityReceiver, filter);
        // Runs last, so the hint and the button's enabled state reflect the current connection in
        // both branches.
        updateConnectivityViews();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved for a null entity, so onCreate then leaves belongsTo null.
        if (this.belongsTo != null) {
            outState.putString("BelongsToType", this.belongsTo.getEntityName());
            outState.putString("BelongsTo", this.belongsTo.toJson().toString());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyTextResource(R.string.hint_no_events);
        ensureList();
        // Bottom padding keeps the last item clear of the floating button. With clipping turned
        // off, rows still scroll through that padded area.
        recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.floatingButtonBottomMargin));
        recyclerView.setClipToPadding(false);
    }

    /** Fades are played only while the view is attached (as setProgressShown does). */
    public final boolean shouldAnimate() {
        return isViewAttached();
    }

    /** Shows the list in place of the progress container, or the reverse (see setProgressShownAnimated). */
    public final void setListShown(boolean shown, boolean animate) {
        setProgressShownAnimated(!shown, animate);
    }

    /** Resolves the list, empty and progress views of the current layout, so emptyView is set. */
    public final void resetEmptyView() {
        ensureList();
    }

    /** Shows the progress container in place of the list while the events load, or hides it again. */
    public final void setRefreshing(boolean refreshing) {
        setProgressShown(refreshing);
    }
}
