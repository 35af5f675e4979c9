/*
 * Lists recent transport recipients from the local database so one can be chosen. It keeps only
 * those sent from the source location and leaves out that location itself. createDataSource takes
 * the location from the transport in the shared TransportPigViewModel, or from the session's
 * current location, and the loader base class runs the query into a cursor adapter. A tap looks up
 * the recipient by id and passes it to the parent fragment or the activity; a search, a message or
 * a missing recipient restarts the loader.
 */
package app.ui2;

import android.database.Cursor;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapter.CursorItemAdapter;
import app.cache.holder.DialogUtils;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.helpers.AppHelper;
import app.helpers.SearchListener;
import app.model.CustomerLocation;
import app.model.Transport;
import app.model.TransportRecipient;
import app.model.state.TransportPigViewModel;
import app.pig2.DatabaseTables;
import app.ui.binding.InputRowBinding;
import app.ui.binding.RowBinding;
import app.ui4.PenReminderKind;
import eu.renrinex.android.fragment.TransportRecipientFragment;

import java.util.ArrayList;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import eu.renrinex.android.R;

public class TransportRecipientListFragment extends RecyclerLoaderFragment implements SearchListener {

    /**
     * Inner binding of the inflated row; null until onCreateView runs, which is why onViewCreated
     * checks it.
     */
    public InputRowBinding binding;

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Creates the cursor adapter only when the base class holds none yet.
        if (adapter == null) {
            setAdapter2(new CursorItemAdapter(requireContext(), null, 14));
        }
    }

    @Override
    public final void showMessage(String query) {
        // Any message reloads the list; the text passed in is not used.
        restartLoader(false);
    }

    @Override
    public final void onItemStateChanged(int position, Object item) {
        // The item is the recipient's row id; a null id finds no recipient and nothing happens.
        Long recipientId = (Long) item;
        TransportRecipient recipient = (recipientId == null ? null : (TransportRecipient) DatabaseTables.TRANSPORT_RECIPIENTS.findById(recipientId));

        if (recipient == null) {

            // An id whose row is gone shows a notice and reloads, but only while the fragment has
            // a context.
            if (recipientId != null && getContext() != null) {
                DialogUtils.showMessage(requireContext(), R.string.dispatching_click);
                restartLoader(false);
            }

        } else {
            // Uses l0 when set, otherwise getActivity(). Nothing is selected when both are null.
            TransportRecipientFragment f = (TransportRecipientFragment) getParentFragment();
            // The casts expect the parent or the activity to be a TransportRecipientFragment; any
            // other type throws ClassCastException.
            if (f == null) {
                f = (TransportRecipientFragment) (Object) getActivity();
            }

            if (f != null) {
                f.selectRecipient(recipient);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {

        RowBinding rowBinding = (RowBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_transport_recent_recipients, container, false);
        rowBinding.setLifecycleOwner(getViewLifecycleOwner());

        binding = rowBinding.rowModel;
        // The card starts hidden; bindCursor shows it when the result has more than five rows.
        binding.containerCard.setVisibility(View.GONE);

        // The empty-state image is added only on screens taller than 500 dp, with 24 dp of padding
        // converted to pixels.
        if (getResources().getConfiguration().screenHeightDp > 500) {
            binding.inputState.headerView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, requireContext().getDrawable(R.drawable.img_empty_transport));
            binding.inputState.headerView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        }

        return rowBinding.getRoot();
    }

    @Override
    public final FieldRules createDataSource(Bundle savedInstance) {
        // Reads the transport from the view model shared through the provider; it may be null.
        Transport transport = ((TransportPigViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class))).transport;

        Long locationId = null;
        String locationSyncId = null;
        // Without a transport location, the session's current location is used; both values stay
        // null when there is none.
        if (transport == null || transport.getCustomerLocationId() == null) {
            CustomerLocation curLoc = PenReminderKind.session.getCurrentLocation(requireContext());
            if (curLoc != null) {
                locationId = curLoc.getId();
                locationSyncId = curLoc.getSyncId();
            }
        } else {
            locationId = transport.getCustomerLocationId();
            SqlFilter idFilter = new SqlFilter("_id");
            idFilter.equalToValue(transport.getCustomerLocationId());
            // Looks up the location's sync id by its row id.
            locationSyncId = DatabaseTables.CUSTOMER_LOCATIONS.having(new SqlFilter[]{idFilter}).scalarString("syncId");
        }

        SqlFilter recentsFilter = new SqlFilter("recentsPosition");
        // Negated null check, so only recipients that have a recents position are listed.
        recentsFilter.negated = true;
        recentsFilter.isNull();
        QueryBuilder query = DatabaseTables.TRANSPORT_RECIPIENTS.having(new SqlFilter[]{recentsFilter});
        query.appendTableColumns("transportRecipients", false, "_id");
        // Renames the recipient columns and adds NULL coordinate columns, so each row exposes a
        // fixed set of column names.
        query.appendTableColumns(null, false, "transportRecipients.name customerName");
        query.appendColumns(null, false, "transportRecipients.governmentCode customerGovernmentCode")
                .appendColumns(null, false, "transportRecipients.locationName name")
                .appendColumns(null, false, "transportRecipients.locationGovernmentCode governmentCode")
                .appendColumns(null, false, "transportRecipients.locationAddress address")
                .appendColumns(null, false, "NULL AS latitudeCos")
                .appendColumns(null, false, "NULL AS latitudeSin")
                .appendColumns(null, false, "NULL AS longitudeCos")
                .appendColumn("NULL AS longitudeSin");

        // The extra filters are appended straight onto the builder's where text and bind
        // arguments.
        StringBuilder where = (StringBuilder) query.whereClause;
        ArrayList bindArgs = (ArrayList) query.whereArgs;

        // Keeps only recipients sent from this location.
        if (locationId != null) {
            SqlFilter locationFilter = new SqlFilter("fromLocationId");
            locationFilter.equalToValue(locationId);
            QueryBuilder.appendFilters(where, bindArgs, new SqlFilter[]{locationFilter}, true);
        }

        // Leaves out recipients whose location is the source location itself.
        if (locationSyncId != null) {
            SqlFilter syncIdFilter = new SqlFilter("locationSyncId");
            syncIdFilter.negated = true;
            syncIdFilter.equalToValue(locationSyncId);
            QueryBuilder.appendFilters(where, bindArgs, new SqlFilter[]{syncIdFilter}, true);
        }

        return query;
    }

    @Override
    public final void bindCursor(Cursor resultCursor) {
        // More than five rows shows the card; for example, 6 rows show it, while 5 rows or a null
        // cursor hide it.
        binding.containerCard.setVisibility(resultCursor != null && resultCursor.getCount() > 5 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onSearch(String query) {
        // A search reloads with true, unlike the false used for messages and missing ids.
        restartLoader(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);

        setTitle(2131888497);

        // Search is set up only when the view was inflated.
        if (binding != null) {
            AppHelper.setupSearchView(this);
        }
    }
}
