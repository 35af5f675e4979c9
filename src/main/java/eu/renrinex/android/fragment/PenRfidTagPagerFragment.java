/*
 * Pages through pens for RFID tag scanning. getDataSource lists pens by name and narrows the list
 * to the starting pen's room when that pen is stored. createPageFragment makes an
 * RfidTagScanFragment for each pen id, and getPageTitle labels each page with the pen's name.
 * onCreate disables the ToggleViewModel3 flag and selects the starting pen only on a fresh start,
 * while it observes messages on every creation.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;

import app.ui.FragmentCallback;
import app.ui.ObserverWrapper;

import app.model.Pen;

import app.ui2.PigPagerFragment;
import app.ui2.RfidTagScanFragment;
import app.ui2.PenRfidStoreLambda;

import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.FieldRules;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.pig2.DatabaseTables;
import app.pig2.PenQuery;

import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;

import android.os.Bundle;

import app.pigs.ToggleViewModel3;

public final class PenRfidTagPagerFragment extends PigPagerFragment {
    /**
     * Lazy. The three PenRfidStoreLambda variants supply the store, the creation extras and the
     * factory.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ToggleViewModel3.class), new PenRfidStoreLambda(this, 0), new PenRfidStoreLambda(this, 1), new PenRfidStoreLambda(this, 2));

    @Override
    public final Fragment createPageFragment(long j) {
        Bundle bundle = new Bundle();
        bundle.putLong("nl.leeo.extra.PEN_ID", j);
        Fragment fragment = new RfidTagScanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final FieldRules getDataSource() {
        PenQuery pen = DatabaseTables.PENS;
        // The PEN_ID argument wins, and penId is read only when PEN_ID is missing; onCreate
        // resolves the starting pen the same way.
        Long penId = getLongArgument("nl.leeo.extra.PEN_ID");
        Pen pen1 = (Pen)pen.findById(penId != null ? penId : getLongArgument("penId"));
        QueryBuilder query = pen.listPensByName();
        // Limits the pen list to pens sharing the starting pen's roomId, when that pen is stored.
        if(pen1 == null) {
            return query;
        }
        SqlFilter filter = new SqlFilter("roomId");
        filter.equalToValue(pen1.getRoomId());
        return query.having(new SqlFilter[]{filter});
    }

    @Override
    public final String getPageTitle(long j) {
        // Returns null when no stored pen has this id.
        Pen pen1 = (Pen)DatabaseTables.PENS.findById(j);
        if(pen1 != null) {
            return pen1.getName();
        }
        return null;
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // A restored fragment skips this, so it keeps its flag and selected page. The observer
        // below is registered on every creation because it is bound to this fragment's lifecycle.
        if(savedState == null) {
            ((ToggleViewModel3) this.viewModel.getValue()).isEnabled.set(false);
            Long penId = getLongArgument("nl.leeo.extra.PEN_ID");
            getViewModel().selectPig(penId != null ? penId : getLongArgument("penId"));
        }
        ((ToggleViewModel3) this.viewModel.getValue()).messages.observe(this, new ObserverWrapper(12, new FragmentCallback(11, this)));
    }
}
