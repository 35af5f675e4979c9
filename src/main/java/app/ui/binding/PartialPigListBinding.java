/*
 * Base binding for a pig list layout. It fixes eight views at construction and declares abstract
 * setters for tags, plan item, form, editable flag and group, with matching protected fields for
 * subclasses. refreshState is the only abstract method that takes no argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.model.Pen;
import app.model.Pig;
import app.model.WeightRecord;

/**
 * Layout binding base of PigDetailBinding4: its views, included bindings and variables.
 */
public abstract class PartialPigListBinding extends ViewDataBinding {
    public final TextView mNameText;
    public final TextView view9;
    public final TextView mCountText;
    public final TextView mDateText;
    public final TextView mStatusText;
    public final TextView mNoteText;
    public final ImageView mIconView;
    public final TextView mBadgeText;
    protected String[] mTags;
    protected Pig mPlanItem;
    protected WeightRecord mForm;
    protected boolean mEditable;
    protected Pen mGroup;

    protected PartialPigListBinding(Object bindingComponent, View root, TextView mNameText, TextView view9,
            TextView mCountText, TextView mDateText, TextView mStatusText, TextView mNoteText,
            ImageView mIconView, TextView mBadgeText) {
        // Passes 0 as the local field count, so this base reserves no observer slots for
        // observable fields.
        super(bindingComponent, root, 0);
        this.mNameText = mNameText;
        this.view9 = view9;
        this.mCountText = mCountText;
        this.mDateText = mDateText;
        this.mStatusText = mStatusText;
        this.mNoteText = mNoteText;
        this.mIconView = mIconView;
        this.mBadgeText = mBadgeText;
    }

    /**
     * Each setter is abstract, so the subclass decides which views a change marks for rebinding.
     */
    public abstract void setTags(String[] tags);

    public abstract void refreshState();

    public abstract void setPlanItem(Pig planItem);

    public abstract void setForm(WeightRecord form);

    public abstract void setEditable(boolean editable);

    public abstract void setGroup(Pen group);
}
