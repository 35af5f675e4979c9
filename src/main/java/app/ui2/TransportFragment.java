/*
 * Shows a received transport with a button whose text and action depend on the SearchType
 * argument. The transport survives recreation by being written as JSON to a cache temp file in
 * onSaveInstanceState, or inline in the bundle if the write fails, and read back and deleted in
 * onCreate. When recreated without readable JSON, the host activity switches to its scan fragment.
 * onViewCreated fills in the detail rows and creates the customer-location adapter only in the
 * one-user, several-location case. onResume then opens a database session and gives the adapter a
 * cursor, onStop drops the cursor and onPause releases the session.
 */
package app.ui2;

import eu.renrinex.android.R;

import android.os.BaseBundle;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import eu.renrinex.android.ReceiveTransportActivity;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.HeaderFooterCursorAdapter;
import app.api.Transport;
import app.databinding.text.DateFormatter;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.farm.util.FileUtils;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.model.CustomerLocation;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.ui.ClickDispatcher;
import app.ui4.PenReminderKind;

public class TransportFragment extends SyncAwareFragment {
    public boolean transportLoaded;
    /**
     * When true, onSaveInstanceState stores nothing, so a recreation falls back to the scan
     * fragment.
     */
    public boolean skipStateSave;
    public Transport transport;
    /**
     * Opened in onResume and released in onPause, only while customerAdapter exists.
     */
    public DatabaseSession searchSignal;
    /**
     * Stays null unless onViewCreated found exactly one user and more than one customer location;
     * onResume and onStop both check for null.
     */
    public HeaderFooterCursorAdapter customerAdapter;
    /**
     * The temp file from the latest save, deleted before the next save writes a new one.
     */
    private File savedTransportFile;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = null;
        if (savedInstanceState != null) {
            // The file key takes precedence; the inline key is read only when no file path was
            // saved.
            if (savedInstanceState.containsKey("TransportJSONFile")) {
                try {
                    File transportFile = new File(savedInstanceState.getString("TransportJSONFile"));
                    json = FileUtils.readFileToString(transportFile);
                    // The file is deleted once read, so each saved file is used once.
                    transportFile.delete();
                } catch (IOException exception) {
                    // A read failure leaves json null, which leads to the scan fragment below.
                    JsonHelpers.handleException(exception, true, "Could not parse transport from tempfile");
                }
            } else if (savedInstanceState.containsKey("TransportJSON")) {
                json = savedInstanceState.getString("TransportJSON");
            }
            if (json == null) {
                // This assumes the host activity is a ReceiveTransportActivity.
                if (getActivity() != null) {
                    ((ReceiveTransportActivity) getActivity()).showScanFragment(true, true);
                }
            } else {
                try {
                    // On a parse error the transport stays null, and onViewCreated then hides the
                    // details.
                    this.transport = (Transport) Transport.FACTORY.parse(new JSONObject(json));
                } catch (JSONException exception2) {
                    JsonHelpers.handleException(exception2, true, "Could not parse transport from bundle");
                    if (getActivity() != null) {
                        ((ReceiveTransportActivity) getActivity()).showScanFragment(true, true);
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transport_fragment, container, false);
        PenReminderKind.bindPigCountViews(getActivity(), view.findViewById(R.id.pig_count_row), false);
        Button button = (Button) view.findViewById(R.id.button);
        BaseBundle arguments = getArguments();
        // Missing arguments or a missing SearchType give -1 and take the second branch. Only
        // SearchType 0 gives the receive-transport button.
        if ((arguments != null && arguments.containsKey("SearchType") ? arguments.getInt("SearchType", -1) : -1) == 0) {
            button.setText((int) R.string.receive_transport);
            button.setOnClickListener(new ReceiveTransportClickListener2(this, 0));
        } else {
            button.setText(2131886614);
            button.setOnClickListener(new ReceiveTransportClickListener2(this, 1));
        }
        return view;
    }

    @Override
    public final void onStop() {
        CursorAdapter adapter = this.customerAdapter;
        if (adapter != null) {
            // changeCursor(null) closes the previous cursor, and onResume supplies a fresh one.
            adapter.changeCursor(null);
        }
        super.onStop();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.searchSignal != null) {
            this.searchSignal.release(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.customerAdapter != null) {
            // A new session each resume, released again in onPause.
            this.searchSignal = DatabaseManager.openSession();
            CursorAdapter adapter = this.customerAdapter;
            EntityQuery customerLocations = DatabaseTables.CUSTOMER_LOCATIONS;
            Model customerLocation = null;
            // The spinner lists customer locations ordered by the name column.
            adapter.changeCursor(customerLocations.orderBy(null, "name", 1, false).queryCursor(this.searchSignal));
            View rootView = getView();
            // The remembered location's sync id, if any, selects the matching spinner row.
            String syncId = PreferenceManager.getDefaultSharedPreferences(getActivity())
                    .getString("CurrentCustomerLocation:SyncId", null);
            if (syncId != null) {
                customerLocation = (CustomerLocation) customerLocations.findBy(syncId, "syncId");
            }
            // Nothing is selected without a view or without a stored location that still exists.
            if (rootView != null && customerLocation != null) {
                JsonHelpers.selectItemWithId((Spinner) rootView.findViewById(R.id.customer_location), customerLocation.getId());
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Nothing is saved without a transport or when skipStateSave is set.
        if (!this.skipStateSave && this.transport != null) {
            try {
                // Only the newest saved state is restored, so the file from the previous save is
                // no longer needed.
                if (this.savedTransportFile != null) {
                    this.savedTransportFile.delete();
                    this.savedTransportFile = null;
                }
                // Writes to a cache-directory temp file whose name starts with the transport id.
                File transportFile = File.createTempFile("Farmtrack-Transport-" + this.transport.id, "json", requireContext().getCacheDir());
                FileUtils.writeStringToFile(transportFile, this.transport.toJson().toString());
                outState.putString("TransportJSONFile", transportFile.getAbsolutePath());
                this.savedTransportFile = transportFile;
            } catch (IOException exception) {
                JsonHelpers.handleException(exception, true, "Could not write transport to tempfile");
                // Stored inline instead, under the key onCreate reads only when no file key
                // exists.
                outState.putString("TransportJSON", this.transport.toJson().toString());
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Transport transport2 = this.transport;
        View container = view.findViewById(R.id.transport_details);
        // Without a transport only the details container is hidden, and the rest of the layout
        // stays.
        if (transport2 == null) {
            container.setVisibility(8);
            return;
        }
        TextView customer = (TextView) view.findViewById(R.id.customer);
        if (transport2.fromCustomer != null) {
            // Shows the customer's name and falls back to its government code when the name is
            // empty. The location row below prefers the government code instead.
            customer.setText(StringUtils.isEmpty(transport2.fromCustomer.name) ? transport2.fromCustomer.governmentCode : transport2.fromCustomer.name);
        } else {
            customer.setText((CharSequence) null);
        }
        if (transport2.fromLocation != null) {
            ((TextView) view.findViewById(R.id.location)).setText(StringUtils.isEmpty(transport2.fromLocation.governmentCode) ? transport2.fromLocation.name : transport2.fromLocation.governmentCode);
        } else {
            view.findViewById(R.id.location_row).setVisibility(8);
        }
        TextView sentAt = (TextView) view.findViewById(R.id.sent_at);
        Date date = transport2.sentAt;
        // The sent date is clickable only when it is present.
        if (date != null) {
            sentAt.setText(DateFormatter.formatDateAdaptive(getActivity(), transport2.sentAt, true));
            sentAt.setOnClickListener(new ActionClickListener6(this, sentAt, date, 2));
        } else {
            sentAt.setText((CharSequence) null);
        }
        // Only an explicit FALSE hides the details; a null authorized value is treated as
        // authorized.
        if (JsonHelpers.equalsNullSafe(transport2.authorized, Boolean.FALSE)) {
            container.setVisibility(8);
            view.findViewById(R.id.pig_count_row).setVisibility(8);
            view.findViewById(R.id.customer_location_row).setVisibility(8);
            view.findViewById(R.id.not_authorized).setVisibility(0);
            return;
        }
        container.setVisibility(0);
        container.setOnClickListener(new ClickDispatcher(this, 28, transport2));
        view.findViewById(R.id.not_authorized).setVisibility(8);
        // The location selector appears only for exactly one user with more than one customer
        // location.
        if (DatabaseTables.USERS.count(null) == 1 && DatabaseTables.CUSTOMER_LOCATIONS.count(null) > 1) {
            view.findViewById(R.id.customer_location_row).setVisibility(0);
            Spinner customerLocations = (Spinner) view.findViewById(R.id.customer_location);
            // Each row shows the name and the government code on two lines. The cursor arrives in
            // onResume, which runs after onViewCreated.
            this.customerAdapter = new HeaderFooterCursorAdapter(getActivity(), android.R.layout.simple_list_item_2, new String[]{"name", "governmentCode"}, new int[]{android.R.id.text1, android.R.id.text2}, R.string.all_your_customers, true);
            customerLocations.setAdapter(this.customerAdapter);
            customerLocations.setVisibility(0);
        } else {
            view.findViewById(R.id.customer_location_row).setVisibility(8);
        }
        // A task fills in the pig count row from the transport's pigs.
        new PigSexCountTask(view.findViewById(R.id.pig_count_row), transport2.pigs).execute();
    }
}
