/*
 * Looks up a transport on the server in the background and updates the search fragment with the
 * outcome. Depending on searchType, callApi either searches by ear tag at transports/search or
 * fetches a transport by the search term. onPostExecute then either hands a found transport to the
 * activity, shows a closed-transport notice, shows a not-found state on a 404, or shows a warning
 * state with a button. The fragment is held weakly, and each UI step first checks that the
 * fragment, the activity and the view still exist.
 */
package app.ui2;

import java.io.IOException;
import android.app.Activity;
import android.content.Context;
import android.net.TrafficStats;
import android.os.BaseBundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.api.BaseApiRequest;
import app.api.Transport;
import app.auth.SupportMessage;
import androidx.core.app.ActivityCompat;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.errors.ApiException;
import app.json.ResponseParser;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.model.ApiToken;
import app.pig2.DatabaseTables;
import app.http.DeviceSet;
import app.ui4.ApiAsyncTask;
import okhttp3.HttpUrl;

import eu.renrinex.android.ReceiveTransportActivity;
import eu.renrinex.android.work.notification.IncomingTransportNotificationWorker;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import eu.renrinex.android.R;

public final class TransportSearchTask extends ApiAsyncTask {
    /**
     * Weak so that the task does not keep the fragment alive; get() returns null once it has been
     * collected.
     */
    public final WeakReference fragmentRef;
    public final String searchTerm;
    /**
     * 0 searches by ear tag, 1 fetches by the term, and any other value makes callApi return null.
     */
    public final int searchType;

    public TransportSearchTask(ReceiveTransportSearchFragment receiveTransportSearchFragment, String str, int i) {
        super(receiveTransportSearchFragment.getActivity());
        this.fragmentRef = new WeakReference(receiveTransportSearchFragment);
        this.searchTerm = str;
        this.searchType = i;
    }

