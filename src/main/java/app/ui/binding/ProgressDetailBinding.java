/*
 * Binds an AssignCodesViewModel to a scrolling detail screen, showing or hiding cards and filling
 * text from the model's LiveData. Each LiveData is observed under a local field id from 0 to 6. A
 * change arrives in onFieldChange, which sets that field's bit in dirtyFlags; executeBindings
 * later takes and clears all pending bits and refreshes only the views whose mask overlaps them.
 * Bit 0x200 stands for a full rebind and also triggers the icon styling. executeBindings adds
 * choice bits from 0x400 to 0x8000 to its local copy to pick the branch each view's value comes
 * from.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.renvotro.RfidTag;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.activity.ActivityModel;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.icons2.SecondaryIcons;
import app.model.Pig;
import app.pigs.AssignCodesViewModel;
import app.icons2.Colors;
import app.ui4.ClientUtils;

import eu.renrinex.android.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Most views come from ListItemBinding6 and are handed to its constructor; the fields declared
 * here are the extra text views and the card this screen binds itself.
 */
public final class ProgressDetailBinding extends ListItemBinding6 {

    /**
     * Maps view ids that have no binding expression to slots 25–32 of the array mapBindings fills,
     * so the constructor can pick those views out by index.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-change bits, read and cleared together in executeBindings and guarded by this
     * object's lock. Bits 0x1 to 0x40 match local fields 0 to 6, and 0x200 means invalidate all.
     * The initial -1 is replaced by 0x200 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final TextView titleView4;
    public final TextView amountView;
    public final TextView dateView;
    public final TextView totalView;
    public final TextView statusView;
    public final TextView noteView;
    public final CardView errorCard;
    public final TextView countView;
    public final TextView labelView;
    public final TextView minView;
    public final TextView maxView;
    public final TextView rangeView;
    public final TextView hintView;
    public final TextView unitView;

    static {
        sViewsWithIds.put(R.id.trackBodyWear, 25);
        sViewsWithIds.put(R.id.trackNeckWear, 26);
        sViewsWithIds.put(R.id.trackBraceletWear, 27);
        sViewsWithIds.put(R.id.trackButtWear, 28);
        sViewsWithIds.put(R.id.trackButtBreach, 29);
        sViewsWithIds.put(R.id.trackBraceletBreach, 30);
        sViewsWithIds.put(R.id.trackNeckBreach, 31);
        sViewsWithIds.put(R.id.trackBodyBreach, 32);
    }

    /**
     * Finds the 33 views of the inflated layout in one pass and hands the array to the private
     * constructor.
     */
    public ProgressDetailBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 33, null, ProgressDetailBinding.sViewsWithIds));
    }

    private ProgressDetailBinding(View view, Object[] bindings) {
        // The index passed for each view must match the slot that view occupies in the array; a
        // wrong index fails here with a ClassCastException or binds the wrong view.
        super(null, view, (MaterialCheckBox) bindings[25], (CardView) bindings[1], (MaterialButton) bindings[7], (CardView) bindings[8], (MaterialButton) bindings[15], (MaterialButton) bindings[17], (CardView) bindings[28], (MaterialCardView) bindings[30], (TextView) bindings[31], (ImageView) bindings[24], (TextView) bindings[21], (CardView) bindings[26], (TextView) bindings[16], (MaterialButton) bindings[14], (FragmentContainerView) bindings[29], (MaterialButton) bindings[18], (LinearProgressIndicator) bindings[27]);
        TextView textView = (TextView) bindings[32];
        // The tags on bound views served only to locate them, so they are cleared once the
        // references are held.
        this.card.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryCard.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.titleView4 = (TextView) bindings[10];
        this.titleView4.setTag(null);
        this.amountView = (TextView) bindings[11];
        this.amountView.setTag(null);
        this.dateView = (TextView) bindings[12];
        this.dateView.setTag(null);
        this.totalView = (TextView) bindings[13];
        this.totalView.setTag(null);
        this.statusView = (TextView) bindings[19];
        this.statusView.setTag(null);
        this.noteView = (TextView) bindings[2];
        this.noteView.setTag(null);
        this.errorCard = (CardView) bindings[20];
        this.errorCard.setTag(null);
        this.countView = (TextView) bindings[22];
        this.countView.setTag(null);
        this.labelView = (TextView) bindings[23];
        this.labelView.setTag(null);
        this.minView = (TextView) bindings[3];
        this.minView.setTag(null);
        this.maxView = (TextView) bindings[4];
        this.maxView.setTag(null);
        this.rangeView = (TextView) bindings[5];
        this.rangeView.setTag(null);
        this.hintView = (TextView) bindings[6];
        this.hintView.setTag(null);
        this.unitView = (TextView) bindings[9];
        this.unitView.setTag(null);
        this.captionView.setTag(null);
        this.actionButton.setTag(null);
        this.moreButton.setTag(null);
        // Marks the root view as owned by this binding; invalidateAll then queues the first full
        // bind instead of filling views during construction.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id under which updateLiveDataRegistration registered each
        // LiveData. Only fieldId 0, meaning the whole value changed, sets a bit and returns true,
        // which asks for a rebind.
        switch (localFieldId) {
            case 0:
                {
                    ActivityModel countData = (ActivityModel) object;
                    return onChangeUiState(fieldId);
                }
            case 1:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeIsLoading(fieldId);
                }
            case 2:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeHasError(fieldId);
                }
            case 3:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeIsEmpty(fieldId);
                }
            case 4:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeMessage(fieldId);
                }
            case 5:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    return onChangeCount(fieldId);
                }
            case 6:
                {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    // Field 6 is the alert LiveData; its bit 0x40 feeds the card visibility, the
                    // secondary card visibility and the four pig texts.
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x40L;
                            return true;
                        }
                    }
                    break;
                }
            default:
                break;
        }
        // Returning false tells the caller that no view depends on the change, so no rebind is
        // requested.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Taking and zeroing the bits under the lock means a change that lands while this pass
        // runs sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // With a null model, every LiveData below is null, the booleans unbox to false and all
        // texts bind as null.
        AssignCodesViewModel model = viewModel;
        boolean loading;
        boolean hasError;
        Boolean hasErrorTitle;
        boolean messageMissing;
        boolean loadingState;
        androidx.lifecycle.LiveData pigData;
        Pig pig;
        String name;
        String code;
        SpannableString tagText;
        compute: {
            // 0x37f covers bits 0x1 to 0x40 plus 0x100 and 0x200. If none of them is set, every
            // value keeps its default and the labeled block falls through to clearing the pig
            // fields.
            if ((0x37fL & dirty) != 0L) {
                // 0x303 selects isLoading under field 1. It also includes 0x1, so a change in
                // recentCodes rereads loading to choose the plural text again.
                long loadingMask = dirty & 0x303L;
                if (loadingMask != 0L) {
                    androidx.lifecycle.LiveData loadingData;
                    if (model != null) {
                        loadingData = model.isLoading;
                    } else {
                        loadingData = null;
                    }
                    updateLiveDataRegistration(1, loadingData);
                    // safeUnbox turns a null value into false, so an unset isLoading counts as not
                    // loading and picks the 0x400 branch.
                    loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
                    if (loadingMask != 0L) {
                        // 0x800 and 0x400 select which plural text the count view shows
                        if (loading) {
                            dirty |= 0x800L;
                        } else {
                            dirty |= 0x400L;
                        }
                    }
                } else {
                    loading = false;
                }
                // 0x344 reacts to hasError itself and also to alert, because the secondary card
                // depends on whether a pig is set.
                long hasErrorMask = dirty & 0x344L;
                if (hasErrorMask != 0L) {
                    androidx.lifecycle.LiveData hasErrorData;
                    if (model != null) {
                        hasErrorData = model.hasError;
                    } else {
                        hasErrorData = null;
                    }
                    updateLiveDataRegistration(2, hasErrorData);
                    hasError = ViewDataBinding.safeUnbox(hasErrorData != null ? (Boolean) hasErrorData.getValue() : null);
                    if (hasErrorMask != 0L) {
                        // Example: hasError true on a full rebind sets 0x8000, which later lets
                        // the alert check run and shows secondaryCard when a pig is present.
                        dirty |= hasError ? 32768L : 16384L;
                    }
                } else {
                    hasError = false;
                }
                // hasErrorTitle stays a Boolean and may remain null; it is passed as is to
                // setShown for labelView.
                if ((dirty & 0x308L) != 0L) {
                    androidx.lifecycle.LiveData titleData;
                    if (model != null) {
                        titleData = model.mHasErrorTitle;
                    } else {
                        titleData = null;
                    }
                    updateLiveDataRegistration(3, titleData);
                    if (titleData != null) {
                        hasErrorTitle = (Boolean) titleData.getValue();
                    } else {
                        hasErrorTitle = null;
                    }
                } else {
                    hasErrorTitle = null;
                }
                if ((dirty & 0x310L) != 0L) {
                    androidx.lifecycle.LiveData messageData;
                    if (model != null) {
                        messageData = model.lastCode;
                    } else {
                        messageData = null;
                    }
                    updateLiveDataRegistration(4, messageData);
                    // messageMissing is true when lastCode holds null, and also when it cannot be
                    // read because the model or the LiveData is null.
                    if ((messageData != null ? (String) messageData.getValue() : null) == null) {
                        messageMissing = true;
                    } else {
                        messageMissing = false;
                    }
                } else {
                    messageMissing = false;
                }
                // The same isLoading LiveData is also observed under field 5. This reading feeds
                // the main card and sets 0x2000 when true or 0x1000 when false.
                long loadingStateMask = dirty & 0x360L;
                if (loadingStateMask != 0L) {
                    androidx.lifecycle.LiveData stateData;
                    if (model != null) {
                        stateData = model.isLoading;
                    } else {
                        stateData = null;
                    }
                    updateLiveDataRegistration(5, stateData);
                    loadingState = ViewDataBinding.safeUnbox(stateData != null ? (Boolean) stateData.getValue() : null);
                    if (loadingStateMask != 0L) {
                        dirty |= loadingState ? 8192L : 4096L;
                    }
                } else {
                    loadingState = false;
                }
                // Reads the alert pig and derives its code, its name and the display name of its
                // parsed ear tag; any null along the chain leaves the later values null.
                if ((dirty & 0x340L) != 0L) {
                    if (model != null) {
                        pigData = model.alert;
                    } else {
                        pigData = null;
                    }
                    updateLiveDataRegistration(6, pigData);
                    if (pigData != null) {
                        pig = (Pig) pigData.getValue();
                    } else {
                        pig = null;
                    }
                    RfidTag tag;
                    if (pig != null) {
                        code = pig.getCode();
                        name = pig.getName();
                        tag = pig.getParsedEarTag();
                    } else {
                        code = null;
                        name = null;
                        tag = null;
                    }
                    if (tag != null) {
                        tagText = tag.getDisplayName();
                    } else {
                        tagText = null;
                    }
                    // Leaving the labeled block here skips the resets below, which would otherwise
                    // clear the pig values just read.
                    break compute;
                }
                // Reached when some bit in 0x37f is set but none in 0x340, so the pig values are
                // reset below.
                pigData = null;
            } else {
                hasErrorTitle = null;
                loading = false;
                hasError = false;
                messageMissing = false;
                pigData = null;
                loadingState = false;
            }
            // Shared reset for both paths that did not read the alert pig.
            pig = null;
            code = null;
            name = null;
            tagText = null;
        }
        boolean errorVisible;
        String quantityString;
        boolean hasPig;
        String otherQuantityString;
        // 0xc00 is set only by the loading branch above, so the count is read only when the count
        // text will be rebound.
        if ((dirty & 0xc00L) != 0L) {
            androidx.lifecycle.LiveData countData;
            if (model != null) {
                countData = model.recentCodes;
            } else {
                countData = null;
            }
            updateLiveDataRegistration(0, countData);
            Integer count;
            if (countData != null) {
                count = (Integer) countData.getValue();
            } else {
                count = null;
            }
            // Example: loading true and a count of 3 set 0x800, so the first plural resource is
            // formatted with quantity 3 and argument 3. A null count unboxes to quantity 0 but is
            // passed as a null argument.
            if ((dirty & 0x800L) != 0L) {
                errorVisible = false;
                countView.getResources().getQuantityString(2131755043, ViewDataBinding.safeUnbox(count), count);
                quantityString = countView.getResources().getQuantityString(2131755043, ViewDataBinding.safeUnbox(count), count);
            } else {
                errorVisible = false;
                quantityString = null;
            }
            if ((dirty & 0x400L) != 0L) {
                countView.getResources().getQuantityString(2131755044, ViewDataBinding.safeUnbox(count), count);
                Resources resources = countView.getResources();
                int intValue = ViewDataBinding.safeUnbox(count);
                // hasPig starts true here; the next block decides its final value.
                hasPig = true;
                otherQuantityString = resources.getQuantityString(2131755044, intValue, count);
            } else {
                hasPig = true;
                otherQuantityString = null;
            }
        } else {
            hasPig = true;
            errorVisible = false;
            quantityString = null;
            otherQuantityString = null;
        }
        // 0xa000 is set only when hasError or the second isLoading reading is true. Otherwise
        // hasPig becomes false, and neither visibility result below reads it in that case.
        if ((dirty & 0xa000L) != 0L) {
            if (model != null) {
                pigData = model.alert;
            }
            updateLiveDataRegistration(6, pigData);
            // If the model is null, pigData keeps its earlier value and the pig read earlier is
            // used instead; either way, hasPig turns false when no pig is present.
            if ((pigData != null ? (Pig) pigData.getValue() : pig) == null) {
                hasPig = false;
            }
        } else {
            hasPig = false;
        }
        // When loading is false, the 0x400 plural replaces the 0x800 one, so countView gets
        // exactly one of the two texts.
        long loadingMask = dirty & 0x303L;
        if (loadingMask != 0L) {
            if (!loading) {
                quantityString = otherQuantityString;
            }
        } else {
            quantityString = null;
        }
        long loadingStateMask = dirty & 0x360L;
        // The main card shows only while isLoading is true and an alert pig exists.
        boolean cardVisible = loadingStateMask != 0L && loadingState ? hasPig : false;
        long hasErrorMask = dirty & 0x344L;
        // secondaryCard shows only while hasError is true and an alert pig exists; otherwise
        // errorVisible keeps its false default.
        if (hasErrorMask != 0L && hasError) {
            errorVisible = hasPig;
        }
        if (loadingStateMask != 0L) {
            VisibilityBindingAdapter.setShown(card, cardVisible);
        }
        // Bit 0x200 is set only by invalidateAll, so the styling from fixed resources runs on the
        // first bind and after each full invalidation, not on data changes.
        if ((dirty & 0x200L) != 0L) {
            MaterialButton primaryButton = this.primaryButton;
            FontAwesomeIcon primaryIcon = Icons.iconPrimary;
            Colors.setButtonIcon(primaryButton, 2131165385, primaryButton, primaryIcon);
            MaterialButton cancelButton = this.cancelButton;
            Colors.setButtonIcon(cancelButton, 2131165385, cancelButton, primaryIcon);
            MaterialButton confirmButton = this.confirmButton;
            Colors.setButtonIcon(confirmButton, 2131165385, confirmButton, Icons.iconSecondary);
            ImageView iconView = this.iconView;
            FontAwesomeIcon imageIcon = Icons.iconImage;
            CompoundDrawableHelper.setImageIcon(iconView, imageIcon, Colors.getIconSize(iconView, 2131165377), titleView.getTextColors());
            TextView subtitleView = this.subtitleView;
            Colors.setTextIcon(subtitleView, 2131100940, subtitleView, imageIcon, null);
            TextView titleView4 = this.titleView4;
            FontAwesomeIcon labelIcon = Icons.iconLabel;
            ClientUtils.applyTextStyle(titleView4, 2131165385, titleView4, labelIcon, null);
            TextView dateView = this.dateView;
            ClientUtils.applyTextStyle(dateView, 2131165385, dateView, Icons.iconDate, null);
            TextView statusView = this.statusView;
            Colors.setTextIcon(statusView, 2131100987, statusView, Icons.iconStatus, null);
            TextView noteView = this.noteView;
            FontAwesomeIcon hintIcon = SecondaryIcons.iconHint;
            Colors.setTextIcon(noteView, 2131099788, noteView, hintIcon, null);
            TextView labelView = this.labelView;
            CompoundDrawableHelper.applyEndIcon(labelView, Icons.iconEnd, labelView.getResources().getDimension(2131165385), null);
            TextView minView = this.minView;
            ClientUtils.applyTextStyle(minView, 2131165385, minView, labelIcon, null);
            TextView rangeView = this.rangeView;
            ClientUtils.applyTextStyle(rangeView, 2131165385, rangeView, Icons.iconRange, null);
            TextView unitView = this.unitView;
            Colors.setTextIcon(unitView, 2131100987, unitView, hintIcon, null);
            TextView captionView = this.captionView;
            Colors.setTextIcon(captionView, 2131100987, captionView, hintIcon, null);
            MaterialButton actionButton = this.actionButton;
            Colors.setButtonIcon(actionButton, 2131165385, actionButton, Icons.iconAction);
            MaterialButton moreButton = this.moreButton;
            Colors.setButtonIcon(moreButton, 2131165385, moreButton, Icons.iconMore);
        }
        if (hasErrorMask != 0L) {
            VisibilityBindingAdapter.setShown(secondaryCard, errorVisible);
        }
        // The ear tag display name goes to both amountView and maxView.
        if ((dirty & 0x340L) != 0L) {
            TextViewBindingAdapter.setText(amountView, tagText);
            TextViewBindingAdapter.setText(totalView, code);
            TextViewBindingAdapter.setText(maxView, tagText);
            TextViewBindingAdapter.setText(hintView, name);
        }
        if ((dirty & 0x310L) != 0L) {
            // Runs on a change to lastCode (0x10) or on a full rebind.
            VisibilityBindingAdapter.applyVisibility(errorCard, messageMissing);
        }
        if (loadingMask != 0L) {
            // countView is written whenever loading, recentCodes or a full rebind is dirty, with
            // the plural that loading selected.
            TextViewBindingAdapter.setText(countView, quantityString);
        }
        if ((dirty & 0x308L) != 0L) {
            VisibilityBindingAdapter.setShown(labelView, hasErrorTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is waiting for executeBindings.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops earlier bits. Every mask above includes 0x200, so
            // the full pass still refreshes everything.
            dirtyFlags = 512L;
        }
        requestRebind();
    }

    /**
     * Each onChange helper accepts only fieldId 0 and sets the bit for its local field: 0x1 for
     * field 0, 0x2 for 1, 0x4 for 2, 0x8 for 3, 0x10 for 4 and 0x20 for 5.
     */
    public boolean onChangeUiState(int index) {
        if (index != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    public boolean onChangeIsLoading(int index) {
        if (index != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    public boolean onChangeCount(int index) {
        if (index != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }

    public boolean onChangeHasError(int index) {
        if (index != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    public boolean onChangeMessage(int index) {
        if (index != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    public boolean onChangeIsEmpty(int index) {
        if (index != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
