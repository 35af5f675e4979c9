/*
 * Shows a screen for assigning codes to pigs. The screen is built on a pen_header data binding and
 * fed by two view models: one holds the code sequence and the other holds the labels. onCreate
 * must set binding before anything calls getBinding, which otherwise throws. Every code LiveData
 * and the label list is observed with this activity as lifecycle owner, each through its own
 * handler. updateCodesText composes the code line from prefix, bold next code and suffix, or
 * clears it while the end error is set.
 */
package eu.renrinex.android.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import app.ui4.BaseActivity;

import app.screen.AssignCodesHandler;
import app.screen.AssignCodesSupplier;

import databinding.BaseStatusBinding;
import app.ui.binding.PenHeaderBinding;

import eu.renrinex.android.R;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Reflection;

import app.ui2.ObserverWrapper;

import app.pigs.AssignCodesViewModel;
import app.pigs.LabelViewModel;

public final class AssignCodesActivity extends BaseActivity {
    /**
     * Set once in onCreate and read through getBinding, so access before that fails with
     * UninitializedPropertyAccessException rather than a null pointer.
     */
    public BaseStatusBinding binding;
    /**
     * Resolved lazily on the first getValue. The three suppliers are passed as the store, factory
     * and creation-extras producers, in the order ViewModelLazy expects.
     */
    public final ViewModelLazy codesViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AssignCodesViewModel.class), new AssignCodesSupplier(this, 1), new AssignCodesSupplier(this, 0), new AssignCodesSupplier(this, 2));
    public final ViewModelLazy pigViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LabelViewModel.class), new AssignCodesSupplier(this, 4), new AssignCodesSupplier(this, 3), new AssignCodesSupplier(this, 5));

    public final AssignCodesViewModel getCodesViewModel() {
        return (AssignCodesViewModel) this.codesViewModel.getValue();
    }

    public final BaseStatusBinding getBinding() {
        BaseStatusBinding baseStatusBinding = this.binding;
        if (baseStatusBinding != null) {
            return baseStatusBinding;
        }
        throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
    }

    public final void updateCodesText() {
        CharSequence charSequence;
        BaseStatusBinding binding = getBinding();
        AssignCodesViewModel codesViewModel = getCodesViewModel();
        // Boolean.TRUE.equals treats null and false alike, so the text is cleared only when the
        // end error is explicitly true.
        if (Boolean.TRUE.equals(codesViewModel.showEndError.getValue())) {
            charSequence = null;
        } else {
            String d10 = (String) codesViewModel.prefix.getValue();
            // A missing prefix, code or suffix is appended as an empty string, so a null value
            // never shows up as the word null.
            SpannableStringBuilder append = new SpannableStringBuilder().append(d10 == null ? "" : d10);
            // the next code is shown in bold between prefix and suffix
            StyleSpan styleSpan = new StyleSpan(1);
            // The bold run starts where the prefix ends. With prefix "Tag " and code "12", the
            // span covers offsets 4 to 6.
            int length = append.length();
            String d11 = (String) codesViewModel.nextCode.getValue();
            append.append(d11 == null ? "" : d11);
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE: text inserted at the start of the run
            // would turn bold, and the suffix appended after it does not.
            append.setSpan(styleSpan, length, append.length(), 17);
            String d12 = (String) codesViewModel.suffix.getValue();
            charSequence = append.append(d12 != null ? d12 : "");
        }
        // A null text empties the view while the end error is shown.
        binding.codeText.setText(charSequence);
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.assign_label_title);
        setWindowBackground();
        enableHomeButton();
        BaseStatusBinding contentDataBinding = (BaseStatusBinding) setContentDataBinding(R.layout.pen_header);
        this.binding = contentDataBinding;
        // The lifecycle owner lets LiveData expressions in the layout update with this activity
        // and stop when it is destroyed.
        getBinding().setLifecycleOwner(this);
        BaseStatusBinding binding = getBinding();
        AssignCodesViewModel codesViewModel = getCodesViewModel();
        // The generated pen_header binding is this subclass, which carries the summary view model
        // variable that the base binding type lacks.
        PenHeaderBinding penHeaderBinding = (PenHeaderBinding) binding;
        penHeaderBinding.setSummaryViewModel(codesViewModel);
        getBinding().bindStatusModel((LabelViewModel) this.pigViewModel.getValue());
        LiveData<Boolean> hasPendingSave = getCodesViewModel().hasPendingSave;
        AssignCodesHandler assignCodesHandler = new AssignCodesHandler(this, 0);
        // Every observer below is scoped to this activity and uses the same wrapper code. Only the
        // handler index differs per source.
        hasPendingSave.observe(this, new ObserverWrapper(15, assignCodesHandler));
        LiveData<String> nextCode = getCodesViewModel().nextCode;
        AssignCodesHandler assignCodesHandler2 = new AssignCodesHandler(this, 1);
        nextCode.observe(this, new ObserverWrapper(15, assignCodesHandler2));
        LiveData<String> prefix = getCodesViewModel().prefix;
        AssignCodesHandler assignCodesHandler3 = new AssignCodesHandler(this, 2);
        prefix.observe(this, new ObserverWrapper(15, assignCodesHandler3));
        LiveData<String> suffix = getCodesViewModel().suffix;
        AssignCodesHandler assignCodesHandler4 = new AssignCodesHandler(this, 3);
        suffix.observe(this, new ObserverWrapper(15, assignCodesHandler4));
        LiveData<Boolean> showEndError = getCodesViewModel().showEndError;
        AssignCodesHandler assignCodesHandler5 = new AssignCodesHandler(this, 4);
        showEndError.observe(this, new ObserverWrapper(15, assignCodesHandler5));
        LiveData labels = ((LabelViewModel) this.pigViewModel.getValue()).labels;
        AssignCodesHandler assignCodesHandler6 = new AssignCodesHandler(this, 5);
        labels.observe(this, new ObserverWrapper(15, assignCodesHandler6));
    }
}
