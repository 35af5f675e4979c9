package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import app.db.Model;
import app.pigs.PairViewModel;

/**
 * Fills the instructions dialog's PairViewModel when the dialog is created: first the translation
 * (a form's or a form field's), then its "instructions" text.
 */
public final class InstructionsLifecycleObserver implements DefaultLifecycleObserver {
    private final Fragment dialog;
    private final Model translation;

    public InstructionsLifecycleObserver(Fragment dialog, Model translation) {
        this.dialog = dialog;
        this.translation = translation;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        String instructions = (String) this.translation.getValue("instructions");
        // The dialog's own store and default factory, so the dialog reads the same instance.
        PairViewModel viewModel = new ViewModelProvider(this.dialog.getViewModelStore(), this.dialog.getDefaultViewModelProviderFactory(), this.dialog.getDefaultViewModelCreationExtras()).get(PairViewModel.class);
        viewModel.firstData.setValue(this.translation);
        viewModel.secondData.setValue(instructions);
    }
}
