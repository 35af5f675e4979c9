/*
 * Binds a scroll view that holds five included sow cards: insemination, litter, adoption, weaning
 * and rearing. The state and cycle set on this binding are pushed to every card, and the
 * insemination card also gets hasBoarSyncIds. Pending changes are bits in mDirtyFlags: 0x1 to 0x10
 * for the included cards, 0x40 for the cycle, 0x80 for the state and 0x100 for a full rebind.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on all five
 * cards as well as on this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.model.SowCardCycle;
import androidx.databinding.ViewDataBinding;

public final class SowDetailCardsBinding extends NestedScrollBaseBinding {
    /**
     * Seven slots: the scroll view at 0, the card container at 1, and the five included layouts at
     * 2 to 6 in the order the static block lists them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x100.
     */
    public long mDirtyFlags = -1L;

    /** Whether any insemination has a boar sync id: the insemination card then shows its details (bit 0x20). */
    public boolean hasBoarSyncIds;

    static {
        sIncludes.setIncludes(1, new String[]{"partial_sow_card_insemination_info", "partial_sow_card_litter_info", "partial_sow_card_adoption_info", "partial_sow_card_weaning_info", "partial_sow_card_rearing_info"}, new int[]{2, 3, 4, 5, 6}, new int[]{2131493418, 2131493419, 2131493417, 2131493421, 2131493420});
    }

    public SowDetailCardsBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 7, sIncludes, null));
    }

    public final CardRowBinding3 adoptionCard;
    public final AbstractCardHolder inseminationCard;
    public final DetailCardBinding rearingCard;
    public final DetailCardBinding5 litterCard;
    public final PigItemBindingBase weaningCard;

    private SowDetailCardsBinding(@NonNull View root, Object[] bindings) {
        super(null, root, (CardRowBinding3) bindings[4], (AbstractCardHolder) bindings[2], (DetailCardBinding) bindings[6], (DetailCardBinding5) bindings[3], (NestedScrollView) bindings[0], (PigItemBindingBase) bindings[5]);
        // The card fields keep the same slot objects that were passed to the superclass, typed as
        // this class uses them.
        this.adoptionCard = (CardRowBinding3) bindings[4];
        this.inseminationCard = (AbstractCardHolder) bindings[2];
        this.rearingCard = (DetailCardBinding) bindings[6];
        this.litterCard = (DetailCardBinding5) bindings[3];
        this.weaningCard = (PigItemBindingBase) bindings[5];
        // the included cards report their changes to this binding
        if (this.adoptionCard != null) {
            setContainedBinding(this.adoptionCard);
        }
        if (this.inseminationCard != null) {
            setContainedBinding(this.inseminationCard);
        }
        if (this.rearingCard != null) {
            setContainedBinding(this.rearingCard);
        }
        if (this.litterCard != null) {
            setContainedBinding(this.litterCard);
        }
        // Slot 1 is the container the five cards are included into; its tag is cleared along with
        // the scroll view's.
        LinearLayout cardContainer = (LinearLayout) bindings[1];
        cardContainer.setTag(null);
        scrollView.setTag(null);
        if (this.weaningCard != null) {
            setContainedBinding(this.weaningCard);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        // Each card is invalidated too, so a full rebind reaches the card views when
        // executeBindingsOn runs.
        inseminationCard.invalidateAll();
        litterCard.invalidateAll();
        adoptionCard.invalidateAll();
        weaningCard.invalidateAll();
        rearingCard.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding or any of the five cards has work pending, checking
     * this binding's own flags first.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inseminationCard.hasPendingBindings()) {
            return true;
        }
        if (litterCard.hasPendingBindings()) {
            return true;
        }
        if (adoptionCard.hasPendingBindings()) {
            return true;
        }
        if (weaningCard.hasPendingBindings()) {
            return true;
        }
        if (rearingCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the card's slot: 0 litter, 1 adoption, 2 weaning, 3 rearing and 4
        // insemination, which set bits 0x1, 0x2, 0x4, 0x8 and 0x10. Only fieldId 0 sets a bit; any
        // other id returns false.
        switch (localFieldId) {
            case 0: {
                DetailCardBinding5 litterCardBinding = (DetailCardBinding5) object;
                return onChangeLitterCard(fieldId);
            }
            case 1: {
                DetailCardBinding3 adoptionCardBinding = (DetailCardBinding3) object;
                return onChangeAdoptionCard(fieldId);
            }
            case 2: {
                PigItemBindingBase weaningCardBinding = (PigItemBindingBase) object;
                return onChangeWeaningCard(fieldId);
            }
            case 3: {
                DetailCardBinding rearingCardBinding = (DetailCardBinding) object;
                return onChangeRearingCard(fieldId);
            }
            case 4: {
                CardRowBinding inseminationCardBinding = (CardRowBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    public final boolean onChangeAdoptionCard(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRearingCard(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLitterCard(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeWeaningCard(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passing the owner to each card lets their LiveData observers follow this binding's
     * lifecycle.
     */
    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inseminationCard.setLifecycleOwner(lifecycleOwner);
        litterCard.setLifecycleOwner(lifecycleOwner);
        adoptionCard.setLifecycleOwner(lifecycleOwner);
        weaningCard.setLifecycleOwner(lifecycleOwner);
        rearingCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setScrollState(int ScrollState) {
        this.scrollState = ScrollState;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // 28 is the id that setVariable sends to this setter.
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final void setScrollData(@Nullable SowCardCycle ScrollData) {
        this.scrollData = ScrollData;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Applied only when bit 0x20 or 0x100 is set; no setter in this class sets 0x20.
        boolean showDetails = this.hasBoarSyncIds;
        SowCardCycle scrollData = this.scrollData;
        int scrollState = this.scrollState;

        // 0x180 is the state bit plus the full-rebind bit. For example, setScrollState(2) leaves
        // 0x80, so every card gets setState(2). The cycle and details are left alone because 0x140
        // and 0x120 do not match.
        if ((dirtyFlags & 0x180L) != 0) {
            this.adoptionCard.setState(scrollState);
            this.inseminationCard.setState(scrollState);
            this.rearingCard.setState(scrollState);
            this.litterCard.setState(scrollState);
            this.weaningCard.setState(scrollState);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // A null cycle is passed unchanged to every card.
            this.adoptionCard.setCycle(scrollData);
            this.inseminationCard.setCycle(scrollData);
            this.rearingCard.setCycle(scrollData);
            this.litterCard.setCycle(scrollData);
            this.weaningCard.setCycle(scrollData);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.inseminationCard.setShowDetails(showDetails);
        }
        // The cards bind after they have received their new state, cycle and details above; these
        // calls run on every pass.
        executeBindingsOn(this.inseminationCard);
        executeBindingsOn(this.litterCard);
        executeBindingsOn(this.adoptionCard);
        executeBindingsOn(this.weaningCard);
        executeBindingsOn(this.rearingCard);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 28 sets the state and id 47 the cycle; any other id returns false.
        if (28 == variableId) {
            setScrollState((int) variable);
        } else if (47 == variableId) {
            setScrollData((SowCardCycle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /** Public, so the adapters and fragments that set this binding's variables can request the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
