/*
 * Binds one care event model to three text views: the creation date as a days-ago text, an in-heat
 * status with matching icon, tint and label, and the free-text remark. Callers hand the model to
 * setCareEvent, which marks bit 0x1 and requests a rebind. executeBindings then takes and clears
 * the pending bits under the instance lock, reads remark, inHeat and createdAt from the model by
 * key, and writes all four view updates in one pass. A null model leaves date and remark empty and
 * shows the not-in-heat status.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.CompoundDrawableHelper;
import app.databinding.text.TextViewUtils;
import app.db.Model;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.EntityKind;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

/**
 * Shows one care event's date, in-heat status and remark. Bit 0x2 is the full-rebind bit set by
 * invalidateAll(), and mask 3 includes it.
 */
public final class EventRemarkBinding extends ViewDataBinding {

    public static final int DEFAULT_DAYS;
    public EntityKind mCareEvent;
    /**
     * Pending rebind bits. They are only read or changed while holding this instance's lock, so a
     * setter racing with executeBindings cannot lose a bit.
     */
    public long mDirtyFlags;
    public final ConstraintLayout mContainer;
    public final TextView mDateView;
    public final TextView mStatusView;
    public final TextView mRemarkView;

    static {
        DEFAULT_DAYS = 0;
    }

    public EventRemarkBinding(DataBindingComponent bindingComponent
            , View root
            , ConstraintLayout container
            , TextView dateView
            , TextView statusView
            , TextView remarkView
    ) {
        // Zero observed local fields, so no observable is ever registered and onFieldChange has
        // nothing to report.
        super(bindingComponent, root, 0);
        this.mContainer = container;
        this.mDateView = dateView;
        this.mStatusView = statusView;
        this.mRemarkView = remarkView;
    }

    /** Maps the row layout (card_text_activation_summary): its root and the date, status and remark texts (binding_1 to binding_3). */
    public EventRemarkBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    /**
     * Runs after mapBindings has found the views by their layout tags. It clears those tags, tags
     * the root with this binding, then invalidates so the first executeBindings fills the views
     * even if setCareEvent is never called.
     */
    private EventRemarkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mContainer.setTag(null);
        this.mDateView.setTag(null);
        this.mStatusView.setTag(null);
        this.mRemarkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Snapshot of the model for this pass; a later setCareEvent sets bit 0x1 again and gets a
        // pass of its own.
        final Model careEvent = this.mCareEvent;
        boolean inHeat = false;
        long careEventDirty = dirtyFlags & 3L;
        String remark;
        Date createdAt;
        int statusColor;
        FontAwesomeIcon statusIcon;
        CharSequence statusText;
        if (careEventDirty != 0L) {
            if (careEvent != null) {
                remark = (String) careEvent.getValue("remark");
                // The cast unboxes, so a model given here must hold a non-null Boolean under
                // inHeat.
                inHeat = (Boolean) careEvent.getValue("inHeat");
                createdAt = (Date) careEvent.getValue("createdAt");
            } else {
                createdAt = null;
                remark = null;
            }
            if (careEventDirty != 0L) {
                dirtyFlags |= inHeat ? 168L : 84L;
            }
            // Colour, icon and text resource are all picked by the same inHeat flag, so the three
            // always agree; inHeat true gives Icons.inHeat together with the first resource of
            // each pair.
            statusColor = ViewDataBinding.getColorFromResource(this.mStatusView, inHeat ? R.color.summary_panel_apply_icon_style : R.color.notification_sync_status);
            statusIcon = inHeat ? Icons.inHeat : Icons.notInHeat;
            Resources resources;
            int statusTextId;
            if (inHeat) {
                resources = this.mStatusView.getResources();
                statusTextId = 2131887751;
            } else {
                resources = this.mStatusView.getResources();
                statusTextId = 2131887755;
            }
            statusText = resources.getText(statusTextId);
        } else {
            // No relevant bit set: these placeholders are never applied, because the view updates
            // below test the same mask 3.
            createdAt = null;
            remark = null;
            statusText = null;
            statusIcon = null;
            statusColor = 0;
        }

        // Bit 0x1 (new model) or 0x2 (invalidateAll) refreshes all four views together; there is
        // no per-view mask.
        if ((dirtyFlags & 3L) != 0L) {
            // createdAt is null when the model is null, and the adapter receives it as is.
            DateBindingAdapter.showDaysAgo(this.mDateView, createdAt);
            TextViewUtils.setText(this.mStatusView, statusText);
            // The status colour becomes a single-state tint for the start icon.
            CompoundDrawableHelper.setStartIcon(this.mStatusView, statusIcon, null, ColorStateList.valueOf(statusColor));
            TextViewUtils.setText(this.mRemarkView, remark);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count; it has no included bindings to ask.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /** The care event shown; bit 0x01 rebinds its date, status and remark. */
    public final void setCareEvent(EntityKind careEvent) {
        // The field is written before the bit is set, so the pass triggered by requestRebind sees
        // the new model.
        this.mCareEvent = careEvent;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending 0x1. Nothing is lost, because mask
                // 3 covers both bits and the pass rereads mCareEvent.
                this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed fields there is no change to mark dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
