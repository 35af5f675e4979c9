package eu.renrinex.android.fragment;

import app.ui.binding.FeedRegistrationSummaryBinding;
import app.ui.binding.FeedRegistrationSummaryBinding2;

import C.h;

import app.ui.FragmentCallback;
import app.ui.ObserverWrapper;

import app.model.FeederRecord;
import app.model.Pen;
import app.model.Pig;

import app.ui2.DismissListener2;
import app.ui2.FeedRegistrationSummaryViewModelProvider;
import app.ui2.FeedSummaryClickListener;
import app.ui2.FeederListAction;
import app.ui2.ScanPigFragment;

import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;

import app.helpers.RfidTagCallback;

import N0.g_2;

import N2.w6_2;
import N2.x7;

import app.databinding.text.WeightSensorUtils;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;

import S5.i_2;
import S5.q_2;

import app.weight.filter.ScaleController;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.F_2;

import eu.renrinex.android.R;
import eu.renrinex.android.widget.RippleView;

import f1.a_2;
import f1.l_2;

import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;

/**
 * Summary step of feed registration. Scanning a pen, or a pig standing in one, leads to that pen's
 * feeder.
 */
public final class FeedRegistrationSummaryFragment extends ScanPigFragment implements RfidTagCallback {
    public FeedRegistrationSummaryBinding binding;
    public final h toolbarViewModel = w6_2.a(this, q_2.a(LabelViewModel.class), new FeedRegistrationSummaryViewModelProvider(this, 0), new FeedRegistrationSummaryViewModelProvider(this, 1), new FeedRegistrationSummaryViewModelProvider(this, 2));
    public final h registrationViewModel = w6_2.a(this, q_2.a(FeederViewModel.class), new FeedRegistrationSummaryViewModelProvider(this, 3), new FeedRegistrationSummaryViewModelProvider(this, 4), new FeedRegistrationSummaryViewModelProvider(this, 5));

    @Override
    public final void E0(Bundle bundle) {
        super.E0(bundle);
        getToolbarViewModel().setHomeEnabled(false);
        getToolbarViewModel().setTitle(m0(2131888790));
        // The observer is registered with the current back stack entry as its owner, so it follows
        // that entry's lifecycle and not the fragment view's.
        l_2 backStackEntry = x7.a(this).b.f();
        i_2.c(backStackEntry);
        F_2 liveData = ((androidx.lifecycle.U_2) backStackEntry.Y.getValue()).a();
        FragmentCallback callback = new FragmentCallback(9, this);
        liveData.e(backStackEntry, new ObserverWrapper(9, callback));
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i_2.f(inflater, "inflater");
        // The binding only exists once this method has run. Every later access checks it and
        // throws when it is null, so getScanTagFeedbackView must not be called earlier.
        FeedRegistrationSummaryBinding layout = (FeedRegistrationSummaryBinding) g_2.c(inflater, 2131493103, container, false);
        this.binding = layout;
        if (layout == null) {
            i_2.j("binding");
            throw null;
        }
        layout.U(q0());
        FeedRegistrationSummaryBinding currentBinding2 = this.binding;
        if (currentBinding2 == null) {
            i_2.j("binding");
            throw null;
        }
        FeederViewModel viewModel = (FeederViewModel) this.registrationViewModel.getValue();
        // Assigning feedItem alone does not trigger a rebind. The dirty flag is raised under the
        // binding's lock and the property is notified before Q(), so the next rebind picks up the
        // view model.
        FeedRegistrationSummaryBinding2 binding2 = (FeedRegistrationSummaryBinding2) currentBinding2;
        binding2.feedItem = viewModel;
        synchronized (binding2) {
            binding2.dirtyFlags |= 8L;
        }
        binding2.notifyPropertyChanged(53);
        binding2.Q();
        FeedRegistrationSummaryBinding currentBinding3 = this.binding;
        if (currentBinding3 == null) {
            i_2.j("binding");
            throw null;
        }
        currentBinding3.setViewModel(getToolbarViewModel());
        FeedRegistrationSummaryBinding currentBinding4 = this.binding;
        if (currentBinding4 == null) {
            i_2.j("binding");
            throw null;
        }
        currentBinding4.setFragment(this);

        FeedRegistrationSummaryBinding currentBinding5 = this.binding;
        if (currentBinding5 == null) {
            i_2.j("binding");
            throw null;
        }
        currentBinding5.detailCard.setOnClickListener(new FeedSummaryClickListener(this, 0));

        FeedRegistrationSummaryBinding currentBinding6 = this.binding;
        if (currentBinding6 == null) {
            i_2.j("binding");
            throw null;
        }
        currentBinding6.titleCard.setOnClickListener(new FeedSummaryClickListener(this, 1));

        FeedRegistrationSummaryBinding currentBinding7 = this.binding;
        if (currentBinding7 == null) {
            i_2.j("binding");
            throw null;
        }
        currentBinding7.summaryCard.setOnClickListener(new FeedSummaryClickListener(this, 2));
        FeedRegistrationSummaryBinding currentBinding8 = this.binding;
        if (currentBinding8 != null) {
            View view = currentBinding8.T;
            i_2.e(view, "getRoot(...)");
            return view;
        }
        i_2.j("binding");
        throw null;
    }

