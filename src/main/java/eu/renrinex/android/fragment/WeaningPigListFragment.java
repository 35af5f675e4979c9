/*
 * Lists pigs for the weaning flow, taking its query from the navigation arguments. There are three
 * cases: pigs in one pen, pigs weaned since a cut-off, or unweaned pigs in the pens being weaned.
 * The base reader fragment shows whatever getListModel returns, and the query cannot be set from
 * outside. Picking a pig opens its edit screen along with its queued wean action, if one exists.
 */
package eu.renrinex.android.fragment;

import androidx.navigation.NavArgsLazy;

import kotlin.Lazy;

import app.ui.FragmentArgumentsSupplier;
import app.ui.FragmentCallback;
import app.ui.ObserverWrapper;

import app.ui2.RfidReaderFragment;
import app.ui2.WeaningPigListArgs;
import app.ui2.WeaningPigListViewModelProvider;
import app.ui2.EditPigletArgs;

import app.model.Pig;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.SqlFilter;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.farm.util.JsonHelpers;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Date;
import java.util.Set;

import app.pigs.LabelViewModel;
import app.pigs.WeaningViewModel;
import kotlin.collections.CollectionsKt;
import eu.renrinex.android.R;

public final class WeaningPigListFragment extends RfidReaderFragment
{
    public final NavArgsLazy navArgs;
    public final Lazy actionBarViewModel;
    public final Lazy weaningViewModel;

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Error messages are observed with the view lifecycle before the base view is built, so
        // the observer goes away with the view.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ((WeaningViewModel)this.weaningViewModel.getValue()).errorMessage.observe(this.getViewLifecycleOwner(), new ObserverWrapper(19, new FragmentCallback(18, this)));
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final void onResume() {
        // After the base resume, the labels follow two flags. isWeaned picks the first label, and
        // together with isDaySummary it picks one of four second labels. Example: daySummary false
        // and weaned true give weaning_pig_list and weaning_pig_list_2.
        super.onResume();
        ((LabelViewModel)this.actionBarViewModel.getValue()).setFirstLabel(this.getNavArgs().isWeaned() ? this.getString(R.string.weaning_pig_list) : this.getString(R.string.weaning_pig_list_3));
        ((LabelViewModel)this.actionBarViewModel.getValue()).setSecondLabel(this.getText(this.getNavArgs().isDaySummary() ? ((this.getNavArgs().isWeaned() ? R.string.weaning_pig_list_weaned : R.string.weaning_pig_list_not_weaned)) : ((this.getNavArgs().isWeaned() ? R.string.weaning_pig_list_2 : R.string.weaning_pig_list_4))));
    }
    
    @Override
    public final PigQuery2 getListModel() {
        // With a pen id, the list is that pen's weaned or unweaned pigs, and isDaySummary and the
        // date cut-off play no part.
        if (this.getNavArgs().getPenId() != null) {
            final PigQuery2 pigs = DatabaseTables.PIGS;
            final Long penId = this.getNavArgs().getPenId();
            kotlin.jvm.internal.Intrinsics.checkNotNull(penId);
            final PigQuery2 pigQuery2 = pigs.whereInPens(penId);
            if (this.getNavArgs().isWeaned()) {
                return pigQuery2.whereWeaned();
            }
            return pigQuery2.whereNotWeaned();
        }
        else {
            if (this.getNavArgs().isWeaned()) {
                Date lastWeanedDateTime;
                // The cut-off is the start of today for a day summary, otherwise the weaning view
                // model's last weaned date. Pigs whose weanedAt is later than it are listed, from
                // any pen.
                if (this.getNavArgs().isDaySummary()) {
                    lastWeanedDateTime = JsonHelpers.startOfToday();
                }
                else {
                    lastWeanedDateTime = (Date)((WeaningViewModel)this.weaningViewModel.getValue()).lastWeanedDate.getValue();
                }
                final SqlFilter sqlFilter = new SqlFilter("pigs", "weanedAt");
                sqlFilter.greaterThanTimestamp(lastWeanedDateTime);
                return new PigQuery2(ModelFinder.ensureTable(DatabaseTables.PIGS.having(new SqlFilter[] { sqlFilter }), "pigs"), 0);
            }
            // Unweaned pigs in the pens keyed in penWeaningStates. The key set is turned into a
            // long array and copied once more for the varargs call.
            final PigQuery2 s1 = DatabaseTables.PIGS.whereNotWeaned();
            final Set<Long> keySet = ((WeaningViewModel)this.weaningViewModel.getValue()).penWeaningStates.keySet();
            final long[] m = CollectionsKt.toLongArray(keySet);
            return s1.whereInPens(Arrays.copyOf(m, m.length));
        }
    }
    
    @Override
    public final void notifyPigSelected(final Long value) {
        // Unboxing happens first, so a null value throws before any lookup.
        final long longValue = value;
        // A Pig holding only its id is enough to find its wean API action. The id passed on is
        // null when no such action is queued.
        final Pig model = new Pig();
        model.setValue(value, "_id");
        final Model y0 = DatabaseTables.API_ACTIONS.findAction(model, "leeo/v2/wean");
        Long id;
        if (y0 != null) {
            id = y0.getId();
        }
        else {
            id = null;
        }
        // Navigation happens before the base method runs. The sync status and remaining count are
        // read from the weaning view model at this moment.
        this.navigate(new EditPigletArgs(longValue, id, (String)((WeaningViewModel)this.weaningViewModel.getValue()).syncStatus.getValue(), (Integer)((WeaningViewModel)this.weaningViewModel.getValue()).remainingCount.getValue()));
        super.notifyPigSelected(value);
    }
    
    @Override
    public final void setDataSource(final FieldRules fieldRules) {
        // The list's query always comes from getListModel, so any attempt to set one throws.
        throw new IllegalStateException("You cannot set the queryable");
    }
    
    public final WeaningPigListArgs getNavArgs() {
        return (WeaningPigListArgs)this.navArgs.getValue();
    }

    public WeaningPigListFragment() {
        this.navArgs = new NavArgsLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeaningPigListArgs.class), new FragmentArgumentsSupplier(8, this));
        this.weaningViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeaningViewModel.class), new WeaningPigListViewModelProvider(this, 0), new WeaningPigListViewModelProvider(this, 1), new WeaningPigListViewModelProvider(this, 2));
        this.actionBarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class), new WeaningPigListViewModelProvider(this, 3), new WeaningPigListViewModelProvider(this, 4), new WeaningPigListViewModelProvider(this, 5));
    }
    
}
