/*
 * Binds a summary card to a PigListViewModel3. Five observable values of the view model fill the
 * title, subtitle, trailing text and icon and set the card's visibility, and the presenter becomes
 * the target of the card's click listener. Setters and change callbacks OR bits into dirtyFlags
 * under the lock and request a rebind. executeBindings swaps the bits out in one synchronized step
 * and updates only the views whose bits are set. It re-registers each value it reads, so later
 * changes reach onFieldChange with their slot number.
 */
package app.ui.binding;

import app.databinding.adapters.ViewUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.FontAwesomeIcon;
import app.pigs.PigListViewModel3;
import app.ui2.ActivityHost;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class SummaryCardBinding8 extends SynchronizationErrorCardBinding {

    /**
     * Root view of the layout (views[0]); its visibility follows searchFilter, and its click
     * listener follows presenter.
     */
    public final MaterialCardView cardView;

    public final TextView subtitleView;

    public final TextView titleView;

    public final TextView trailingView;

    public final ImageView iconView;

    /**
     * Bits: 0x1 loading, 0x2 errorMessage, 0x4 selectedPig, 0x8 searchFilter, 0x10 sortOrder, 0x20
     * presenter, 0x40 viewModel, 0x80 full rebind; 256 and 512 record whether the title had a
     * value.
     */
    public long dirtyFlags;

    public PigListViewModel3 viewModel;

    /**
     * Created on the first pass that has a presenter and reused afterwards; each such pass points
     * its target at the current presenter.
     */
    public SyncStatusClickListener presenterListener;

    public ActivityHost presenter;

    public SummaryCardBinding8(final View root_view) {
        // Five slots and no include or id tables, so each of the five views is found by its layout
        // tag.
        this(root_view, mapBindings(null, root_view, 5, null, null));
    }

    private SummaryCardBinding8(final View root, final Object[] views) {
        // The 5 is the number of observed slots, one for each LiveData or ObservableBoolean read
        // in executeBindings.
        super(null, root, 5);
        titleView = (TextView)views[2];
        iconView = (ImageView)views[1];
        subtitleView = (TextView)views[3];
        trailingView = (TextView)views[4];
        // invalidateAll() at the end of this constructor replaces the -1 with 0x80, so the first pass is a
        // plain rebind.
        dirtyFlags = -1L;
        titleView.setTag((Object)null);
        iconView.setTag((Object)null);
        cardView = (MaterialCardView)views[0];
        cardView.setTag((Object)null);
        subtitleView.setTag((Object)null);
        trailingView.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long _dirtyFlags;
        synchronized(this) {
            _dirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        final ActivityHost presenter = this.presenter;
        final PigListViewModel3 viewModel = this.viewModel;
        CharSequence titleText = null;
        SyncStatusClickListener presenterListener = null;
        // 0xA0 is presenter or full rebind. With a null presenter the local stays null, so the
        // card's click listener is removed below, while the field keeps its last target.
        if ((_dirtyFlags & 0xA0L) != 0x0L && presenter != null) {
            presenterListener = this.presenterListener;
            if (presenterListener == null) {
                this.presenterListener = new SyncStatusClickListener();
                presenterListener = this.presenterListener;
            }
            presenterListener.target = presenter;
        }
        CharSequence label = null;
        CharSequence label2 = null;
        boolean empty = false;
        boolean empty2 = false;
        boolean booleanValue = false;
        CharSequence charSequence2 = null;
        boolean b5 = false;
        FontAwesomeIcon icon = null;
        // 0xDF groups the five value bits, viewModel and full rebind. A new view model moves every
        // observer to its own values, and a null view model registers null in each slot and leaves
        // every value empty.
        if ((_dirtyFlags & 0xDFL) != 0x0L) {
            if ((_dirtyFlags & 0xC1L) != 0x0L) {
                androidx.lifecycle.LiveData value = null;
                if (viewModel != null) {
                    value = viewModel.loading;
                }
                updateLiveDataRegistration(0, value);
                if (value != null) {
                    label = (CharSequence)value.getValue();
                }
                // A null or unset loading value gives empty = true, which is passed with the text
                // to setGone for trailingView.
                empty = (label == null);
            }
            if ((_dirtyFlags & 0xC2L) != 0x0L) {
                androidx.lifecycle.LiveData value7 = null;
                if (viewModel != null) {
                    value7 = viewModel.errorMessage;
                }
                updateLiveDataRegistration(1, value7);
                if (value7 != null) {
                    label2 = (CharSequence)value7.getValue();
                }
                // The same rule for errorMessage: a null value gives empty2 = true for
                // subtitleView.
                empty2 = (label2 == null);
            }
            if ((_dirtyFlags & 0xC4L) != 0x0L) {
                androidx.lifecycle.LiveData value8 = null;
                if (viewModel != null) {
                    value8 = viewModel.selectedPig;
                }
                updateLiveDataRegistration(2, value8);
                if (value8 != null) {
                    charSequence2 = (CharSequence)value8.getValue();
                }
                // b5 chooses the placeholder title below; 512 marks the null case and 256 the
                // value case.
                b5 = (charSequence2 == null);
                if ((_dirtyFlags & 0xC4L) != 0x0L) {
                    _dirtyFlags |= (b5 ? 512L : 256L);
                }
            }
            if ((_dirtyFlags & 0xC8L) != 0x0L) {
                ObservableBoolean value9 = null;
                if (viewModel != null) {
                    value9 = viewModel.searchFilter;
                }
                updateRegistration(3, value9);
                if (value9 != null) {
                    // Without a view model or field, booleanValue stays false and is passed to
                    // bindVisibility as false.
                    booleanValue = value9.get();
                }
            }
            if ((_dirtyFlags & 0xD0L) != 0x0L) {
                androidx.lifecycle.LiveData value10 = null;
                if (viewModel != null) {
                    value10 = viewModel.sortOrder;
                }
                updateLiveDataRegistration(4, value10);
                if (value10 != null) {
                    icon = (FontAwesomeIcon)value10.getValue();
                }
            }
        }
        if ((_dirtyFlags & 0xC4L) != 0x0L) {
            // Falls back to a placeholder text when no title is available.
            titleText = b5 ? this.titleView.getResources().getString(2131887294) : charSequence2;
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((_dirtyFlags & 0xD0L) != 0x0L) {
            final ImageView iconView = this.iconView;
            // The icon, which may be null, is sized by the dialog_icon_size dimension and gets
            // titleView's current text color list.
            CompoundDrawableHelper.setIcon(iconView, icon, ViewUtils.getDimension(iconView, R.dimen.dialog_icon_size), this.titleView.getTextColors());
        }
        if ((_dirtyFlags & 0xA0L) != 0x0L) {
            this.cardView.setOnClickListener(presenterListener);
        }
        if ((_dirtyFlags & 0xC8L) != 0x0L) {
            // searchFilter drives the whole card, not a single child view.
            VisibilityBindingAdapter.bindVisibility(this.cardView, booleanValue);
        }
        if ((_dirtyFlags & 0xC2L) != 0x0L) {
            TextViewBindingAdapter.setText(this.subtitleView, label2);
            VisibilityBindingAdapter.setGone(this.subtitleView, empty2);
        }
        if ((_dirtyFlags & 0xC1L) != 0x0L) {
            TextViewBindingAdapter.setText(this.trailingView, label);
            VisibilityBindingAdapter.setGone(this.trailingView, empty);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x80 is in every mask that updates a view, so overwriting loses no pending change.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the slot (0 loading, 1 errorMessage, 2 selectedPig, 3 searchFilter, 4 sortOrder).
        // Only n2 == 0 sets a bit, and sortOrder's 16 is set inline here.
        switch (n) {
            default:
                return false;
            case 4:
                final androidx.lifecycle.MutableLiveData app = (androidx.lifecycle.MutableLiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 16L;
                        return true;
                    }
                }
                return false;
            case 3:
                final ObservableBoolean app2 = (ObservableBoolean) o;
                return onEnabledChanged(n2);
            case 2:
                final androidx.lifecycle.MutableLiveData app3 = (androidx.lifecycle.MutableLiveData) o;
                return onDetailChanged(n2);
            case 1:
                final androidx.lifecycle.MutableLiveData app4 = (androidx.lifecycle.MutableLiveData) o;
                return onSubtitleChanged(n2);
            case 0:
                final androidx.lifecycle.MutableLiveData app5 = (androidx.lifecycle.MutableLiveData) o;
                return onTitleChanged(n2);
        }
    }

    /**
     * onDetailChanged, onEnabledChanged, onSubtitleChanged and onTitleChanged set 0x4, 0x8, 0x2
     * and 0x1 for slots 2, 3, 1 and 0.
     */
    public final boolean onDetailChanged(final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
            return true;
        }
    }

    public final boolean onEnabledChanged(final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
            return true;
        }
    }

    public final boolean onSubtitleChanged(final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }

    public final boolean onTitleChanged(final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    /**
     * 0x20 reaches only the 0xA0 listener branch; 102 is the id setVariable dispatches on.
     */
    public final void setPresenter(final ActivityHost presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x20;
        }
        this.notifyPropertyChanged(102);
        this.requestRebind();
    }

    /**
     * 0x40 is in all five value masks (0xC1 to 0xD0), so a new view model re-reads every value.
     * 209 matches setVariable.
     */
    public final void setViewModel(final PigListViewModel3 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40;
        }
        this.notifyPropertyChanged(209);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout.
        if (102 == variableId) {
            setPresenter((ActivityHost) variable);
        } else if (209 == variableId) {
            setViewModel((PigListViewModel3) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