    @Override
    public final RippleView getScanTagFeedbackView() {
        FeedRegistrationSummaryBinding currentBinding = this.binding;
        if (currentBinding == null) {
            i_2.j("binding");
            throw null;
        }
        RippleView scanTagFeedbackView = currentBinding.headerBinding.rfidReaderRipple;
        i_2.e(scanTagFeedbackView, "rfidReaderRipple");
        return scanTagFeedbackView;
    }

    /**
     * The shared view model is updated before navigating, so it already holds this feeder and a
     * cleared loading flag when the next destination appears.
     */
    public final void selectPen(final FeederRecord feeder) {
        h viewModel = this.registrationViewModel;
        ((FeederViewModel) viewModel.getValue()).setFeeder(this.Z0(), feeder);
        ((FeederViewModel) viewModel.getValue()).isLoading.k(Boolean.FALSE);
        this.navigate(new a_2(R.id.confirmFeedSelectionFragment));
    }

    @Override
    public final void P0() {
        super.P0();
        ((LabelViewModel) this.toolbarViewModel.getValue()).setFirstLabel(this.p0(2131887038));
        ((LabelViewModel) this.toolbarViewModel.getValue()).setSecondLabel(this.p0(2131887039));
    }

    @Override
    public final void R0() {
        u0 = true;
        // Reloads only while the feeder query still has rows. With none, the screen keeps what it
        // shows.
        if (((QueryBuilder) ((FeederViewModel) this.registrationViewModel.getValue()).buildFeederQuery()).exists()) {
            reload();
        }
    }

    /**
     * Returns 1 when the pen has at least one feeder and -1 when it has none.
     */
    @Override
    public final int onPenSelected(final ScaleController scaleController, final Pen pen) {
        if (pen.getFeeders().exists()) {
            AnalyticsLogger.logEvent(6);
            if (scaleController != null) {
                scaleController.setMode(WeightSensorUtils.getSensorMode(this.i0()));
            }
            // With several feeders the user picks one from a list. Exactly one feeder is selected
            // directly, without a list.
            if (pen.getFeeders().count(null) > 1) {
                Number id = pen.id();
                i_2.e(id, "id(...)");
                long penId = id.longValue();
                this.navigate(new FeederListAction(penId));
            }
            else {
                ModelFinder feeders = pen.getFeeders();
                Model found = feeders.first(feeders);
                i_2.e(found, "first(...)");
                this.selectPen((FeederRecord) found);
            }
            return 1;
        }
        // A pen without feeders stops the scale and shows a dialog. The dismiss listener gets the
        // same controller, which may be null.
        if (scaleController != null) {
            scaleController.stop();
        }
        AnalyticsLogger.logEvent(0);
        DialogUtils.show(this.i0(), 2131887001, 2000, new DismissListener2(scaleController, 10));
        return -1;
    }

    /**
     * A scanned pig is resolved to its current pen and then handled exactly like a scanned pen.
     * The argument n is not used.
     */
    @Override
    public final int onPigSelected(final ScaleController scaleController, final Pig pig, final int n) {
        i_2.f(pig, "pig");
        Pen currentPen = pig.currentPen();
        i_2.e(currentPen, "currentPen(...)");
        return onPenSelected(scaleController, currentPen);
    }
}
