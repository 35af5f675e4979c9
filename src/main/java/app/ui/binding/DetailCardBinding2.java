/*
 * Binds a detail card's views to a SowCardViewModel2, tracking what needs redrawing in a bitmask
 * of dirty flags. The constructor maps the views, passes them to the base binding and schedules a
 * full rebind; setViewModel and changes of the note LiveData add further bits. executeBindings
 * takes and clears the flags under the lock, then rebinds the title from the note and, only on a
 * full rebind, the fixed button icons, visibility and icon tint. The note LiveData is observed
 * through local field 0, whose changes come back through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.ListBindingAdapter;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Colors;
import app.icons2.Icons;
import model.Article;
import app.pigs.SowCardViewModel2;
import app.databinding.adapters.ViewUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ViewDataBinding;

public final class DetailCardBinding2 extends CardBaseBinding {
    /**
     * Maps eight view ids to binding slots 8 through 15 of the 16-slot array built by mapBindings;
     * slots 0 to 7 hold the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    
    /**
     * Starts with every bit set; the constructor's invalidateAll() call then narrows it to 4, the full-rebind
     * bit.
     */
    public long mDirtyFlags = -1L;
    
    /**
     * Slot 1 view; only its visibility is bound, and only on full rebinds.
     */
    public final TextView mboundView1;
    
    static  {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297860, 8);
        sViewsWithIds.put(2131297247, 9);
        sViewsWithIds.put(2131298652, 10);
        sViewsWithIds.put(2131296337, 11);
        sViewsWithIds.put(2131297354, 12);
        sViewsWithIds.put(2131298700, 13);
        sViewsWithIds.put(2131298703, 14);
        sViewsWithIds.put(2131298702, 15);
    }
    
    public DetailCardBinding2(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 16, null, sViewsWithIds));
    }

    // The views are looked up once and then handed to the base binding.
    private DetailCardBinding2(View root, Object[] bindings) {
        // Slots are cast to the view types the base binding expects, so a layout whose views
        // differ in type fails here with a ClassCastException.
        super(null, root, (TextView) bindings[2], (MaterialButton) bindings[3]
        , (MaterialButton) bindings[6], (MaterialButton) bindings[5], (MaterialButton) bindings[4]
        , (TextView) bindings[14], (ImageView) bindings[7], (MaterialCardView) bindings[13]);
        this.titleView.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.iconView.setTag(null);
        // invalidateAll() must run after setRootTag(root) so the first pass schedules a full rebind on a rooted
        // binding.
        super.setRootTag(root);
        invalidateAll();
    }

    // Marks the note LiveData as changed (dirty bit 1).
    private boolean onChangeToolbarViewModelSowNoteLiveData(androidx.lifecycle.LiveData sowNoteLiveData, int fieldId) {
        // Only fieldId 0 counts as a change; any other id leaves the flags alone and returns false
        // to report no change.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    // Dirty bits: 1 = note LiveData changed, 4 = full rebind.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one locked step, so a change arriving while the
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SowCardViewModel2 viewModel = this.viewModel;
        Article sowNote = null;
        // Mask 7 covers bits 1, 2 and 4: setViewModel leaves flags 2, and 2 & 7 = 2, so the
        // LiveData is re-read and re-registered, while 2 & 4 = 0 skips the fixed icons below.
        if ((dirtyFlags & 0x7L) != 0L) {
            androidx.lifecycle.LiveData sowNoteLiveData = null;
            if (viewModel != null) {
                sowNoteLiveData = viewModel.sowNoteLiveData;
            }
            
            // Registering under local field 0 makes later changes of this LiveData arrive at
            // onFieldChange with localFieldId 0.
            updateLiveDataRegistration(0, sowNoteLiveData);
            if (sowNoteLiveData != null) {
                sowNote = (Article) sowNoteLiveData.getValue();
            }
        }
        if ((0x7L & dirtyFlags) != 0L) {
            // sowNote stays null when the view model or its LiveData is missing, so the title is
            // then bound with null.
            ListBindingAdapter.bindArticle(this.titleView, sowNote);
        }
        // Bit 4 is set only by invalidateAll, so these constant bindings run after construction
        // and again on each full invalidation.
        if ((0x4L & dirtyFlags) != 0L) {
            CompoundDrawableHelper.setButtonIcon(this.firstButton, Icons.firstIcon, null);
            CompoundDrawableHelper.setButtonIcon(this.secondButton, Icons.secondIcon, null);
            VisibilityBindingAdapter.bindVisibility(this.mboundView1, 500);
            CompoundDrawableHelper.setButtonIcon(this.thirdButton, Icons.thirdIcon, null);
            CompoundDrawableHelper.setButtonIcon(this.fourthButton, Icons.fourthIcon, null);
            ImageView iconView = this.iconView;
            // The icon tint copies subtitleView's text colors, so subtitleView must already be set
            // by the base binding.
            CompoundDrawableHelper.setImageIcon(iconView, Colors.iconColor, ViewUtils.resolveDimen(iconView, 2131165377), this.subtitleView.getTextColors());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean has;
            // Any bit, including the view-model bit 2, counts as pending.
            if (this.mDirtyFlags != 0) {
                has = true;
            } else {
                has = false;
            }
            return has;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops bits 1 and 2, which loses nothing, since 4 & 7 is
            // nonzero and the title is still rebound.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the note LiveData, is observed; other ids report no change.
        if (localFieldId == 0) {
            return onChangeToolbarViewModelSowNoteLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * Marks bit 2, which rebinds only the title and its LiveData registration, then notifies
     * observers of property 151 and requests a rebind.
     */
    public final void setViewModel(SowCardViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
}
