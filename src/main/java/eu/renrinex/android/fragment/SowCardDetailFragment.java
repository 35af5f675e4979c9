package eu.renrinex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;

import app.item.SowAttributeCard;
import app.pigs.CounterViewModel;
import app.ui.binding.AbstractInfoRowBinding;
import app.ui2.SowCardDetailObserver;
import app.ui4.SowCardAttribute;

import b.j_2;

import N0.g_2;

import R1.i_2;

import S5.q_2;

import V0.v_2;

import Z0.e;

/**
 * Detail view of sow card attributes. Each array lists the attributes of one section, and
 * addFieldRows shows them in array order.
 */
public class SowCardDetailFragment extends v_2 {
    public final SowCardAttribute[] inseminationFields = new SowCardAttribute[] {
            SowCardAttribute.InseminationCount,
            SowCardAttribute.InseminatedOn,
            SowCardAttribute.InseminationBoar,
            SowCardAttribute.InseminationBreed,
            SowCardAttribute.GestationDuration,
            SowCardAttribute.SowInseminationWeight
    };
    public final SowCardAttribute[] birthFields = new SowCardAttribute[] {
            SowCardAttribute.BornOn,
            SowCardAttribute.LivebornCount,
            SowCardAttribute.StillbornCount,
            SowCardAttribute.MummifiedCount,
            SowCardAttribute.AverageBirthWeight,
            SowCardAttribute.SowFarrowingWeight
    };
    public final SowCardAttribute[] adoptionFields = new SowCardAttribute[] {
            SowCardAttribute.IncomingAdoptionCount,
            SowCardAttribute.OutgoingAdoptionCount
    };
    public final SowCardAttribute[] weaningFields = new SowCardAttribute[] {
            SowCardAttribute.WeanedAt,
            SowCardAttribute.WeaningDuration,
            SowCardAttribute.WeanedCount,
            SowCardAttribute.UnweanedDropoutCount,
            SowCardAttribute.WeanedAverageWeight,
            SowCardAttribute.SowWeaningWeight
    };
    public final SowCardAttribute[] slaughterFields = new SowCardAttribute[] {
            SowCardAttribute.WeanedDropoutCount,
            SowCardAttribute.SlaughteredCount,
            SowCardAttribute.AverageSlaughterAge,
            SowCardAttribute.AverageSlaughterWeight
    };
    public CounterViewModel viewModel;
    public AbstractInfoRowBinding binding;

    @Override
    public final void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);
        // View model shared with the activity
        j_2 activity = X0();
        h0_2 store = activity.U();
        f0_2 factory = activity.G();
        e extras = activity.H();
        i_2 provider = new i_2(store, factory, extras);
        S5.e modelClass = q_2.a(CounterViewModel.class);
        String qualifiedName = modelClass.b();
        // Without a qualified name the default key cannot be formed, so local and anonymous
        // classes are rejected.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key matches ViewModelProvider's default key, so this is the same CounterViewModel
        // instance that other fragments of this activity get by class alone.
        viewModel = (CounterViewModel) provider.n(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (AbstractInfoRowBinding) g_2.c(inflater, 2131493193, container, false);
        binding.U(q0());
        return binding.T;
    }

    @Override
    public final void T0(View view, Bundle savedInstanceState) {
        // The activity is the lifecycle owner here, so these observers stay active for as long as
        // the activity, not only while this view exists.
        viewModel.counterA.e(X0(), new SowCardDetailObserver(this, 0));
        viewModel.counterC.e(X0(), new SowCardDetailObserver(this, 1));
    }

    public final void addFieldRows(SowCardAttribute[] fields) {
        // Nothing is added while g0() is null.
        if (g0() == null) {
            return;
        }
        SowAttributeCard cardText;
        for (SowCardAttribute field : fields) {
            cardText = new SowAttributeCard(X0(), field);
            LayoutInflater inflater = LayoutInflater.from(i0());
            // The row is inflated unattached so it can be bound before addView. Rows are only
            // appended, so passing the same array twice shows its rows twice.
            View cardRow = inflater.inflate(2131493505, binding.containerLayout, false);
            cardText.bind(cardRow);
            binding.containerLayout.addView(cardRow);
        }
    }


}
