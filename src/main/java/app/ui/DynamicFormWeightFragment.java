/*
 * Shows a dialog that takes one weight for a survey form field, either from a live scale reading
 * or from a typed value, and writes the chosen weight back into the parent survey screen. onCreate
 * restores the field and pig, links three fragment-scoped view models to the scale session and
 * picks a weight unit. onCreateView binds those view models to the layout and merges their live
 * data into one WeightFieldState stream. statusFor grades each candidate weight against
 * getWeightBounds. applyWeight, reached from the timer callback or the click listeners, stops the
 * scale, updates the parent's field view and dismisses the dialog.
 */
package app.ui;

import app.ui.binding.ButtonBinding3;
import app.ui.binding.WeightFormBinding;


import app.ui.holder.Reloadable;
import app.ui.holder.StatusProvider;
import app.ui.holder.ValueStatus;

import app.model.Pig;
import app.model.TransportFormField;
import app.db.Model;

import app.pigs.FlagViewModel;
import app.pigs.OnTimerFinishedListener;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;

import app.helpers.AppHelper;
import app.helpers.WeightBounds;

import app.ui4.ClientUtils;
import app.ui4.PenReminderKind;

import app.icons2.Icons;
import app.textdrawable.TextDrawable;
import app.pig2.DatabaseTables;
import app.status.ValueStatusLiveData;
import app.weight.filter.ReadWeightObserver;
import app.farm.util.JsonHelpers;
import scale.reader.ScaleReader;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.R;
import eu.renrinex.android.ScaleReaderActivity;
import eu.renrinex.android.fragment.PerformSurveyFragment;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Locale;
import androidx.databinding.DataBindingUtil;
import io.sentry.android.core.SentryLogcatAdapter;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public class DynamicFormWeightFragment extends androidx.appcompat.app.AppCompatDialogFragment implements Reloadable, OnTimerFinishedListener, StatusProvider {

    /**
     * The survey field being filled. Callers must set it before onCreate when there is no saved
     * state, because the bounds, the save and the view setup all read it without a null check.
     */
    public TransportFormField formField;
    /**
     * Optional pig whose weight range bounds the value when the field saves as pig weight. A null
     * pig is passed to AppHelper.weightRangeForPig as it is.
     */
    public Pig pig;
    public ButtonBinding3 binding;
    /**
     * True when the field already holds a value. Only together with a non-required field does it
     * enable the secondary button.
     */
    public boolean hasCurrentValue;
    /**
     * Scale reading session owned by this fragment. It is started in onCreate and onResume, and
     * stopped in refresh and applyWeight.
     */
    public final ReadWeightObserver weightSession = new ReadWeightObserver(this, new DynamicFormWeightListener(this));

    /**
     * Puts the weight as a text icon at the end of the button, tinted with the info colour, and
     * keeps the other three compound drawables. A null weight clears only the end slot, and
     * nothing happens while the fragment has no context.
     */
    public final void setWeightButtonIcon(MaterialButton materialButton, Integer num) {
        Context context = getContext();
        if (context != null) {
            TextDrawable textDrawable = num == null ? null : new TextDrawable(context, num.intValue());
            if (textDrawable != null) {
                int i = R.color.info;
                int color = androidx.core.content.ContextCompat.getColor(context, i);
                textDrawable.state.textColor = color;
            }
            Drawable[] compoundDrawables = materialButton.getCompoundDrawables();
            materialButton.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], textDrawable, compoundDrawables[3]);
        }
    }

    /**
     * A finished scale timer applies the read weight with the source tag "digital".
     */
    @Override
    public final void onTimerFinished(int i) {
        applyWeight(Integer.valueOf(i), "digital");
    }

    /**
     * Grades a weight by where it falls in getWeightBounds. Below minimumValid is -2, below
     * minimumExpected is -1, above maximumValid is 2, above maximumExpected is 1, and anything
     * else is 0. For example, with minimumValid 0, minimumExpected 100, maximumExpected 5000 and
     * maximumValid 8000, a weight of 50 gives -1 and 6000 gives 1.
     */
    @Override
    public final ValueStatus statusFor(int i) {
        boolean z = getPigWeightViewModel().selectedState.get();
        // In scale mode, for a pig-weight field, any value within 10 of zero is an error with
        // empty text, before any bounds check.
        if (Math.abs(i) <= 10 && !z && this.formField.isSaveAsPigWeight()) {
            return ValueStatus.error("");
        }
        WeightBounds weightBounds = getWeightBounds();
        int assessWeight = i < weightBounds.minimumValid ? -2 : i < weightBounds.minimumExpected ? -1 : i > weightBounds.maximumValid ? 2 : i > weightBounds.maximumExpected ? 1 : 0;
        if (assessWeight == -2) {
            ReadWeightObserver readWeightObserver = this.weightSession;
            ScaleReader scaleReader = readWeightObserver.getSession();
            // Below the valid minimum, the calibration-offset message is used only when a scale
            // session exists, reports a busy state and supports calibration. Otherwise the status
            // is plain ERROR.
            return (scaleReader == null || !scaleReader.hasBusyState() || !scaleReader.supportsCalibration()) ? ValueStatus.ERROR : ValueStatus.error(getText(R.string.scalereader_error_calibration_expectedoffset));
        }
        if (assessWeight == -1) {
            return this.formField.isSaveAsPigWeight() ? ValueStatus.warning(getText(R.string.dynamicform_weight_too_low)) : ValueStatus.warning("");
        }
        if (assessWeight == 0) {
            // A weight in range gets plain OK in manual mode. A scale reading in range gets OK
            // with the expected-range text, which names the button label in lower case.
            return z ? ValueStatus.OK : ValueStatus.ok(getString(R.string.expected_range, getString(R.string.button_state_button).toLowerCase(Locale.getDefault())));
        }
        if (assessWeight == 1) {
            return this.formField.isSaveAsPigWeight() ? new ValueStatus(1, getText(R.string.dynamicform_weight_too_high)) : ValueStatus.INFO;
        }
        // The assessment above can only yield -2 to 2, so this reporting branch is reached by no
        // input. If it were reached, the value would be reported and treated as OK.
        if (assessWeight != 2) {
            JsonHelpers.reportException(new IllegalStateException(ClientUtils.concatInt(assessWeight, "Weight assessment not implemented: ")).fillInStackTrace(), true);
            return ValueStatus.OK;
        }
        return ValueStatus.SUCCESS;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Bundle.getLong returns 0 for a missing key, so 0 means no saved field. A saved field
            // is looked up through the parent PerformSurveyFragment, and without a parent the
            // dialog reports the problem and dismisses itself.
            if (bundle.getLong("DYNAMIC_FORM_FIELD_ID") != 0) {
                androidx.fragment.app.Fragment fragment = getParentFragment();
                if (fragment != null) {
                    this.formField = ((PerformSurveyFragment) fragment).getFormField(bundle.getLong("DYNAMIC_FORM_FIELD_ID"));
                } else {
                    JsonHelpers.reportException(new IllegalStateException("Parent fragment is required"), true);
                    dismiss();
                }
            }
            // The same 0-as-missing rule applies to the pig, which is reloaded from the pigs
            // table.
            if (bundle.getLong("PIG_ID") != 0) {
                this.pig = (Pig) DatabaseTables.PIGS.findById(bundle.getLong("PIG_ID"));
            }
            this.hasCurrentValue = bundle.getBoolean("HAS_CURRENT_VALUE", false);
        }
        SowCardViewModel2 formViewModel = getFormViewModel();
        ReadWeightObserver observer = this.weightSession;
        formViewModel.setSow(observer);
        // Let the status live data assess values through this fragment.
        ValueStatusLiveData valueStatus = formViewModel.valueStatus;
        // host must be set before the current value is graded, because the branch below casts it
        // to StatusProvider. When there is no value yet, the status starts as OK.
        valueStatus.host = this;
        androidx.lifecycle.LiveData valueLiveData = valueStatus.valueLiveData;
        if (valueLiveData != null) {
            Integer value = (Integer) valueLiveData.getValue();
            androidx.fragment.app.Fragment host = (androidx.fragment.app.Fragment) valueStatus.host;
            if (value != null && host != null) {
                valueStatus.setValue(((StatusProvider) host).statusFor(value));
            } else {
                valueStatus.setValue(ValueStatus.OK);
            }
        }
        // The dialog opens in reading mode rather than edit mode, with the sow label on the
        // reading area, and scale reading starts at once.
        formViewModel.editModeLiveData.setValue(Boolean.FALSE);
        formViewModel.setVisible(true);
        formViewModel.sowLabel = getText(R.string.dynamic_form_weight_sow_label);
        observer.startReading();
        // The target is cleared only on a fresh start, so a recreated dialog keeps its previous
        // target.
        if (bundle == null) {
            observer.clearTarget();
        }
        WeightUnitViewModel2 weightInputViewModel = getWeightInputViewModel();
        // The imperial preference selects unit 3. Otherwise the unit is 1 when maximumExpected is
        // below 5000 and 2 from 5000 up, so 4999 gives 1 and 5000 gives 2.
        boolean equalsNullSafe = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitOfMeasurement(requireContext()), "imperial");
        weightInputViewModel.setWeightUnitFromSwitch(equalsNullSafe);
        if (equalsNullSafe) {
            weightInputViewModel.saveWeightUnit(3);
        } else if (getWeightBounds().maximumExpected < 5000) {
            weightInputViewModel.saveWeightUnit(1);
        } else {
            weightInputViewModel.saveWeightUnit(2);
        }
        // A DialogFragment applies its style only if it is set before the dialog is created, so it
        // is set here in onCreate.
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_Weight);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int i = ButtonBinding3.DEFAULT_FLAGS;
        ButtonBinding3 buttonBinding3 = (ButtonBinding3) DataBindingUtil.inflate(layoutInflater, R.layout.dynamic_form_weight_fragment, viewGroup, false);
        this.binding = buttonBinding3;
        buttonBinding3.setLifecycleOwner(getViewLifecycleOwner());
        WeightFormBinding weightFormBinding = (WeightFormBinding) this.binding;
        // The holder is set, marked dirty and rebound, so the layout sees this fragment before the
        // view models are bound.
        weightFormBinding.supportHolder = this;
        synchronized (weightFormBinding) {
            weightFormBinding.mDirtyFlags |= 4L;
        }
        weightFormBinding.notifyPropertyChanged(68);
        weightFormBinding.invalidateAll();
        this.binding.setHost(this);
        this.binding.bindProfile(getPigWeightViewModel());
        this.binding.bindSupport(getFormViewModel());
        this.binding.bindSettings(getWeightInputViewModel());
        this.binding.primaryButton.setOnClickListener(new ManualSearchClickListener(this, 0));
        // The secondary action is offered only when a value already exists and the field is
        // optional. Otherwise the button is removed from the layout (8 is View.GONE).
        if (this.hasCurrentValue && !this.formField.isRequired()) {
            this.binding.secondaryButton.setOnClickListener(new ManualSearchClickListener(this, 1));
        } else {
            this.binding.secondaryButton.setVisibility(8);
        }
        final FlagViewModel pigWeightViewModel = getPigWeightViewModel();
        final SowCardViewModel2 formViewModel = getFormViewModel();
        WeightUnitViewModel2 weightInputViewModel = getWeightInputViewModel();
        // Merges the scale reading, its flag, the timer and the typed weight into one
        // WeightFieldState stream. Each observer carries the index of its source, and the property
        // callback reacts when the mode switches between manual and scale.
        final StatusLiveData statusLiveData = new StatusLiveData();
        statusLiveData.addSource(formViewModel.sowCardLiveData, new StateObserver(statusLiveData, 0));
        statusLiveData.addSource(formViewModel.sowBirthLiveData, new StateObserver(statusLiveData, 1));
        statusLiveData.addSource(formViewModel.timerLiveData, new StateObserver(statusLiveData, 2));
        statusLiveData.addSource(weightInputViewModel.weightValueLiveData, new StateObserver(statusLiveData, 3));
        pigWeightViewModel.selectedState.addOnPropertyChangedCallback(new ObservableCallback(statusLiveData, pigWeightViewModel, weightInputViewModel, formViewModel, 0));
        // Seeds the stream from the current mode. Manual mode yields a weight-only state built
        // from the typed value. Scale mode yields a state whose weight is the reading and whose
        // enabled flag is the flag value, or false when that value is null.
        if (pigWeightViewModel.selectedState.get()) {
            statusLiveData.setValue(new WeightFieldState(weightInputViewModel.weightValueLiveData.getValue()));
        } else {
            Boolean bool = formViewModel.sowBirthLiveData.getValue();
            statusLiveData.setValue(new WeightFieldState(formViewModel.sowCardLiveData.getValue(), bool != null && bool.booleanValue(), false, null));
        }
        // Observed through the view lifecycle, so updates stop when the view is destroyed.
        statusLiveData.observe(getViewLifecycleOwner(), new SwitchingObserver(1, this));
        return this.binding.getRoot();
    }

    /**
     * Switches to manual entry by stopping the scale and clearing the timer. When the last reading
     * is strictly above minimumValid, it is copied into the typed value, rounded half-even to
     * three significant digits: 12345 becomes 12300 and 875 stays 875.
     */
    @Override
    public final void refresh() {
        Integer num = getFormViewModel().sowCardLiveData.getValue();
        this.weightSession.stopReading();
        getFormViewModel().setTimer(null);
        if (num != null) {
            WeightBounds weightBounds = getWeightBounds();
            int intValue = num.intValue();
            if (intValue > weightBounds.minimumValid) {
                getWeightInputViewModel().weightValueLiveData.setValue(new BigDecimal(num.intValue()).round(new MathContext(3, RoundingMode.HALF_EVEN)).intValue());
            }
        }
        getPigWeightViewModel().setSelected(true);
    }

    /**
     * The timer is cleared on every pause. onResume does not restore it and only restarts reading.
     */
    @Override
    public final void onPause() {
        super.onPause();
        getFormViewModel().setTimer(null);
    }

    /**
     * Reading resumes only in scale mode and only when the session is not already reading, so
     * repeated resumes do not start it twice.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (getPigWeightViewModel().selectedState.get()) {
            return;
        }
        ReadWeightObserver readWeightObserver = this.weightSession;
        if (readWeightObserver.isReading()) {
            return;
        }
        readWeightObserver.startReading();
    }

    /**
     * formField must be non-null here. The pig id is written only when a pig is present, which
     * matches the 0-as-missing check in onCreate.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putLong("DYNAMIC_FORM_FIELD_ID", this.formField.getId());
        bundle.putBoolean("HAS_CURRENT_VALUE", this.hasCurrentValue);
        Model model = this.pig;
        if (model != null) {
            bundle.putLong("PIG_ID", model.getId());
        }
        super.onSaveInstanceState(bundle);
    }

    /**
     * Opens the scale reader screen as a separate activity.
     */
    @Override
    public final void load() {
        startActivity(new Intent(getActivity(), ScaleReaderActivity.class));
    }

    /**
     * Requests window feature 1 (Window.FEATURE_NO_TITLE). requestFeature must be called before
     * any content is set, which is the case at this point.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        if (onCreateDialog.getWindow() != null) {
            onCreateDialog.getWindow().requestFeature(1);
        }
        return onCreateDialog;
    }

    /**
     * Each view-model getter builds a provider on this fragment's own store and keys it by the
     * default key plus the class name. Repeated calls therefore return the same instance for as
     * long as the fragment lives, and a class without a qualified name throws.
     */
    public final WeightUnitViewModel2 getWeightInputViewModel() {
        androidx.lifecycle.ViewModelStore viewModelStore = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(defaultViewModelProviderFactory, "factory", viewModelStore, defaultViewModelProviderFactory, getDefaultViewModelCreationExtras());
        KClass kClass = Reflection.getOrCreateKotlinClass(WeightUnitViewModel2.class);
        String name = kClass.getQualifiedName();
        if (name != null) {
            return (WeightUnitViewModel2) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), kClass);
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Uses the same lookup for the form state that holds the reading, the timer and the value
     * status.
     */
    public final SowCardViewModel2 getFormViewModel() {
        androidx.lifecycle.ViewModelStore viewModelStore = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(defaultViewModelProviderFactory, "factory", viewModelStore, defaultViewModelProviderFactory, getDefaultViewModelCreationExtras());
        KClass kClass = Reflection.getOrCreateKotlinClass(SowCardViewModel2.class);
        String name = kClass.getQualifiedName();
        if (name != null) {
            return (SowCardViewModel2) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), kClass);
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    public final FlagViewModel getPigWeightViewModel() {
        androidx.lifecycle.ViewModelStore viewModelStore = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(defaultViewModelProviderFactory, "factory", viewModelStore, defaultViewModelProviderFactory, getDefaultViewModelCreationExtras());
        KClass kClass = Reflection.getOrCreateKotlinClass(FlagViewModel.class);
        String name = kClass.getQualifiedName();
        if (name != null) {
            return (FlagViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), kClass);
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    /**
     * For pig-weight fields, starts from the pig's range and narrows it with the field's
     * weightMinimum and weightMaximum only where they are stricter. For other fields, the bounds
     * come from the field alone.
     */
    public final WeightBounds getWeightBounds() {
        Integer num = (Integer) this.formField.getValue("weightMinimum");
        Integer num2 = (Integer) this.formField.getValue("weightMaximum");
        int i = 0;
        if (this.formField.isSaveAsPigWeight()) {
            WeightBounds weightRangeForPig = AppHelper.weightRangeForPig(this.pig);
            int i2 = weightRangeForPig.minimumValid;
            boolean z = num != null && num.intValue() > i2;
            int i3 = weightRangeForPig.maximumValid;
            boolean z2 = num2 != null && num2.intValue() < i3;
            // Example: a pig range of 500/1000/5000/8000 with field minimum 1500 and no maximum
            // gives 1500/1500/5000/8000. A field maximum of 9000 alone is not stricter, so the pig
            // range is returned unchanged.
            if (z || z2) {
                int intValue = z ? num.intValue() : i2;
                int i4 = weightRangeForPig.minimumExpected;
                if (z) {
                    i4 = Math.max(num.intValue(), i4);
                }
                int i5 = weightRangeForPig.maximumExpected;
                if (z2) {
                    i5 = Math.min(num2.intValue(), i5);
                }
                if (z2) {
                    i3 = num2.intValue();
                }
                return new WeightBounds(intValue, i4, i5, i3);
            }
            return weightRangeForPig;
        }
        // Without field limits the result is 0/100/99999999/99999999. A field minimum below 100
        // keeps the expected minimum at 100, so a minimum of 50 gives 50/100/… and 150 gives
        // 150/150/….
        if (num2 == null) {
            num2 = 99999999;
        }
        if (num != null) {
            i = num.intValue();
        }
        return new WeightBounds(i, (num == null || num.intValue() < 100) ? 100 : num.intValue(), num2.intValue(), num2.intValue());
    }

    /**
     * Stops the scale, finds the field's row in the parent view by its id tag, and writes the
     * weight and its source onto the value TextView. The dialog is dismissed in every case,
     * including when no parent or no row is found.
     */
    public final void applyWeight(Integer num, String str) {
        this.weightSession.stopReading();
        PerformSurveyFragment performSurveyFragment = (PerformSurveyFragment) getParentFragment();
        if (performSurveyFragment != null) {
            Model field = performSurveyFragment.getFormField(this.formField.getId());
            View view = performSurveyFragment.getView();
            View findViewWithTag = view == null ? null : view.findViewWithTag(field.getId());
            if (findViewWithTag == null) {
                SentryLogcatAdapter.e("DynamicFormFields", "onFormFieldWeightChanged: Cannot find view by field id");
            } else {
                TextView textView = (TextView) findViewWithTag.findViewById(R.id.field_weight_value);
                // Clearing a weight that is already stored first asks for confirmation. The
                // parent, the view, the value and the source are handed to the dialog's confirm
                // action instead of being written here.
                if (num == null && textView.getTag(2131299041) != null) {
                    com.google.android.material.datepicker.d_2 builder = new com.google.android.material.datepicker.d_2(performSurveyFragment.requireContext(), R.color.notification_sync_status);
                    builder.v(R.string.status_complete);
                    builder.s(-1, R.string.verify, 0, Icons.confirm, new RadioBindingBase(performSurveyFragment, textView, num, str, 6));
                    builder.y(R.string.cancel, null, null);
                    builder.G();
                } else {
                    textView.setTag(2131299041, num);
                    textView.setTag(R.id.pig_weight_source_tag, str);
                    AppHelper.setWeightText(performSurveyFragment, num, textView);
                }
            }
        }
        dismiss();
    }
}
