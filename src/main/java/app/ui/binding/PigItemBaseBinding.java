/*
 * Declares the base binding for a pig list item. It holds eight views, set once in the
 * constructor, and five variable fields (plan item, group, form, tags, editable) that the abstract
 * setters update. PigCardBinding3 resets every variable through these setters on a full refresh
 * and clears the listener through clearListener.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Pen;
import app.model.Pig;
import app.model.WeightRecord;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PigItemBaseBinding extends ViewDataBinding {

    public Pig planItem;
    public Pen group;
    public WeightRecord form;
    public String[] tags;
    public boolean editable;

    public final TextView nameText;
    public final TextView descText;
    public final TextView countText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView noteText;
    public final ImageView iconView;
    public final TextView badgeText;

    public PigItemBaseBinding(final DataBindingComponent bindingComponent, final View root, final TextView nameText,
            final TextView descText, final TextView countText, final TextView dateText, final TextView statusText,
            final TextView noteText, final ImageView iconView, final TextView badgeText) {
        // Passes 0 as the count of locally observed fields, so this base binding registers no
        // observable sources of its own.
        super(bindingComponent, root, 0);
        this.nameText = nameText;
        this.descText = descText;
        this.countText = countText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.iconView = iconView;
        this.badgeText = badgeText;
    }

    /**
     * PigCardBinding3 calls this and each setter below with null or false to reset the item.
     */
    public abstract void setTags(final String[] tags);

    public abstract void clearListener();

    /** The parent's call for the same variable clearListener resets. */
    public void refreshState() {
        clearListener();
    }

    public abstract void setGroup(final Pen group);

    public abstract void setForm(final WeightRecord form);

    public abstract void setEditable(final boolean editable);

    public abstract void setPlanItem(final Pig planItem);

}
