/*
 * Pages through the pens of one room, starting at a given pen. Each page is a PenDetailFragment
 * for one pen id, and the page title is that pen's name. Both onCreate and getDataSource read the
 * starting pen id from the pen-id extra, falling back to the "penId" argument. getDataSource uses
 * it to limit the pages to pens that share that pen's roomId. onCreate also observes the primary
 * selection of the SelectionViewModel2 held in penViewModel.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.fragment.app.Fragment;

import android.os.Bundle;

import app.ui.FragmentCallback;
import app.ui.ObserverWrapper;

import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.ui2.BalancePenPagerViewModelProvider;
import app.ui2.PenDetailFragment;
import app.ui2.PigPagerFragment;

import kotlin.jvm.internal.Reflection;

import app.model.Pen;

import app.pig2.DatabaseTables;
import app.pig2.PenQuery;

import app.pigs.PigPagerViewModel;
import app.pigs.SelectionViewModel2;

public final class BalancePenPagerFragment extends PigPagerFragment {

    /**
     * Resolved through BalancePenPagerViewModelProvider variants 0, 1 and 2, and first read in
     * onCreate.
     */
    public final Lazy penViewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on first creation, so after recreation selectPig is not called again with
        // the starting pen.
        if (savedInstanceState == null) {
            PigPagerViewModel viewModel = getViewModel();
            Long l = getLongArgument("nl.leeo.extra.PEN_ID");
            // The extra wins, and "penId" is consulted only when the extra is absent.
            long pen = l != null ? l.longValue() : getRequiredLongArgument("penId");
            viewModel.selectPig(pen);
        }
        ((SelectionViewModel2) this.penViewModel.getValue()).primarySelection.observe(this, new ObserverWrapper(6, new FragmentCallback(5, this)));
    }

    public BalancePenPagerFragment() {
        this.penViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SelectionViewModel2.class), new BalancePenPagerViewModelProvider(this, 0), new BalancePenPagerViewModelProvider( this, 1), new BalancePenPagerViewModelProvider(this, 2));
    }

    @Override
    public final Fragment createPageFragment(long pageId) {
        Bundle bundle = new Bundle();
        // This is the same key that this class reads first, so the page receives its pen id where
        // onCreate and getDataSource would look for it.
        bundle.putLong("nl.leeo.extra.PEN_ID", pageId);
        PenDetailFragment penDetailFragment = new PenDetailFragment();
        penDetailFragment.setArguments(bundle);
        return penDetailFragment;
    }

    @Override
    public final String getPageTitle(long pageId) {
        Pen pen = (Pen) DatabaseTables.PENS.findById(pageId);
        if (pen != null) {
            return pen.getName();
        }
        // An unknown pen id yields a null title.
        return null;
    }

    @Override
    public final FieldRules getDataSource() {
        long longArgument;
        PenQuery penQuery = DatabaseTables.PENS;
        Long l = getLongArgument("nl.leeo.extra.PEN_ID");
        if (l != null) {
            longArgument = l.longValue();
        } else {
            longArgument = getRequiredLongArgument("penId");
        }
        Pen pen = (Pen) penQuery.findById(longArgument);
        QueryBuilder listPensByName = penQuery.listPensByName();
        SqlFilter filter = new SqlFilter("roomId");
        // pen is dereferenced without a check, so the starting pen must exist in PENS.
        filter.equalToValue(pen.getRoomId());
        return listPensByName.having(new SqlFilter[]{filter});
    }
}
