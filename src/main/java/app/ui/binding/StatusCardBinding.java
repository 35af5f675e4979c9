/*
 * Concrete AbstractRowBinding that shows a card for a TextFormatViewModel item and the Eula held
 * in its label LiveData. executeBindings registers that LiveData and builds the title with
 * TextFormatViewModel.describeOwner. It passes the presence of a Eula to the card's visibility
 * adapter. When AppHelper finds the Eula valid with fewer than 10 days left, it puts a plural
 * days-left text in the count view. Only bits 0x1 (label emitted), 0x2 (bindData) and 0x4
 * (invalidateAll) are stored; higher bits exist only in the local copy, carrying decisions between
 * the steps of one pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.helpers.AppHelper;
import app.icons.CustomIcons;
import app.model.Eula;
import app.pigs.TextFormatViewModel;
import app.databinding.text.TextViewUtils;

public final class StatusCardBinding extends AbstractRowBinding  {

    /**
     * Maps view ids to slots 4 and 5 of the 6-slot bindings array, so those two views are found by
     * id rather than by tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131297247, 4);
        sViewsWithIds.put(2131298748, 5);
    }

    @NonNull
    public final MaterialCardView cardView;
    @Nullable
    public EulaOpenClickListener mClickHandler;

    /**
     * The constructor's invalidateAll overwrites this with 0x4 before the first pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public StatusCardBinding(View root) {
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private StatusCardBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[2], (TextView) bindings[4], (ImageView) bindings[1], (TextView) bindings[3]);
        TextView extraLabel = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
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
    public final void bindData(@Nullable TextFormatViewModel Item) {
        this.item = Item;
        synchronized(this) {
            // 0x2 is in both the 0x7 mask and the 0x6 listener mask, so a new item re-reads the
            // label and also rebinds the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, item.label, is observed. Its emission sets 0x1, which re-reads the label
        // but leaves the click listener alone.
        if (localFieldId == 0) {
            MutableLiveData itemLabel = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextFormatViewModel item = this.item;
        Eula itemLabelGet;
        boolean execWarnEulaIsValid;
        boolean execCanRenewEula;
        String countViewResourcesGetQuantityStringCountViewResourcesGetQuantityStringCountViewPlurals0EulaDaysLeftEula5127 = null;
        CharSequence customFormat;
        EulaOpenClickListener clickHandler;
        boolean execWarnEulaExpired;
        boolean execWarnEulaMissing;

        if ((dirtyFlags & 0x7L) != 0) {

            // The listener is built only when the item changed or everything was invalidated, and
            // only for a non-null item; it is created once and retargeted to each new item.
            if ((dirtyFlags & 0x6L) != 0 && item != null) {
                clickHandler = mClickHandler;

                if (clickHandler == null) {
                    clickHandler = new EulaOpenClickListener();
                    mClickHandler = clickHandler;
                }
                clickHandler.target = item;
            } else {
                clickHandler = null;
            }

            LiveData itemLabel = null;
            if (item != null) {
                // read item.label
                itemLabel = item.label;
            }
            // Registers item.label in slot 0, replacing the observer on the previous item's label;
            // a null item unregisters it.
            updateLiveDataRegistration(0, itemLabel);

            itemLabelGet = null;
            if (itemLabel != null) {
                itemLabelGet = (Eula) itemLabel.getValue();
            }

            // read item.label.get() != null
            execWarnEulaMissing = itemLabelGet != null;
            // read item.label.get() == null
            execWarnEulaExpired = itemLabelGet == null;

            // execWarnEulaMissing now holds label != null and execWarnEulaExpired holds the
            // reverse. This step records the case in the local copy as bit 0x100 (present) or 0x80
            // (absent).
            if ((dirtyFlags & 0x7L) != 0) {
                if (execWarnEulaMissing) {
                    dirtyFlags |= 0x100L;
                }
                else  {
                    dirtyFlags |= 0x80L;
                }
            }

            if (item != null) {
                customFormat = TextFormatViewModel.describeOwner(getRoot().getContext(), itemLabelGet);
            } else {
                customFormat = null;
            }
        } else {
            customFormat = null;
            clickHandler = null;
            itemLabelGet = null;
            execWarnEulaMissing = false;
            execWarnEulaExpired = false;
        }
        // AppHelper.isEulaValid is called only when bit 0x100 marked a Eula as present, so this
        // method never passes it a null label.
        if ((dirtyFlags & 0x100L) != 0) {
            // read AppHelper.isEulaValid(item.label.get())
            execWarnEulaIsValid = AppHelper.isEulaValid(itemLabelGet);
        } else {
            execWarnEulaIsValid = false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (!execWarnEulaMissing) {
                execWarnEulaIsValid = false;
            }

            if ((dirtyFlags & 0x7L) != 0) {
                // Validity is recorded in the local copy as bit 0x10 (valid) or 0x8.
                if (execWarnEulaIsValid) {
                    dirtyFlags |= 0x10L;
                }
                else  {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            execWarnEulaIsValid = false;
        }
        // read AppHelper.getEulaDaysLeft(item.label.get()) < 10
        execCanRenewEula = (dirtyFlags & 0x10L) != 0 && AppHelper.getEulaDaysLeft(itemLabelGet) < 10;
        // The check above reads days left only for a valid Eula (bit 0x10) and treats a value
        // below 10 as renewable, so 9 qualifies and 10 does not; the result becomes local bit 0x40
        // or 0x20.
        if ((dirtyFlags & 0x7L) != 0) {
            if (!execWarnEulaIsValid) {
                execCanRenewEula = false;
            }

            if ((dirtyFlags & 0x7L) != 0) {
                if (execCanRenewEula) {
                    dirtyFlags |= 0x40L;
                }
                else  {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            execCanRenewEula = false;
        }
        // With bit 0x40 the count text is the plural form chosen for the days left, formatted with
        // that number; for example, 3 days left gives the form for 3 with 3 inserted.
        if ((dirtyFlags & 0x40L) != 0) {
            // read AppHelper.getEulaDaysLeft(item.label.get())
            int execIsAfter = AppHelper.getEulaDaysLeft(itemLabelGet);
            countView.getResources().getQuantityString(2131755126, execIsAfter, Integer.valueOf(execIsAfter));
            countViewResourcesGetQuantityStringCountViewResourcesGetQuantityStringCountViewPlurals0EulaDaysLeftEula5127 = countView.getResources().getQuantityString(2131755126, execIsAfter, Integer.valueOf(execIsAfter));
        }
        // In every other case the count text is null.
        String countText = (dirtyFlags & 0x7L) != 0 && execCanRenewEula
                ? countViewResourcesGetQuantityStringCountViewResourcesGetQuantityStringCountViewPlurals0EulaDaysLeftEula5127
                : null;
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewUtils.setTextIfChanged(this.titleView, customFormat);
            // The card shows while a Eula waits to be accepted; the count view follows validity.
            VisibilityBindingAdapter.setVisible(this.cardView, execWarnEulaMissing);
            TextViewUtils.setTextIfChanged(this.countView, countText);
            VisibilityBindingAdapter.setVisibleIf(this.countView, execWarnEulaIsValid);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only after invalidateAll: the icon is sized from a dimension resource and
            // tinted with subtitleView's current text colours.
            CompoundDrawableHelper.setImageIcon(this.iconView, CustomIcons.EULA, ViewUtils.viewDimension(this.iconView, 2131165373), subtitleView.getTextColors());
        }
        // A label-only change (0x1) skips this, so the listener built for the item stays attached.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cardView.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 209 is the id that bindData notifies; a value of another type throws ClassCastException.
        if (209 == variableId) {
            bindData((TextFormatViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
