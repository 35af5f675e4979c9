/*
 * Shows a dialog whose layout is bound to an ActionViewModel scoped to this fragment. Four buttons
 * are driven by RepeatStepper listeners and an action button by a ClickListener. The steppers are
 * built once in the constructor and share one main-thread Handler, and onCreateView attaches each
 * to its button as both click and touch listener. onCreateDialog removes the title bar and stops
 * touches outside from closing the dialog.
 */
package app.ui;

import app.ui.binding.FormEditBindingBase;
import app.ui.binding.FormItemBinding;
import app.pigs.ActionViewModel;

import app.listener.ClickListener;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import eu.renrinex.android.R;

public class PigOptionsDialogFragment extends BaseDialogFragment {
    /**
     * The four steppers differ only in the last index passed, 0 to 3 for positive, negative,
     * neutral and cancel. They live as long as the fragment, not its view, so a recreated view
     * gets the same instances.
     */
    public final RepeatStepper positiveClickListener;
    public final RepeatStepper negativeClickListener;
    public final RepeatStepper neutralClickListener;
    public final RepeatStepper cancelClickListener;

    public PigOptionsDialogFragment() {
        // All four steppers share one Handler on the main looper, so whatever they post runs on
        // the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());

        this.positiveClickListener = new RepeatStepper(this, handler, 0);
        this.negativeClickListener = new RepeatStepper(this, handler, 1);
        this.neutralClickListener = new RepeatStepper(this, handler, 2);
        this.cancelClickListener = new RepeatStepper(this, handler, 3);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FormEditBindingBase binding = (FormEditBindingBase) DataBindingUtil.inflate(inflater, R.layout.dialog_name_generator_options, container, false);

        // Binding to the view lifecycle owner lets LiveData used in the layout update only while
        // the view exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        final ActionViewModel viewModel = createViewModel();
        final FormEditBindingBase bindingImpl = binding;
        bindingImpl.setViewModel(viewModel);

        binding.positiveButton.setOnClickListener(this.positiveClickListener);
        binding.positiveButton.setOnTouchListener(this.positiveClickListener);
        binding.negativeButton.setOnClickListener(this.negativeClickListener);
        binding.negativeButton.setOnTouchListener(this.negativeClickListener);
        binding.neutralButton.setOnClickListener(this.neutralClickListener);
        binding.neutralButton.setOnTouchListener(this.neutralClickListener);
        binding.cancelButton.setOnClickListener(this.cancelClickListener);
        binding.cancelButton.setOnTouchListener(this.cancelClickListener);
        binding.actionButton.setOnClickListener(new ClickListener(9, this));

        return binding.getRoot();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // requestFeature has to be called before the dialog's content is set, so it runs here on
        // the dialog just returned by super.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    public final ActionViewModel createViewModel() {
        final androidx.lifecycle.ViewModelStore viewModelStore = getViewModelStore();
        final androidx.lifecycle.ViewModelProvider.Factory viewModelFactory = getDefaultViewModelProviderFactory();
        final androidx.lifecycle.viewmodel.CreationExtras viewModelCreationExtras = getDefaultViewModelCreationExtras();

        // The store is this fragment's own, so the ActionViewModel lives as long as that store,
        // and repeated calls return the same instance. The key matches ViewModelProvider's default
        // key, so a default lookup would give the same object.
        final androidx.lifecycle.ViewModelProvider viewModelProvider = androidx.lifecycle.e0_2.m(viewModelFactory, "factory", viewModelStore, viewModelFactory, viewModelCreationExtras);
        final KClass kClass = Reflection.getOrCreateKotlinClass(ActionViewModel.class);
        final String canonicalName = kClass.getQualifiedName();

        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            return (ActionViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), kClass);
        }
    }
}
