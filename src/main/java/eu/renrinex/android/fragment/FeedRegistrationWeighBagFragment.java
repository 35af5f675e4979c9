package eu.renrinex.android.fragment;

import app.ui.binding.FeedRegistrationBaseBinding;
import app.ui.binding.FeedWeighBagBinding;

import C.h;

import app.model.FeedRecord;

import app.ui2.AbstractWeighingFragment;
import app.ui2.WeighBagViewModelLookup;

import app.ui.holder.ValueStatus;

import N0.g_2;

import N2.w6_2;

import S5.i_2;
import S5.q_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.R;

import f1.a_2;

import java.util.Locale;

import app.pigs.FeedingBag;
import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;

/**
 * Weighing step of feed registration. Each weight becomes a FeedingBag for the selected pen.
 */
public final class FeedRegistrationWeighBagFragment extends AbstractWeighingFragment {
    public final h toolbarViewModel = w6_2.a(this, q_2.a(LabelViewModel.class), new WeighBagViewModelLookup(this, 0), new WeighBagViewModelLookup(this, 1), new WeighBagViewModelLookup(this, 2));
    public final h registrationViewModel = w6_2.a(this, q_2.a(FeederViewModel.class), new WeighBagViewModelLookup(this, 3), new WeighBagViewModelLookup(this, 4), new WeighBagViewModelLookup(this, 5));

    /**
     * This step never advances on its own, and skipping or starting a weighing does nothing here.
     */
    @Override
    public final boolean canAutoAdvance() {
        return false;
    }

    @Override
    public final void skipMeasurement() {
    }

    @Override
    public final void startWeighing(final int n) {
    }

    /**
     * Every call appends a new bag and nothing is deduplicated. Weighing again after coming back
     * adds a second entry.
     */
    @Override
    public final void addMeasurement(final int n, final String s) {
        h viewModel = this.registrationViewModel;
        FeederViewModel value = (FeederViewModel) viewModel.getValue();
        FeedingBag bag = new FeedingBag((FeedRecord) ((FeederViewModel) viewModel.getValue()).selectedPen.d(), n);
        value.pendingFeedPlans.add(bag);
        this.navigate(new a_2(R.id.action_feed_registration_to_selection_list));
    }

    /**
     * The status never depends on the weight: it is always ok, with the label lower-cased in the
     * device locale and inserted into the message.
     */
    @Override
    public final ValueStatus statusFor(final int n) {
        String label = this.m0(2131886679);
        i_2.e(label, "getString(...)");
        Locale locale = Locale.getDefault();
        i_2.e(locale, "getDefault(...)");
        String lowerCase = label.toLowerCase(locale);
        i_2.e(lowerCase, "toLowerCase(...)");
        String string = this.n0(2131888018, lowerCase);
        return ValueStatus.ok(string);
    }

    @Override
    public final void E0(final Bundle bundle) {
        super.E0(bundle);
        // The manual-entry card is preselected when the feeding status is exactly "manual". When
        // auto-feed is possible, the screen navigates on straight away.
        this.getRecordViewModel().setSelected("manual".equals(((FeederViewModel) this.registrationViewModel.getValue()).feedingStatus.d()));
        if (((FeederViewModel) this.registrationViewModel.getValue()).canAutoFeed()) {
            this.navigate(new a_2(R.id.action_feed_weighing_to_confirm_autofeed));
        }
    }

    @Override
    public final View G0(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        i_2.f(layoutInflater, "inflater");
        FeedRegistrationBaseBinding layout = (FeedRegistrationBaseBinding) g_2.c(layoutInflater, 2131493105, viewGroup, false);
        i_2.e(layout, "inflate(...)");
        layout.U(this.q0());
        FeedWeighBagBinding bindingImpl = (FeedWeighBagBinding) layout;
        bindingImpl.fragment = this;
        // As with other bindings, the dirty flag must be raised under the lock and the property
        // notified before Q(), or the fragment reference is not bound.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(68);
        bindingImpl.Q();
        layout.setFeedSummary(this);
        layout.setFeedDetail(this.getRecordViewModel());
        layout.setFeedWeighBag(this.getScaleViewModel());
        layout.setFeedRegistration(this.getWeighingSession());
        // The base class uses this ripple as the feedback view for RFID scans.
        this.ripple = layout.rippleBinding.rfidReaderRipple;
        this.bindActionButton(layout.actionButton);
        View view = layout.T;
        i_2.e(view, "getRoot(...)");
        return view;
    }

    @Override
    public final void P0() {
        super.P0();
        ((LabelViewModel) this.toolbarViewModel.getValue()).setFirstLabel(this.p0(2131887010));
        ((LabelViewModel) this.toolbarViewModel.getValue()).setSecondLabel(this.p0(2131887011));
    }
}
