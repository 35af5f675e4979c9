/*
 * Binds a summary card to a TransportPigViewModel's LiveData counts and customer name and to a
 * LabelViewModel's label, observing each LiveData so that a value change triggers a rebind. Dirty
 * bits 0x1 to 0x20 mark LiveData changes (pig, weight, age and note counts, label, customer name),
 * 0x80 the view model, 0x100 the summary and 0x200 a full refresh. executeBindings reads each
 * changed value, registers the LiveData behind it and sets derived bits from null and positive
 * tests, then writes texts only to views whose source changed. Null counts are treated as 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.ExtraIcons;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.state.TransportPigViewModel;
import app.pigs.LabelViewModel;
import app.ui4.ClientUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SummaryBinding2 extends SummaryCardBinding4 {
    /**
     * Maps one layout view id to bindings slot 7, a view found by id that gets no data expression.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131297243, 7);
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // rebind sets fresh bits for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LabelViewModel viewModel = this.mViewModel;
        TransportPigViewModel summary = this.mSummary;
        CharSequence labelValue;
        // 0x290: the label is read again when its LiveData fires, when the view model changes, or
        // on a full refresh.
        if ((dirtyFlags & 0x290L) != 0L) {
            MutableLiveData label;
            if (viewModel != null) {
                label = viewModel.label;
            } else {
                label = null;
            }
            // Registering under local id 4 replaces any earlier observer in that slot, so after a
            // view model swap the old label no longer triggers rebinds; null only unregisters.
            updateLiveDataRegistration(4, label);
            if (label != null) {
                labelValue = (CharSequence) label.getValue();
            } else {
                labelValue = null;
            }
        } else {
            labelValue = null;
        }
        Integer pigCount;
        int pigCountIsNull;
        Integer weightCount;
        int weightCountIsNull;
        Integer ageCount;
        int ageCountIsNull;
        Integer noteCount;
        int noteCountIsNull;
        String customerName;
        // 0x32f covers every summary-backed value: the five LiveData bits, the summary itself and
        // a full refresh.
        if ((0x32fL & dirtyFlags) != 0L) {
            long pigMask = dirtyFlags & 0x301L;
            if (pigMask != 0L) {
                MutableLiveData pigCountData;
                if (summary != null) {
                    pigCountData = summary.pigCount;
                } else {
                    pigCountData = null;
                }
                // Each value registers under its own local id (pig 0, weight 1, age 2, note 3,
                // customer name 5), matching the branches of onFieldChange.
                updateLiveDataRegistration(0, pigCountData);
                if (pigCountData != null) {
                    pigCount = (Integer) pigCountData.getValue();
                } else {
                    pigCount = null;
                }
                if (pigCount == null) {
                    pigCountIsNull = 1;
                } else {
                    pigCountIsNull = 0;
                }
                if (pigMask != 0L) {
                    dirtyFlags |= pigCountIsNull != 0 ? 131072L : 65536L;
                }
            } else {
                pigCount = null;
                pigCountIsNull = 0;
            }
            // This mask is taken after the pig step has ORed in its bits; those bits lie outside
            // 0x302, so the weight test is unaffected.
            long weightMask = dirtyFlags & 0x302L;
            if (weightMask != 0L) {
                MutableLiveData weightCountData;
                if (summary != null) {
                    weightCountData = summary.weightCount;
                } else {
                    weightCountData = null;
                }
                updateLiveDataRegistration(1, weightCountData);
                if (weightCountData != null) {
                    weightCount = (Integer) weightCountData.getValue();
                } else {
                    weightCount = null;
                }
                if (weightCount == null) {
                    weightCountIsNull = 1;
                } else {
                    weightCountIsNull = 0;
                }
                if (weightMask != 0L) {
                    dirtyFlags |= weightCountIsNull != 0 ? 524288L : 262144L;
                }
            } else {
                weightCount = null;
                weightCountIsNull = 0;
            }
            long ageMask = dirtyFlags & 0x304L;
            if (ageMask != 0L) {
                MutableLiveData ageCountData;
                if (summary != null) {
                    ageCountData = summary.ageCount;
                } else {
                    ageCountData = null;
                }
                updateLiveDataRegistration(2, ageCountData);
                if (ageCountData != null) {
                    ageCount = (Integer) ageCountData.getValue();
                } else {
                    ageCount = null;
                }
                if (ageCount == null) {
                    ageCountIsNull = 1;
                } else {
                    ageCountIsNull = 0;
                }
                if (ageMask != 0L) {
                    dirtyFlags |= ageCountIsNull != 0 ? 32768L : 16384L;
                }
            } else {
                ageCount = null;
                ageCountIsNull = 0;
            }
            long noteMask = dirtyFlags & 0x308L;
            if (noteMask != 0L) {
                MutableLiveData noteCountData;
                if (summary != null) {
                    noteCountData = summary.noteCount;
                } else {
                    noteCountData = null;
                }
                updateLiveDataRegistration(3, noteCountData);
                if (noteCountData != null) {
                    noteCount = (Integer) noteCountData.getValue();
                } else {
                    noteCount = null;
                }
                if (noteCount == null) {
                    noteCountIsNull = 1;
                } else {
                    noteCountIsNull = 0;
                }
                if (noteMask != 0L) {
                    dirtyFlags |= noteCountIsNull != 0 ? 2097152L : 1048576L;
                }
            } else {
                noteCount = null;
                noteCountIsNull = 0;
            }
            // The customer name gets no null or positive test; it passes straight to noteText.
            if ((dirtyFlags & 0x320L) != 0L) {
                MutableLiveData customerNameData;
                if (summary != null) {
                    customerNameData = summary.customerName;
                } else {
                    customerNameData = null;
                }
                updateLiveDataRegistration(5, customerNameData);
                if (customerNameData != null) {
                    customerName = (String) customerNameData.getValue();
                } else {
                    customerName = null;
                }
            } else {
                customerName = null;
            }
        } else {
            // When no summary bit is set, every value stays null and every flag 0, so the later
            // passes skip all summary views.
            weightCount = null;
            ageCount = null;
            ageCountIsNull = 0;
            customerName = null;
            noteCount = null;
            noteCountIsNull = 0;
            pigCount = null;
            pigCountIsNull = 0;
            weightCountIsNull = 0;
        }
        // This pass turns each value into a show-or-clear decision and records it as a bit, for
        // example 0x2000000 when ageCount is above 0.
        long ageMask = dirtyFlags & 0x304L;
        int ageCountPositive;
        if (ageMask != 0L) {
            // A null ageCount counts as 0, so it is not positive and its text is cleared.
            if ((ageCountIsNull != 0 ? 0 : ageCount.intValue()) > 0) {
                ageCountPositive = 1;
            } else {
                ageCountPositive = 0;
            }
            if (ageMask != 0L) {
                if (ageCountPositive != 0) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            ageCountPositive = 0;
        }
        long pigMask = dirtyFlags & 0x301L;
        boolean pigCountZero;
        if (pigMask != 0L) {
            // pigCount is tested for zero rather than for being positive: a negative count still
            // counts as nonzero, while zero or null also hides ageText below.
            if ((pigCountIsNull != 0 ? 0 : pigCount.intValue()) == 0) {
                pigCountZero = true;
            } else {
                pigCountZero = false;
            }
            if (pigMask != 0L) {
                if (pigCountZero) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            pigCountZero = false;
        }
        long weightMask = dirtyFlags & 0x302L;
        int weightCountPositive;
        if (weightMask != 0L) {
            if ((weightCountIsNull != 0 ? 0 : weightCount.intValue()) > 0) {
                weightCountPositive = 1;
            } else {
                weightCountPositive = 0;
            }
            if (weightMask != 0L) {
                if (weightCountPositive != 0) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            weightCountPositive = 0;
        }
        long noteMask = dirtyFlags & 0x308L;
        int noteCountPositive;
        if (noteMask != 0L) {
            if ((noteCountIsNull != 0 ? 0 : noteCount.intValue()) > 0) {
                noteCountPositive = 1;
            } else {
                noteCountPositive = 0;
            }
            if (noteMask != 0L) {
                if (noteCountPositive != 0) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            noteCountPositive = 0;
        }
        // Texts are built only when their show bit is set, so pigCount is unboxed only after it
        // has proved non-null and nonzero.
        String noteCountText = (dirtyFlags & 0x800000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(noteCount)) : null;
        // pigCount chooses the plural form and fills the format argument, so 3 gives the form for
        // 3 with 3 inserted.
        String pigCountText = (dirtyFlags & 0x1000L) != 0L
                ? this.ageText.getResources().getQuantityString(2131755133, pigCount.intValue(), pigCount) : null;
        String ageCountText = (dirtyFlags & 0x2000000L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(ageCount)) : null;
        String weightCountText = (dirtyFlags & 0x800L) != 0L ? String.valueOf(ViewDataBinding.safeUnbox(weightCount)) : null;
        long weightChanged = dirtyFlags & 0x302L;
        // A text is forced to null when its source did not change or its value is not positive. A
        // weightCount of 0 leaves nameText empty rather than showing "0", while 5 shows "5".
        if (weightChanged == 0L || weightCountPositive == 0) {
            weightCountText = null;
        }
        long pigChanged = dirtyFlags & 0x301L;
        if (pigChanged == 0L || pigCountZero) {
            pigCountText = null;
        }
        long noteChanged = dirtyFlags & 0x308L;
        if (noteChanged == 0L || noteCountPositive == 0) {
            noteCountText = null;
        }
        long ageChanged = dirtyFlags & 0x304L;
        if (ageChanged == 0L || ageCountPositive == 0) {
            ageCountText = null;
        }
        // Value-to-view pairing: weightCount to nameText, the label to weightText, noteCount to
        // dateText, pigCount to ageText, ageCount to statusText and the customer name to noteText.
        if (weightChanged != 0L) {
            TextViewUtils.setTextIfChanged(this.nameText, weightCountText);
        }
        // Icons and text styles depend on no variable, so they are applied only on a full refresh
        // (0x200).
        if ((0x200L & dirtyFlags) != 0L) {
            TextView nameText = this.nameText;
            FontAwesomeIcon nameIcon = Icons.nameIcon;
            Float nameSize = ViewUtils.dimension(nameText, 2131165385);
            ViewUtils.applyTextStyle(this.nameText, 2131099887, nameText, nameIcon, nameSize);
            TextView dateText = this.dateText;
            FontAwesomeIcon dateIcon = Icons.dateIcon;
            Float dateSize = ViewUtils.dimension(dateText, 2131165385);
            ViewUtils.applyTextStyle(this.dateText, 2131100611, dateText, dateIcon, dateSize);
            TextView ageText = this.ageText;
            ClientUtils.applyTextIcon(ageText, 2131165385, ageText, Icons.ageIcon, null);
            TextView statusText = this.statusText;
            ClientUtils.applyTextIcon(statusText, 2131165371, statusText, ExtraIcons.statusIcon, null);
        }
        if ((dirtyFlags & 0x290L) != 0L) {
            TextViewUtils.setTextIfChanged(weightText, labelValue);
        }
        if (noteChanged != 0L) {
            TextViewUtils.setTextIfChanged(this.dateText, noteCountText);
        }
        if (pigChanged != 0L) {
            // ageText is hidden when pigCount is zero or null and shown otherwise, together with
            // its text.
            VisibilityBindingAdapter.setVisible(this.ageText, !pigCountZero);
            TextViewUtils.setTextIfChanged(this.ageText, pigCountText);
        }
        if (ageChanged != 0L) {
            TextViewUtils.setTextIfChanged(this.statusText, ageCountText);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            // The customer name is written as it is, null included.
            TextViewUtils.setTextIfChanged(noteText, customerName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x200 alone is enough: every mask read in executeBindings includes it, so all values
            // are read and registered again and the icons applied.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 5 are the LiveData registered in executeBindings; 0 to 4 go to the
        // onChange helpers, 5 (the customer name) is handled inline, and any other id returns
        // false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId == 5) {
                                LiveData liveData = (LiveData) object;
                                if (fieldId == 0) {
                                    synchronized (this) {
                                        mDirtyFlags |= 0x20L;
                                        return true;
                                    }
                                }
                            }
                            return false;
                        }
                        LiveData liveData = (LiveData) object;
                        return onChangeLabel(fieldId);
                    }
                    LiveData liveData = (LiveData) object;
                    return onChangeNoteCount(fieldId);
                }
                LiveData liveData = (LiveData) object;
                return onChangeAgeCount(fieldId);
            }
            LiveData liveData = (LiveData) object;
            return onChangeWeightCount(fieldId);
        }
        LiveData liveData = (LiveData) object;
        return onChangePigCount(fieldId);
    }

    @Override
    public final void setViewModel(LabelViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Marks 0x80, to which only the label group (0x290) reacts.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(88);
        requestRebind();
    }

    /**
     * Stores the flag only: no dirty bit is set, no rebind is requested, and executeBindings does
     * not read it.
     */
    @Override
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public final void setSummary(TransportPigViewModel summary) {
        this.mSummary = summary;
        synchronized (this) {
            // Marks 0x100, which every summary mask includes, so all five summary values are read
            // and registered again against the new summary.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    /**
     * Each onChange helper reacts only to field id 0, the LiveData value change, by marking its
     * own bit: label 0x10 here, then weight 2, note 8, pig 1 and age 4.
     */
    public final boolean onChangeLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeWeightCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeNoteCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePigCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeAgeCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public SummaryBinding2(DataBindingComponent component, View view, ConstraintLayout layout, TextView nameText, TextView weightText,
            TextView dateText, TextView ageText, TextView statusText, TextView noteText) {
        // The views are held by SummaryCardBinding4; this constructor only passes them up and
        // leaves mDirtyFlags at 0.
        super(component, view, layout, nameText, weightText, dateText, ageText, statusText, noteText);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 88 sets the view model and 209 sets the summary; other ids return false.
        boolean variableSet = true;
        if (88 == variableId) {
            setViewModel((LabelViewModel) variable);
        } else if (209 == variableId) {
            setSummary((TransportPigViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
