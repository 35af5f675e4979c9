/*
 * Shows a searchable recycler list of transports, rebuilding its SQL query each time the loader
 * restarts. The text in the input field travels through getLoaderArguments into createDataSource.
 * That method builds a query on transports with joined subqueries, whose columns and search
 * filters depend on whether PenReminderKind.session flags the current user. onSearch and
 * showMessage restart the loader. A selected transport id is passed to the activity or parent
 * fragment if it implements EmptyMarker3.
 */
package app.ui2;

import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.databinding.adapters.ViewUtils;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.helpers.SearchListener;
import app.helpers.AppHelper;
import app.model.SyncTable;
import app.pig2.DatabaseTables;
import app.pig2.PigQueries;
import app.pig2.PigQuery;
import app.ui.binding.InputRowBinding;
import app.ui4.PenReminderKind;
import adapter.LocationCursorAdapter;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import eu.renrinex.android.TransportListActivity;

import java.util.ArrayList;

/**
 * Displays a searchable list of transports.
 */
public class TransportSearchFragment extends RecyclerLoaderFragment implements SearchListener {
  /**
   * Null until onCreateView runs; getLoaderArguments checks for this.
   */
  public InputRowBinding binding;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = (InputRowBinding) DataBindingUtil.inflate(inflater, 2131493492, container, false);
    binding.setLifecycleOwner(getViewLifecycleOwner());
    // On screens taller than 500dp the clear button gets a drawable below its text, padded by 24dp
    // converted to pixels (24dp at density 2.0 gives 48px).
    if (getResources().getConfiguration().screenHeightDp > 500) {
      binding.inputState.clearButton.setCompoundDrawablesWithIntrinsicBounds(
        null, null, null, requireContext().getDrawable(2131241021)
      );
      binding.inputState.clearButton.setCompoundDrawablePadding(
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0F, getResources().getDisplayMetrics())
      );
    }
    return binding.getRoot();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setEmptyTextResource(2131888492);
    AppHelper.setupSearchView(this);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Builds an adapter only when none is set, so an existing one is kept. The user flag is read
    // once here, at creation.
    if (adapter == null) {
      setAdapter(new LocationCursorAdapter(requireContext(), PenReminderKind.session.isCurrentUserFlagged(requireContext())));
    }
  }

  @Override
  public final void onItemStateChanged(int position, Object item) {
    // The selected item must be a Long transport id; any other type throws ClassCastException.
    Long transportId = (Long) item;
    // The activity is tried before the parent fragment, and the activity path also casts to
    // TransportListActivity. If neither implements EmptyMarker3, the selection is ignored.
    if (getActivity() instanceof EmptyMarker3) {
      ((TransportListActivity) ((EmptyMarker3) getActivity())).openTransport(transportId);
    } else if (getParentFragment() instanceof EmptyMarker3) {
      ((EmptyMarker3) getParentFragment()).openTransport(transportId);
    }
  }

  @Override
  public final void onSearch(String query) {
    // Differs from showMessage only in the flag passed to restartLoader.
    restartLoader(true);
  }

  @Override
  public final androidx.recyclerview.selection.SelectionTracker createSelection(Bundle bundle) {
    return createTracker(true);
  }

  @Override
  public final Bundle getLoaderArguments() {
    Bundle bundle = new Bundle();
    // Before the view exists the bundle has no query, so createDataSource gets null and adds no
    // text filter.
    if (binding != null) {
      bundle.putString("query", binding.inputField.getText().toString());
    }
    return bundle;
  }

  @Override
  public final FieldRules createDataSource(Bundle bundle) {
    String string;
    if (bundle == null) {
      string = null;
    } else {
      string = bundle.getString("query");
    }
    String query = string;
    // Starts from the transports query and left-joins a per-transport sendTransports summary on
    // transportId.
    QueryBuilder transports = DatabaseTables.TRANSPORTS.filterSendTransports();
    QueryBuilder sendTransports = new QueryBuilder("sendTransports", true, SyncTable.SUMMARY_COLUMNS);
    sendTransports.appendTableColumns(null, false, new String[]{"transportId"});
    sendTransports.setTable("sendTransports");
    // Sorts by whether sentAt is null, then by sentAt, then by name, and adds a limit keyed on
    // createdAt.
    QueryBuilder ordered = ((QueryBuilder) transports.addLeftJoinSubqueryEq(sendTransports, "sendTransports", "transportId", "transports", "_id"))
      .orderBy("transports", "sentAt IS NULL", 2, false)
      .orderBy("transports", "sentAt", 2, false)
      .orderBy("transports", "name", 1, false)
      .withLimit("transports", "createdAt", 2, false);
    // Combined with OR: a transport stays if it matches the filter from androidx.lifecycle.e0_2.z
    // or its sentAt is later than JsonHelpers.pastDate(12, 11).
    SqlFilter sentAtFilter = androidx.lifecycle.e0_2.z("transports", "sentAt");
    SqlFilter recentFilter = new SqlFilter("transports", "sentAt");
    recentFilter.greaterThanTimestamp(JsonHelpers.pastDate(12, 11));
    ordered.orConditions(sentAtFilter, recentFilter);
    // With a location argument, keeps transports at that customer location plus those that have no
    // location.
    if (getLongArgument2("nl.leeo.extra.LOCATION_ID") != null) {
      SqlFilter locationFilter = new SqlFilter("transports", "customerLocationId");
      locationFilter.equalToValue(getLongArgument2("nl.leeo.extra.LOCATION_ID"));
      SqlFilter noLocationFilter = new SqlFilter("transports", "customerLocationId");
      noLocationFilter.isNull();
      ordered.orConditions(locationFilter, noLocationFilter);
    }
    // With no context the flag counts as unset, and the else branch builds the query.
    boolean sessionActive = getContext() != null && PenReminderKind.session.isCurrentUserFlagged(getContext());
    FieldRules result;
    if (sessionActive) {
      QueryBuilder withPigs = new PigQuery(ModelFinder.ensureTable(ordered, "transports"), 29);
      // Subquery that counts, per transport, the transportTags rows whose onTailboard is false,
      // exposed as pigGroupInfo_totalCount.
      QueryBuilder tagCounts = new QueryBuilder();
      tagCounts.setTable("transportTags");
      tagCounts.addGroupBy("transportTags", "transportId");
      tagCounts.appendTableColumns("transportTags", false, new String[]{"transportId"});
      tagCounts.appendTableColumns(null, false, new String[]{"COUNT(transportTags._id) AS pigGroupInfo_totalCount"});
      SqlFilter notOnTailboard = new SqlFilter("onTailboard");
      notOnTailboard.equalToValue(Boolean.FALSE);
      SqlFilter[] filters = {notOnTailboard};
      ArrayList whereArgs = (ArrayList) tagCounts.whereArgs;
      // The filter goes into the subquery's own where clause and arguments, so it limits which
      // tags are counted, not which transports are listed.
      QueryBuilder.appendFilters(tagCounts.whereClause, whereArgs, filters, true);
      String[] columns = PigQueries.GROUP_INFO_COLUMNS;
      // Pads every other group-info column with NULL, so the subquery exposes the full column set
      // and only the total count has a value. columns must hold at least 10 entries, or indexing
      // throws ArrayIndexOutOfBoundsException.
      for (int i = 0; i < 10; i = i + 1) {
        String column = columns[i];
        if (!column.equals("pigGroupInfo_totalCount")) {
          tagCounts.addColumns("NULL AS ".concat(column));
        }
      }
      QueryBuilder withTags = new PigQuery(ModelFinder.ensureTable(withPigs.addLeftJoinSubqueryEq(tagCounts, "tagCount", "transportId", "transports", "_id"), "transports"), 29);
      QueryBuilder customerLocations = DatabaseTables.CUSTOMER_LOCATIONS;
      // Customer locations are joined twice: on customerLocationId as the source, and on
      // toLocationSyncId as the recipient, each under its own column aliases.
      FieldRules withSource = withTags.addLeftJoinSubqueryEq(
        customerLocations
        .addTableColumns("customerLocations", true, new String[]{"_id"})
        .addTableColumns(null, false, "customerName SourceLocationName")
        .addTableColumns(null, false, "address SourceLocationAddress"),
        "SourceLocations",
        "customerLocations__id",
        "transports",
        "customerLocationId"
      );
      QueryBuilder recipients = customerLocations
        .addTableColumns("customerLocations", true, new String[]{"syncId"})
        .addTableColumns(null, false, "customerName RecipientLocationName")
        .addTableColumns(null, false, "address RecipientLocationAddress");
      result = ((QueryBuilder) withSource).addLeftJoinSubqueryEq(recipients, "RecipientLocations", "customerLocations_syncId", "transports", "toLocationSyncId");
    } else {
      // Unflagged path: pig group info for pigs with a treated affliction, linked through
      // transportPigs and grouped by transportId, so each transport gets one row.
      QueryBuilder withPigs = new PigQuery(ModelFinder.ensureTable(ordered, "transports"), 29);
      FieldRules pigsJoined = PigQueries.addGroupInfoColumns(DatabaseTables.PIGS.withTreatedAffliction().query(), new String[0], null)
        .leftJoinEq("transportPigs", "pigId", "pigs", "_id");
      String[] transportIdColumns = {"transportId"};
      QueryBuilder pigsInfo = (QueryBuilder) pigsJoined;
      pigsInfo.appendTableColumns("transportPigs", false, transportIdColumns);
      pigsInfo.addGroupBy("transportPigs", "transportId");
      // Recipient names come both from the farm's own customer locations and from
      // transportRecipients, and both are matched on toLocationSyncId.
      FieldRules withRecipient = new PigQuery(ModelFinder.ensureTable(withPigs.addLeftJoinSubqueryEq(pigsInfo, "pigs_info", "transportId", "transports", "_id"), "transports"), 29)
        .addLeftJoinSubqueryEq(
          DatabaseTables.CUSTOMER_LOCATIONS
          .addTableColumns("customerLocations", true, new String[]{"syncId"})
          .addTableColumns(null, false, "customerName MyRecipientLocationName")
          .addTableColumns(null, false, "address MyRecipientLocationAddress"),
          "MyRecipientLocations",
          "customerLocations_syncId",
          "transports",
          "toLocationSyncId"
        );
      QueryBuilder externalRecipients = DatabaseTables.TRANSPORT_RECIPIENTS
        .addTableColumns("transportRecipients", true, new String[]{"locationSyncId", "fromLocationId"})
        .addTableColumns(null, false, "name ExternalRecipientLocationName")
        .addTableColumns(null, false, "locationAddress ExternalRecipientLocationAddress");
      // Grouping by locationSyncId leaves one recipient row per sync id, so the join cannot repeat
      // a transport.
      externalRecipients.addGroupBy("transportRecipients", "locationSyncId");
      result = ((QueryBuilder) withRecipient).addLeftJoinSubqueryEq(externalRecipients, "ExternalRecipientLocations", "transportRecipients_locationSyncId", "transports", "toLocationSyncId");
    }
    // A query with text is matched with LIKE; any one matching field keeps the row. The column
    // names must match the aliases chosen above.
    if (!StringUtils.isEmpty(query)) {
      if (sessionActive) {
        SqlFilter governmentCodeFilter = ViewUtils.likeFilter("transports", "toGovernmentCode", query, true, true);
        SqlFilter sourceNameFilter = new SqlFilter("SourceLocationName");
        sourceNameFilter.like(query, true, true);
        SqlFilter sourceAddressFilter = new SqlFilter("SourceLocationAddress");
        sourceAddressFilter.like(query, true, true);
        SqlFilter recipientNameFilter = new SqlFilter("RecipientLocationName");
        recipientNameFilter.like(query, true, true);
        SqlFilter recipientAddressFilter = new SqlFilter("RecipientLocationAddress");
        recipientAddressFilter.like(query, true, true);
        ((QueryBuilder) result).orConditions(governmentCodeFilter, sourceNameFilter, sourceAddressFilter, recipientNameFilter, recipientAddressFilter);
      } else {
        // Unlike the flagged path, this path also matches the transport name.
        SqlFilter nameFilter = ViewUtils.likeFilter("transports", "name", query, true, true);
        SqlFilter governmentCodeFilter = ViewUtils.likeFilter("transports", "toGovernmentCode", query, true, true);
        SqlFilter myRecipientNameFilter = new SqlFilter("MyRecipientLocationName");
        myRecipientNameFilter.like(query, true, true);
        SqlFilter myRecipientAddressFilter = new SqlFilter("MyRecipientLocationAddress");
        myRecipientAddressFilter.like(query, true, true);
        SqlFilter externalNameFilter = new SqlFilter("ExternalRecipientLocationName");
        externalNameFilter.like(query, true, true);
        SqlFilter externalAddressFilter = new SqlFilter("ExternalRecipientLocationAddress");
        externalAddressFilter.like(query, true, true);
        ((QueryBuilder) result).orConditions(nameFilter, governmentCodeFilter, myRecipientNameFilter, myRecipientAddressFilter, externalNameFilter, externalAddressFilter);
      }
    }
    return result;
  }

  @Override
  public final void showMessage(String query) {
    restartLoader(false);
  }
}
