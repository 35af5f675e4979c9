/*
 * Binds the round-up pig card. Each state setter stores its value, raises a dirty bit and asks for
 * a rebind. executeBindings then takes and clears those bits under the lock and writes two views:
 * the pig name on every pass, and the pen name only when bit 2 or 4 is pending. The constructor
 * maps 27 views, clears their tags and starts with a full rebind, so the first pass shows both
 * names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import app.bindings.TextViewBindings3;
import app.databinding.text.TextViewUtils;
import app.model.Pen;
import app.model.WeightRecord;

/**
 * Generated-style implementation of the layout fragment_round_up_pig: the round-up pig card with
 * its pig, pen, action, progress and footer sections and the confetti over it. The screen sets
 * the card's state through the setters and styles the sections itself; the binding shows the
 * pig's identity (pigData) and the pen's name (penData). Dirty bits: 1 = a state setter, 2 = pen,
 * 4 = full rebind.
 */
public final class ConfettiCardBindingImpl extends ConfettiCardBinding {
    /**
     * These state fields are stored by their setters, but the binding pass here does not read
     * them, so changing one only schedules a pass that rewrites the pig name.
     */
    public boolean visible;
    public String valueLabel;
    public boolean statusVisible;
    public boolean showFooter;
    public boolean penVisible;
    public boolean pigCardVisible;
    /**
     * Pending-change bits, read and written only inside synchronized(this): 1 for a state setter,
     * 2 for the pen, 4 for a full rebind. executeBindings swaps the value to 0.
     */
    public long dirtyFlags;

    public ConfettiCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns 27 slots, which the private constructor hands to the
        // base class by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, null));
    }

    private ConfettiCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is not passed to super, and slots 1 to 26 become the card's views, each cast to
        // its layout type. A layout that maps a different view type at an index fails here with a
        // ClassCastException.
        super(bindingComponent, root, (LinearLayout) bindings[1], (TextView) bindings[2], (AppCompatImageButton) bindings[3], (TextView) bindings[4], (KonfettiView) bindings[5], (MaterialCardView) bindings[6], (TextView) bindings[7], (ImageView) bindings[8], (MaterialCardView) bindings[9], (TextView) bindings[10], (ImageView) bindings[11], (TextView) bindings[12], (LinearLayout) bindings[13], (AppCompatImageView) bindings[14], (TextView) bindings[15], (MaterialCardView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (ImageView) bindings[19], (ProgressBar) bindings[20], (MaterialCardView) bindings[21], (TextView) bindings[22], (TextView) bindings[23], (ImageView) bindings[24], (TextView) bindings[25], (LinearLayout) bindings[26]);
        // Clears the tags of all 27 mapped slots, slot 0 included, before setRootTag marks root as
        // belonging to this binding.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Marks everything dirty so the first pass writes both names before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so 4 replaces any pending bits; nothing is lost, because 4
            // also passes the pen test in executeBindings.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the time between a setter and the next pass.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is reachable by BR id, so callers must use the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation here, so no field change marks this binding dirty.
        return false;
    }

    @Override
    public void setText(String value) {
        this.text = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setTitle(Boolean value) {
        this.nullableFlag = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setVisible(boolean value) {
        this.visible = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setLoading(boolean value) {
        this.loading = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setCount(int value) {
        this.count = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setChecked(boolean value) {
        this.selected = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setPen(Pen value) {
        this.penData = value;
        synchronized (this) {
            // Only the pen setter uses bit 2, which lets executeBindings refresh the pen name only
            // when the pen changed or a full rebind is pending.
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void setFlag(boolean value) {
        this.canEdit = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setPigStatus(WeightRecord value) {
        // setPigStatus and setWeightRecord both store into actionData, so the field holds
        // whichever value was set last.
        this.actionData = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setValueLabel(String value) {
        this.valueLabel = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setShowSubtitle(Boolean value) {
        this.nullableFlag2 = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setStatusVisible(boolean value) {
        this.statusVisible = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setShowFooter(boolean value) {
        this.showFooter = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setPenVisible(boolean value) {
        this.penVisible = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setWeightRecord(WeightRecord value) {
        this.actionData = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setPigCardVisible(boolean value) {
        this.pigCardVisible = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during the pass sets
            // its bit again for the next pass instead of having it wiped.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // pigData is a plain field the screen assigns before the first pass, so every pass shows it.
        TextViewBindings3.setEntityText(this.pigData, this.pigNameView);
        // 6 is bits 2 and 4. After setPen the flags are 2, 2 & 6 = 2, and the pen name is
        // rewritten. After only setCount the flags are 1, 1 & 6 = 0, and the pen name is left as
        // it was.
        if ((flags & 6L) != 0L) {
            Pen pen = this.penData;
            // A null pen still calls setTextIfChanged, passing null as the text instead of
            // skipping the call.
            TextViewUtils.setTextIfChanged(this.penNameView, pen != null ? pen.getName() : null);
        }
    }
}
