/*
 * Binds a progress card to a SessionViewModel. Three LiveData values (visibility, an integer
 * status and a fractional progress) plus a selected flag drive the card's visibility, texts,
 * elevation, click handling and a linear progress indicator. Each LiveData is registered as local
 * field 0, 1 or 2, so its changes reach onFieldChange, which sets dirty bit 1, 2 or 4. setSelected
 * sets bit 8, setViewModel sets bit 16 and invalidateAll sets bit 32. executeBindings reads and
 * clears the flags under the lock, then recomputes only the values whose bits are set and pushes
 * them to the views.
 */
package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.icons2.Colors;
import app.farm.util.JsonHelpers;
import app.pigs.SessionViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import eu.renrinex.android.binding.ProgressBindingAdapter;

public final class ProgressCardBinding4 extends ViewDataBinding {
    /**
     * Created once and reused on later binds; only its value field is pointed at the current view
     * model.
     */
    public AppUpdateClickListener mClickListenerOnProgressCard;
    public long mDirtyFlags;
    public boolean mSelected;
    public final MaterialCardView mboundView0;
    public final ImageView mboundView1;
    public final TextView mboundView2;
    public final LinearProgressIndicator mboundView5;
    public final TextView statusText;
    public final TextView text;
    public SessionViewModel viewModel;

