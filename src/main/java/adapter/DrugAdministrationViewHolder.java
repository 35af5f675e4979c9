/*
 * Builds one drug-entry row for TreatmentDetailsAdapter: the card's inner EditRecordBinding gets a
 * new DoseInputViewModel, whose usage is seeded with the parent DrugUsageRecord, and the adapter's
 * drugLoader as its presenter. The quantity buttons, the date view and the amount field are wired
 * to listeners that call back into this holder or the adapter. Nothing here sets currentData, and
 * FocusHandlerTask does nothing while it is null.
 */
package adapter;

import app.events.ItemClickListener;
import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;
import app.ui.CalendarConstraintsSetter;
import app.ui.binding.CardBinding;
import app.ui.binding.EditRecordBinding;
import app.ui2.ActionClickListener4;
import app.ui4.PenReminderKind;
import viewmodel.DoseInputViewModel;
import eu.renrinex.android.widget.DateView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public final class DrugAdministrationViewHolder extends BaseViewHolder2 {
    public final EditRecordBinding binding;
    /**
     * Read by FocusHandlerTask on each tick, and must be assigned before the quantity buttons have
     * any effect.
     */
    public DrugEntryForm currentData;
    public final TreatmentDetailsAdapter parent;
    public Integer selectedIndex;
    public final DoseInputViewModel viewModelHolder;

    public DrugAdministrationViewHolder(TreatmentDetailsAdapter treatmentDetailsAdapter, CardBinding cardBinding, DrugUsageRecord parentData) {
        super(cardBinding.getRoot());
        this.parent = treatmentDetailsAdapter;
        View view = cardBinding.getRoot();
        DoseInputViewModel state = new DoseInputViewModel();
        this.viewModelHolder = state;
        // One main-looper Handler is shared by both quantity listeners.
        Handler handler = new Handler(Looper.getMainLooper());
        // removeButton gets kind 1, which calls adjustQuantity(true); clearButton gets kind 0,
        // which calls adjustQuantity(false).
        FocusHandlerTask focusHandlerTask = new FocusHandlerTask(this, cardBinding, handler, 1);
        FocusHandlerTask focusHandlerTask2 = new FocusHandlerTask(this, cardBinding, handler, 0);
        ((androidx.lifecycle.MutableLiveData) state.usage).setValue(parentData);
        EditRecordBinding editRecordBinding = cardBinding.innerBinding;
        this.binding = editRecordBinding;
        this.binding.setViewModel(state);
        this.binding.setPresenter(treatmentDetailsAdapter.drugLoader);
        View view2 = this.binding.removeButton;
        // Registered as both the click and the touch listener, so RepeatTouchListener receives
        // both kinds of event.
        view2.setOnClickListener(focusHandlerTask);
        view2.setOnTouchListener(focusHandlerTask);
        View view3 = this.binding.clearButton;
        view3.setOnClickListener(focusHandlerTask2);
        view3.setOnTouchListener(focusHandlerTask2);
        this.binding.cancelButton.setOnClickListener(new ActionClickListener4(this, 12, treatmentDetailsAdapter));
        // getChildFragmentManager throws if the host fragment is not attached, so holders must be
        // created while it is.
        androidx.fragment.app.FragmentManager fragmentManager = treatmentDetailsAdapter.host.getChildFragmentManager();
        CalendarConstraintsSetter calendarConstraintsSetter = new CalendarConstraintsSetter(fragmentManager, 8);
        DateView dateView = this.binding.dateView;
        dateView.setShowPickerListener(calendarConstraintsSetter);
        dateView.setOnDateChangeListener(new ItemClickListener(22, this));
        Context context = view.getContext();
        AppCompatEditText appCompatEditText = this.binding.amountInput;
        PenReminderKind.bindInputToggle(context, appCompatEditText, this.binding.categoryPicker.alphaNumericSwitch, false, null, null);
    }
}
