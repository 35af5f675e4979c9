package app.ui.binding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.model.Pen;
import app.pigs.PigDetailViewModel3;
import app.ui4.ClientUtils;

/**
 * Binds a PigDetailViewModel3 into a title text and an included info layout. The flag bits are 0x1
 * when the pen changes (O), 0x2 from setItem and 0x4 from L().
 */
public final class PigCollectionItemBinding extends BaseTextItemBinding {
    public static final A.z0_2 includedLayouts;

    public final TextInfoBindingPlaceholder pigCollectionInfo;
    /**
     * Starts with every bit set. The constructor's call to L() then narrows it to 0x4.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayouts = new A.z0_2(4);
        includedLayouts.l0(1, new String[] {"partial_pig_collection_info"}, new int[] {3}, new int[] {2131493403});
    }

    public PigCollectionItemBinding(final View root) {
        this(root, N0.z_2.N(root, 4, includedLayouts, null));
    }

    // The layout is mapped once; its views are handed over by index.
    private PigCollectionItemBinding(final View root, final Object[] bindings) {
        super(null, root, (TextView) bindings[2]);
        titleText.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        pigCollectionInfo = (TextInfoBindingPlaceholder) bindings[3];
        if (pigCollectionInfo != null) {
            pigCollectionInfo.Y = this;
        }
        V(root);
        L();
    }

    @Override
    public final void E() {
        final long dirtyFlags;
        // Snapshot and clear under the lock, so bits set while this pass runs are kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final PigDetailViewModel3 item = this.item;
        // Any of the three bits refreshes the title text.
        final long dirtyFlags_0 = 0x7L & dirtyFlags;

        SpannableStringBuilder targetTextPigCollectionInfoValue = null;
        if (dirtyFlags_0 != 0L) {
            androidx.lifecycle.F_2 livePen = null;
            if(item != null) {
                livePen = item.pen;
            }
            // Slot 0 here is the localFieldId 0 that O() turns into bit 0x1.
            W(0, livePen);

            Pen targetPen = null;
            if (livePen != null) {
                targetPen = (Pen) livePen.d();
            }
            // With no item, no pen or a null pen value, the title text is set to null.
            if (targetPen != null) {
                targetTextPigCollectionInfoValue = (targetPen.format(T.getContext()));
            }
        }

        final long dirtyFlags_2 = 0x4L & dirtyFlags;
        if(dirtyFlags_0 != 0L) {
            N2.y5_2.c(titleText, targetTextPigCollectionInfoValue);
        }
        // Only L() sets 0x4, so the icon is set on the first pass, not on item or pen changes.
        if(dirtyFlags_2 != 0L) {
            ClientUtils.setIcon(titleText, 2131165385, titleText, z5.d_2.j0, null);
        }
        // A pen change alone (0x1) does not hand the item on again.
        if((dirtyFlags & 0x6L) != 0L) {
            this.pigCollectionInfo.setItem(item);
        }
        // The included binding runs its own pass every time, whatever bits were set here.
        pigCollectionInfo.F();
    }

    @Override
    public final boolean J() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (pigCollectionInfo.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        pigCollectionInfo.L();
        Q();
    }

    @Override
    public final boolean O(final int localFieldId, final int fieldId, final Object object) {
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void U(final androidx.lifecycle.w_2 lifecycleOwner) {
        super.U(lifecycleOwner);
        pigCollectionInfo.U(lifecycleOwner);
    }

    @Override
    public final void setItem(final PigDetailViewModel3 Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(209);
        Q();
    }
}
