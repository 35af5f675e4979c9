/*
 * Shows a pig detail summary from six LiveData values of a PigDetailViewModel: pen, count icon,
 * status, total, gender style and pig. Each LiveData is registered in its own slot, 0 to 5. A
 * change arrives in onFieldChange, which sets that slot's bit (1, 2, 4, 8, 0x10 or 0x20) and
 * returns true so the base class requests a rebind. setViewModel sets 0x40 and invalidateAll sets
 * 0x80. Every mask contains both bits, so either one re-reads and re-registers all six values, and
 * executeBindings writes only the views whose mask matched.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.bindings.TextViewBindings3;
import app.helpers.GenderStyle;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Pen;
import app.model.Pig;
import app.pigs.PigDetailViewModel;
import app.ui4.ClientUtils;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CountSummaryBinding2 extends PigInfoContentBinding {
    /**
     * Read once per pass into a local. A null model makes every LiveData read in executeBindings
     * give null.
     */
    public PigDetailViewModel viewModel;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView countView;
    public long mDirtyFlags;
    public final TextView unitView;
    /** Views under the names their users call them by. */
    public final ConstraintLayout infoContainer;

    public CountSummaryBinding2(View view) {
        // No id map is passed, so all five views are found by their binding tags, slots 0 to 4.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, null));
    }

    private CountSummaryBinding2(View view, Object[] views) {
        // Six local field slots, one for each LiveData registered in executeBindings.
        super(null, view, 6);
        labelView = (TextView) views[3];
        valueView = (TextView) views[2];
        countView = (TextView) views[1];
        this.infoContainer = (ConstraintLayout) views[0];
        // All bits stay set until invalidateAll() below replaces them with 128.
        mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        unitView = (TextView) views[4];
        unitView.setTag(null);
        labelView.setTag(null);
        valueView.setTag(null);
        countView.setTag(null);
        setRootTag(view);
        // Sets 0x80 and requests the first pass, which also puts the fixed pen icon on unitView.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PigDetailViewModel viewModel = this.viewModel;
        String penName;
        FontAwesomeIcon countIcon;
        FontAwesomeIcon labelIcon;
        CharSequence total;
        GenderStyle genderStyle;
        Pig pig;
        // 0xff covers the six value bits plus 0x40 and 0x80.
        if ((0xffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xc1L) != 0L) {
                LiveData penData;
                if (viewModel != null) {
                    penData = viewModel.pen;
                } else {
                    penData = null;
                }
                // Registering in slot 0 ties later changes of this LiveData to onFieldChange case
                // 0, and passing null drops the slot's previous observer. LiveData is observed
                // only once the binding has a lifecycle owner.
                updateLiveDataRegistration(0, penData);
                Pen pen;
                if (penData != null) {
                    pen = (Pen) penData.getValue();
                } else {
                    pen = null;
                }
                if (pen != null) {
                    // A null pen or a null view model leaves unitView with null text.
                    penName = pen.getName();
                } else {
                    penName = null;
                }
            } else {
                penName = null;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                LiveData countIconData;
                if (viewModel != null) {
                    countIconData = viewModel.countIcon;
                } else {
                    countIconData = null;
                }
                updateLiveDataRegistration(1, countIconData);
                if (countIconData != null) {
                    countIcon = (FontAwesomeIcon) countIconData.getValue();
                } else {
                    countIcon = null;
                }
            } else {
                countIcon = null;
            }
            long statusFlags = dirtyFlags & 0xc4L;
            if (statusFlags != 0L) {
                LiveData statusData;
                if (viewModel != null) {
                    statusData = viewModel.status;
                } else {
                    statusData = null;
                }
                updateLiveDataRegistration(2, statusData);
                // safeUnbox turns a null Boolean into false, so a missing status shows STATUS_OFF.
                boolean status = ViewDataBinding.safeUnbox(statusData != null ? (Boolean) statusData.getValue() : null);
                if (statusFlags != 0L) {
                    // Records the status choice in the local flags as bit 512 (on) or 256 (off).
                    dirtyFlags |= status ? 512L : 256L;
                }
                labelIcon = status ? Icons.STATUS_ON : Icons.STATUS_OFF;
            } else {
                labelIcon = null;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                LiveData totalData;
                if (viewModel != null) {
                    totalData = viewModel.total;
                } else {
                    totalData = null;
                }
                updateLiveDataRegistration(3, totalData);
                if (totalData != null) {
                    total = (CharSequence) totalData.getValue();
                } else {
                    total = null;
                }
            } else {
                total = null;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                LiveData genderStyleData;
                if (viewModel != null) {
                    genderStyleData = viewModel.genderStyle;
                } else {
                    genderStyleData = null;
                }
                updateLiveDataRegistration(4, genderStyleData);
                if (genderStyleData != null) {
                    genderStyle = (GenderStyle) genderStyleData.getValue();
                } else {
                    genderStyle = null;
                }
            } else {
                genderStyle = null;
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                LiveData pigData;
                if (viewModel != null) {
                    pigData = viewModel.pig;
                } else {
                    pigData = null;
                }
                updateLiveDataRegistration(5, pigData);
                if (pigData != null) {
                    pig = (Pig) pigData.getValue();
                } else {
                    pig = null;
                }
            } else {
                pig = null;
            }
        } else {
            pig = null;
            penName = null;
            countIcon = null;
            labelIcon = null;
            total = null;
            genderStyle = null;
        }
        // unitView gets the pen name on pen, view model or full changes (mask 0xc1).
        if ((dirtyFlags & 0xc1L) != 0L) {
            TextViewBindingAdapter.setText(this.unitView, penName);
        }
        // The pen icon and text style are applied only on a full invalidation (0x80), not when the
        // view model changes.
        if ((0x80L & dirtyFlags) != 0L) {
            TextView unitView = this.unitView;
            ClientUtils.applyTextStyle(unitView, 2131165385, unitView, Icons.PEN, null);
        }
        // labelView is bound from the pig here and styled with the status icon below, each under
        // its own mask.
        if ((dirtyFlags & 0xe0L) != 0L) {
            TextViewBindings3.bindPig(pig, this.labelView);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            TextView labelView = this.labelView;
            ClientUtils.applyTextStyle(labelView, 2131165385, labelView, labelIcon, null);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            // valueView takes its style from the gender style, which is null when the model or its
            // value is missing.
            TextViewBindings3.bindGenderStyle(valueView, genderStyle, null);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            TextViewBindingAdapter.setText(this.countView, total);
        }
        // countView gets the total text first, and then its icon under the count mask 0xc2.
        if ((dirtyFlags & 0xc2L) != 0L) {
            TextView countView = this.countView;
            ClientUtils.applyTextStyle(countView, 2131165385, countView, countIcon, null);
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
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Only fieldId 0 sets a bit,
        // and returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelName(fieldId);
            }
            case 1: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelCount(fieldId);
            }
            case 2: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelStatus(fieldId);
            }
            case 3: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelTotal(fieldId);
            }
            case 4: {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelTitle(fieldId);
            }
            case 5: {
                LiveData liveData = (LiveData) object;
                // Slot 5 is the pig LiveData. Its bit 0x20 rebinds only the pig text on labelView.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Slot 2, status: bit 4 recomputes the status icon on labelView.
     */
    public final boolean onChangeViewModelStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, total: bit 8 rewrites the countView text.
     */
    public final boolean onChangeViewModelTotal(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, count icon: bit 2 restyles countView.
     */
    public final boolean onChangeViewModelCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0, the pen: bit 1 rewrites the unitView text.
     */
    public final boolean onChangeViewModelName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, gender style: bit 0x10 rebinds valueView.
     */
    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /** setViewModel under the name the tag change screen calls. */
    public final void setPigDetailRow(PigDetailViewModel pigDetailRow) {
        setViewModel(pigDetailRow);
    }

    /** setViewModel under the name the weaning summary cards call. */
    public final void setPigDetail(PigDetailViewModel pigDetail) {
        setViewModel(pigDetail);
    }

    public final void setViewModel(PigDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 is in every value mask, so the next pass reads all six LiveData from the
            // new model and moves each registration to it.
            mDirtyFlags |= 0x40L;
        }
        // 209 is the variable id that setVariable matches.
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (209 == variableId) {
            setViewModel((PigDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
