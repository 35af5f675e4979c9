/*
 * Turns the LiveData fields of a SummaryViewModel into the text and visibility of five TextViews:
 * count, completed count, step, step count, title, value with its fallback, and a start/end
 * duration. Each LiveData is observed under a fixed local id from 0 to 8, and a change to id n
 * sets bit 1 << n in dirtyFlags. executeBindings takes and clears those bits and reads only the
 * LiveData whose bits are set. It then adds higher bits to record which text branch applies, and
 * writes only the views those bits touch. invalidateAll sets bit 0x400, which every view mask
 * contains, so the next pass rewrites everything.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import eu.renrinex.android.binding.DateBindingAdapter;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import androidx.core.content.ContextCompat;
import app.icons2.FontAwesomeIcon;
import icons.StatusIcons;
import app.summary.SummaryViewModel;
import app.databinding.text.TextViewUtils;
import app.farm.util.StringUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class PartialWeighingSummaryBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Read once at the start of each pass; while it is null every observed value is read as null,
     * so the title is hidden, the count is missing and the detail view is gone.
     */
    public SummaryViewModel viewModel;
    /**
     * Pending-change bits: 0x1 to 0x100 mirror local ids 0 to 8, and 0x400 forces a full rebind.
     * Guarded by this object's monitor because change callbacks and executeBindings both touch it.
     */
    public long dirtyFlags;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView unitView;
    public final TextView detailView;
    public final TextView hintView;

    static {
        DEFAULT_VALUE = 0;
    }

    public PartialWeighingSummaryBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root, TextView titleView, TextView valueView, TextView unitView, TextView detailView, TextView hintView) {
        // The 9 is the number of observable slots, matching local ids 0 to 8 used by
        // updateLiveDataRegistration and onFieldChange.
        super(dataBindingComponent, root, 9);
        this.titleView = titleView;
        this.valueView = valueView;
        this.unitView = unitView;
        this.detailView = detailView;
        this.hintView = hintView;
    }

    /**
     * Binds card_pig_treatment: title, value, unit, detail and hint at binding_1 to binding_5.
     */
    public PartialWeighingSummaryBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        // mapBindings fills six slots: slot 0 is the root and slots 1 to 5 are the text views
        // handed to the full constructor.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 6, null, null));
    }

    private PartialWeighingSummaryBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        this(dataBindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5]);
        // All bits set until invalidateAll just below narrows the pending set to 0x400.
        dirtyFlags = -1L;
        // Clears the tag mapBindings used to locate each view; setRootTag runs afterwards so the
        // root ends up tagged with this binding.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshot and reset under the lock, so a change arriving while views are being written
        // sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        SummaryViewModel pViewModel = viewModel;
        LiveData<Integer> countLiveValue;
        Integer count;
        boolean singleItem;
        boolean countMissing;
        Integer durationEndValue;
        Integer durationStartValue;
        Integer stepCountValue;
        int step;
        boolean singleStep;
        boolean stepsDone;
        String title;
        boolean titleBlank;
        boolean showProgress;
        Integer stepValue;
        boolean valueBlank;
        String value;
        // 0x7FF covers the nine LiveData bits plus 0x200 and 0x400; with none of them set every
        // derived value stays at its default.
        if ((0x7FFL & flags) != 0L) {
            // 0x641 is count, completed count, 0x200 and 0x400, so the count is re-read when
            // either count changes.
            long countFlags = flags & 0x641L;
            if (countFlags != 0L) {
                if (pViewModel != null) {
                    countLiveValue = pViewModel.count;
                } else {
                    countLiveValue = null;
                }
                updateLiveDataRegistration(0, countLiveValue);
                if (countLiveValue != null) {
                    count = (Integer) countLiveValue.getValue();
                } else {
                    count = null;
                }
                // safeUnbox turns a null count into 0, so only a present count of exactly 1 is a
                // single item.
                singleItem = ViewDataBinding.safeUnbox(count) == 1;
                if (countFlags != 0L) {
                    // Records the outcome as a high bit; 0x800000 (not a single item) later causes
                    // completedCount to be fetched.
                    if (singleItem) {
                        flags |= 0x1000000L;
                    } else {
                        flags |= 0x800000L;
                    }
                }
                if ((flags & 0x601L) != 0L) {
                    // A null count hides the detail view further down; 0x10000 and 0x8000 record
                    // which case applies.
                    countMissing = count == null;
                    if ((flags & 0x400601L) != 0L) {
                        if (countMissing) {
                            flags |= 0x10000L;
                        } else {
                            flags |= 0x8000L;
                        }
                    }
                } else {
                    countMissing = false;
                }
            } else {
                countMissing = false;
                countLiveValue = null;
                count = null;
                singleItem = false;
            }
            // Start and end are fetched together because the hint's duration is formatted from
            // both.
            if ((flags & 0x622L) != 0L) {
                LiveData<Integer> durationEnd;
                LiveData<Integer> durationStart;
                if (pViewModel != null) {
                    durationEnd = pViewModel.durationEnd;
                    durationStart = pViewModel.durationStart;
                } else {
                    durationEnd = null;
                    durationStart = null;
                }
                updateLiveDataRegistration(1, durationEnd);
                updateLiveDataRegistration(5, durationStart);
                durationEndValue = durationEnd != null ? (Integer) durationEnd.getValue() : null;
                if (durationStart != null) {
                    durationStartValue = (Integer) durationStart.getValue();
                } else {
                    durationStartValue = null;
                }
            } else {
                durationEndValue = null;
                durationStartValue = null;
            }
            long progressFlags = flags & 0x684L;
            if (progressFlags != 0L) {
                LiveData<Integer> stepLiveValue;
                LiveData<Integer> stepCountLiveValue;
                if (pViewModel != null) {
                    stepLiveValue = pViewModel.step;
                    stepCountLiveValue = pViewModel.stepCount;
                } else {
                    stepCountLiveValue = null;
                    stepLiveValue = null;
                }
                updateLiveDataRegistration(2, stepLiveValue);
                updateLiveDataRegistration(7, stepCountLiveValue);
                if (stepLiveValue != null) {
                    stepValue = (Integer) stepLiveValue.getValue();
                } else {
                    stepValue = null;
                }
                if (stepCountLiveValue != null) {
                    stepCountValue = (Integer) stepCountLiveValue.getValue();
                } else {
                    stepCountValue = null;
                }
                // Null step and step count unbox to 0, so with both missing 0 >= 0 counts as done,
                // as do step 3 of 3 and step 4 of 3.
                step = ViewDataBinding.safeUnbox(stepValue);
                int stepCount = ViewDataBinding.safeUnbox(stepCountValue);
                singleStep = stepCount == 1;
                stepsDone = step >= stepCount;
                if (progressFlags != 0L) {
                    // 0x100000 marks a single-step flow, the only case that can show the completed
                    // icon.
                    if (singleStep) {
                        flags |= 0x100000L;
                    } else {
                        flags |= 0x80000L;
                    }
                }
                if ((flags & 0x684L) != 0L) {
                    // 0x800 (not done) selects the step-of-count progress text below; 0x1000 marks
                    // done.
                    if (stepsDone) {
                        flags |= 0x1000L;
                    } else {
                        flags |= 0x800L;
                    }
                }
                // The unit view shows progress only for flows with more than one step; a step
                // count of 1 or 0 hides it.
                showProgress = (flags & 0x680L) != 0L && stepCount > 1;
            } else {
                showProgress = false;
                stepValue = null;
                stepCountValue = null;
                step = 0;
                singleStep = false;
                stepsDone = false;
            }
            if ((flags & 0x608L) != 0L) {
                LiveData<String> titleLiveValue;
                if (pViewModel != null) {
                    titleLiveValue = pViewModel.title;
                } else {
                    titleLiveValue = null;
                }
                updateLiveDataRegistration(3, titleLiveValue);
                if (titleLiveValue != null) {
                    title = (String) titleLiveValue.getValue();
                } else {
                    title = null;
                }
                // A blank title makes the title view gone rather than showing empty text.
                titleBlank = StringUtils.isBlank(title);
            } else {
                title = null;
                titleBlank = false;
            }
            long valueFlags = flags & 0x710L;
            if (valueFlags != 0L) {
                LiveData<String> valueLiveValue;
                if (pViewModel != null) {
                    valueLiveValue = pViewModel.value;
                } else {
                    valueLiveValue = null;
                }
                updateLiveDataRegistration(8, valueLiveValue);
                if (valueLiveValue != null) {
                    value = (String) valueLiveValue.getValue();
                } else {
                    value = null;
                }
                // 0x4000 (blank value) is what makes fallbackValue worth reading in the second
                // stage.
                valueBlank = StringUtils.isBlank(value);
                if (valueFlags != 0L) {
                    if (valueBlank) {
                        flags |= 0x4000L;
                    } else {
                        flags |= 0x2000L;
                    }
                }
            } else {
                value = null;
                valueBlank = false;
            }
        } else {
            // Nothing observed changed: every derived value is reset, and the writes below, gated
            // by the same bits, do nothing.
            value = null;
            stepValue = null;
            title = null;
            stepCountValue = null;
            countMissing = false;
            countLiveValue = null;
            count = null;
            singleItem = false;
            durationEndValue = null;
            durationStartValue = null;
            titleBlank = false;
            step = 0;
            singleStep = false;
            stepsDone = false;
            showProgress = false;
            valueBlank = false;
        }
        String progressText;
        // Formats the progress string from the raw Integers, so step 2 of 5 passes 2 and 5; it is
        // replaced later if all steps are done.
        if ((flags & 0x800L) != 0L) {
            progressText = unitView.getResources().getString(2131888004, stepValue, stepCountValue);
        } else {
            progressText = null;
        }
        boolean showDoneIcon;
        // The done icon needs a single-step flow whose step is exactly 1, that is one step out of
        // one.
        if ((flags & 0x100000L) != 0L && step == 1) {
            showDoneIcon = true;
        } else {
            showDoneIcon = false;
        }
        Integer completedValue;
        boolean allCompleted;
        String fallbackValue;
        // The second stage runs when the count is not 1, so completed text may be needed, or when
        // the value is blank, so the fallback is needed.
        if ((flags & 0x804000L) != 0L) {
            long partialFlags = flags & 0x800000L;
            if (partialFlags != 0L) {
                LiveData<Integer> completedLiveValue;
                if (pViewModel != null) {
                    // The count is read again alongside completedCount so the comparison uses
                    // current values of both.
                    countLiveValue = pViewModel.count;
                    completedLiveValue = pViewModel.completedCount;
                } else {
                    completedLiveValue = null;
                }
                updateLiveDataRegistration(0, countLiveValue);
                updateLiveDataRegistration(6, completedLiveValue);
                if (countLiveValue != null) {
                    count = (Integer) countLiveValue.getValue();
                }
                if (completedLiveValue != null) {
                    completedValue = (Integer) completedLiveValue.getValue();
                } else {
                    completedValue = null;
                }
                // Objects.equals treats two nulls as equal; 4 of 4 sets 0x400000 (all done) and 2
                // of 4 sets 0x200000 (partial).
                allCompleted = Objects.equals(completedValue, count);
                if (partialFlags != 0L) {
                    if (allCompleted) {
                        flags |= 0x400000L;
                    } else {
                        flags |= 0x200000L;
                    }
                }
            } else {
                completedValue = null;
                allCompleted = false;
            }
            // The fallback LiveData is only observed while the value is blank.
            if ((flags & 0x4000L) != 0L) {
                LiveData<String> fallbackLiveValue;
                if (pViewModel != null) {
                    fallbackLiveValue = pViewModel.fallbackValue;
                } else {
                    fallbackLiveValue = null;
                }
                updateLiveDataRegistration(4, fallbackLiveValue);
                if (fallbackLiveValue != null) {
                    fallbackValue = (String) fallbackLiveValue.getValue();
                } else {
                    fallbackValue = null;
                }
            } else {
                fallbackValue = null;
            }
        } else {
            fallbackValue = null;
            completedValue = null;
            allCompleted = false;
        }
        long progressChanged = flags & 0x684L;
        FontAwesomeIcon valueIcon;
        if (progressChanged != 0L) {
            // Once all steps are done, a fixed string replaces the step-of-count text built
            // earlier.
            if (stepsDone) {
                progressText = unitView.getResources().getString(2131888598);
            }
            if (!singleStep) {
                showDoneIcon = false;
            }
            if (progressChanged != 0L) {
                // 0x40000 or 0x20000 records whether the completed icon is shown.
                flags |= showDoneIcon ? 262144L : 131072L;
            }
            if (showDoneIcon) {
                valueIcon = StatusIcons.COMPLETED;
            } else {
                valueIcon = null;
            }
        } else {
            progressText = null;
            valueIcon = null;
        }
        String valueText;
        if ((flags & 0x710L) != 0L) {
            // A blank value falls back to the alternative text.
            valueText = valueBlank ? fallbackValue : value;
        } else {
            valueText = null;
        }
        String completedText;
        // 0x600000 means the completed comparison ran, with either an all-done or a partial
        // outcome.
        if ((flags & 0x600000L) != 0L) {
            if (pViewModel != null) {
                countLiveValue = pViewModel.count;
            }
            updateLiveDataRegistration(0, countLiveValue);
            if (countLiveValue != null) {
                count = (Integer) countLiveValue.getValue();
            }
            if ((flags & 0x200000L) != 0L) {
                // Partial case: the detail text is formatted with completed and total, for example
                // 2 and 4.
                completedText = detailView.getResources().getString(2131888610, completedValue, count);
            } else {
                completedText = null;
            }
            // All-done case: countMissing is recomputed because the plural text below needs to
            // know whether the count exists.
            if ((flags & 0x400000L) != 0L) {
                if (count == null) {
                    countMissing = true;
                } else {
                    countMissing = false;
                }
                if ((flags & 0x400601L) != 0L) {
                    flags = countMissing ? flags | 0x10000L : flags | 0x8000L;
                }
            }
        } else {
            completedText = null;
        }
        boolean showDuration;
        String countText;
        if ((flags & 0x400601L) != 0L) {
            int countValue;
            // A missing count becomes 0 for both the plural lookup and the hint test.
            if (countMissing) {
                countValue = 0;
            } else {
                countValue = count;
            }
            // The duration hint is visible only for more than one item: a count of 3 shows it, and
            // 1 or 0 hides it.
            showDuration = (flags & 0x601L) != 0L && countValue > 1;
            if ((flags & 0x400000L) != 0L) {
                detailView.getResources().getQuantityString(2131755229, countValue, Integer.valueOf(countValue));
                // All-done case: the plural form is chosen by the count and formatted with it, so
                // 4 selects the form for 4 and inserts 4.
                countText = detailView.getResources().getQuantityString(2131755229, countValue, Integer.valueOf(countValue));
            } else {
                countText = null;
            }
        } else {
            countText = null;
            showDuration = false;
        }
        // A partial result replaces the plural text with the completed-of-total text; without
        // 0x800000 there is no count text at this point.
        if ((flags & 0x800000L) != 0L) {
            if (!allCompleted) {
                countText = completedText;
            }
        } else {
            countText = null;
        }
        long countChanged = flags & 0x641L;
        // A single item replaces any earlier choice with a fixed string. The precedence is single
        // item first, then partial, then all done.
        if (countChanged != 0L) {
            if (singleItem) {
                countText = detailView.getResources().getString(2131888609);
            }
        } else {
            countText = null;
        }
        if ((flags & 0x608L) != 0L) {
            TextViewUtils.setTextIfChanged(titleView, title);
            VisibilityBindingAdapter.setGone(titleView, titleBlank);
        }
        if ((flags & 0x710L) != 0L) {
            TextViewUtils.setTextIfChanged(this.valueView, valueText);
        }
        if ((flags & 0x684L) != 0L) {
            TextView valueView = this.valueView;
            // The completed icon, or none, is drawn on the value view, tinted with the
            // summary_apply_tinted_icon color.
            CompoundDrawableHelper.updateDrawable(valueView, valueIcon, null, ContextCompat.getColor(valueView.getContext(), R.color.summary_apply_tinted_icon));
            TextViewUtils.setTextIfChanged(unitView, progressText);
        }
        if ((flags & 0x680L) != 0L) {
            VisibilityBindingAdapter.setVisible(unitView, showProgress);
        }
        if (countChanged != 0L) {
            TextViewUtils.setTextIfChanged(detailView, countText);
        }
        if ((flags & 0x601L) != 0L) {
            // The detail view is gone when the count is null; the hint is visible only when
            // showDuration is true.
            VisibilityBindingAdapter.setGone(detailView, countMissing);
            VisibilityBindingAdapter.setVisible(hintView, showDuration);
        }
        if ((flags & 0x622L) != 0L) {
            // The hint shows the duration between the start and end values, both passed as
            // possibly null Integers.
            DateBindingAdapter.formatDuration(hintView, durationStartValue, durationEndValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit, including one set by a change callback since the last pass, means
            // the views are stale.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x400 alone is enough, because every view mask contains it, so all views are
            // rewritten on the next pass.
            dirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id given to updateLiveDataRegistration. Only fieldId 0, the
        // LiveData's whole value, marks a change; false tells the caller that nothing needs
        // rebinding.
        switch (localFieldId) {
            case 0: {
                MutableLiveData<?> countLiveValue = (MutableLiveData<?>) object;
                return onChangeViewModelCount(fieldId);
            }
            case 1: {
                MutableLiveData<?> durationEnd = (MutableLiveData<?>) object;
                return onChangeViewModelDurationEnd(fieldId);
            }
            case 2: {
                MutableLiveData<?> stepLiveValue = (MutableLiveData<?>) object;
                return onChangeViewModelStep(fieldId);
            }
            case 3: {
                MutableLiveData<?> titleLiveValue = (MutableLiveData<?>) object;
                return onChangeViewModelTitle(fieldId);
            }
            case 4: {
                MutableLiveData<?> fallbackLiveValue = (MutableLiveData<?>) object;
                return onChangeViewModelFallbackValue(fieldId);
            }
            case 5: {
                MutableLiveData<?> durationStart = (MutableLiveData<?>) object;
                return onChangeViewModelDurationStart(fieldId);
            }
            case 6: {
                MutableLiveData<?> completedLiveValue = (MutableLiveData<?>) object;
                return onChangeViewModelCompletedCount(fieldId);
            }
            case 7: {
                MutableLiveData<?> stepCountLiveValue = (MutableLiveData<?>) object;
                return onChangeViewModelStepCount(fieldId);
            }
            case 8: {
                MutableLiveData<?> valueLiveValue = (MutableLiveData<?>) object;
                // Bit 0x100 re-reads the value, which may switch the value view to the fallback
                // text.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x100L;
                        return true;
                    }
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Each handler below sets bit 1 << id for its local id; here that is 0x8 for id 3.
     */
    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 falls in the value mask 0x710, so the value is re-checked and the fallback is read
     * only if the value is blank.
     */
    public final boolean onChangeViewModelFallbackValue(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelDurationEnd(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Start and end share mask 0x622, so a change to either re-formats the hint from both.
     */
    public final boolean onChangeViewModelDurationStart(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelStep(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelCompletedCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelStepCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 feeds masks 0x641 and 0x601, re-deriving the detail text, the detail visibility and
     * the hint visibility.
     */
    public final boolean onChangeViewModelCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /** Public, so the adapters and fragments that set this binding's variables can request the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
