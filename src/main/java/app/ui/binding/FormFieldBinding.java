/*
 * Binds one form field card to a FeedWeightState. Its value, error and unit LiveData, its options
 * list and its label feed the title, the number input, the unit label, the spinner, the action
 * button and the error text. The change callbacks (onFieldChange and its helpers) and setState
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes the bits under
 * the lock and refreshes only the views whose mask matches. Bit 0x20 marks a full refresh, 0x10 a
 * new state, and 0x1, 0x2, 0x4 and 0x8 each mark one observed source.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.NumberTextAdapter;
import app.bindings.VisibilityBindingAdapter;
import androidx.databinding.ObservableList;
import eu.renrinex.android.R;
import app.icons2.Icons;
import app.model.TransportFormField;
import app.databinding.adapters.InverseBindingDispatcher;
import app.bindings.IconBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.pigs.FeedWeightState;
import viewmodel.InputTypes;
import app.pigs.FeederViewModel;

public final class FormFieldBinding extends FormFieldsBinding {

    /**
     * Maps view ids to slots in the bindings array that mapBindings fills. The view with id
     * container lands in slot 7, which the constructor hands on as a TextView. Slots 0 to 6 are
     * views found by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container, 7);
    }

    /**
     * Passed in executeBindings as the inverse-binding listener of inputEdit's text watcher, so
     * edits in the field are reported back. It is installed once, on the full-refresh pass.
     */
    public final InverseBindingDispatcher mCallback = new InverseBindingDispatcher(28, this);

    /**
     * Pending-change bits: 0x1 value, 0x2 error, 0x4 options list, 0x8 unit, 0x10 new state and
     * 0x20 full refresh. 0x40 and 0x80 are only added to the local copy inside executeBindings.
     * Reads and writes hold the lock on this binding.
     */
    public long mDirtyFlags = -1L;

    public final TextView titleText;

    /**
     * Collects the 8 views of the layout and passes them to the private constructor, which does
     * the rest.
     */
    public FormFieldBinding(final View root) {
        this(root, mapBindings(null, root, 8, null, sViewsWithIds));
    }

    public final View rootView;

    /**
     * Clears the binding tags that mapBindings read, then marks a full refresh, so the first
     * executeBindings pass fills every view and installs the text watcher and the icon.
     */
    private FormFieldBinding(final View root, final Object[] bindings) {
        super(null, root, (EditText) bindings[2], (TextView) bindings[7], (MaterialButton) bindings[6],
                (Spinner) bindings[4], (TextView) bindings[3], (TextView) bindings[5]);
        this.rootView = root;

        final MaterialCardView cardView = (MaterialCardView) bindings[0];
        cardView.setTag(null);

        titleText = (TextView) bindings[1];
        titleText.setTag(null);

        inputEdit.setTag(null);
        actionButton.setTag(null);
        spinner.setTag(null);
        firstText.setTag(null);
        secondText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops any bits already pending. Nothing is lost,
            // because 0x20 is in every section mask and the next pass recomputes all views.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int index, final Object object, final int index2) {
        switch (index) {
            case 0:
                return onChangeModelValue(index2);
            case 1:
                return onChangeModelLoading(index2);
            case 2:
                return onChangeModelError(index2);
            case 3:
                if (index2 == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 8L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    /**
     * Reached for local field 2, where the options list is registered. It sets bit 0x4, which the
     * option and action-button mask 0x34 tests.
     */
    public final boolean onChangeModelError(final int index) {
        if (index == 0) {
            synchronized(this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for local field 1, where the error LiveData is registered. Bit 0x2 drives the error
     * text section (mask 0x32).
     */
    public final boolean onChangeModelLoading(final int index) {
        if (index == 0) {
            synchronized(this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for local field 0, where the value LiveData is registered. Bit 0x1 drives the input
     * text section (mask 0x31).
     */
    public final boolean onChangeModelValue(final int index) {
        if (index == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and clears the pending bits in one locked step. Changes that arrive during
            // this pass set fresh bits and schedule another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final FeedWeightState viewModel = this.viewModel;
        boolean actionGone = true;
        CharSequence modelValueText;
        FeederViewModel modelOptionSource;
        boolean modelOptionSourceIsNull;
        boolean modelUnitFixed;
        String modelLabelTitle;
        CharSequence modelError;
        boolean modelErrorIsNull;
        CharSequence unitText;
        int inputType;

        // 0x3f covers all six external bits. With none of them set, the else branch gives every
        // derived value a neutral default.
        if ((dirtyFlags & 0x3fL) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                final androidx.lifecycle.LiveData modelValue = viewModel != null ? viewModel.value : null;
                // Re-registering on each pass moves the observer to whichever LiveData the current
                // state holds, or drops it when the state is null.
                updateLiveDataRegistration(0, modelValue);
                final Float modelValueGetValue = modelValue != null ? (Float) modelValue.getValue() : null;
                NumberTextAdapter.toText(inputEdit, modelValueGetValue);
                modelValueText = NumberTextAdapter.toText(inputEdit, modelValueGetValue);
            } else {
                modelValueText = null;
            }

            final long optionFlags = dirtyFlags & 0x34L;
            // A non-null option source adds 0x40 to the local bits so the options list is read
            // below. A null source adds 0x80 instead, and the list is skipped.
            if (optionFlags != 0L) {
                modelOptionSource = viewModel != null ? viewModel.optionSource : null;
                modelOptionSourceIsNull = modelOptionSource == null;
                if (optionFlags != 0L) {
                    if (modelOptionSourceIsNull) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            } else {
                modelOptionSource = null;
                modelOptionSourceIsNull = false;
            }

            if ((dirtyFlags & 0x30L) != 0L) {
                final app.model.FeedRecord modelLabel;
                if (viewModel != null) {
                    modelLabel = viewModel.label;
                    // The state's updating flag decides which control shows the unit. When it is
                    // true the spinner is gone and firstText, the unit label, is shown; when it is
                    // false the reverse holds.
                    modelUnitFixed = viewModel.updating;
                } else {
                    modelLabel = null;
                    modelUnitFixed = false;
                }
                modelLabelTitle = modelLabel != null ? modelLabel.getTitle() : null;
            } else {
                modelLabelTitle = null;
                modelUnitFixed = false;
            }

            if ((dirtyFlags & 0x32L) != 0L) {
                final androidx.lifecycle.LiveData modelErrorData = viewModel != null ? viewModel.error : null;
                updateLiveDataRegistration(1, modelErrorData);
                modelError = modelErrorData != null ? (CharSequence) modelErrorData.getValue() : null;
                // A null error both clears secondText and, through setGone below, hides it. Any
                // text makes it visible.
                modelErrorIsNull = modelError == null;
            } else {
                modelError = null;
                modelErrorIsNull = false;
            }

            if ((dirtyFlags & 0x38L) != 0L) {
                final androidx.lifecycle.LiveData modelUnit = viewModel != null ? viewModel.unit : null;
                updateLiveDataRegistration(3, modelUnit);
                final Integer modelUnitValue = modelUnit != null ? (Integer) modelUnit.getValue() : null;
                final Context context = rootView.getContext();
                // Label for the known unit ids 1 to 3
                if (modelUnitValue != null) {
                    if (modelUnitValue.intValue() == 1) {
                        unitText = context.getText(2131887120);
                    } else if (modelUnitValue.intValue() == 2) {
                        unitText = context.getText(2131887189);
                    } else if (modelUnitValue.intValue() == 3) {
                        unitText = context.getText(2131887925);
                    } else {
                        unitText = null;
                    }
                } else {
                    unitText = null;
                }
                // The input type is worked out even for a null or unknown unit, because
                // InputTypes.forUnit receives the raw Integer, null included.
                inputType = InputTypes.forUnit(modelUnitValue);
            } else {
                unitText = null;
                inputType = 0;
            }
        } else {
            modelValueText = null;
            modelLabelTitle = null;
            modelOptionSource = null;
            modelError = null;
            unitText = null;
            inputType = 0;
            modelUnitFixed = false;
            modelErrorIsNull = false;
            modelOptionSourceIsNull = false;
        }

        boolean fewOptions;
        // This runs only when the option source is non-null. Fewer than two options, an empty or
        // null list included, sets fewOptions: with 1 option the action button is hidden, with 3
        // it is shown.
        if ((dirtyFlags & 0x40L) != 0L) {
            final ObservableList modelOptions = modelOptionSource != null ? modelOptionSource.options : null;
            // Registering under id 2 routes list changes to onChangeModelError and bit 0x4.
            updateRegistration(2, modelOptions);
            fewOptions = (modelOptions != null ? modelOptions.size() : 0) < 2;
        } else {
            fewOptions = false;
        }

        // actionGone starts true, so a null option source hides the action button. A non-null
        // source shows the button only when it has two or more options.
        final long actionFlags = dirtyFlags & 0x34L;
        if (actionFlags != 0L) {
            if (!modelOptionSourceIsNull) {
                actionGone = fewOptions;
            }
        } else {
            actionGone = false;
        }

        if ((dirtyFlags & 0x38L) != 0L) {
            if (getBuildSdkInt() >= 3) {
                this.inputEdit.setInputType(inputType);
            }
            TextViewBindingAdapter.setText(this.firstText, unitText);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.inputEdit, modelValueText);
        }
        // This setup runs on a full refresh only: the text watcher and the action icon are set
        // once, not on each state change.
        if ((dirtyFlags & 0x20L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, mCallback);
            final MaterialButton actionButton = this.actionButton;
            IconBindingAdapter.applyIcon(actionButton, R.dimen.icon_size_default, actionButton, Icons.actionIcon);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, modelLabelTitle);
            VisibilityBindingAdapter.setGone(this.spinner, modelUnitFixed);
            VisibilityBindingAdapter.setVisible(this.firstText, modelUnitFixed);
        }
        if (actionFlags != 0L) {
            VisibilityBindingAdapter.setGone(this.actionButton, actionGone);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(this.secondText, modelError);
            VisibilityBindingAdapter.setGone(this.secondText, modelErrorIsNull);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * Bit 0x10 is in every section mask except the setup one. A new state therefore refreshes all
     * bound views and re-registers every observed source without reinstalling the watcher.
     */
    public final void setState(FeedWeightState state) {
        this.viewModel = state;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
