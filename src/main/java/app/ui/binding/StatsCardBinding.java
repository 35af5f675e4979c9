/*
 * Shows five LiveData values of a MovedPigGroupViewModel and a subtitle string on a card.
 * setViewModel, setSubtitle and the LiveData change callbacks routed through onFieldChange only OR
 * bits into dirtyFlags and call requestRebind. executeBindings swaps the flags out under the lock
 * and reads only the LiveData its bits select. It registers each one as a local field so the next
 * change comes back here. It then writes a formatted date, three numbers, the subtitle and a part
 * line with an optional percentage. The icons of four text views are set only on the full pass.
 */
package app.ui.binding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.TextViewBindings;
import app.databinding.adapters.ViewUtils;
import app.bindings.IconBindingAdapter;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.state.MovedPigGroupViewModel;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.text.NumberFormat;
import java.util.Date;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

/**
 * Binds a MovedPigGroupViewModel to a stats card. Each bit of dirtyFlags marks one input to
 * rebind: 0x1 date, 0x2 count, 0x4 total, 0x8 percent, 0x10 part, 0x40 subtitle. 0x100 is the full
 * pass requested by invalidateAll(), and it is part of every mask, so that pass binds everything.
 */
public final class StatsCardBinding extends ViewDataBinding {
    public static final int NONE;
    /**
     * Set only through setSubtitle, which marks 0x40.
     */
    public String subtitle;
    /**
     * A null view model leaves every value null, so the number, date and part views are bound with
     * null.
     */
    public MovedPigGroupViewModel viewModel;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView percentView;
    public final TextView subtitleView;
    public final TextView countView;
    public final MaterialCardView cardView;
    public long dirtyFlags;
    public final TextView dateView;

    static {
        NONE = 0;
    }

    public StatsCardBinding(View view) {
        // Seven slots and no id map, so every view is found by its binding tag.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, null));
    }

