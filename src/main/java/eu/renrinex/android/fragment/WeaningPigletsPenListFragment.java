/*
 * Pen picker used when moving weaned piglets. It offers pens of four types and, when one is
 * chosen, refuses a farrowing pen that still holds a breeding female. An accepted pen is posted to
 * the weaning view model, then either handed to a parent EditWeanedPigletDialogFragment or closed
 * by popping the back stack. onResume labels the screen with the number of unweaned pigs still in
 * the weaning selection.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;

import app.model.Pen;
import app.model.Pig;

import kotlin.collections.CollectionsKt;

import app.ui2.DialogDismissListener2;
import app.ui2.PenListFragment;
import app.ui2.WeaningPigletsPenListStores;

import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.helpers.AppHelper;

import androidx.navigation.fragment.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;


import app.weight.filter.RfidReaderController;


import androidx.lifecycle.e0_2;

import eu.renrinex.android.dialog.EditWeanedPigletDialogFragment;

import java.util.ArrayList;
import java.util.Collection;

import android.content.res.Resources;

import app.pigs.LabelViewModel;
import app.pigs.WeaningViewModel;
import eu.renrinex.android.R;

public final class WeaningPigletsPenListFragment extends FilterablePenListFragment
{
    public final Lazy weaningViewModel;

    @Override
    public final Collection getPenTypes() {
        // The pen types offered for picking. A fresh list is returned on each call.
        return CollectionsKt.arrayListOf(new String[] { "nursery", "finisher", "farrowing", "breeding" });
    }
    
    public final void selectPiglet(final long value) {
        // The pen is sent with postValue, so observers get it on a later main-thread pass. In the
        // parent-dialog branch, a null pen fails the not-null check and throws.
        final Pen pen = (Pen)DatabaseTables.PENS.findById(value);
        ((WeaningViewModel)this.weaningViewModel.getValue()).selectedPenLive.postValue(pen);
        final androidx.fragment.app.Fragment l0 = this.getParentFragment();
        if (l0 instanceof EditWeanedPigletDialogFragment) {
            final EditWeanedPigletDialogFragment editWeanedPigletDialogFragment = (EditWeanedPigletDialogFragment)l0;
            kotlin.jvm.internal.Intrinsics.checkNotNull(editWeanedPigletDialogFragment);
            kotlin.jvm.internal.Intrinsics.checkNotNull(pen);
            editWeanedPigletDialogFragment.onPigletMoved(this, pen);
        }
        else {
            this.getActivity();
            FragmentKt.findNavController(this).popBackStack();
        }
    }
    
    /**
     * Returns false when a breeding female sits in this pen and the pen's type is farrowing. In
     * that case the reader is stopped and a message names that sow. Any other pen returns true.
     * Example: farrowing pen 12 with one breeding female gives false; nursery pen 12 with females
     * gives true.
     */
    public final boolean isPenEmpty(final long val, final RfidReaderController rfidReaderController) {
        final PigQuery2 pigs = DatabaseTables.PIGS;
        final FieldRules innerJoinEq = pigs.whereBreeding().whereFemale().innerJoinEq("pens", "_id", "pigs", "penId");
        final SqlFilter typeFilter = e0_2.i("pens", "type", "farrowing");
        final SqlFilter penFilter = new SqlFilter("penId");
        penFilter.equalToValue(val);
        final SqlFilter[] filters = { typeFilter, penFilter };
        final QueryBuilder query = (QueryBuilder)innerJoinEq;
        // The filters are appended directly to the joined query's where clause and argument list,
        // so exists and findFirst below run with them.
        final ArrayList arguments = (ArrayList)query.whereArgs;
        // Restrict the joined query to a farrowing pen with the given id
        QueryBuilder.appendFilters((StringBuilder)query.whereClause, arguments, filters, true);
        if (query.exists()) {
            final Pig pig = (Pig)pigs.findFirst(query);
            if (rfidReaderController != null) {
                rfidReaderController.stop();
            }
            DialogUtils.showMessageText(this.getContext(), this.getString(R.string.weaning_piglets_pen_list_is_pen_empty, new Object[] { pig.getDisplayName() }), 2000, new DialogDismissListener2(rfidReaderController, 12));
            return false;
        }
        return true;
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // The count covers unweaned pigs in the current weaning selection. Zero uses a plural text
        // through AppHelper, and any other count uses the quantity string. Example: 3 calls
        // getQuantityString with 3.
        final int count = ((WeaningViewModel)this.weaningViewModel.getValue()).getSelection().getModel().whereNotWeaned().count(null);
        final LabelViewModel labelViewModel = (LabelViewModel)FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class), new WeaningPigletsPenListStores(this, 0), new WeaningPigletsPenListStores(this, 1), new WeaningPigletsPenListStores(this, 2)).getValue();
        CharSequence p4;
        if (count == 0) {
            final Resources l0 = this.getResources();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(l0, "getResources(...)");
            p4 = AppHelper.getPluralText(l0, 2131755248);
        }
        else {
            p4 = this.getResources().getQuantityString(R.plurals.weaning_piglets_pen_list_p4, count);
            kotlin.jvm.internal.Intrinsics.checkNotNull(p4);
        }
        labelViewModel.setSecondLabel(p4);
    }
    
    @Override
    public final void onItemChanged(final PenListFragment penListFragment, final RfidReaderController rfidReaderController, final long n) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(penListFragment, "sender");
        if (this.isPenEmpty(n, rfidReaderController)) {
            AnalyticsLogger.logEvent(1);
            this.selectPiglet(n);
        }
        else {
            AnalyticsLogger.logEvent(0);
        }
    }
    
    @Override
    public final void onItemRemoved(final PenListFragment penListFragment, final long n) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(penListFragment, "sender");
        if (this.isPenEmpty(n, null)) {
            this.selectPiglet(n);
        }
    }
    
    @Override
    public final LabelViewModel getSelectionModel() {
        return null;
    }

    public WeaningPigletsPenListFragment() {
        // The weaning view model comes through store indices 3 to 5. The label view model made in
        // onResume uses indices 0 to 2.
        this.weaningViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeaningViewModel.class), new WeaningPigletsPenListStores(this, 3), new WeaningPigletsPenListStores(this, 4), new WeaningPigletsPenListStores(this, 5));
    }
}