    public ProgressCardBinding4(View root) {
        // The 3 is the number of observed local fields, one per LiveData registered in
        // executeBindings.
        super(null, root, 3);
        // Six slots, no included layouts and no id map, so every view comes from the layout's
        // binding tags.
        Object[] obj = ViewDataBinding.mapBindings(null, root, 6, null, null);
        TextView tmp0 = (TextView) obj[3];
        TextView tmp1 = (TextView) obj[2];
        ImageView tmp2 = (ImageView) obj[1];
        LinearProgressIndicator tmp3 = (LinearProgressIndicator) obj[5];
        TextView tmp4 = (TextView) obj[4];
        this.statusText = tmp0;
        this.text = tmp1;
        this.mboundView1 = tmp2;
        this.mboundView5 = tmp3;
        this.mboundView2 = tmp4;
        // -1 marks everything dirty. invalidateAll at the end replaces it with bit 32, which every
        // mask in executeBindings includes.
        this.mDirtyFlags = -1L;
        this.statusText.setTag(null);
        this.text.setTag(null);
        this.mboundView1.setTag(null);
        MaterialCardView result = (MaterialCardView) obj[0];
        this.mboundView0 = result;
        result.setTag(null);
        this.mboundView5.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean selected = this.mSelected;
        SessionViewModel viewModel = this.viewModel;
        Float progressValue = null;
        Boolean visible;
        int hasViewModel;
        boolean inProgress;
        CharSequence message;
        float progress;
        AppUpdateClickListener clickListener;
        CharSequence progressLabel;
        CharSequence statusLabel;
        boolean indeterminate;
        float elevation;
        // 0x37 is the union of the three LiveData bits with the view model and full-rebind bits.
        // If none of them is set, all computed values keep their defaults.
        if ((0x37L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                LiveData<?> visibleData;
                if (viewModel != null) {
                    visibleData = viewModel.visible;
                } else {
                    visibleData = null;
                }
                // Registering slot 0 moves the observer to the new LiveData, or drops it when the
                // view model is null, so later changes set bit 1.
                updateLiveDataRegistration(0, visibleData);
                if (visibleData != null) {
                    visible = (Boolean) visibleData.getValue();
                } else {
                    visible = null;
                }
            } else {
                visible = null;
            }
            long statusFlags = dirtyFlags & 0x32L;
            if (statusFlags != 0L) {
                LiveData<?> statusData;
                if (viewModel != null) {
                    statusData = viewModel.status;
                    clickListener = this.mClickListenerOnProgressCard;
                    if (clickListener == null) {
                        clickListener = new AppUpdateClickListener();
                        this.mClickListenerOnProgressCard = clickListener;
                    }
                    clickListener.value = viewModel;
                } else {
                    statusData = null;
                    clickListener = null;
                }
                updateLiveDataRegistration(1, statusData);
                if (viewModel != null) {
                    hasViewModel = 1;
                } else {
                    hasViewModel = 0;
                }
                // Bit 0x200 records that a view model exists and later allows the card to be
                // clickable; 0x100 marks its absence.
                if (statusFlags != 0L) {
                    if (hasViewModel != 0) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // A missing status, or a null LiveData, unboxes to 0 and takes the same labels as
                // status 6.
                int status = safeUnbox(statusData != null ? (Integer) statusData.getValue() : null);
                int defaultStatus = SessionViewModel.defaultStatus;
                boolean busy = status == 2;
                Context context = getRoot().getContext();
                // Only statuses 0, 4, 5, 6 and 11 give the progress label a text. Statuses 0 and 6
                // share one string, and every other status leaves the label null.
                if (status != 0) {
                    if (status == 11) {
                        progressLabel = context.getText(2131886206);
                    } else if (status == 4) {
                        progressLabel = context.getText(2131886208);
                    } else if (status == 5) {
                        progressLabel = context.getText(2131886207);
                    } else if (status != 6) {
                        progressLabel = null;
                    } else {
                        progressLabel = context.getText(2131886205);
                    }
                } else {
                    progressLabel = context.getText(2131886205);
                }
                // Statuses 1, 2 and 3 count as in progress. That flag goes to setVisibleFlag for
                // the indicator and to setHiddenFlag for the progress label, picks the elevation,
                // and turns off focus and clicks.
                if (status != 1 && status != 2 && status != 3) {
                    inProgress = false;
                } else {
                    inProgress = true;
                }
                Context statusContext = getRoot().getContext();
                // The status label differs from the progress label only in also giving status 2
                // its own text.
                if (status != 0) {
                    if (status == 2) {
                        statusLabel = statusContext.getText(2131886212);
                    } else if (status == 11) {
                        statusLabel = statusContext.getText(2131886211);
                    } else if (status == 4) {
                        statusLabel = statusContext.getText(2131886214);
                    } else if (status == 5) {
                        statusLabel = statusContext.getText(2131886213);
                    } else if (status != 6) {
                        statusLabel = null;
                    } else {
                        statusLabel = statusContext.getText(2131886210);
                    }
                } else {
                    statusLabel = statusContext.getText(2131886210);
                }
                Context messageContext = getRoot().getContext();
                // Status 10 reuses the text of 0 and 6. Statuses 7 to 9, and any value above 11 or
                // below 0, are reported as unimplemented and leave the message null.
                if (status != 10) {
                    if (status == 11) {
                        message = messageContext.getText(2131886216);
                    } else {
                        switch (status) {
                            case 0:
                            case 6:
                                message = messageContext.getText(2131886215);
                                break;
                            case 1:
                                message = messageContext.getText(2131886221);
                                break;
                            case 2:
                                message = messageContext.getText(2131886217);
                                break;
                            case 3:
                                message = messageContext.getText(2131886220);
                                break;
                            case 4:
                                message = messageContext.getText(2131886219);
                                break;
                            case 5:
                                message = messageContext.getText(2131886218);
                                break;
                            default:
                                JsonHelpers.reportException(new IllegalArgumentException("Status not implemented: " + status)
                                        .fillInStackTrace(), true);
                                message = null;
                                break;
                        }
                    }
                } else {
                    message = messageContext.getText(2131886215);
                }
                if ((dirtyFlags & 0x32L) != 0L) {
                    dirtyFlags |= inProgress ? 128L : 64L;
                }
                // Only status 2 makes the indicator determinate. For example, status 1 or 3 sets
                // it indeterminate, while status 2 sets it determinate.
                indeterminate = !busy;
                elevation = this.mboundView0.getResources().getDimension(inProgress ? 2131165278 : 2131165277);
            } else {
                statusLabel = null;
                progressLabel = null;
                message = null;
                clickListener = null;
                indeterminate = false;
                elevation = 0.0F;
                inProgress = false;
                hasViewModel = 0;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                LiveData<?> progressData;
                if (viewModel != null) {
                    progressData = viewModel.progress;
                } else {
                    progressData = null;
                }
                updateLiveDataRegistration(2, progressData);
                if (progressData != null) {
                    progressValue = (Float) progressData.getValue();
                }
                // The LiveData holds a fraction and the indicator gets a percentage: 0.25 becomes
                // 25.0, and null becomes 0.
                progress = (progressValue == null ? 0.0F : progressValue.floatValue()) * 100.0F;
            } else {
                progress = 0.0F;
            }
        } else {
            statusLabel = null;
            message = null;
            progressLabel = null;
            clickListener = null;
            visible = null;
            indeterminate = false;
            elevation = 0.0F;
            inProgress = false;
            hasViewModel = 0;
            progress = 0.0F;
        }
        // The card is clickable only if a view model was present (bit 0x200) and the status is not
        // in progress. For example, status 4 with a view model gives true, and status 2 gives
        // false.
        boolean clickable = (dirtyFlags & 0x200L) != 0L ? !inProgress : false;
        long statusDirty = dirtyFlags & 0x32L;
        boolean focusable;
        if (statusDirty != 0L) {
            // Without a view model the card is never focusable. The same value is passed as the
            // clickable argument of setOnClick.
            focusable = hasViewModel != 0 ? clickable : false;
        } else {
            focusable = false;
        }
        // Bit 8 from setSelected, or the full-rebind bit 32, reapplies the selected flag to the
        // status text through setHiddenFlag.
        if ((0x28L & dirtyFlags) != 0L) {
            VisibilityBindingAdapter.setHiddenFlag(this.statusText, selected);
        }
        // All status-derived values are applied together, so a status change rewrites texts,
        // focus, elevation, listener and indicator state in one pass.
        if (statusDirty != 0L) {
            TextViewUtils.setTextIfChanged(this.statusText, statusLabel);
            TextViewUtils.setTextIfChanged(this.text, message);
            this.mboundView0.setFocusable(focusable);
            this.mboundView0.setCardElevation(elevation);
            ViewBindingAdapter.setOnClick(this.mboundView0, clickListener, focusable);
            VisibilityBindingAdapter.setVisibleFlag(this.mboundView5, inProgress);
            this.mboundView5.setIndeterminate(indeterminate);
            VisibilityBindingAdapter.setHiddenFlag(this.mboundView2, inProgress);
            TextViewUtils.setTextIfChanged(this.mboundView2, progressLabel);
        }
        // The icon, tinted with the message text's colours, is set only on a full rebind. Later
        // colour changes to that text do not reach it until invalidateAll runs again.
        if ((0x20L & dirtyFlags) != 0L) {
            ImageView mboundView1 = this.mboundView1;
            CompoundDrawableHelper.setImageIcon(mboundView1, Colors.statusIcon, ViewUtils.getDimension(mboundView1, 2131165373), this.text.getTextColors());
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // visible is passed boxed, so it is null when the view model, its LiveData or the
            // value is missing.
            VisibilityBindingAdapter.setVisibleFlag(this.mboundView0, visible);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            ProgressBindingAdapter.showDistributionProgress(this.mboundView5, progress);
        }
    }

    /**
     * Handles changes of local field 0, the visibility LiveData, by setting bit 1. Only field id 0
     * is treated as a change.
     */
    public final boolean onStatusChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Handles changes of local field 1, the status LiveData, by setting bit 2, which recomputes
     * every status-derived value.
     */
    public final boolean onPercentChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // setSelected first forces mSelected to true, marks bit 8 and notifies. The following
        // assignment then replaces that with the passed value, and a null Boolean becomes false.
        if (78 == variableId) {
            setSelected();
            this.mSelected = safeUnbox((Boolean) variable);
        } else if (209 != variableId) {
            return false;
        } else {
            // A value that is not a SessionViewModel fails the cast. Null is accepted and clears
            // all three LiveData registrations on the next bind.
            setViewModel((SessionViewModel) variable);
        }
        return true;
    }

    public final void setSelected() {
        this.mSelected = true;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Bit 16 is inside every LiveData mask, so a new view model re-reads and re-registers all
     * three LiveData values.
     */
    public final void setViewModel(SessionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onStatusChanged(fieldId);
        }
        if (localFieldId != 1) {
            // Local field 2 is the progress LiveData. Its change sets bit 4, which only re-reads
            // the progress value.
            if (localFieldId == 2 && fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
            return false;
        }
        return onPercentChanged(fieldId);
    }
}
