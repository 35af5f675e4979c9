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

/**
 * Dialog with four buttons, each using one RepeatStepper as both its click and touch listener,
 * plus a separate action button.
 */
public class PigOptionsDialogFragment extends BaseDialogFragment {
    public final RepeatStepper positiveClickListener;
    public final RepeatStepper negativeClickListener;
    public final RepeatStepper neutralClickListener;
    public final RepeatStepper cancelClickListener;

    public PigOptionsDialogFragment() {
        // All four steppers share one Handler on the main looper, so anything they post runs on
        // the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());

        // The int tells each stepper which button it serves: 0 positive, 1 negative, 2 neutral, 3
        // cancel.
        this.positiveClickListener = new RepeatStepper(this, handler, 0);
        this.negativeClickListener = new RepeatStepper(this, handler, 1);
        this.neutralClickListener = new RepeatStepper(this, handler, 2);
        this.cancelClickListener = new RepeatStepper(this, handler, 3);
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FormEditBindingBase binding = (FormEditBindingBase) N0.g_2.c(inflater, 2131492988, container, false);

        binding.U(q0());
        final ActionViewModel viewModel = createViewModel();
        final FormItemBinding bindingImpl = (FormItemBinding) binding;
        bindingImpl.viewModel = viewModel;
        // Mark the view model as changed and request a rebind
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 0x2000000L;
        }
        bindingImpl.notifyPropertyChanged(209);
        bindingImpl.Q();

        // The same object is registered for touch and click, so it sees the raw touch events as
        // well as the completed click.
        binding.positiveButton.setOnClickListener(this.positiveClickListener);
        binding.positiveButton.setOnTouchListener(this.positiveClickListener);
        binding.negativeButton.setOnClickListener(this.negativeClickListener);
        binding.negativeButton.setOnTouchListener(this.negativeClickListener);
        binding.neutralButton.setOnClickListener(this.neutralClickListener);
        binding.neutralButton.setOnTouchListener(this.neutralClickListener);
        binding.cancelButton.setOnClickListener(this.cancelClickListener);
        binding.cancelButton.setOnTouchListener(this.cancelClickListener);
        binding.actionButton.setOnClickListener(new ClickListener(9, this));

        return binding.T;
    }

    @Override
    public final Dialog m1(Bundle savedInstanceState) {
        final Dialog dialog = super.m1(savedInstanceState);

        // Touches outside the dialog never dismiss it. The buttons are the only way out.
        dialog.setCanceledOnTouchOutside(false);
        // Window features must be requested before content is added to the window. That is why the
        // title is removed here, while the dialog is being created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    /**
     * Returns the ActionViewModel from this fragment's store under the default key, so repeated
     * calls share one instance.
     */
    public final ActionViewModel createViewModel() {
        final androidx.lifecycle.h0_2 viewModelStore = U();
        final androidx.lifecycle.f0_2 viewModelFactory = G();
        final Z0.e viewModelCreationExtras = H();

        final R1.i_2 viewModelProvider = androidx.lifecycle.e0_2.m(viewModelFactory, "factory", viewModelStore, viewModelFactory, viewModelCreationExtras);
        final S5.e kClass = S5.q_2.a(ActionViewModel.class);
        final String canonicalName = kClass.b();

        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            return (ActionViewModel) viewModelProvider.n(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
        }
    }
}
