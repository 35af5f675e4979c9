/*
 * A single LiveData Observer class that serves many screens. The type fixed at construction picks
 * a branch in onChanged, and that branch casts both the target and the observed value to the
 * classes it expects. A type paired with the wrong target fails with ClassCastException on the
 * first change. Types 0, 4 and 7 share one pattern for list screens: a false Boolean shows the
 * toolbar delete item and clears the list fragment's selection. Types 2, 5 and 6 take a
 * SingleUseValue, so a value that is delivered again acts at most once.
 */
package app.ui4;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.core.FeedingTask;
import app.core.FormStateHolder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import androidx.recyclerview.widget.ListAdapter;
import app.model.Pen;
import app.model.state.PigsSummaryVM;
import app.pigs.ActivityUpdateStarter;
import app.pigs.ActionRecord;
import app.pigs.ClockLiveData;
import app.pigs.EntryListModel;
import app.pigs.LabeledItem;
import app.pigs.PigListViewModel2;
import app.pigs.TransportStatsViewModel;
import androidx.recyclerview.selection.SelectionTracker;
import app.ui.holder.StatusProvider;
import app.ui.holder.ValueStatus;
import app.ui2.DistributePigsFragment;
import app.ui2.PigGroupSearchFragment;
import app.ui2.TransportSearchFragment;

import eu.renrinex.android.DistributionListActivity;
import eu.renrinex.android.InitialSyncActivity;
import eu.renrinex.android.MainActivity;
import eu.renrinex.android.MemberOfPigGroupActivity;
import eu.renrinex.android.PigGroupListActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.ReviewBarnNamesFragment;
import eu.renrinex.android.ReviewRoomNamesFragment;
import eu.renrinex.android.TransportListActivity;

import java.util.ArrayList;
import java.util.Date;

public final class SwitchObserver implements androidx.lifecycle.Observer {
    /**
     * The object a branch acts on; the class it needs depends on type, ranging from
     * DistributionListActivity for 0 to TransportStatsViewModel for the default branch.
     */
    public final Object target;
    // Selects which observed value this instance handles.
    public final int type;

