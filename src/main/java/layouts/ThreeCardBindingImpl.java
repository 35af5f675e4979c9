package layouts;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import app.pigs.VolumeViewModel;
import app.ui.binding.ItemBaseBinding;

/**
 * Generated-style implementation of the vaccination dashboard (fragment_vaccination_dashboard):
 * three cards with their value texts (filled by the fragment) and the included
 * card_volume_feedback, which gets volumeModel. Dirty bits: 0x2 volumeModel, 0x4 full rebind.
 */
public class ThreeCardBindingImpl extends ThreeCardBinding {
    /** The included volume feedback card, or null when the layout has none. */
    public final ItemBaseBinding volumeCard;
    public VolumeViewModel volumeModel;
    public long dirtyFlags;

    public ThreeCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, bindViews(bindingComponent, root));
    }

    private ThreeCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[22], (TextView) bindings[23], (View) bindings[24],
                (TextView) bindings[25], (View) bindings[26], (TextView) bindings[27]);
        this.volumeCard = (ItemBaseBinding) bindings[21];
        for (int i = 22; i < 28; i++) {
            ((View) bindings[i]).setTag(null);
        }
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Binds the included card_volume_feedback first (so the scan of this layout skips its views),
     * then maps this layout's own views; slot 21 holds the card's binding.
     */
    private static Object[] bindViews(DataBindingComponent bindingComponent, View root) {
        View card = root.findViewWithTag("layout/card_volume_feedback_0");
        Object cardBinding = card != null ? DataBindingUtil.bind(card, bindingComponent) : null;
        Object[] bindings = mapBindings(bindingComponent, root, 28, null, null);
        bindings[21] = cardBinding;
        return bindings;
    }

    /** Public, as the dashboard asks for the rebind itself after setting volumeModel. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        if (volumeCard != null) {
            volumeCard.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return volumeCard != null && volumeCard.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        if (volumeCard != null) {
            volumeCard.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 210) {
            volumeModel = (VolumeViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(210);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if (volumeCard != null) {
            if ((flags & 0x6L) != 0L) {
                volumeCard.setModel(volumeModel);
            }
            executeBindingsOn(volumeCard);
        }
    }
}