    @Override
    public final Object callApi(ApiToken apiToken) throws JSONException, IOException {
        // Tags this thread's socket traffic with 1 for network statistics.
        TrafficStats.setThreadStatsTag(1);
        if (this.searchType == 0) {
            SupportMessage token = apiToken.getToken();
            HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "transports/search");
            request.addQueryParameter("ear_tag", this.searchTerm);
            DeviceSet call = BaseApiRequest.newCall(request.build(), token);
            // The call runs before parseJson reads its response; a response without a transport
            // object makes getJSONObject throw JSONException.
            call.execute();
            JSONObject response = ResponseParser.parseJson(call);
            return (Transport) Transport.FACTORY.fromJson(response.getJSONObject("transport"));
        }
        if (this.searchType == 1) {
            return Transport.fetchTransport(apiToken.getToken(), this.searchTerm, true);
        }
        // A null result skips the Transport branch of onPostExecute and reaches its error
        // handling.
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        // Returns without effect when the fragment has been collected or its activity is gone or
        // finishing, since no view is left to update.
        ReceiveTransportSearchFragment receiveTransportSearchFragment = (ReceiveTransportSearchFragment) this.fragmentRef.get();
        if (receiveTransportSearchFragment == null) {
            return;
        }
        Activity activity = receiveTransportSearchFragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Open transports, and closed ones that are already stored locally, go to the activity's
        // searchTag.
        if (obj instanceof Transport) {
            Transport transport = (Transport) obj;
            // A transport with a closedAt value is handed on only when a local TRANSPORTS row has
            // its id as syncId; otherwise the search ends with a notice.
            if (transport.closedAt != null) {
                QueryBuilder transports = DatabaseTables.TRANSPORTS;
                SqlFilter syncFilter = new SqlFilter("syncId");
                syncFilter.equalToValue(transport.id);
                // A closed transport that is not stored locally
                if (!transports.having(new SqlFilter[]{syncFilter}).exists()) {
                    // Removes the transport id through the notification worker before showing the
                    // notice.
                    IncomingTransportNotificationWorker.removeUnreceivedTransport(activity, transport.id);
                    View view2 = receiveTransportSearchFragment.getView();
                    if (view2 == null) {
                        return;
                    }
                    TextView textView = (TextView) view2.findViewById(2131297247);
                    Button button = (Button) view2.findViewById(android.R.id.button1);
                    // Clears the icon, hides the progress bar and one view, and shows the button
                    // with listener mode 3.
                    textView.setCompoundDrawables(null, null, null, null);
                    textView.setText(2131888461);
                    view2.findViewById(android.R.id.progress).setVisibility(8);
                    view2.findViewById(2131296362).setVisibility(8);
                    button.setVisibility(0);
                    button.setText(2131887073);
                    button.setOnClickListener(new ReceiveTransportClickListener(receiveTransportSearchFragment, 3));
                    ((ReceiveTransportActivity) receiveTransportSearchFragment.getActivity()).setStatusText(R.string.transport_search_status_text);
                    return;
                }
            }
            ((ReceiveTransportActivity) activity).searchTag(receiveTransportSearchFragment, transport);
            return;
        }
        // exception comes from the base task; a 404 ApiException means no match, and anything
        // else, including a null result without an exception, shows the warning state.
        Exception exc = this.exception;
        if ((exc instanceof ApiException) && 404 == ((ApiException) exc).statusCode) {
            View view3 = receiveTransportSearchFragment.getView();
            if (view3 != null) {
                TextView textView2 = (TextView) view3.findViewById(2131297247);
                Button button2 = (Button) view3.findViewById(android.R.id.button1);
                textView2.setCompoundDrawables(null, null, null, null);
                textView2.setText(2131888498);
                view3.findViewById(android.R.id.progress).setVisibility(8);
                // Unlike the closed-transport case, this view is shown here.
                view3.findViewById(2131296362).setVisibility(0);
                BaseBundle bundle = receiveTransportSearchFragment.getArguments();
                // The button is offered only when the fragment was opened with SearchType 0;
                // missing arguments or a missing key count as -1 and hide it.
                if ((bundle != null && bundle.containsKey("SearchType") ? bundle.getInt("SearchType", -1) : -1) == 0) {
                    button2.setVisibility(0);
                    button2.setText(2131888273);
                    button2.setOnClickListener(new ReceiveTransportClickListener(receiveTransportSearchFragment, 0));
                } else {
                    button2.setVisibility(8);
                }
                ((ReceiveTransportActivity) receiveTransportSearchFragment.getActivity()).setStatusText(R.string.transport_search_status_text_2);
                return;
            }
            return;
        }
        View view4 = receiveTransportSearchFragment.getView();
        if (view4 != null) {
            TextView textView3 = (TextView) view4.findViewById(2131297247);
            Button button3 = (Button) view4.findViewById(android.R.id.button1);
            Context context = receiveTransportSearchFragment.requireContext();
            FontAwesomeIcon fontAwesomeIcon = Colors.WARNING;
            // Builds a warning icon tinted with the sync-status colour list and sized from a
            // dimension resource, then places it above the text.
            IconDrawable icon = androidx.lifecycle.e0_2.r(fontAwesomeIcon, "metadata", context, fontAwesomeIcon);
            icon.applyTintList(ActivityCompat.getColorStateList(context, R.color.notification_sync_status));
            icon.setSize(context.getResources().getDimensionPixelSize(2131165373));
            textView3.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            textView3.setText(2131888271);
            view4.findViewById(android.R.id.progress).setVisibility(8);
            view4.findViewById(2131296362).setVisibility(8);
            button3.setVisibility(0);
            button3.setText(2131888079);
            // Listener mode 1 is used for the general failure, against 0 for not found and 3 for a
            // closed transport.
            button3.setOnClickListener(new ReceiveTransportClickListener(receiveTransportSearchFragment, 1));
        }
    }
}
