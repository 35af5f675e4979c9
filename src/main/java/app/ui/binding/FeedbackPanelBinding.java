/*
 * Binds a scrollable feedback panel whose booking and feedback views show only while the panel is
 * selected, and which hosts an included card of volume controls. executeBindings() turns the
 * inherited selected flag into a derived bit and reads the shared enabled LiveData only in the
 * selected case. It then sets visibility, applies icons on a full rebind and passes optionState
 * down before running the included binding. Callers set optionState or selected on the fields and
 * then call requestRebind().
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Colors;
import app.icons2.Icons;
import app.pigs.VolumeViewModel;
import app.ui4.ClientUtils;
import app.ui4.LiveDataHub;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class FeedbackPanelBinding extends ButtonPanelBinding3 {

    /**
     * Fourteen binding slots. The included layout sits inside slot 1 and is bound into slot 11.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(14);

    /**
     * Maps two view ids to slots 12 and 13, so mapBindings() also fills those slots by view id.
     */
    public static final SparseIntArray viewIds;

    /**
     * Bit 1 marks a change in the included card, bit 2 a change in the enabled LiveData and bit 16
     * a full rebind. Bits 32 and 64 are derived within a pass for unselected and selected. The
     * masks below also read bits 4 and 8, which go with optionState and selected.
     */
    public long mDirtyFlags;

    public final TextView messageLabel;

    static {
        includes.setIncludes(1, new String[]{"card_volume_feedback"}, new int[]{11}, new int[]{R.layout.card_volume_feedback});
        viewIds = new SparseIntArray();
        viewIds.put(2131298170, 12);
        viewIds.put(2131298245, 13);
    }

    public FeedbackPanelBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 14, includes, viewIds));
    }

    public final MaterialButton bookingsButton;
    public final TextView bookingsLabel;
    public final MaterialButton bookingsRecord;
    public final TextView feedbackButtons;
    public final MaterialButton doubleStar;
    public final MaterialButton stars;
    public final MaterialButton okButton;
    public final MaterialButton selectButton;
    public final MaterialButton updateButton;

    private FeedbackPanelBinding(View view, Object[] bindings) {
        // The superclass receives the same views. The fields below keep references under the names
        // this panel reads.
        super(null, view, (MaterialButton) bindings[4], (TextView) bindings[7], (MaterialButton) bindings[6], (FlexboxLayout) bindings[1], (MaterialButton) bindings[3], (TextView) bindings[10], (MaterialButton) bindings[8], (MaterialButton) bindings[5], (MaterialButton) bindings[12], (MaterialButton) bindings[13], (MaterialButton) bindings[9], (ItemBaseBinding) bindings[11]);
        this.bookingsButton = (MaterialButton) bindings[4];
        this.bookingsLabel = (TextView) bindings[7];
        this.bookingsRecord = (MaterialButton) bindings[3];
        this.feedbackButtons = (TextView) bindings[10];
        this.doubleStar = (MaterialButton) bindings[8];
        this.stars = (MaterialButton) bindings[5];
        this.okButton = (MaterialButton) bindings[12];
        this.selectButton = (MaterialButton) bindings[13];
        this.updateButton = (MaterialButton) bindings[9];
        this.mDirtyFlags = -1L;
        this.bookingsButton.setTag(null);
        this.bookingsLabel.setTag(null);
        this.bookingsRecord.setTag(null);
        this.feedbackButtons.setTag(null);
        this.doubleStar.setTag(null);
        this.stars.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.messageLabel = (TextView) bindings[2];
        this.messageLabel.setTag(null);
        this.okButton.setTag(null);
        this.selectButton.setTag(null);
        this.updateButton.setTag(null);
        // Linking the included binding makes its rebind requests go through this binding.
        ViewDataBinding controls = this.extraControls;
        if (controls != null) {
            setContainedBinding(controls);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean feedbackEnabled;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        VolumeViewModel volumeViewModel = this.optionState;
        boolean selected = this.selected;
        // Mask 26 is bits 2, 8 and 16, so a change of the enabled value, a change of selected, or
        // a full rebind re-evaluates visibility.
        long selectionChanged = 26 & dirtyFlags;
        if (selectionChanged != 0) {
            if (selected) {
                dirtyFlags |= 64;
            } else {
                dirtyFlags |= 32;
            }
        }
        boolean visible = false;
        // The enabled LiveData is read and registered as local field 1 only when selected. An
        // unselected pass leaves that registration as it was and treats feedback as disabled.
        if ((64 & dirtyFlags) != 0) {
            androidx.lifecycle.LiveData enabledData = LiveDataHub.groupsState.getEnabled();
            updateLiveDataRegistration(1, enabledData);
            // safeUnbox turns a null value into false.
            feedbackEnabled = safeUnbox((Boolean) enabledData.getValue());
        } else {
            feedbackEnabled = false;
        }
        // Example: selected true with enabled true shows the five booking views. Selected true
        // with enabled false or null, or selected false, hides them all.
        if (selectionChanged != 0 && selected) {
            visible = feedbackEnabled;
        }
        if (selectionChanged != 0) {
            VisibilityBindingAdapter.setVisible(this.bookingsButton, visible);
            VisibilityBindingAdapter.setVisible(this.bookingsLabel, visible);
            VisibilityBindingAdapter.setVisible(this.bookingsRecord, visible);
            VisibilityBindingAdapter.setVisible(this.doubleStar, visible);
            VisibilityBindingAdapter.setVisible(this.selectButton, visible);
        }
        // Bit 16 is set only by invalidateAll(), so icons are applied once per full rebind.
        if ((dirtyFlags & 16) != 0) {
            ViewUtils.applySizedIcon(this.bookingsButton, 2131165371, this.bookingsButton, Colors.BOOKINGS);
            ClientUtils.setSizedTextIcon(this.bookingsLabel, 2131165385, this.bookingsLabel, Icons.BOOKINGS_LABEL, null);
            ViewUtils.applySizedIcon(this.doubleStar, 2131165377, this.doubleStar, Colors.DOUBLE_STAR);
            ClientUtils.setSizedTextIcon(this.messageLabel, 2131165385, this.messageLabel, Icons.MESSAGE, null);
            CompoundDrawableHelper.setButtonIcon(this.okButton, Colors.OK, null);
            ViewUtils.applySizedIcon(this.selectButton, 2131165371, this.selectButton, Colors.SELECT);
            CompoundDrawableHelper.setButtonIcon(this.updateButton, Colors.UPDATE, null);
        }
        // Mask 24 is bits 8 and 16. Stars and the update button follow selected alone, whatever
        // the enabled value is.
        if ((dirtyFlags & 24) != 0) {
            VisibilityBindingAdapter.setVisible(this.stars, selected);
            VisibilityBindingAdapter.setVisible(this.updateButton, selected);
        }
        // Mask 20 is bits 4 and 16. The included card gets the current optionState, even when it
        // is null.
        if ((dirtyFlags & 20) != 0) {
            this.extraControls.setVolumeModel(volumeViewModel);
        }
        // Runs the included binding's pending work on every pass, even when this panel had nothing
        // to update.
        executeBindingsOn(this.extraControls);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card also counts, because that work is executed from this
        // binding.
        if (this.extraControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        // The included card is invalidated too, so a full rebind refreshes both layouts.
        this.extraControls.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding and local field 1 is the enabled LiveData. Only
        // field id 0 of either one marks a bit.
        if (localFieldId == 0) {
            ItemBaseBinding controls = (ItemBaseBinding) object;
            return onChangeFeedbackFlag(fieldId);
        }
        if (localFieldId == 1) {
            androidx.lifecycle.LiveData enabledData = (androidx.lifecycle.LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included card observe its own LiveData under the same
        // lifecycle.
        this.extraControls.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onChangeFeedbackFlag(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /** Public, so the menu screen can rebind after setting optionState or selected. */
    @Override
    public final void requestRebind() {
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