    // Receives the views mapped from the layout before they are assigned.
    private StatsCardBinding(View view, Object[] bindings) {
        // Five local field ids are reserved: 0 date, 1 femaleCount, 2 total, 3 percent, 4 part.
        super(null, view, 5);
        // Slot order: 0 card, 1 subtitle, 2 date, 3 count, 4 label, 5 value, 6 percent.
        this.labelView = (TextView) bindings[4];
        this.valueView = (TextView) bindings[5];
        this.percentView = (TextView) bindings[6];
        this.subtitleView = (TextView) bindings[1];
        this.countView = (TextView) bindings[3];
        this.cardView = (MaterialCardView) bindings[0];
        // invalidateAll() at the end of the constructor replaces this with 0x100 before any pass runs.
        this.dirtyFlags = -1L;
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.dateView = (TextView) bindings[2];
        this.dateView.setTag(null);
        this.percentView.setTag(null);
        this.subtitleView.setTag(null);
        this.countView.setTag(null);
        this.cardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so every step of this pass uses the same subtitle and view model.
        String subtitle = this.subtitle;
        MovedPigGroupViewModel viewModel = this.viewModel;
        // 0x140 is the subtitle bit plus the full pass.
        long subtitleDirty = 0x140L & dirtyFlags;
        Date date;
        Integer count;
        Integer total;
        Integer part;
        Integer percent;
        // 0x19f covers the five LiveData bits, 0x80 for a new view model and 0x100; a
        // subtitle-only change (0x40) skips every read here.
        if ((0x19fL & dirtyFlags) != 0L) {
            // 0x181 is the date bit, a new view model or the full pass.
            if ((dirtyFlags & 0x181L) != 0L) {
                androidx.lifecycle.LiveData dateData;
                if (viewModel != null) {
                    dateData = viewModel.date;
                } else {
                    dateData = null;
                }
                // Local field 0; a date change reaches onChangeDateField and sets 0x1.
                updateLiveDataRegistration(0, dateData);
                if (dateData != null) {
                    date = (Date) dateData.getValue();
                } else {
                    date = null;
                }
            } else {
                date = null;
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                androidx.lifecycle.LiveData countData;
                if (viewModel != null) {
                    countData = viewModel.femaleCount;
                } else {
                    countData = null;
                }
                // Local field 1; a femaleCount change sets 0x2 via onChangeCountField.
                updateLiveDataRegistration(1, countData);
                if (countData != null) {
                    count = (Integer) countData.getValue();
                } else {
                    count = null;
                }
            } else {
                count = null;
            }
            // total and part share the mask 0x194, so a change to either (0x4 or 0x10) re-reads
            // both, since the part line needs the pair.
            if ((dirtyFlags & 0x194L) != 0L) {
                androidx.lifecycle.LiveData totalData;
                androidx.lifecycle.LiveData partData;
                if (viewModel != null) {
                    totalData = viewModel.total;
                    partData = viewModel.part;
                } else {
                    totalData = null;
                    partData = null;
                }
                // total is local field 2 (sets 0x4) and part is local field 4 (sets 0x10 in case 4
                // of onFieldChange).
                updateLiveDataRegistration(2, totalData);
                updateLiveDataRegistration(4, partData);
                if (totalData != null) {
                    total = (Integer) totalData.getValue();
                } else {
                    total = null;
                }
                if (partData != null) {
                    part = (Integer) partData.getValue();
                } else {
                    part = null;
                }
            } else {
                total = null;
                part = null;
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                androidx.lifecycle.LiveData percentData;
                if (viewModel != null) {
                    percentData = viewModel.percent;
                } else {
                    percentData = null;
                }
                // Local field 3; a percent change sets 0x8 via onChangePercentField.
                updateLiveDataRegistration(3, percentData);
                if (percentData != null) {
                    percent = (Integer) percentData.getValue();
                } else {
                    percent = null;
                }
            } else {
                percent = null;
            }
        } else {
            date = null;
            percent = null;
            count = null;
            total = null;
            part = null;
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            // labelView shows the percent value as a number.
            TextViewBindings.setNumber(this.labelView, percent);
        }
        // Icons depend on no data, so only the full pass sets them.
        if ((dirtyFlags & 0x100L) != 0L) {
            TextView labelView = this.labelView;
            FontAwesomeIcon labelIcon = Icons.LABEL;
            Float labelIconSize = ViewUtils.textIconSize(labelView, 2131165385);
            ViewUtils.setTintedIcon(this.labelView, 2131099887, labelView, labelIcon, labelIconSize);
            TextView valueView = this.valueView;
            FontAwesomeIcon valueIcon = Icons.VALUE;
            Float valueIconSize = ViewUtils.textIconSize(valueView, 2131165385);
            ViewUtils.setTintedIcon(this.valueView, 2131100611, valueView, valueIcon, valueIconSize);
            TextView percentView = this.percentView;
            IconBindingAdapter.setIcon(percentView, R.dimen.icon_size_default, percentView, Icons.PERCENT, null);
            TextView countView = this.countView;
            IconBindingAdapter.setIcon(countView, R.dimen.icon_size_default, countView, Icons.COUNT, null);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            // valueView shows femaleCount.
            TextViewBindings.setNumber(this.valueView, count);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            // The date passed here may be null when the view model or its value is absent.
            DateBindingAdapter.formatDateTime(dateView, date, true);
        }
        if ((dirtyFlags & 0x194L) != 0L) {
            TextView percentView = this.percentView;
            // Example: part 3 and total 12 give the resource string formatted with 3, then "
            // (25%)" from 3 / 12.0 = 0.25 in the default locale's percent format. A null or zero
            // part hides the view instead, since 8 is View.GONE.
            if (part != null && part.intValue() > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(percentView.getResources().getString(2131886788, part));
                // A null or non-positive total skips the percentage, so there is no division by
                // zero.
                if (total != null && total.intValue() > 0) {
                    builder.append(" (")
                            .append(NumberFormat.getPercentInstance()
                            .format(part.intValue() / total.floatValue())).append(')');
                }
                percentView.setText(builder);
                // 0 is View.VISIBLE.
                percentView.setVisibility(0);
            } else {
                percentView.setVisibility(8);
            }
        }
        if (subtitleDirty != 0L) {
            // subtitleDirty also holds 0x100, so the full pass writes the subtitle even when it is
            // null.
            TextViewBindingAdapter.setText(subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            // countView shows total.
            TextViewBindings.setNumber(this.countView, total);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, which every mask in executeBindings includes, so one full pass binds
            // all views.
            dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registrations in executeBindings; fieldId 0 is the only one
        // that sets a bit.
        if (localFieldId == 0) {
            return onChangeDateField(fieldId);
        }
        switch (localFieldId) {
            case 1:
                return onChangeCountField(fieldId);
            case 2:
                return onChangeTotalField(fieldId);
            case 3:
                return onChangePercentField(fieldId);
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public final boolean onChangeDateField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                // Returns from inside the synchronized block; the lock is released on return.
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeCountField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePercentField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTotalField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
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

    public final void setViewModel(MovedPigGroupViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is in each LiveData mask but not in 0x140, so a new view model re-reads all
            // five LiveData and leaves the subtitle alone.
            this.dirtyFlags |= 0x80L;
        }
        requestRebind();
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            // 0x40 only reaches the subtitle mask 0x140.
            this.dirtyFlags |= 0x40L;
        }
        requestRebind();
    }
}