    public SwitchObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // Shared by the toolbar branches as the delete item's visibility. It starts false, so the
        // item stays hidden unless the branch sets it.
        boolean z = false;
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                Boolean bool = (Boolean) obj;
                DistributionListActivity distributionListActivity = (DistributionListActivity) obj2;
                Toolbar toolbar = distributionListActivity.binding.toolbar;
                // With no toolbar in the binding, only the selection step below runs.
                if (toolbar != null) {
                    MenuItem findItem = toolbar.getMenu().findItem(R.id.action_toolbar_delete);
                    // Delete shows only while the value is false: true leaves z false and hides
                    // the item.
                    if (!bool.booleanValue()) {
                        z = true;
                    }
                    findItem.setVisible(z);
                }
                DistributePigsFragment distributePigsFragment = (DistributePigsFragment) distributionListActivity.getListFragment();
                // Clearing the selection needs a false value, the list fragment and its tracker; a
                // true value leaves the selection as it is.
                if (!bool.booleanValue() && distributePigsFragment != null) {
                    SelectionTracker actionQueue = distributePigsFragment.selectionTracker;
                    if (actionQueue != null) {
                        actionQueue.clearSelection();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                InitialSyncActivity initialSyncActivity = (InitialSyncActivity) obj2;
                // Only true starts a sync; false does nothing.
                if (((Boolean) obj).booleanValue()) {
                    initialSyncActivity.startSyncIfOnline(false);
                    return;
                }
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) obj2;
                // take returns null once the value has been used, so each SingleUseValue starts
                // its update at most once, with request code 1003.
                ActivityUpdateStarter activityUpdateStarter = (ActivityUpdateStarter) ((SingleUseValue) obj).take();
                if (activityUpdateStarter != null) {
                    activityUpdateStarter.start(mainActivity, 1003);
                    return;
                }
                return;
            case 3:
                Boolean bool2 = (Boolean) obj;
                MemberOfPigGroupActivity memberOfPigGroupActivity = (MemberOfPigGroupActivity) obj2;
                // Without a status text view, neither value has any effect.
                if (memberOfPigGroupActivity.binding.statusText != null) {
                    if (bool2.booleanValue()) {
                        memberOfPigGroupActivity.binding.statusText.setText((int) R.string.view_member_of_pig_group_save);
                        return;
                    }
                    // For false, the status text reports how many PigGroupPigs rows have this
                    // activity's pig id.
                    QueryBuilder query = androidx.lifecycle.e0_2.l("PigGroupPigs");
                    SqlFilter sqlFilter = new SqlFilter("pigId");
                    sqlFilter.equalToValue(memberOfPigGroupActivity.getPigId());
                    SqlFilter[] filters = {sqlFilter};
                    ArrayList whereArgs = (ArrayList) query.whereArgs;
                    // The pigId filter is appended to the query's where clause and argument list
                    // before the count runs.
                    QueryBuilder.appendFilters((StringBuilder) query.whereClause, whereArgs, filters, true);
                    int count = query.count(null);
                    // Zero rows shows the not-a-member text. Otherwise count both picks the plural
                    // form and fills its argument, so 3 selects the form for 3 and shows 3.
                    if (count == 0) {
                        memberOfPigGroupActivity.binding.statusText.setText((int) R.string.property_is_not_a_member_of_a_group);
                        return;
                    } else {
                        memberOfPigGroupActivity.binding.statusText.setText(memberOfPigGroupActivity.getResources().getQuantityString(R.plurals.view_member_of_pig_group_message, count, Integer.valueOf(count)));
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                // Same pattern as type 0, for the pig group list and its search fragment.
                Boolean bool3 = (Boolean) obj;
                PigGroupListActivity pigGroupListActivity = (PigGroupListActivity) obj2;
                Toolbar toolbar2 = pigGroupListActivity.binding.toolbar;
                if (toolbar2 != null) {
                    MenuItem findItem2 = toolbar2.getMenu().findItem(R.id.action_toolbar_delete);
                    if (!bool3.booleanValue()) {
                        z = true;
                    }
                    findItem2.setVisible(z);
                }
                PigGroupSearchFragment pigGroupSearchFragment = (PigGroupSearchFragment) pigGroupListActivity.getListFragment();
                if (!bool3.booleanValue() && pigGroupSearchFragment != null) {
                    SelectionTracker actionQueue2 = pigGroupSearchFragment.selectionTracker;
                    if (actionQueue2 != null) {
                        actionQueue2.clearSelection();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                SingleUseValue singleUseValue = (SingleUseValue) obj;
                ReviewBarnNamesFragment reviewBarnNamesFragment = (ReviewBarnNamesFragment) obj2;
                // Values already consumed are skipped. Only an EntryListModel found in the adapter
                // has its row refreshed, and finding it depends on the entry's equals.
                if (!singleUseValue.consumed) {
                    EntryListModel entryListModel = (EntryListModel) singleUseValue.take();
                    ListAdapter listAdapterBase = reviewBarnNamesFragment.barnNamesAdapter;
                    if (listAdapterBase != null && entryListModel instanceof EntryListModel) {
                        int indexOf = listAdapterBase.getCurrentList().indexOf(entryListModel);
                        if (indexOf >= 0) {
                            reviewBarnNamesFragment.barnNamesAdapter.refreshItem(indexOf);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 6:
                SingleUseValue singleUseValue2 = (SingleUseValue) obj;
                ReviewRoomNamesFragment reviewRoomNamesFragment = (ReviewRoomNamesFragment) obj2;
                // Works like type 5 for room names, except that the taken value is cast to
                // LabeledItem with no instanceof check before the lookup.
                if (!singleUseValue2.consumed) {
                    LabeledItem entryListModel2 = (LabeledItem) singleUseValue2.take();
                    ListAdapter listAdapterBase2 = reviewRoomNamesFragment.roomNamesAdapter;
                    if (listAdapterBase2 != null) {
                        int indexOf2 = listAdapterBase2.getCurrentList().indexOf(entryListModel2);
                        if (indexOf2 >= 0) {
                            reviewRoomNamesFragment.roomNamesAdapter.refreshItem(indexOf2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 7:
                // Same pattern as type 0, for the transport list and its search fragment.
                Boolean bool4 = (Boolean) obj;
                TransportListActivity transportListActivity = (TransportListActivity) obj2;
                Toolbar toolbar3 = transportListActivity.binding.toolbar;
                if (toolbar3 != null) {
                    MenuItem findItem3 = toolbar3.getMenu().findItem(R.id.action_toolbar_delete);
                    // Delete stays hidden for a transporter, whatever the observed value.
                    if (!PenReminderKind.session.isCurrentUserFlagged(transportListActivity) && !bool4.booleanValue()) {
                        z = true;
                    }
                    findItem3.setVisible(z);
                }
                TransportSearchFragment transportSearchFragment = (TransportSearchFragment) transportListActivity.getListFragment();
                if (!bool4.booleanValue() && transportSearchFragment != null) {
                    SelectionTracker actionQueue3 = transportSearchFragment.selectionTracker;
                    if (actionQueue3 != null) {
                        actionQueue3.clearSelection();
                        return;
                    }
                    return;
                }
                return;
            case 8:
                Date date = (Date) obj;
                ((PigsSummaryVM) obj2).groupPenId.setValue(date);
                return;
            case 9:
                ((FormStateHolder) obj2).setValue(obj);
                return;
            case 10:
                ((ActionRecord) obj2).checkTimeDrift(new Date(), (Date) obj);
                return;
            case 11:
                // Wraps the pen in a FeedingTask for the list view model, with 2 as its second
                // argument, and submits it through PenReminderKind instead of running it on the
                // observer's call.
                PenReminderKind.submitRunnable(new FeedingTask((PigListViewModel2) obj2, 2, (Pen) obj));
                return;
            case 12:
                Integer num = (Integer) obj;
                FormStateHolder formStateHolder = (FormStateHolder) obj2;
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) formStateHolder.host;
                // A null value or a missing host fragment falls back to ValueStatus.OK. Otherwise
                // the host, cast to StatusProvider, supplies the status for the number.
                if (num == null || fragment == null) {
                    formStateHolder.setValue(ValueStatus.OK);
                    return;
                } else {
                    formStateHolder.setValue(((StatusProvider) fragment).statusFor(num));
                    return;
                }
            default:
                ((TransportStatsViewModel) obj2).transport.setField((String) obj, "name");
                return;
        }
    }

    /**
     * Gives the same observer as new SwitchObserver(10, clockDriftChecker).
     */
    public SwitchObserver(ActionRecord clockDriftChecker, ClockLiveData clockLiveData) {
        this.type = 10;
        this.target = clockDriftChecker;
    }
}
