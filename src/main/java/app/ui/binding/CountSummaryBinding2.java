package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.F_2;

import app.bindings.TextViewBindings3;
import app.helpers.GenderStyle;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Pen;
import app.model.Pig;
import app.pigs.PigDetailViewModel;
import app.ui4.ClientUtils;

/**
 * Binds pen name, icons, total, gender style and pig from a PigDetailViewModel's observable
 * fields. Bits: 1 pen, 2 countIcon, 4 status, 8 total, 0x10 genderStyle, 0x20 pig, 0x40 view
 * model, 0x80 full rebind.
 */
public final class CountSummaryBinding2 extends N0.z_2 {
    public PigDetailViewModel viewModel;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView countView;
    public long mDirtyFlags;
    public final TextView unitView;

    public CountSummaryBinding2(View view) {
        this(view, N0.z_2.N(view, 5, null, null));
    }

    private CountSummaryBinding2(View view, Object[] views) {
        // The 6 matches the local field ids 0 to 5 passed to W() in E() and handled in O().
        super(6, view, null);
        labelView = (TextView) views[3];
        valueView = (TextView) views[2];
        countView = (TextView) views[1];
        // All bits stay set until L() below replaces them with 128.
        mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        unitView = (TextView) views[4];
        unitView.setTag(null);
        labelView.setTag(null);
        valueView.setTag(null);
        countView.setTag(null);
        V(view);
        L();
    }

    @Override
    public final void E() {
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
        // Each mask joins one field's bit with 0x40 and 0x80. Replacing the view model or a full
        // rebind refreshes every field, while a change in one field refreshes only its own views.
        if ((0xffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xc1L) != 0L) {
                F_2 penData;
                if (viewModel != null) {
                    penData = viewModel.pen;
                } else {
                    penData = null;
                }
                // W() is called even when the view model is null, with a null source. The slot id
                // must match the case in O().
                W(0, penData);
                Pen pen;
                if (penData != null) {
                    pen = (Pen) penData.d();
                } else {
                    pen = null;
                }
                if (pen != null) {
                    penName = pen.getName();
                } else {
                    penName = null;
                }
            } else {
                penName = null;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                F_2 countIconData;
                if (viewModel != null) {
                    countIconData = viewModel.countIcon;
                } else {
                    countIconData = null;
                }
                W(1, countIconData);
                if (countIconData != null) {
                    countIcon = (FontAwesomeIcon) countIconData.d();
                } else {
                    countIcon = null;
                }
            } else {
                countIcon = null;
            }
            long statusFlags = dirtyFlags & 0xc4L;
            if (statusFlags != 0L) {
                F_2 statusData;
                if (viewModel != null) {
                    statusData = viewModel.status;
                } else {
                    statusData = null;
                }
                W(2, statusData);
                boolean status = N0.z_2.T(statusData != null ? (Boolean) statusData.d() : null);
                if (statusFlags != 0L) {
                    dirtyFlags |= status ? 512L : 256L;
                }
                // Only the status flag chooses between the two icons.
                labelIcon = status ? Icons.STATUS_ON : Icons.STATUS_OFF;
            } else {
                labelIcon = null;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                F_2 totalData;
                if (viewModel != null) {
                    totalData = viewModel.total;
                } else {
                    totalData = null;
                }
                W(3, totalData);
                if (totalData != null) {
                    total = (CharSequence) totalData.d();
                } else {
                    total = null;
                }
            } else {
                total = null;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                F_2 genderStyleData;
                if (viewModel != null) {
                    genderStyleData = viewModel.genderStyle;
                } else {
                    genderStyleData = null;
                }
                W(4, genderStyleData);
                if (genderStyleData != null) {
                    genderStyle = (GenderStyle) genderStyleData.d();
                } else {
                    genderStyle = null;
                }
            } else {
                genderStyle = null;
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                F_2 pigData;
                if (viewModel != null) {
                    pigData = viewModel.pig;
                } else {
                    pigData = null;
                }
                W(5, pigData);
                if (pigData != null) {
                    pig = (Pig) pigData.d();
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
        if ((dirtyFlags & 0xc1L) != 0L) {
            N2.y5_2.c(this.unitView, penName);
        }
        // The pen icon never changes, so it is applied only on a full rebind.
        if ((0x80L & dirtyFlags) != 0L) {
            TextView unitView = this.unitView;
            ClientUtils.applyTextStyle(unitView, 2131165385, unitView, Icons.PEN, null);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            TextViewBindings3.bindPig(pig, this.labelView);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            TextView labelView = this.labelView;
            ClientUtils.applyTextStyle(labelView, 2131165385, labelView, labelIcon, null);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            TextViewBindings3.bindGenderStyle(valueView, genderStyle, null);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            N2.y5_2.c(this.countView, total);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            TextView countView = this.countView;
            ClientUtils.applyTextStyle(countView, 2131165385, countView, countIcon, null);
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void L() {
        synchronized (this) {
            // 128 is the full-rebind bit and makes every mask in E() match.
            mDirtyFlags = 128L;
        }
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        // Slot ids match the W() calls in E(): 0 pen, 1 countIcon, 2 status, 3 total, 4
        // genderStyle, 5 pig. Only fieldId 0 marks a bit, and any other field id returns false.
        switch (localFieldId) {
            case 0: {
                F_2 liveData = (F_2) object;
                return onChangeViewModelName(fieldId);
            }
            case 1: {
                F_2 liveData = (F_2) object;
                return onChangeViewModelCount(fieldId);
            }
            case 2: {
                F_2 liveData = (F_2) object;
                return onChangeViewModelStatus(fieldId);
            }
            case 3: {
                F_2 liveData = (F_2) object;
                return onChangeViewModelTotal(fieldId);
            }
            case 4: {
                F_2 liveData = (F_2) object;
                return onChangeViewModelTitle(fieldId);
            }
            case 5: {
                F_2 liveData = (F_2) object;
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

    public final boolean onChangeViewModelStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelTotal(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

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
     * Sets bit 0x10, which gates the gender style binding, not a title.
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

    public final void setViewModel(PigDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 is part of every field mask, so all six fields are reread on the next pass.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(209);
        Q();
    }
}
