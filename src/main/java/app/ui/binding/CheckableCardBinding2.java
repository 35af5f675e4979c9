/*
 * Binds a checkable card to a DrugEntryForm. The subtitle describes the pig, eartag and drug, the
 * title shows the withdrawal period, the action button's text follows pinned, and whether any
 * entry data is present drives the button and card state. Each observed form field sits in a
 * numbered slot (0 pigId, 1 eartag, 2 drug, 3 withdrawalPeriod); its changes reach onFieldChange
 * and set a dirty bit, and the setters set bits for item, activity and pinned. executeBindings
 * swaps the bits out under the lock and updates only the views whose masks match. Card and button
 * clicks come back through onItemClick, which forwards the item to the ActivityHost.
 */
package app.ui.binding;

import app.databinding.adapters.ViewUtils;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.VisibilityBindingAdapter;
import app.farm.DrugEntryForm;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.icons2.Icons;
import app.ui.callback.ItemClickCallback;
import app.listener.ClickListener;
import app.form.ValuePicker;
import app.model.Drug;
import app.ui2.ActivityHost;
import eu.renrinex.android.R;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public final class CheckableCardBinding2 extends CardBinding5 implements ItemClickCallback {

    /**
     * Each listener is built with this binding as its ItemClickCallback and an id: 2 here and 1
     * for toggleListener, the two ids onItemClick handles.
     */
    public final ClickListener cancelListener;

    public final ClickListener toggleListener;

    /**
     * The -1 marks every bit, but invalidateAll() at the end of the constructor replaces it with 0x100 before
     * the first E(). So a branch bit like 0x8000 never comes from this initial value.
     */
    public long dirtyFlags = -1L;

    public CheckableCardBinding2(final View root_view) {
        // Six slots: the views at 0 to 4 are found by their layout tags, and slot 5, the swatch
        // container, is found by view id through sViewsWithIds.
        this(root_view, mapBindings(null, root_view, 6, null, sViewsWithIds));
    }

    private CheckableCardBinding2(final View root, final Object[] views) {
        super(null, root, (TextView)views[3], (TextView)views[2], (MaterialButton)views[4], (MaterialCardView)views[1]);
        titleText.setTag((Object)null);
        ((FrameLayout)views[0]).setTag((Object)null);
        subtitleText.setTag((Object)null);
        actionButton.setTag((Object)null);
        cardView.setTag((Object)null);
        setRootTag(root);
        cancelListener = new ClickListener(2, 0, this);
        toggleListener = new ClickListener(1, 0, this);
        // Sets 0x100, the full-rebind bit, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Bits: 0x1 pigId, 0x2 eartag, 0x4 drug, 0x8 withdrawalPeriod, 0x10 activity, 0x20 item,
        // 0x40 pinned, 0x100 full rebind; bits from 0x200 up are set inside this pass to record
        // which branch was taken.
        long _dirtyFlags;
        synchronized(this) {
            _dirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        final DrugEntryForm item = this.item;
        final boolean pinned = this.pinned;
        ObservableField pigIdString = null;
        ObservableField eartagString = null;
        ValuePicker drugIdPicker = null;
        String pigId = null;
        String eartag = null;
        Drug drug = null;
        CharSequence cs2 = null;
        ObservableField withdrawalPeriodString = null;
        Integer withdrawalPeriod = null;
        boolean empty = false;
        // 0x12F is the union of the 0x127 subtitle mask and the 0x128 title mask, so this one test
        // skips both reads at once.
        if ((_dirtyFlags & 0x12FL) != 0x0L) {
            // The subtitle uses all three fields, so a change to any of them re-reads all three
            // and re-registers slots 0 to 2. With no item, null is registered and each value stays
            // null.
            if ((_dirtyFlags & 0x127L) != 0x0L) {
                if (item != null) {
                    pigIdString = item.pigId;
                    eartagString = item.eartag;
                    drugIdPicker = item.drug;
                }
                updateRegistration(0, pigIdString);
                updateRegistration(1, eartagString);
                updateRegistration(2, drugIdPicker);
                if (pigIdString != null) {
                    pigId = (String)pigIdString.get();
                }
                if (eartagString != null) {
                    eartag = (String)eartagString.get();
                }
                if (drugIdPicker != null) {
                    drug = (Drug)drugIdPicker.get();
                }
                // describeDrug gets the root's context and the drug, eartag and pigId, any of
                // which may be null; its result becomes the subtitle.
                cs2 = AppHelper.describeDrug(getRoot().getContext(), drug, eartag, pigId);
            }
            // 0x128 is withdrawalPeriod, item or full rebind. A null period sets 1024; otherwise
            // 512 is set, and only 512 lets the period text be built below.
            if ((_dirtyFlags & 0x128L) != 0x0L) {
                if (item != null) {
                    withdrawalPeriodString = item.withdrawalPeriod;
                }
                updateRegistration(3, withdrawalPeriodString);
                if (withdrawalPeriodString != null) {
                    withdrawalPeriod = (Integer)withdrawalPeriodString.get();
                }
                empty = withdrawalPeriod == null;
                if ((_dirtyFlags & 0x128L) != 0x0L) {
                    _dirtyFlags |= (empty ? 1024L : 512L);
                }
            }
        }
        String pinnedText = null;
        // 0x140 is pinned or full rebind. The button text comes from one of two string resources
        // chosen by pinned, read through actionButton's resources.
        if ((_dirtyFlags & 0x140L) != 0x0L) {
            if ((_dirtyFlags & 0x140L) != 0x0L) {
                if (pinned) {
                    _dirtyFlags |= 4096L;
                }
                else {
                    _dirtyFlags |= 2048L;
                }
            }
            Resources resources;
            int textId;
            if (pinned) {
                resources = actionButton.getResources();
                textId = 2131886810;
            }
            else {
                resources = actionButton.getResources();
                textId = 2131886809;
            }
            pinnedText = resources.getString(textId);
        }
        int cardColor = 0;
        boolean checkable = false;
        // 0x1A7 covers pigId, eartag, drug, item, 0x80 and full rebind. It always adds 0x20000,
        // which makes the block below recompute hasContent, and 0x180 adds the checkable card
        // setup.
        if ((_dirtyFlags & 0x1A7L) != 0x0L) {
            if ((_dirtyFlags & 0x180L) != 0x0L) {
                _dirtyFlags |= 8192L;
            }
            if ((_dirtyFlags & 0x1A7L) != 0x0L) {
                _dirtyFlags |= 131072L;
            }
            if ((_dirtyFlags & 0x180L) != 0x0L) {
                // checkable is true only on this path, so the card is made focusable and clickable
                // only by a pass with a 0x180 bit.
                cardColor = getColorFromResource(cardView, R.color.checkable_card_color);
                checkable = true;
            }
        }
        boolean hasContent = false;
        boolean noPeriod = false;
        // 0x20000 comes from the 0x1A7 block, and 0x200 from a non-null withdrawal period.
        if ((_dirtyFlags & 0x20200L) != 0x0L) {
            if ((_dirtyFlags & 0x20000L) != 0x0L) {
                if (item != null) {
                    pigIdString = item.pigId;
                    eartagString = item.eartag;
                    drugIdPicker = item.drug;
                }
                updateRegistration(0, pigIdString);
                updateRegistration(1, eartagString);
                updateRegistration(2, drugIdPicker);
                String objectFromObservableString3 = pigId;
                if (pigIdString != null) {
                    objectFromObservableString3 = (String)pigIdString.get();
                }
                String objectFromObservableString4 = eartag;
                if (eartagString != null) {
                    objectFromObservableString4 = (String)eartagString.get();
                }
                Drug obj3 = drug;
                if (drugIdPicker != null) {
                    obj3 = (Drug)drugIdPicker.get();
                }
                // True when the drug is non-null or StringUtils.isEmpty reports eartag or pigId as
                // non-empty. Example: no drug, an empty eartag and pigId "12" give true.
                hasContent = obj3 != null || !StringUtils.isEmpty(objectFromObservableString4) || !StringUtils.isEmpty(objectFromObservableString3);
            }
            if ((_dirtyFlags & 0x200L) != 0x0L) {
                if (item != null) {
                    withdrawalPeriodString = item.withdrawalPeriod;
                }
                updateRegistration(3, withdrawalPeriodString);
                if (withdrawalPeriodString != null) {
                    withdrawalPeriod = (Integer)withdrawalPeriodString.get();
                }
                // safeUnbox would turn null into 0, but this block runs only when 0x200 says the
                // period is non-null. Example: 0 or -1 sets noPeriod and 65536; 3 sets 32768.
                noPeriod = ViewDataBinding.safeUnbox(withdrawalPeriod) <= 0;
                if ((_dirtyFlags & 0x200L) != 0x0L) {
                    _dirtyFlags |= (noPeriod ? 65536L : 32768L);
                }
            }
        }
        final long visibilityFlags = _dirtyFlags & 0x1A7L;
        if (visibilityFlags == 0x0L) {
            hasContent = false;
        }
        String res = null;
        // 0x8000 means a positive period. The period is passed both as the plural quantity and as
        // the format argument, e.g. 3 for both.
        if ((_dirtyFlags & 0x8000L) != 0x0L) {
            res = titleText.getResources().getQuantityString(2131755060, withdrawalPeriod.intValue(), withdrawalPeriod);
        }
        // res survives only with 0x200 set: noPeriod swaps in a fixed string, otherwise the plural
        // text from above stays. Without 0x200 the period was null or not re-read, so res is
        // cleared.
        if ((_dirtyFlags & 0x200L) != 0x0L) {
            if (noPeriod) {
                res = titleText.getResources().getString(2131887128);
            }
        }
        else {
            res = null;
        }
        String periodString;
        // periodString stays null when the period was not re-read or is null. Example: 3 gives the
        // plural text, 0 the fixed string, and null sets the title text to null.
        if ((_dirtyFlags & 0x128L) == 0x0L || empty) {
            periodString = null;
        }
        else {
            periodString = res;
        }
        if ((_dirtyFlags & 0x128L) != 0x0L) {
            TextViewBindingAdapter.setText(titleText, periodString);
        }
        if ((_dirtyFlags & 0x127L) != 0x0L) {
            TextViewBindingAdapter.setText(subtitleText, cs2);
        }
        // 0x100 is only set by a full rebind (see invalidateAll()).
        if ((_dirtyFlags & 0x100L) != 0x0L) {
            // Neither the click listener nor the icon depends on a variable, so both are set only
            // on a full rebind.
            actionButton.setOnClickListener(cancelListener);
            final MaterialButton actionButton = this.actionButton;
            ViewUtils.setButtonIcon(actionButton, R.dimen.icon_size_default, actionButton, Icons.buttonIcon);
        }
        if ((_dirtyFlags & 0x140L) != 0x0L) {
            TextViewBindingAdapter.setText(actionButton, pinnedText);
        }
        // Any 0x1A7 bit passes the recomputed hasContent to both setGone on the button and
        // setActive on the card.
        if (visibilityFlags != 0x0L) {
            VisibilityBindingAdapter.setGone(actionButton, hasContent);
            VisibilityBindingAdapter.setActive(cardView, hasContent);
        }
        if ((_dirtyFlags & 0x180L) != 0x0L) {
            cardView.setFocusable(checkable);
            cardView.setCardBackgroundColor(cardColor);
            // The third argument sets clickable, so the card takes toggle clicks only when
            // checkable is true.
            ViewBindingAdapter.setOnClick(cardView, toggleListener, checkable);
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
            // Overwrites with 0x100, which every view-updating mask includes, so no pending change
            // is lost.
            dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the slot given to updateRegistration (0 pigId, 1 eartag, 2 drug, 3
        // withdrawalPeriod). Only n2 == 0, a change of the whole field, sets a bit.
        switch (n) {
            default:
                return false;
            case 3:
                final ObservableField app = (ObservableField) o;
                if (n2 == 0) {
                    synchronized (this) {
                        // 0x8 reaches only the 0x128 branch, so a new period redraws the title but
                        // not hasContent.
                        dirtyFlags |= 8L;
                        return true;
                    }
                }
                return false;
            case 2:
                final ObservableField app2 = (ObservableField) o;
                return onItemChanged(n2);
            case 1:
                final ObservableField app3 = (ObservableField) o;
                return onAmountChanged(n2);
            case 0:
                final ObservableField app4 = (ObservableField) o;
                return onTitleChanged(n2);
        }
    }

    @Override
    public final void setItem(final DrugEntryForm item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x20;
        }
        this.notifyPropertyChanged(33);
        this.requestRebind();
    }

    @Override
    public final void setActivity(final ActivityHost activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }
        // 0x10 is in no mask of executeBindings: activity is read only by onItemClick when a click
        // fires, so this bit redraws nothing.
        this.notifyPropertyChanged(168);
        this.requestRebind();
    }

    @Override
    public final void setPinned(final boolean pinned) {
        this.pinned = pinned;
        synchronized (this) {
            this.dirtyFlags |= 0x40;
        }
        this.notifyPropertyChanged(207);
        this.requestRebind();
    }

    /**
     * The three callbacks set one bit each: onItemChanged 0x4 (drug, slot 2), onAmountChanged 0x2
     * (eartag, slot 1) and onTitleChanged 0x1 (pigId, slot 0).
     */
    public final boolean onItemChanged(final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
            return true;
        }
    }

    public final boolean onAmountChanged(final int n) {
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

    @Override
    public final void onItemClick(final View view, final int n) {
        // Ids 1 (toggleListener) and 2 (cancelListener) both pass the current item, which may be
        // null, to activity.onItemClick. Other ids and a null activity do nothing.
        handled:
        {
            if (n != 1) {
                if (n != 2) {
                    break handled;
                }
                final ActivityHost activity = this.activity;
                final DrugEntryForm item = this.item;
                if (activity == null) {
                    break handled;
                }
                activity.onItemClick(item);
            }
            else {
                final ActivityHost activity2 = this.activity;
                final DrugEntryForm item2 = this.item;
                if (activity2 == null) {
                    return;
                }
                activity2.onItemClick(item2);
                return;
            }
        }
    }

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        CheckableCardBinding2.sViewsWithIds.put(R.id.item_card_swatch_container, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setItem((DrugEntryForm) variable);
        } else if (168 == variableId) {
            setActivity((ActivityHost) variable);
        } else if (207 == variableId) {
            // variable must be a non-null Boolean here, since unboxing null throws a
            // NullPointerException.
            setPinned((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
