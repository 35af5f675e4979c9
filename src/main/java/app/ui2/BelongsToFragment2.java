/*
 * Lists the notes attached to one synced entity (a pig group, pen or pig) held in belongsTo, with
 * an action button for adding one. createDataSource builds the notes query for that entity, and
 * onSaveInstanceState stores it as an entity name plus JSON so onCreate can rebuild it. onResume
 * registers connectivityReceiver and onPause unregisters it. refreshConnectionView reads the
 * current network state to show or hide the offline banner and to enable the button. The small
 * methods at the end forward to the base class's progress and loader helpers.
 */
package app.ui2;

import app.db.FieldRules;
import app.farm.util.JsonHelpers;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.model.Pen;
import app.model.Pig;
import app.model.PigGroup;
import app.model.SyncedEntity;
import app.pig2.DatabaseTables;
import app.ui.CallbackHandler;
import app.ui.binding.FabBinding;

import adapter.MultiTypeAdapter3;

import common.android.lib.core.ButtonLongClickListener;

import app.util.ColorMath;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eu.renrinex.android.R;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.databinding.DataBindingUtil;

public class BelongsToFragment2 extends RecyclerLoaderFragment {
    /**
     * The entity whose notes are listed. onResume and createDataSource read it, so it must be set
     * before the fragment resumes; onSaveInstanceState skips it when null.
     */
    public SyncedEntity belongsTo;
    /**
     * Listens for connectivity broadcasts only between onResume, which registers it, and onPause,
     * which unregisters it.
     */
    public final CallbackHandler connectivityReceiver = new CallbackHandler(15, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        setAdapter2(new MultiTypeAdapter3(requireContext(), 1));

        if (savedInstanceState != null) {
            // The type key is the getEntityName value written by onSaveInstanceState and picks
            // which empty entity to build; the "BelongsTo" JSON then fills it in. On a first
            // launch the bundle is null and belongsTo keeps whatever the caller assigned.
            String type = savedInstanceState.getString("BelongsToType");
            if (type != null) {
                switch (type) {
                    case "pigGroup":
                        belongsTo = new PigGroup();
                        break;
                    case "Pen":
                        belongsTo = new Pen();
                        break;
                    case "Pig":
                        belongsTo = new Pig();
                        break;
                    default:
                        // An entity name with no case here throws, so a new owner type needs both
                        // a case and a matching getEntityName value.
                        throw new IllegalStateException(ColorMath.concat("Belongs to type '", type, "' is not implemented"));
                }

                try {
                    belongsTo.loadFromJson(new JSONObject(savedInstanceState.getString("BelongsTo")));
                } catch (JSONException e) {
                    // Unreadable JSON is reported and belongsTo is cleared instead of being left
                    // partly loaded.
                    belongsTo = null;
                    JsonHelpers.reportException(e, true);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FabBinding binding = (FabBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_belongs_to, container, false);

        final View actionButton = binding.actionButton;
        actionButton.setContentDescription(getText(R.string.fragment_note_action_add));
        actionButton.setOnLongClickListener(new ButtonLongClickListener());
        actionButton.setOnClickListener(new DispatchingClickListener(11, this));

        return binding.getRoot();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Must stay balanced with the registerReceiver in onResume, because Android throws when
        // unregistering a receiver that is not registered.
        requireActivity().unregisterReceiver(connectivityReceiver);
    }

    /**
     * Returns early when there is no view. Offline, it shows the no_connection text with a
     * wifi-off icon tinted to that text's colors; online, it hides the text. In both cases the
     * action button is enabled only while connected.
     */
    public final void refreshConnectionView() {
        View rootView = this.getView();
        if (rootView == null) {
            return;
        }

        boolean isConnected = JsonHelpers.isNetworkConnected(requireContext());
        TextView connectionView = rootView.findViewById(R.id.no_connection);
        if (!isConnected) {
            Context context = requireContext();
            FontAwesomeIcon wifiOff = Icons.wifiOffIcon;
            IconDrawable offlineIcon = androidx.lifecycle.e0_2.r(wifiOff, "metadata", context, wifiOff);
            offlineIcon.setColor(connectionView.getTextColors());
            offlineIcon.setSize(context.getResources().getDimensionPixelSize(R.dimen.iconMediumSmall));
            connectionView.setCompoundDrawablesWithIntrinsicBounds(offlineIcon, null, null, null);
            connectionView.setText(R.string.note_list_no_connection);
            connectionView.setVisibility(View.VISIBLE);
        } else {
            connectionView.setVisibility(View.GONE);
        }

        View createButton = rootView.findViewById(R.id.action_button);
        createButton.setEnabled(isConnected);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyTextResource(R.string.no_notes);
        ensureList();
        RecyclerView list = this.recyclerView;
        // Bottom padding with clipping off lets the last rows scroll up past a strip sized by
        // fab_margin_bottom.
        list.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.fab_margin_bottom));
        list.setClipToPadding(false);
    }

    @Override
    public final FieldRules createDataSource(Bundle args) {
        return DatabaseTables.NOTES.forEntity(this.belongsTo).toQuery().build();
    }

    @Override
    public final void onResume() {
        super.onResume();
        View rootView = this.getView();
        // Without a sync id, the add button is hidden, the empty text asks the user to connect,
        // and nothing is loaded. With a sync id, the list loads only when online; otherwise the
        // offline banner is refreshed.
        if (this.belongsTo.getSyncId() == null) {
            if (rootView != null) {
                rootView.findViewById(R.id.action_button).setVisibility(View.GONE);
                TextView empty = rootView.findViewById(android.R.id.empty);
                empty.setText(R.string.offline_connect_to_create_notes);
            }
        } else {
            if (rootView != null) {
                View createButton = rootView.findViewById(R.id.action_button);
                createButton.setVisibility(View.VISIBLE);
            }
            if (JsonHelpers.isNetworkConnected(requireContext())) {
                new FragmentLoadTask(this).execute();
            } else {
                refreshConnectionView();
            }
        }

        // Registered on every resume to match the unregister in each onPause; the refresh after it
        // covers both branches above.
        IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        requireActivity().registerReceiver(connectivityReceiver, connectivityFilter);
        refreshConnectionView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (belongsTo != null) {
            // These keys and values must match what onCreate reads back.
            outState.putString("BelongsToType", belongsTo.getEntityName());
            outState.putString("BelongsTo", belongsTo.toJson().toString());
        }
    }

    /** The text shown in the progress container while loading (see setProgressText). */
    public final void setStatusText(int resId) {
        setProgressText(resId);
    }

    /** Shows or hides the progress container in place of the content (see setProgressShown). */
    public final void setLoading(boolean loading) {
        setProgressShown(loading);
    }

    /** The view that shows the sync status and its failure text: the list's empty view, resolved by updateViews. */
    public View statusView;

    /** Resolves the list, empty and progress views of the current layout and keeps the empty view as statusView. */
    public final void updateViews() {
        ensureList();
        this.statusView = this.emptyView;
    }

    /** Reloads the notes list once the sync is done; with show set the progress is shown until the rows come in. */
    public final void setContentVisible(boolean show) {
        restartLoader(show);
    }

    /** Shows the list (shown) in place of the progress container, or the reverse, with a fade when animate is set. */
    public final void showRetry(boolean shown, boolean animate) {
        setProgressShownAnimated(!shown, animate);
    }

    /** Whether showRetry fades: only while the view is attached (as setProgressShown does). */
    public final boolean getRetryListener() {
        return isViewAttached();
    }
}
