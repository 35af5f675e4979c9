/*
 * Screen for adding pigs to the pen that is the parent of the shared summary view model.
 * onCreateView marks the card as full when the pen's capacity is no more than the pig count. It
 * shows the number of pigs at the session's current location, wires three cards to click handlers,
 * and builds a three-layer icon for the badge text. onResume sets the toolbar's second label to
 * add_pigs and switches the summary's liveSummary on.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.CardBinding4;
import app.ui.binding.CountCardBinding;

import kotlin.Lazy;

import app.model.Pen;

import app.ui2.SyncAwareFragment;
import app.ui2.BalancePenAddPigsClickListener;
import app.ui2.BalancePenAddPigsViewModelSource;

import app.db.Model;


import app.databinding.text.LayerDrawables;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;

import androidx.core.content.ContextCompat;


import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;

import eu.renrinex.android.R;

import app.ui4.PenReminderKind;

import app.pigs.LabelViewModel;

import app.model.state.PigSampleSummaryVM;

import app.icons2.BaseIcons;
import app.icons2.IconDrawable;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import androidx.databinding.DataBindingUtil;

public final class BalancePenAddPigsFragment extends SyncAwareFragment {
    /**
     * This field uses producer codes 6 to 8. onResume builds its own lazies with codes 0 to 5
     * instead of reading this field.
     */
    public final Lazy viewModel;

    public BalancePenAddPigsFragment() {
        final BalancePenAddPigsViewModelSource factoryProducer;
        final BalancePenAddPigsViewModelSource extrasProducer;
        final BalancePenAddPigsViewModelSource storeProducer;
        storeProducer = new BalancePenAddPigsViewModelSource(this, 6);
        extrasProducer = new BalancePenAddPigsViewModelSource(this, 7);
        factoryProducer = new BalancePenAddPigsViewModelSource(this, 8);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigSampleSummaryVM.class),
                storeProducer,
                extrasProducer,
                factoryProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        int resource = CardBinding4.CARD_DEFAULT_FLAGS;
        // The binding stays a local variable and is not stored, so nothing outside this method can
        // reach the view after creation.
        CardBinding4 binding = (CardBinding4) DataBindingUtil.inflate(inflater, R.layout.fragment_balance_pen_add_pigs, container, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        binding.setLifecycleOwner(getViewLifecycleOwner());
        Model model = ((PigSampleSummaryVM) viewModel.getValue()).parent;
        Pen pen = model instanceof Pen ? (Pen) model : null;
        // The count shown prefers the view model's count. If that is null, it uses the pen's own
        // pig count, and if there is no pen, 0. For example, a null count with a pen holding 7
        // pigs gives 7; a null count with a room parent gives 0.
        Integer num = (Integer) ((PigSampleSummaryVM) viewModel.getValue()).count.getValue();
        int intValue;
        if (num == null) {
            num = pen != null ? Integer.valueOf(pen.getPigs().count(null)) : null;
            intValue = num == null ? 0 : num;
        } else {
            intValue = num;
        }
        Integer capacity = pen != null ? pen.getCapacity() : null;
        // Full when the capacity is set and at most the count. For example, a capacity of 10 with
        // 10 pigs is full, and 9 pigs is not. A pen with no capacity, or no pen, is never full.
        boolean full = capacity != null && capacity.intValue() <= intValue;
        // generated binding setter for the full flag
        CountCardBinding bindingImpl = (CountCardBinding) binding;
        // The field is written directly, so the dirty bit and the property notification below have
        // to be raised by hand. invalidateAll then schedules all binding expressions to be
        // re-evaluated.
        bindingImpl.isSelected = full;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(150);
        bindingImpl.invalidateAll();
        PigQuery2 pigs = DatabaseTables.PIGS;
        Model location = PenReminderKind.session.getCurrentLocation(requireContext());
        // The pigs counted here are those at the session's current location, not only those in the
        // pen.
        binding.setSelectedIndex(pigs.whereLocation(location != null ? location.getId() : null).count(null));
        binding.tertiaryCard.setOnClickListener(new BalancePenAddPigsClickListener(this, 0));
        binding.secondaryCard.setOnClickListener(new BalancePenAddPigsClickListener(this, 1));
        binding.iconView.setImageDrawable(requireContext().getDrawable(R.drawable.pen_link_add_bold));
        binding.primaryCard.setOnClickListener(new BalancePenAddPigsClickListener(this, 2));
        Context context = requireContext();
        FontAwesomeIcon baseMetadata = BaseIcons.PRIMARY;
        IconDrawable baseIcon = e0_2.r(baseMetadata, "metadata", context, baseMetadata);
        // This icon uses the normal icon size, and each badge below is half of it after integer
        // division.
        baseIcon.setSize(context.getResources().getDimensionPixelSize(R.dimen.icon_size_normal));
        baseIcon.applyTintList(binding.subtitleText.getTextColors());
        Context countContext = requireContext();
        IconDrawable countBadge = new IconDrawable(countContext, Icons.BADGE_BACKGROUND);
        // -1 is opaque white as an ARGB int.
        countBadge.setTintColor(-1);
        countBadge.setSize(getResources().getDimensionPixelSize(R.dimen.icon_size_normal) / 2);
        // layout direction taken from screenLayout: 1 when right-to-left
        int countGravity = Gravity.getAbsoluteGravity(8388693,
                (countContext.getResources().getConfiguration().screenLayout & 0xc0) == 128 ? 1 : 0);
        // The gravity goes straight into the drawable's state, which is why invalidateSelf
        // follows.
        countBadge.state.gravity = countGravity;
        countBadge.invalidateSelf();
        if (countBadge.autoBounds) {
            e0_2.x(countBadge, "getBounds(...)");
        }
        Context addContext = requireContext();
        FontAwesomeIcon addMetadata = Icons.ADD_PIGS_BADGE;
        IconDrawable addBadge = e0_2.r(addMetadata, "metadata", addContext, addMetadata);
        addBadge.applyTintList(ContextCompat.getColorStateList(addContext, R.color.progress_detail_text_icon));
        addBadge.setSize(getResources().getDimensionPixelSize(R.dimen.icon_size_normal) / 2);
        int addGravity = Gravity.getAbsoluteGravity(8388693,
                (addContext.getResources().getConfiguration().screenLayout & 0xc0) == 128 ? 1 : 0);
        addBadge.state.gravity = addGravity;
        addBadge.invalidateSelf();
        if (addBadge.autoBounds) {
            e0_2.x(addBadge, "getBounds(...)");
        }
        LayerDrawable withLayers = LayerDrawables.withLayers(baseIcon, countBadge, addBadge);
        binding.badgeText.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.spacing_small));
        // The layered icon is placed in the top slot, above the badge text.
        binding.badgeText.setCompoundDrawablesWithIntrinsicBounds(null, withLayers, null, null);
        View view = binding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final void onResume() {
        // Each resume builds fresh Lazy objects for the label and summary view models and reads
        // them at once. The summary one uses producer codes 3 to 5, not the field's 6 to 8.
        // liveSummary is set to true here, while the move confirmation screen sets it to false.
        super.onResume();
        ((LabelViewModel) FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class), new BalancePenAddPigsViewModelSource(this, 0), new BalancePenAddPigsViewModelSource(this, 1), new BalancePenAddPigsViewModelSource(this, 2)).getValue()).setSecondLabel(getText(R.string.add_pigs));
        ((PigSampleSummaryVM) FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigSampleSummaryVM.class), new BalancePenAddPigsViewModelSource(this, 3), new BalancePenAddPigsViewModelSource(this, 4), new BalancePenAddPigsViewModelSource(this, 5)).getValue()).liveSummary.setValue(Boolean.TRUE);
    }
}
