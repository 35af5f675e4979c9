/*
 * A change becomes dirty bits in one of two ways: a model swap through setViewModel, or an
 * observed value firing onFieldChange. Either way a rebind is requested. executeBindings then
 * takes and clears the bits under the lock, moves registrations to the current LiveData and
 * observables, and pushes their values into just the views whose bits are set. Going the other
 * way, the inverse listeners write each checkbox or text edit into whichever form, drawer or
 * toggle the model holds at that moment. Those listeners are installed only on a full rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.bindings.TextViewBindings;
import app.pigs.ActionViewModel;
import app.ui4.DrawerScreen;
import app.ui4.FormViewModel;
import app.ui4.ToggleViewModel;

/**
 * Binding of dialog_name_generator_options, the name generator's options dialog. The dialog's
 * ActionViewModel (variable 209) carries the naming options being edited (actions: a
 * FormViewModel), the options that also name the barn in a label (messages: a DrawerScreen, or
 * none) and those that also name the room (errors: a ToggleViewModel, or none), and which room
 * types the list holds (the five flags). Shown and written back: room types in names (binding_1,
 * isBusy), short type names (binding_2, hasError), own type names (confirmCheck, isEmpty) and one
 * own name per type present (quantityEdit breeding / titleText, weightEdit gestation /
 * subtitleText, noteEdit farrowing / statusText, dateEdit nursery / messageText, nameEdit
 * finisher / errorText), own separator (binding_9, isVisible) and the separator (codeEdit,
 * hintText), the name width (searchEdit, spacing); with a DrawerScreen its row (binding_12): barn
 * name in the label (binding_13, pageHeader) and its length (binding_15, pageIndex) between the
 * steppers; with a ToggleViewModel its row (binding_17): room name in the label (binding_18,
 * isEditable) and its length (binding_20, mode). The steppers and the close button are wired by
 * the dialog. Dirty bits: 1 << local id for the 23 observed fields (0 actions, 1 messages, 2
 * errors, 3-7 the breeding, gestation, farrowing, nursery and finisher flags, 8 isBusy, 9
 * hasError, 10 isEmpty, 11-15 the five own names, 16 isVisible, 17 hintText, 18 spacing, 19
 * pageHeader, 20 pageIndex, 21 isEditable, 22 mode), 0x2000000 the view model, 0x4000000
 * everything.
 */
public final class FormEditBindingImpl extends FormEditBindingBase {
    /**
     * 0x2000000 is 1 << 25, above the 23 field bits 0 to 22, so it never collides with a slot bit.
     */
    private static final long VIEW_MODEL = 0x2000000L;
    /**
     * 1 << 26, set on its own by invalidateAll. Every group mask includes it, so a full rebind
     * refreshes every view.
     */
    private static final long ALL = 0x4000000L;
    /** A new form (actions' value), view model or full rebind: every form-bound view is read again. */
    private static final long FORM = 0x1L | VIEW_MODEL | ALL;
    /**
     * Bit 1 is the messages slot. When messages posts a new DrawerScreen, onFieldChange sets 0x2,
     * and the barn row's visibility, check box and length are all read again.
     */
    private static final long DRAWER = 0x2L | VIEW_MODEL | ALL;
    /**
     * Bit 2 is the errors slot, handled the same way for the room row.
     */
    private static final long TOGGLE = 0x4L | VIEW_MODEL | ALL;

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with ALL. Every access
     * happens under this object's lock.
     */
    public long dirtyFlags = -1L;

    /**
     * These are views the base class does not expose. The constructor takes them from the mapped
     * bindings array.
     */
    private final MaterialCheckBox typesCheck;
    private final MaterialCheckBox shortTypesCheck;
    private final MaterialCheckBox separatorCheck;
    private final LinearLayout barnNameRow;
    private final MaterialCheckBox barnNameCheck;
    private final TextView barnNameLengthView;
    private final LinearLayout roomNameRow;
    private final MaterialCheckBox roomNameCheck;
    private final TextView roomNameLengthView;

