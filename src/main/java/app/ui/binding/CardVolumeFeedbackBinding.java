/*
 * Binds a volume feedback card: E consumes the pending dirty bits, tints the first and fourth
 * icons on a full pass and hands the view model to the included callbackHandler binding. L, O and
 * U feed it: L asks for a full pass, O marks one field change, and U passes the lifecycle owner on
 * to the child. The bits live in mDirtyFlags and are read and cleared under the instance lock, so
 * a change reported while E runs is kept for the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.ViewUtils;
import app.icons2.Colors;
import app.pigs.VolumeViewModel;
import eu.renrinex.android.R;

public final class CardVolumeFeedbackBinding extends ThreeCardBinding {

    public static final A.z0_2 INCLUDES;

    public static final SparseIntArray VIEW_IDS;

    /**
     * Starts at zero because the constructor sets nothing here; L replaces it with 0x4 and O ORs
     * in 0x1.
     */
    public long mDirtyFlags;

    static {
        INCLUDES = new A.z0_2(17);
        INCLUDES.l0(1, new String[]{"card_volume_feedback"}, new int[]{4}, new int[]{ R.layout.card_volume_feedback});

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.bottomDivider, 5);
        VIEW_IDS.put(R.id.amountField, 6);
        VIEW_IDS.put(R.id.secondIcon, 7);
        VIEW_IDS.put(R.id.secondTitle, 8);
        VIEW_IDS.put(R.id.secondValue, 9);
        VIEW_IDS.put(R.id.topDivider, 10);
        VIEW_IDS.put(R.id.thirdIcon, 11);
        VIEW_IDS.put(R.id.thirdTitle, 12);
        VIEW_IDS.put(R.id.involution, 13);
        VIEW_IDS.put(R.id.fourthTitle, 14);
        VIEW_IDS.put(R.id.fourthValue, 15);
        VIEW_IDS.put(R.id.currentPartonum, 16);
    }

    @Override
    public final void E() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VolumeViewModel viewModel = mViewModel;
        // Mask 0x6 covers 0x2 and 0x4, so the full pass that L requests also hands the current
        // model to callbackHandler.
        long viewModelFlags = 0x6L & dirtyFlags;
        // 0x4 is only set on a full invalidation: icons are bound once
        if ((dirtyFlags & 0x4L) != 0L) {
            // Each icon takes the text color list of the view beside it (firstTitle, fourthValue)
            // at bind time, so a later color change on those views reaches the icons only on the
            // next full pass.
            CompoundDrawableHelper.setImageIcon(this.firstIcon, Colors.firstCardIcon,
                    ViewUtils.getDimension(this.firstIcon, 2131165377), firstTitle.getTextColors());
            CompoundDrawableHelper.setImageIcon(this.fourthIcon, Colors.fourthCardIcon,
                    ViewUtils.getDimension(this.fourthIcon, 2131165377), fourthValue.getTextColors());
        }
        if (viewModelFlags != 0L) {
            this.callbackHandler.setModel(viewModel);
        }
        this.callbackHandler.F();
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (callbackHandler.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            // The value is assigned, not ORed, because every step E takes is already covered by
            // 0x4, so earlier partial bits are not needed.
            mDirtyFlags = 0x4L;
        }
        callbackHandler.L();
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Calls the base first and then gives callbackHandler the same owner, so the included binding
     * observes with the same lifecycle.
     */
    @Override
    public final void U(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.U(lifecycleOwner);
        callbackHandler.U(lifecycleOwner);
    }

    public CardVolumeFeedbackBinding(N0.f_2 bindingComponent, View root, MaterialCardView actionCard, MaterialCardView feedbackCard, MaterialCardView contentCard, TextView partoNumber, ImageView firstIcon, TextView firstTitle, TextView secondTitle, TextView thirdTitle, TextView fourthValue, ImageView fourthIcon, ItemBaseBinding callbackHandler) {
        super(bindingComponent, root, actionCard, feedbackCard, contentCard, partoNumber, firstIcon, firstTitle, secondTitle, thirdTitle, fourthValue, fourthIcon, callbackHandler);
    }

}
