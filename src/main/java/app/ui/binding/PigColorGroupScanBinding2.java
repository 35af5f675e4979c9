/*
 * Binds the pig colour group scan screen. Setters store isScanning, isLoading or colorGroup, mark
 * a bit, notify and request a rebind. executeBindings then recomputes visibilities from the two
 * booleans and forwards the view model and fragment to the included pig info binding. The
 * full-refresh bit 64 is set by invalidateAll and is in every mask, so the first pass also tints
 * the summary and progress icons. The included binding is flushed at the end of every pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.IconSet;
import app.pigs.DeviceSyncViewModel;


import eu.renrinex.android.fragment.PigColorGroupScanFragment;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class PigColorGroupScanBinding2 extends PigColorGroupScanBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 2 is colorGroup, 4 isScanning, 8 isLoading, 32 the fragment (read by mask 96) and 64
     * the full refresh. Bit 1 is set by onFieldChange.
     */
    public long mDirtyFlags = -1L;
    public final MaterialCardView containerCard;

    static {
        // Uses thirteen slots. The view in slot 1 includes partial_scan_pig_small as slot 7, and
        // five id-only views fill slots 8 to 12.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"partial_scan_pig_small"}, new int[]{7}, new int[]{R.layout.partial_scan_pig_small});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131298289, 8);
        sparseIntArray.put(2131297161, 9);
        sparseIntArray.put(2131297160, 10);
        sparseIntArray.put(2131297228, 11);
        sparseIntArray.put(2131297227, 12);
    }

    public PigColorGroupScanBinding2(View view) {
        this(view, mapBindings(null, view, 13, sIncludes, sViewsWithIds));
    }

    public final ImageView icon;
    public final TextView subtitle;
    public final ImageView progressImage;
    public final PartialScanPigSmallBinding pigInfo;
    /** The summary title (slot 9) and the progress message (slot 10), whose text colours the card icons take. */
    public final TextView summary;
    public final TextView progressMessage;

    private PigColorGroupScanBinding2(View view, Object[] mapBindings) {
        super(null, view, (Button) mapBindings[2], (MaterialCardView) mapBindings[3], (TextView) mapBindings[9],
                (ImageView) mapBindings[4], (MaterialCardView) mapBindings[5], (TextView) mapBindings[12],
                (TextView) mapBindings[11], (ImageView) mapBindings[6], (PartialScanPigSmallBinding) mapBindings[7]);
        this.icon = (ImageView) mapBindings[4];
        this.subtitle = (TextView) mapBindings[11];
        this.progressImage = (ImageView) mapBindings[6];
        this.pigInfo = (PartialScanPigSmallBinding) mapBindings[7];
        TextView progressText = (TextView) mapBindings[10];
        // summary is the same view the base holds as titleText (slot 9), so both names refer to
        // one TextView.
        this.summary = this.titleText;
        this.progressMessage = progressText;
        FragmentContainerView fragmentContainer = (FragmentContainerView) mapBindings[8];
        this.actionButton.setTag(null);
        this.detailCard.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        this.progressImage.setTag(null);
        ((ScrollView) mapBindings[0]).setTag(null);
        MaterialCardView cardView = (MaterialCardView) mapBindings[1];
        this.containerCard = cardView;
        cardView.setTag(null);
        ViewDataBinding viewDataBinding = this.pigInfo;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override // ViewDataBinding
    public void executeBindings() {
        long j;
        boolean z2;
        boolean z4;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DeviceSyncViewModel deviceSyncViewModel = this.colorGroup;
        boolean z5 = this.isScanning;
        boolean z = this.isLoading;
        PigColorGroupScanFragment pigColorGroupScanFragment = this.fragment;
        boolean z8 = false;
        // 76 = 64 + 8 + 4: recompute when isLoading, isScanning or a full refresh changed.
        long j2 = j & 76;
        if (j2 != 0) {
            if (j2 != 0) {
                j |= z ? 256L : 128L;
            }
            // z2 is true while not scanning.
            z2 = !z5;
            if ((j & 76) != 0) {
                j |= !z5 ? 1024L : 512L;
            }
        } else {
            z2 = false;
        }
        long j3 = j & 96;
        long j4 = j & 76;
        if (j4 != 0) {
            z4 = true;
            // After these lines z8 and z4 both equal isLoading || !isScanning. For example,
            // scanning true and loading false gives z2 false, z8 false and z4 false, while
            // scanning false gives both true.
            z8 = z ? true : z2;
            if (!z2) {
                z4 = z;
            }
        } else {
            z4 = false;
        }
        // 72 = 64 + 8, so the action button and detail card follow isLoading only.
        if ((j & 72) != 0) {
            VisibilityBindingAdapter.setVisible(this.actionButton, z);
            VisibilityBindingAdapter.setGone(this.detailCard, z);
        }
        if ((j & 64) != 0) {
            ImageView imageView = this.icon;
            // Icons are sized from one dimension resource and tinted with the text colours summary
            // and progressMessage have at this moment. A later colour change does not retint them
            // until the next full refresh.
            CompoundDrawableHelper.setImageIcon(imageView, IconSet.summaryIcon, ViewUtils.dimension(imageView, 2131165377), this.summary.getTextColors());
            ImageView imageView2 = this.progressImage;
            CompoundDrawableHelper.setImageIcon(imageView2, IconSet.progressIcon, ViewUtils.dimension(imageView2, 2131165377), this.progressMessage.getTextColors());
        }
        if (j4 != 0) {
            // Subtitle and container card take the same value, so they switch together.
            VisibilityBindingAdapter.setGone(this.subtitle, z8);
            VisibilityBindingAdapter.setVisible(this.containerCard, z4);
        }
        if (j3 != 0) {
            // 96 = 64 + 32 forwards the fragment to the child.
            this.pigInfo.setFooterModel(pigColorGroupScanFragment);
        }
        // 66 = 64 + 2 forwards colorGroup to the child.
        if ((j & 66) != 0) {
            this.pigInfo.setItemModel(deviceSyncViewModel);
        }
        executeBindingsOn(this.pigInfo);
    }

    @Override // ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own bits, then the included binding.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.pigInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the refresh bit.
            this.mDirtyFlags = 64;
        }
        this.pigInfo.invalidateAll();
        requestRebind();
    }

    @Override // ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            PartialScanPigSmallBinding pigInfoBinding = (PartialScanPigSmallBinding) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override // ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.pigInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.ui.binding.PigColorGroupScanBinding
    public void onScanStarted() {
        this.isScanning = true;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override // app.ui.binding.PigColorGroupScanBinding
    public void setScanning(boolean z) {
        this.isLoading = z;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override // app.ui.binding.PigColorGroupScanBinding
    public void setColorGroupState(DeviceSyncViewModel deviceSyncViewModel) {
        this.colorGroup = deviceSyncViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (94 == variableId) {
            setScanning((boolean) variable);
        } else if (164 == variableId) {
            setColorGroupState((DeviceSyncViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