    /**
     * Runs when the user toggles the box. With no view model, or no value in actions, the change
     * stays in the view only. Setting the observable fires slot 8 and a rebind. The adapter's
     * setChecked only touches the box when its state differs, so the two directions do not loop.
     */
    private final InverseBindingListener typesCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            FormViewModel form = form();
            if (form != null) {
                form.isBusy.set(typesCheck.isChecked());
            }
        }
    };

    private final InverseBindingListener shortTypesCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            FormViewModel form = form();
            if (form != null) {
                form.hasError.set(shortTypesCheck.isChecked());
            }
        }
    };

    private final InverseBindingListener confirmCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            FormViewModel form = form();
            if (form != null) {
                form.isEmpty.set(confirmCheck.isChecked());
            }
        }
    };

    private final InverseBindingListener separatorCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            FormViewModel form = form();
            if (form != null) {
                form.isVisible.set(separatorCheck.isChecked());
            }
        }
    };

    /**
     * Each index picks a case in TextListener.onChange. Index 5 reaches the default branch, which
     * writes the separator.
     */
    private final InverseBindingListener quantityEditListener = new TextListener(0);
    private final InverseBindingListener weightEditListener = new TextListener(1);
    private final InverseBindingListener noteEditListener = new TextListener(2);
    private final InverseBindingListener dateEditListener = new TextListener(3);
    private final InverseBindingListener nameEditListener = new TextListener(4);
    private final InverseBindingListener codeEditListener = new TextListener(5);

    /**
     * The current spacing is passed to parse along with the typed text, and the result is stored
     * back into spacing.
     */
    private final InverseBindingListener searchEditListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            FormViewModel form = form();
            if (form != null) {
                form.spacing.set(parse(TextViewBindingAdapter.getTextString(searchEdit), form.spacing.get()));
            }
        }
    };

    /**
     * Reads messages at the moment the box is toggled, not at bind time, so the write reaches the
     * DrawerScreen that is current then. With none, nothing is written.
     */
    private final InverseBindingListener barnNameCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            DrawerScreen drawer = mFormModel != null ? (DrawerScreen) mFormModel.messages.getValue() : null;
            if (drawer != null) {
                drawer.pageHeader.set(barnNameCheck.isChecked());
            }
        }
    };

    /**
     * The same as the barn listener, for the ToggleViewModel held in errors and its isEditable
     * flag.
     */
    private final InverseBindingListener roomNameCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            ToggleViewModel toggle = mFormModel != null ? (ToggleViewModel) mFormModel.errors.getValue() : null;
            if (toggle != null) {
                toggle.isEditable.set(roomNameCheck.isChecked());
            }
        }
    };

    public FormEditBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 23 views into slots 0 to 22, found by their binding tags. No includes and no id
        // table are given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, null));
    }

    private FormEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices passed must follow the base constructor's parameter order. For example,
        // codeEdit is slot 10 and searchEdit is slot 11. A swapped index casts the wrong view.
        super(bindingComponent, root, (EditText) bindings[10], (MaterialButton) bindings[22], (EditText) bindings[4],
                (EditText) bindings[5], (EditText) bindings[6], (EditText) bindings[7], (EditText) bindings[8],
                (MaterialCheckBox) bindings[3], (AppCompatImageButton) bindings[19], (AppCompatImageButton) bindings[16],
                (AppCompatImageButton) bindings[14], (AppCompatImageButton) bindings[21], (EditText) bindings[11]);
        typesCheck = (MaterialCheckBox) bindings[1];
        shortTypesCheck = (MaterialCheckBox) bindings[2];
        separatorCheck = (MaterialCheckBox) bindings[9];
        barnNameRow = (LinearLayout) bindings[12];
        barnNameCheck = (MaterialCheckBox) bindings[13];
        barnNameLengthView = (TextView) bindings[15];
        roomNameRow = (LinearLayout) bindings[17];
        roomNameCheck = (MaterialCheckBox) bindings[18];
        roomNameLengthView = (TextView) bindings[20];
        // Clears the tags the layout used to mark each view, now that the views are found. Slot 0
        // is included.
        for (int i = 0; i < 23; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Stores this binding on the root, so the data binding library can find it from the view.
        setRootTag(root);
        // Sets ALL, so the first pass binds every view and installs every listener.
        invalidateAll();
    }

    /** The naming options being edited: the value of the view model's actions. */
    private FormViewModel form() {
        // Returns null when there is no view model or actions holds no value. Each inverse
        // listener tests for this before writing.
        return mFormModel != null ? (FormViewModel) mFormModel.actions.getValue() : null;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs: ALL is in every group mask, so any other bits would add
            // nothing.
            dirtyFlags = ALL;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void setViewModel(ActionViewModel formModel) {
        // The view model itself is not observed. Only its LiveData and observables are registered,
        // and that happens in executeBindings.
        mFormModel = formModel;
        synchronized (this) {
            dirtyFlags |= VIEW_MODEL;
        }
        // 209 is the same id that setVariable accepts.
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 209) {
            setViewModel((ActionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts only whole-object changes (fieldId 0) in slots 0 to 22. For example, slot 12
        // firing sets 0x1000, and only weightEdit's text is bound again.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 22) {
            return false;
        }
        synchronized (this) {
            // For example, slot 18 (spacing) gives 0x40000, the bit executeBindings tests for
            // searchEdit.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshots the bits and clears them under the lock. A change that arrives while views
            // are being written sets fresh bits for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Reads the model once, so the whole pass works from one view model even if another is set
        // meanwhile.
        ActionViewModel model = mFormModel;
        LiveData actions = model != null ? model.actions : null;
        LiveData messages = model != null ? model.messages : null;
        LiveData errors = model != null ? model.errors : null;
        // Moves slot 0 to the current actions LiveData. Without this, a new view model's form
        // would never report changes.
        if ((flags & FORM) != 0L) {
            updateLiveDataRegistration(0, actions);
        }
        if ((flags & DRAWER) != 0L) {
            updateLiveDataRegistration(1, messages);
        }
        if ((flags & TOGGLE) != 0L) {
            updateLiveDataRegistration(2, errors);
        }
        // Values are read after registering, so they come from the same LiveData now being
        // observed. Any of them is null when there is no model or no value.
        FormViewModel form = actions != null ? (FormViewModel) actions.getValue() : null;
        DrawerScreen drawer = messages != null ? (DrawerScreen) messages.getValue() : null;
        ToggleViewModel toggle = errors != null ? (ToggleViewModel) errors.getValue() : null;

        // An own name is asked for only for the room types the list holds.
        bindStageVisibility(flags, 3, model != null ? model.navigationEvents : null, quantityEdit);
        // Stage flags come straight from the model, not from the form, so only the model bits and
        // their own slots refresh them.
        bindStageVisibility(flags, 4, model != null ? model.backEvents : null, weightEdit);
        bindStageVisibility(flags, 5, model != null ? model.refreshEvents : null, noteEdit);
        bindStageVisibility(flags, 6, model != null ? model.dismissEvents : null, dateEdit);
        bindStageVisibility(flags, 7, model != null ? model.clickEvents : null, nameEdit);

        // The parent FORM means that a new form, model or full rebind rebinds the box even if slot
        // 8 never fired.
        bindChecked(flags, FORM, 8, form != null ? form.isBusy : null, typesCheck);
        bindChecked(flags, FORM, 9, form != null ? form.hasError : null, shortTypesCheck);
        bindChecked(flags, FORM, 10, form != null ? form.isEmpty : null, confirmCheck);
        bindText(flags, FORM, 11, form != null ? form.titleText : null, quantityEdit);
        bindText(flags, FORM, 12, form != null ? form.subtitleText : null, weightEdit);
        bindText(flags, FORM, 13, form != null ? form.statusText : null, noteEdit);
        bindText(flags, FORM, 14, form != null ? form.messageText : null, dateEdit);
        bindText(flags, FORM, 15, form != null ? form.errorText : null, nameEdit);
        bindChecked(flags, FORM, 16, form != null ? form.isVisible : null, separatorCheck);
        bindText(flags, FORM, 17, form != null ? form.hintText : null, codeEdit);
        // 0x40000 is slot 18. Spacing is an ObservableInt rather than LiveData, so it is bound
        // inline, and it shows 0 when there is no form.
        if ((flags & (FORM | 0x40000L)) != 0L) {
            ObservableInt spacing = form != null ? form.spacing : null;
            updateRegistration(18, spacing);
            TextViewBindings.setNumber(searchEdit, spacing != null ? spacing.get() : 0);
        }

        // The barn name's part of a label is offered only where the options have one, the room
        // name's likewise.
        if ((flags & DRAWER) != 0L) {
            // GONE hides the row and frees its space when the options have no DrawerScreen.
            barnNameRow.setVisibility(drawer != null ? View.VISIBLE : View.GONE);
        }
        bindChecked(flags, DRAWER, 19, drawer != null ? drawer.pageHeader : null, barnNameCheck);
        bindNumber(flags, DRAWER, 20, drawer != null ? drawer.pageIndex : null, barnNameLengthView);
        if ((flags & TOGGLE) != 0L) {
            roomNameRow.setVisibility(toggle != null ? View.VISIBLE : View.GONE);
        }
        bindChecked(flags, TOGGLE, 21, toggle != null ? toggle.isEditable : null, roomNameCheck);
        bindNumber(flags, TOGGLE, 22, toggle != null ? toggle.mode : null, roomNameLengthView);

        // Listeners are installed only on a full rebind. Each one reads the model when it fires,
        // so a new model needs no reinstall.
        if ((flags & ALL) != 0L) {
            CompoundButtonBindingAdapter.setListeners(typesCheck, null, typesCheckListener);
            CompoundButtonBindingAdapter.setListeners(shortTypesCheck, null, shortTypesCheckListener);
            CompoundButtonBindingAdapter.setListeners(confirmCheck, null, confirmCheckListener);
            CompoundButtonBindingAdapter.setListeners(separatorCheck, null, separatorCheckListener);
            CompoundButtonBindingAdapter.setListeners(barnNameCheck, null, barnNameCheckListener);
            CompoundButtonBindingAdapter.setListeners(roomNameCheck, null, roomNameCheckListener);
            TextViewBindingAdapter.setTextWatcher(quantityEdit, null, null, null, quantityEditListener);
            TextViewBindingAdapter.setTextWatcher(weightEdit, null, null, null, weightEditListener);
            TextViewBindingAdapter.setTextWatcher(noteEdit, null, null, null, noteEditListener);
            TextViewBindingAdapter.setTextWatcher(dateEdit, null, null, null, dateEditListener);
            TextViewBindingAdapter.setTextWatcher(nameEdit, null, null, null, nameEditListener);
            TextViewBindingAdapter.setTextWatcher(codeEdit, null, null, null, codeEditListener);
            TextViewBindingAdapter.setTextWatcher(searchEdit, null, null, null, searchEditListener);
        }
    }

    /**
     * Rebinds when the slot's own bit, the model bit or ALL is set. For example, flags 0x8 (slot
     * 3) refreshes only quantityEdit's visibility.
     */
    private void bindStageVisibility(long flags, int localFieldId, ObservableBoolean present, View view) {
        if ((flags & ((1L << localFieldId) | VIEW_MODEL | ALL)) != 0L) {
            updateRegistration(localFieldId, present);
            // A missing flag or false hides the field, so no own name is asked for.
            view.setVisibility(present != null && present.get() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * parent is the group mask whose change replaces the source object. A null value leaves the
     * box unchecked.
     */
    private void bindChecked(long flags, long parent, int localFieldId, ObservableBoolean value, android.widget.CompoundButton view) {
        if ((flags & ((1L << localFieldId) | parent)) != 0L) {
            updateRegistration(localFieldId, value);
            CompoundButtonBindingAdapter.setChecked(view, value != null && value.get());
        }
    }

    /**
     * Registers the LiveData in its slot, then shows its value. A missing LiveData or value passes
     * null as the text.
     */
    private void bindText(long flags, long parent, int localFieldId, LiveData value, TextView view) {
        if ((flags & ((1L << localFieldId) | parent)) != 0L) {
            updateLiveDataRegistration(localFieldId, value);
            TextViewBindingAdapter.setText(view, value != null ? (CharSequence) value.getValue() : null);
        }
    }

    /**
     * The LiveData's value is cast to Integer. When there is no source or no value, null is passed
     * to setNumber.
     */
    private void bindNumber(long flags, long parent, int localFieldId, LiveData value, TextView view) {
        if ((flags & ((1L << localFieldId) | parent)) != 0L) {
            updateLiveDataRegistration(localFieldId, value);
            TextViewBindings.setNumber(view, value != null ? (Integer) value.getValue() : null);
        }
    }

    /** Writes an own-name or separator input back into the form: 0-4 the five types' names, 5 the separator. */
    private final class TextListener implements InverseBindingListener {
        private final int field;

        TextListener(int field) {
            this.field = field;
        }

        @Override
        public void onChange() {
            // With no form, the typed text is not stored anywhere.
            FormViewModel form = form();
            if (form == null) {
                return;
            }
            // The case numbers match the indices the fields were built with. Index 0 is
            // quantityEdit, which writes titleText.
            switch (field) {
                case 0:
                    form.titleText.setValue(TextViewBindingAdapter.getTextString(quantityEdit));
                    return;
                case 1:
                    form.subtitleText.setValue(TextViewBindingAdapter.getTextString(weightEdit));
                    return;
                case 2:
                    form.statusText.setValue(TextViewBindingAdapter.getTextString(noteEdit));
                    return;
                case 3:
                    form.messageText.setValue(TextViewBindingAdapter.getTextString(dateEdit));
                    return;
                case 4:
                    form.errorText.setValue(TextViewBindingAdapter.getTextString(nameEdit));
                    return;
                // Index 5, and any index above 4, writes the separator.
                default:
                    form.hintText.setValue(TextViewBindingAdapter.getTextString(codeEdit));
                    return;
            }
        }
    }
}
