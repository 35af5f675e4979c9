/*
 * Binds a header card to a label model (title and subtitle), an assign-codes model (loading flag)
 * and a click handler. The constructor maps six views, clears their tags and calls invalidateAll,
 * so the first executeBindings pass is a full one. Setters and LiveData callbacks mark dirty bits.
 * executeBindings snapshots and clears those bits, re-registers the LiveData it reads in slots
 * 0–2, and updates only the affected views: the two texts, the badge visibility from loading, and
 * the card's focus and click handler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


import androidx.lifecycle.LiveData;

import app.databinding.text.TextViewUtils;
import app.databinding.text.ViewClickUtils;
import app.bindings.VisibilityBindingAdapter;
import app.pigs.AssignCodesViewModel;
import app.pigs.LabelViewModel;
import app.ui4.ActivityClickHandler;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PenHeaderBinding extends BaseStatusBinding2 {
    /**
     * Set through setClickListener. Whether it is null decides alone whether the card takes focus
     * and clicks (bit 0x20).
     */
    public ActivityClickHandler statusHolder;
    public LabelViewModel statusModel;
    /**
     * Holds the one view found by id, placed at binding index 5.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1, 0x2 and 0x4 mark subtitle, title and loading (LiveData slots 0–2). Bits 0x8, 0x10
     * and 0x20 mark the summary, label and click setters, and 0x40 a full invalidation.
     */
    public long dirtyFlags;
    public final TextView titleView;
    public final MaterialCardView cardView;
    public final TextView subtitleView;
    public final MaterialTextView badgeView;

    /** Binds the inflated layout pen_header (AssignCodesActivity): the card and its three texts by tag, the nav host by id. */
    public PenHeaderBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PenHeaderBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[2], (MaterialCardView) bindings[1], (TextView) bindings[3], (MaterialTextView) bindings[4]);
        // Tags on the first five mapped views are cleared before setRootTag, so only the root
        // carries a binding tag. invalidateAll then schedules the first full bind.
        for (int i = 0; i < 5; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    public PenHeaderBinding(final DataBindingComponent bindingComponent, final View view, final TextView titleView, final MaterialCardView cardView, final TextView subtitleView, final MaterialTextView badgeView) {
        super(bindingComponent, view, titleView, cardView, subtitleView, badgeView);
        this.titleView = titleView;
        this.cardView = cardView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final AssignCodesViewModel summaryViewModel = this.summaryViewModel;
        final LabelViewModel pigStatusModel = this.statusModel;
        final ActivityClickHandler presenter = this.statusHolder;
        // Starts as null, so the title is cleared when the label model or its title LiveData is
        // absent.
        CharSequence d2 = null;
        // 0x4C covers loading, the summary setter and a full invalidation.
        final long n2 = dirtyFlags & 0x4CL;
        Boolean b;
        if (n2 != 0L) {
            LiveData h;
            if (summaryViewModel != null) {
                h = summaryViewModel.loading;
            } else {
                h = null;
            }
            this.updateLiveDataRegistration(2, h);
            if (h != null) {
                b = (Boolean) h.getValue();
            } else {
                b = null;
            }
        } else {
            b = null;
        }
        boolean b2 = false;
        CharSequence d;
        // 0x53 covers both label texts, the label setter and a full invalidation. Each text then
        // has its own narrower mask, 0x51 or 0x52.
        if ((dirtyFlags & 0x53L) != 0x0L) {
            if ((dirtyFlags & 0x51L) != 0x0L) {
                LiveData b5;
                if (pigStatusModel != null) {
                    b5 = pigStatusModel.subtitle;
                } else {
                    b5 = null;
                }
                this.updateLiveDataRegistration(0, b5);
                if (b5 != null) {
                    d = (CharSequence) b5.getValue();
                } else {
                    d = null;
                }
            } else {
                d = null;
            }
            if ((dirtyFlags & 0x52L) != 0x0L) {
                LiveData c;
                if (pigStatusModel != null) {
                    c = pigStatusModel.title;
                } else {
                    c = null;
                }
                this.updateLiveDataRegistration(1, c);
                if (c != null) {
                    d2 = (CharSequence) c.getValue();
                }
            }
        } else {
            d = null;
        }
        final long clickDirty = dirtyFlags & 0x60L;
        if (clickDirty != 0L) {
            // the card only reacts to clicks while a handler is bound
            b2 = presenter != null;
        }
        if ((dirtyFlags & 0x52L) != 0x0L) {
            TextViewUtils.setText(super.titleView, d2);
        }
        if (clickDirty != 0L) {
            super.cardView.setFocusable(b2);
            ViewClickUtils.setClickHandler(super.cardView, presenter, b2);
        }
        if ((dirtyFlags & 0x51L) != 0x0L) {
            TextViewUtils.setText(super.subtitleView, d);
        }
        if (n2 != 0L) {
            // Visibility comes from the boxed loading value, which is null when no summary model
            // is bound.
            VisibilityBindingAdapter.applyVisibilityBoxed(super.badgeView, b);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only its own bits are checked, because this layout has no included binding to ask.
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask of executeBindings, so this value alone forces a full pass.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Slot numbers match the registration calls: 0 is subtitle, 1 is title, and 2 is loading,
        // which is handled inline with bit 0x4.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                return this.onChangeTitle(n2);
            }
            case 0: {
                return this.onChangeSubtitle(n2);
            }
        }

    }

    @Override
    public final void setLabelViewModel(final LabelViewModel statusModel) {
        this.statusModel = statusModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(88);
        this.requestRebind();
    }

    @Override
    public final void setClickListener(final View.OnClickListener onClickListener) {
        // Because of the cast, a listener that is not an ActivityClickHandler fails here.
        this.statusHolder = (ActivityClickHandler) onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(194);
        this.requestRebind();
    }

    public final boolean onChangeTitle(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSubtitle(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131297466, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 88, 194 and 10 go to the three setters. Any other id returns false.
        if (88 == variableId) {
            setLabelViewModel((LabelViewModel) variable);
        } else if (194 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (10 == variableId) {
            setSummaryViewModel((AssignCodesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public AssignCodesViewModel summaryViewModel;

    /**
     * Setting 0x8 brings the loading LiveData under the 0x4C mask on the next pass, so it is
     * re-registered against the new model.
     */
    public final void setSummaryViewModel(AssignCodesViewModel summaryViewModel) {
        this.summaryViewModel = summaryViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
}
