/*
 * Searches for a transport to receive, using the "SearchType" and "SearchTerm" arguments each time
 * the fragment resumes. Type 0 finds pigs whose identifier matches the term on transports of type
 * "receive"; type 1 matches transports by sync id. When the local query finds rows, the first
 * transport in receivedAt order goes to the hosting activity's startReceiving. Otherwise, when
 * online it shows a progress state and starts a TransportSearchTask with the same term and type;
 * when offline it shows a warning and a retry button. Missing arguments count as type 0 with a
 * null term.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.bindings.CompoundDrawableHelper;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.icons2.Colors;
import app.model.Transport;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import app.pig2.PigQuery2;


import eu.renrinex.android.R;
import eu.renrinex.android.ReceiveTransportActivity;

import java.util.ArrayList;

public class ReceiveTransportSearchFragment extends SyncAwareFragment {
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(2131493120, container, false);
      // Screens at most 500 dp tall drop this view to save space.
      if (this.getResources().getConfiguration().screenHeightDp <= 500) {
         view.findViewById(2131297309).setVisibility(8);
      }

      view.findViewById(2131296362).setOnClickListener(new ReceiveTransportClickListener(this, 2));
      return view;
   }

   @Override
   public final void onResume() {
      super.onResume();
      this.loadTransports();
   }

   /**
    * Does nothing once the fragment's view is gone.
    */
   public final void loadTransports() {
      View root = this.getView();
      if (root != null) {
         Bundle arguments = getArguments();
         int searchType;
         if (arguments != null) {
            searchType = arguments.getInt("SearchType");
         } else {
            searchType = 0;
         }

         QueryBuilder query = null;
         if (searchType == 0) {
            // Links pigs to transports through transportPigs and keeps only transports whose type
            // is "receive".
            FieldRules joined = ((QueryBuilder) DatabaseTables.PIGS.innerJoinEq("transportPigs", "pigId", "pigs", "_id")).innerJoinEq("transports", "_id", "transportPigs", "transportId");
            SqlFilter[] filters = new SqlFilter[]{androidx.lifecycle.e0_2.i("transports", "type", "receive")};
            QueryBuilder joinedQuery = (QueryBuilder) joined;
            ArrayList queryArgs = (ArrayList) joinedQuery.whereArgs;
            QueryBuilder.appendFilters(joinedQuery.whereClause, queryArgs, filters, true);
            PigQuery pigQuery = new PigQuery(ModelFinder.ensureTable(joinedQuery, "pigs"), 0);
            Bundle searchArguments = getArguments();
            String searchTerm;
            if (searchArguments != null) {
               searchTerm = searchArguments.getString("SearchTerm");
            } else {
               searchTerm = null;
            }

            // Restricts further to pigs whose identifier matches the search term.
            query = pigQuery.whereIdentifierMatches(searchTerm);
         }

         Bundle typeArguments = getArguments();
         int currentType = 0;
         if (typeArguments != null) {
            currentType = typeArguments.getInt("SearchType");
         }

         // Type 1 replaces the query with transports whose syncId equals the term. Any type other
         // than 0 or 1 leaves query null, which skips the local lookup and goes straight to the
         // fallback below.
         if (currentType == 1) {
            QueryBuilder transports = DatabaseTables.TRANSPORTS;
            SqlFilter syncIdFilter = new SqlFilter("transports", "syncId");
            Bundle termArguments = getArguments();
            syncIdFilter.equalToValue(termArguments != null ? termArguments.getString("SearchTerm") : null);
            query = new PigQuery2(ModelFinder.ensureTable(transports.having(new SqlFilter[]{syncIdFilter}), "transports"), 29);
         }

         if (query != null && query.exists()) {
            ModelFinder transportTable = DatabaseTables.TRANSPORTS;
            // Orders on receivedAt and selects all transport columns, so findFirst can map the row
            // to a Transport.
            QueryBuilder latestQuery = query.orderBy(null, "receivedAt", 1, false);
            latestQuery.appendTableColumns("transports", false, "*");
            Transport transport = (Transport)transportTable.findFirst(latestQuery);
            ((ReceiveTransportActivity)(ConfigMarker)this.requireActivity()).startReceiving(transport);
         } else {
            TextView statusText = (TextView)root.findViewById(2131297247);
            Button retryButton = (Button)root.findViewById(16908313);
            // When online, the retry button and the view set up in onCreateView are hidden, a
            // progress view is shown, and the remote search runs with the current term and type.
            if (JsonHelpers.isNetworkConnected(this.requireActivity())) {
               statusText.setCompoundDrawables(null, null, null, null);
               statusText.setText(2131888272);
               retryButton.setVisibility(8);
               root.findViewById(16908301).setVisibility(0);
               root.findViewById(2131296362).setVisibility(8);
               Bundle termArguments = getArguments();
               String searchTerm;
               if (termArguments != null) {
                  searchTerm = termArguments.getString("SearchTerm");
               } else {
                  searchTerm = null;
               }

               Bundle taskArguments = getArguments();
               int taskSearchType = 0;
               if (taskArguments != null) {
                  taskSearchType = taskArguments.getInt("SearchType");
               }

               new TransportSearchTask(this, searchTerm, taskSearchType).execute();
            } else {
               // When offline, the message gets a warning icon and the retry button is shown with
               // LoadTransportsClickListener.
               CompoundDrawableHelper.applyStartIcon(statusText, Colors.WARNING, null, androidx.core.content.ContextCompat.getColorStateList(this.requireContext(), R.color.notification_sync_status));
               statusText.setText(2131887464);
               root.findViewById(16908301).setVisibility(8);
               root.findViewById(2131296362).setVisibility(8);
               retryButton.setVisibility(0);
               retryButton.setText(2131888079);
               retryButton.setOnClickListener(new LoadTransportsClickListener(this));
            }
         }
      }

   }
}
