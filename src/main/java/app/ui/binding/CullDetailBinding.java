/*
 * Binds a pig's culling record to a detail card: the culled-on date, the reason's name, an
 * optional comment and a date icon on the status line. setCulling, or setVariable with id 27,
 * stores the record, raises dirty bit 0x1 and requests a rebind. executeBindings then reads
 * reasonId, comment and culledOn, looks the reason up and hides each view whose value is missing.
 * invalidateAll raises 0x2, which redoes every view including the icon.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import eu.renrinex.android.binding.DateBindingAdapter;
import java.util.Date;
import app.model.Observation;
import app.model.PigCulling;
import app.pig2.DatabaseTables;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CullDetailBinding extends ViewDataBinding {
    public final TextView commentLabel;

    public final TextView commentText;

    public final TextView culledOnText;

    public final MaterialCardView reasonCard;

    public final TextView reasonText;

    public final TextView statusText;

    public PigCulling culling;

    public long mDirtyFlags;

    public CullDetailBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, null));
    }

    private CullDetailBinding(View root, Object[] bindings) {
        super(null, root, 0);

        commentLabel = (TextView) bindings[4];
        commentText = (TextView) bindings[5];
        reasonText = (TextView) bindings[3];
        statusText = (TextView) bindings[1];
        mDirtyFlags = -1L;
        this.commentText.setTag(null);
        this.commentLabel.setTag(null);
        this.reasonText.setTag(null);
        this.statusText.setTag(null);
        reasonCard = (MaterialCardView) bindings[0];
        this.reasonCard.setTag(null);
        culledOnText = (TextView) bindings[2];
        this.culledOnText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PigCulling culling = this.culling;
        // Needs a starting value because it is only set to true when the comment is null; a record
        // with comment "ok" leaves it false, so both comment views stay visible.
        boolean commentMissing = false;
        String commentValue;
        Date culledOnValue;
        boolean cullingMissing;
        String reasonName;
        boolean reasonMissing;

        // Bit 0x1 (new record) or 0x2 (full invalidate) recomputes every value taken from the
        // record.
        if ((dirtyFlags & 0x03L) != 0) {
            Observation reasonObservation;

            if (culling != null) {
                Long reasonIdCullingReasonId = (Long) culling.getValue("reasonId");
                // A null reasonId skips the lookup, so reasonName stays null and reasonText is
                // hidden.
                if (reasonIdCullingReasonId == null) {
                    reasonObservation = null;
                } else {
                    reasonObservation = (Observation) DatabaseTables.EMPTY_TABLE.findById(reasonIdCullingReasonId);
                }
                commentValue = (String) culling.getValue("comment");
                culledOnValue = (Date) culling.getValue("culledOn");
            } else {
                reasonObservation = null;
                commentValue = null;
                culledOnValue = null;
            }
            // A null record hides reasonCard, and because reason and comment are then null too,
            // their views are hidden as well.
            cullingMissing = culling == null;
            reasonName = reasonObservation != null ? reasonObservation.getName() : null;
            reasonMissing = reasonObservation == null;
            if (commentValue == null) {
                commentMissing = true;
            }
        } else {
            // These placeholders only satisfy definite assignment; the view updates below use the
            // same 0x03 mask, so they are never applied.
            commentValue = null;
            culledOnValue = null;
            reasonName = null;
            cullingMissing = false;
            reasonMissing = false;
        }
        if ((dirtyFlags & 0x03L) != 0) {
            VisibilityBindingAdapter.setGone(this.commentText, commentMissing);
            TextViewBindingAdapter.setText(this.commentText, commentValue);
            VisibilityBindingAdapter.setGone(this.commentLabel, commentMissing);
            VisibilityBindingAdapter.setGone(this.reasonText, reasonMissing);
            TextViewBindingAdapter.setText(this.reasonText, reasonName);
            VisibilityBindingAdapter.setGone(this.reasonCard, cullingMissing);
            DateBindingAdapter.formatDate(this.culledOnText, culledOnValue, true);
        }
        // The icon depends on no variable, so only a full invalidate draws it; setCulling alone,
        // raising only 0x1, leaves it untouched.
        if ((dirtyFlags & 0x02L) != 0) {

                CompoundDrawableHelper.applyEndIcon(this.statusText, Icons.ICON_DATE, null, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Views do not change here; they are updated only when executeBindings later runs with bit 0x1
     * set.
     */
    public final void setCulling(PigCulling Culling) {
        this.culling = Culling;
        synchronized(this) {
            mDirtyFlags |= 0x01L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 is the same id setCulling notifies; any other id is refused with false.
        if (27 == variableId) {
            setCulling((PigCulling) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
