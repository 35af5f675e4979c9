/*
 * Lists pens for choosing where the selected sows go. The pen types offered and the second label
 * both depend on how many breeding females the session's selection holds. Choosing or removing a
 * pen posts it as the session's penToNotify and pops back one screen, where WeaningScanPigFragment
 * reads penToNotify when checking scans.
 */
package eu.renrinex.android.fragment;


import app.model.Pen;

import kotlin.collections.CollectionsKt;

import app.ui2.WeaningSowPenViewModelProvider;
import app.ui2.PenListFragment;

import app.helpers.AppHelper;


import app.cache.holder.AnalyticsLogger;

import app.pig2.DatabaseTables;


import app.weight.filter.RfidReaderController;

import android.content.res.Resources;

import java.util.Collection;

import app.pigs.WeaningViewModel;
import app.pigs.LabelViewModel;

public final class WeaningSowPenListFragment extends FilterablePenListFragment {
    public final kotlin.Lazy sessionViewModel;

    public WeaningSowPenListFragment() {
        this.sessionViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeaningViewModel.class), new WeaningSowPenViewModelProvider(this, 3), new WeaningSowPenViewModelProvider(this, 4), new WeaningSowPenViewModelProvider(this, 5));
    }

    @Override
    public final Collection getPenTypes() {
        // Exactly one breeding female adds farrowing pens to the choices. Zero or several leave
        // only gestation and breeding.
        if (((WeaningViewModel) sessionViewModel.getValue()).getSelection().getModel().whereBreeding().whereFemale().count(null) == 1) {
            return CollectionsKt.arrayListOf(new String[]{"farrowing", "gestation", "breeding"});
        }
        return CollectionsKt.arrayListOf(new String[]{"gestation", "breeding"});
    }

    @Override
    public final void onResume() {
        super.onResume();
        int count = ((WeaningViewModel) sessionViewModel.getValue()).getSelection().getModel().whereBreeding().whereFemale().count(null);
        LabelViewModel labelViewModel = (LabelViewModel) androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class), new WeaningSowPenViewModelProvider(this, 0), new WeaningSowPenViewModelProvider(this, 1), new WeaningSowPenViewModelProvider(this, 2)).getValue();
        CharSequence string;
        // A count of zero goes through AppHelper.getPluralText. Any other count picks the plural
        // form for that number, so 1 and 3 may read differently.
        if (count == 0) {
            Resources resources = getResources();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            string = AppHelper.getPluralText(resources, 2131755249);
        } else {
            string = getResources().getQuantityText(2131755249, count);
            kotlin.jvm.internal.Intrinsics.checkNotNull(string);
        }
        labelViewModel.setSecondLabel(string);
    }

    @Override
    public final void onItemChanged(PenListFragment sender, RfidReaderController controller, long id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sender, "sender");
        // Logs the change, then handles it exactly like a removal, so both events end the same
        // way.
        AnalyticsLogger.log(1);
        onItemRemoved(sender, id);
    }

    @Override
    public final void onItemRemoved(PenListFragment sender, long id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sender, "sender");
        ((WeaningViewModel) sessionViewModel.getValue()).penToNotify.postValue((Pen) DatabaseTables.PENS.findById(id));
        // postValue hands the pen to the main thread later, so observers on the previous screen
        // see it after the back navigation has started.
        androidx.navigation.fragment.FragmentKt.findNavController(this).popBackStack();
    }

    @Override
    public final LabelViewModel getSelectionModel() {
        return null;
    }
}
