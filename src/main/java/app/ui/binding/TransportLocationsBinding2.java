/*
 * Concrete binding over TransportLocationsBinding that passes its views to the superclass and
 * drives two included bindings, statusView and menuView. setItemData and setExpanded store a value
 * and mark a dirty bit; E snapshots and clears the bits, draws two status icons, forwards the
 * stored values to menuView, then calls F on both includes. L and J extend the full refresh and
 * the pending check to the includes, and U passes the lifecycle owner to them as well.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.pigs.SelectionViewModel3;

import com.google.android.material.card.MaterialCardView;

public final class TransportLocationsBinding2 extends TransportLocationsBinding {

    public static final A.z0_2 INCLUDES = new A.z0_2(13);

    public static final SparseIntArray VIEWS_BY_ID;

    public long dirtyFlags = -1L;

    static {
        // The two layout names and slots 4 and 5 match the casts of bindings[4] and bindings[5] to
        // SynchronizationErrorCardBinding and PartialTransportLocationsBinding in the constructor.
        INCLUDES.l0(1,
            new String[] {"synchronization_error_card", "partial_transport_locations"},
            new int[] {4, 5},
            new int[] {2131493509, 2131493423});

        VIEWS_BY_ID = new SparseIntArray();
        // Seven view ids mapped to slots 6 to 12 of the 13-entry bindings array.
        VIEWS_BY_ID.put(2131298863, 6);
        VIEWS_BY_ID.put(2131298076, 7);
        VIEWS_BY_ID.put(2131298079, 8);
        VIEWS_BY_ID.put(2131298078, 9);
        VIEWS_BY_ID.put(2131296424, 10);
        VIEWS_BY_ID.put(2131296426, 11);
        VIEWS_BY_ID.put(2131296425, 12);
    }

    public TransportLocationsBinding2(View root) {
        this(root, N0.z_2.N(root, 13, INCLUDES, VIEWS_BY_ID));
    }

    private TransportLocationsBinding2(View root, Object[] bindings) {
        super(null, root,
                (MaterialCardView) bindings[10],
                (TextView) bindings[11],
                (ImageView) bindings[3],
                (PartialTransportLocationsBinding) bindings[5],
                (MaterialCardView) bindings[7],
                (TextView) bindings[8],
                (ImageView) bindings[2],
                (SynchronizationErrorCardBinding) bindings[4],
                (TextView) bindings[6]);
        this.iconView.setTag(null);
        if (this.menuView != null) {
            this.menuView.Y = this;
        }
        ((ScrollView) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        this.secondaryIcon.setTag(null);
        if (this.statusView != null) {
            this.statusView.Y = this;
        }
        V(root);
        L();
    }

    @Override
    public final void L() {
        synchronized(this) {
            // Setting 0x20 replaces pending bits; 0x20 is in every mask E checks, so the next E
            // redraws the icons and forwards all three values to menuView.
            dirtyFlags = 0x20L;
        }
        statusView.L();
        menuView.L();
        Q();
    }

    @Override
    public final boolean J() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (statusView.J()) {
            return true;
        }
        if (menuView.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setItemData(SelectionViewModel3 ItemData) {
        this.secondaryItem = ItemData;
        synchronized(this) {
            // 0x10 falls in mask 0x30, so the next E calls menuView.setItemData.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        Q();
    }

    @Override
    public final void setExpanded(boolean Expanded) {
        this.checked = Expanded;
        synchronized(this) {
            // 0x4 falls in mask 0x24, which drives menuView.setExpanded.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(97);
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        // localFieldId 0 marks bit 0x1 and 1 marks 0x2, both only when fieldId is 0; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onMenuViewChanged(fieldId);
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    public final boolean onMenuViewChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void U(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.U(lifecycleOwner);
        statusView.U(lifecycleOwner);
        menuView.U(lifecycleOwner);
    }

    @Override
    public final void E() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, as in the setters, so bits set during E wait for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean ItemData = this.checked;
        SelectionViewModel3 PrimaryItem = this.primaryItem;
        SelectionViewModel3 MenuPrimaryItem = this.secondaryItem;
        long expandedFlags = dirtyFlags & 0x24L;
        long primaryItemFlags = dirtyFlags & 0x28L;
        long itemDataFlags = dirtyFlags & 0x30L;
        if ((dirtyFlags & 0x20L) != 0) {
            // Both icons are sized from one dimension resource and tinted with item1's and item2's
            // text colors, and are drawn just when 0x20 is set, which L does.
            CompoundDrawableHelper.setImageIcon(this.iconView, Icons.statusIcon, ViewUtils.getDimension(this.iconView, 2131165377), this.item1.getTextColors());
            CompoundDrawableHelper.setImageIcon(this.secondaryIcon, Icons.secondaryStatusIcon, ViewUtils.getDimension(this.secondaryIcon, 2131165377), this.item2.getTextColors());
        }
        if (itemDataFlags != 0) {
            this.menuView.setItemData(MenuPrimaryItem);
        }
        if (expandedFlags != 0) {
            this.menuView.setExpanded(ItemData);
        }
        if (primaryItemFlags != 0) {
            this.menuView.setPrimaryItem(PrimaryItem);
        }
        // F is called on both includes in every E, whatever bits were set.
        statusView.F();
        menuView.F();
    }
}
