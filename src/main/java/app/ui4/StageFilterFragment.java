package app.ui4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.pigs.ActionViewModel;
import app.pigs.EntryListModel;
import app.pigs.LabelBuilder;
import app.pigs.LabelViewModel;
import app.ui.PigOptionsDialogFragment;
import app.ui.binding.InstructionListBinding;
import app.ui.binding.ManualWeightBaseBinding;
import app.ui2.ViewModelHost;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Subclasses supply the list adapter, where the view model is stored, and how the stage flags are
 * bound.
 */
public abstract class StageFilterFragment<T extends o1.H_2> extends ViewModelHost {
    @Override
    public final void C0(V0.v_2 childFragment) {
        // The dialog's options start from the stage names that actually appear in the list,
        // gathered from every entry of every group.
        if (childFragment instanceof PigOptionsDialogFragment) {
            ActionViewModel dovm = ((PigOptionsDialogFragment) childFragment).createViewModel();
            HashSet availableStages = new HashSet<>(10);
            Iterator it = getViewModel().groups.iterator();
            while (it.hasNext()) {
                for (LabelBuilder stage : ((EntryListModel) it.next()).entries) {
                    availableStages.add((String) stage.prefixText.d());
                }
            }
            // Each flag is true only if a stage named exactly that is present. Any other stage
            // name is ignored.
            dovm.navigationEvents.F(availableStages.contains("breeding"));
            dovm.backEvents.F(availableStages.contains("gestation"));
            dovm.refreshEvents.F(availableStages.contains("farrowing"));
            dovm.dismissEvents.F(availableStages.contains("nursery"));
            dovm.clickEvents.F(availableStages.contains("finisher"));
            // The subclass binds after all five flags have been set.
            bindStageFilters(dovm);
        }
    }

    @Override
    public void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);
        androidx.lifecycle.h0_2 store = U();
        androidx.lifecycle.f0_2 factory = G();
        // E0 and G0 both request LabelViewModel from the same store under the default key, so they
        // get the same instance.
        R1.i_2 viewModelProvider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, H());
        S5.e modelClass = S5.q_2.a(LabelViewModel.class);
        String className = modelClass.b();
        // Local and anonymous classes have no class name, so they can't supply a key.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        setViewModel((LabelViewModel) viewModelProvider.n(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className)));
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ManualWeightBaseBinding binding = (ManualWeightBaseBinding) N0.g_2.c(inflater, 2131493167, container, false);
        binding.U(q0());
        androidx.lifecycle.h0_2 store = U();
        androidx.lifecycle.f0_2 factory = G();
        R1.i_2 viewModelProvider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, H());
        S5.e modelClass = S5.q_2.a(LabelViewModel.class);
        String className = modelClass.b();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        LabelViewModel stagesModel = (LabelViewModel) viewModelProvider.n(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
        // The inflated binding must be an InstructionListBinding, or this cast throws.
        InstructionListBinding binding2 = (InstructionListBinding) binding;
        binding2.viewData = stagesModel;
        // The dirty flag is changed under the binding's own lock, and only then is the change
        // announced.
        synchronized (binding2) {
            binding2.dirtyFlags |= 2L;
        }
        binding2.notifyPropertyChanged(88);
        binding2.Q();
        binding.infoView.inputState.setLayoutManager(new LinearLayoutManager(1));
        binding.infoView.inputState.setAdapter(createAdapter());
        // Both buttons use the same listener class, told apart by action 0 and action 1.
        binding.positiveButton.setOnClickListener(new NameOptionsClickListener(this, 0));
        binding.negativeButton.setOnClickListener(new NameOptionsClickListener(this, 1));
        return binding.T;
    }

    public abstract void bindStageFilters(ActionViewModel dovm);

    public abstract o1.H_2 createAdapter();

    public abstract void refresh();

    public abstract void setViewModel(LabelViewModel stagesModel);
}
