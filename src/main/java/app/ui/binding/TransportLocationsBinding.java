/*
 * Binds a transport locations screen: a scroll view with an included paired-cards layout showing
 * two location selections and a selected flag, three icons tinted from their neighbouring texts,
 * and a subtitle card whose visibility follows the view model's totalCount LiveData. Each bind
 * setter stores its value, sets its own dirty bit, announces a property id and schedules a rebind.
 * executeBindings then reads and clears the flag word under the lock and updates only the parts
 * whose masks match. The included binding is invalidated, given the lifecycle owner and executed
 * within this binding's pass.
 */
package app.ui.binding;

import app.icons2.Icons;
import app.databinding.adapters.ViewUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.model.state.GroupInfoViewModel;
import app.pigs.SelectionViewModel3;
import androidx.databinding.ViewDataBinding;

public final class TransportLocationsBinding extends ScaleCardBinding {
    public SelectionViewModel3 secondLocation;
    public SelectionViewModel3 firstLocation;
    public boolean selected;
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdIndexes;

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then narrows it to 0x40.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        // Index 1, the LinearLayoutCompat, includes the paired-cards layout as binding 6 of the
        // 15-entry array.
        includedLayouts.setIncludes(1, new String[] {"partial_transport_locations"}, new int[] {6}, new int[] {2131493423});
        viewIdIndexes = new SparseIntArray();
        // These view ids fill indices 7 to 14.
        viewIdIndexes.put(2131297470, 7);
        viewIdIndexes.put(2131297472, 8);
        viewIdIndexes.put(2131297471, 9);
        viewIdIndexes.put(2131298431, 10);
        viewIdIndexes.put(2131298430, 11);
        viewIdIndexes.put(2131296902, 12);
        viewIdIndexes.put(2131296906, 13);
        viewIdIndexes.put(2131296905, 14);
    }

    public TransportLocationsBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 15, includedLayouts, viewIdIndexes));
    }

    // The layout is mapped once; its views are handed over by index.
    public final PairedCardsBinding transportLocations;
    public final MaterialCardView subtitleCard;

    private TransportLocationsBinding(final View root, final Object[] bindings) {
        // Index 6 and index 3 go both to the parent and to this class's own fields, so
        // transportLocations and subtitleCard hold the same array elements the parent receives.
        super(null, root, (MaterialCardView) bindings[12],
                (TextView) bindings[13], (ImageView) bindings[5],
                (PairedCardsBinding) bindings[6], (MaterialCardView) bindings[7],
                (TextView) bindings[8], (ImageView) bindings[2],
                (MaterialCardView) bindings[3], (TextView) bindings[11],
                (TextView) bindings[10], (ImageView) bindings[4]);
        this.transportLocations = (PairedCardsBinding) bindings[6];
        this.subtitleCard = (MaterialCardView) bindings[3];
        avatarImage.setTag(null);
        if(transportLocations != null) {
            setContainedBinding(transportLocations);
        }
        detailIcon.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        subtitleCard.setTag(null);
        subtitleIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final boolean itemDetailsGroupingPigs = this.selected;
        final SelectionViewModel3 viewModelNotifyItem5Location1 = this.firstLocation;
        final SelectionViewModel3 secondLocation = this.secondLocation;
        // viewModel is read from the parent class; this class has no setter for it.
        final GroupInfoViewModel state = this.viewModel;
        // Bits: 0x1 totalCount changed, 0x2 slot 1 changed, 0x4 selected, 0x8 firstLocation, 0x10
        // secondLocation, 0x40 invalidateAll(). Every mask includes 0x40, so a full refresh redoes each part.
        long dirtyFlags_0 = 0x44L & dirtyFlags;
        long dirtyFlags_1 = 0x48L & dirtyFlags;
        final long dirtyFlags_9 = 0x50L & dirtyFlags;

        boolean targetViewVISIBLETotalCountDGreaterThan0TotalCountUninitializedIntegerHelperGetInitialValue = false;
        // The totalCount block runs on 0x1 or a full refresh. Re-registering slot 0 each time
        // moves the observation to the current view model's LiveData.
        final long dirtyFlags_3 = 0x61L & dirtyFlags;

        final long dirtyFlags_5 = 0x40L & dirtyFlags;

        if(dirtyFlags_3 != 0L) {
            Integer totalCount = null;
            androidx.lifecycle.LiveData liveTotalCount = null;
            if(state != null) {
                liveTotalCount = state.totalCount;
            }
            updateLiveDataRegistration(0, liveTotalCount);
            if(liveTotalCount != null) {
                totalCount = (Integer) liveTotalCount.getValue();
            }
            // safeUnbox turns a null count into 0, so a missing view model or unset value gives
            // false. For example, null yields 0 > 0, which is false, while 3 yields true.
            int totalCount_0 = ViewDataBinding.safeUnbox(totalCount);
            targetViewVISIBLETotalCountDGreaterThan0TotalCountUninitializedIntegerHelperGetInitialValue = totalCount_0 > 0;
        }
        // Each icon takes its tint from its neighbouring text's colors as they are when invalidateAll() runs.
        if(dirtyFlags_5 != 0L) {
            CompoundDrawableHelper.setImageIcon(avatarImage, Icons.LOCATION, ViewUtils.getDimension(avatarImage, 2131165377), titleText.getTextColors());
            CompoundDrawableHelper.setImageIcon(detailIcon, Icons.REMAINING, ViewUtils.getDimension(detailIcon, 2131165377), detailText.getTextColors());
            CompoundDrawableHelper.setImageIcon(subtitleIcon, Icons.hintIcon, ViewUtils.getDimension(subtitleIcon, 2131165377), subtitleText.getTextColors());
        }
        if(dirtyFlags_9 != 0L) {
            // secondLocation, from bindPrimaryData, goes to the left item, and firstLocation, from
            // bindSecondaryData, goes to the right item.
            transportLocations.setLeftItem(secondLocation);
        }
        if (dirtyFlags_1 != 0L) {
            transportLocations.setRightItem(viewModelNotifyItem5Location1);
        }
        // For example, bindActiveState(true) leaves 0x4, which matches only 0x44, so this is the
        // only included-binding setter that runs.
        if (dirtyFlags_0 != 0L) {
            transportLocations.setSelected(itemDetailsGroupingPigs);
        }
        if(dirtyFlags_3 != 0L) {
            // The card is shown only when totalCount is above zero.
            VisibilityBindingAdapter.setVisible(subtitleCard, targetViewVISIBLETotalCountDGreaterThan0TotalCountUninitializedIntegerHelperGetInitialValue);
        }
        // The included binding's pending work runs right away, after its items and selected flag
        // were set above.
        transportLocations.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (transportLocations.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L;
        }
        // The paired cards are invalidated too, so a full refresh redraws them as well as this
        // layout.
        transportLocations.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the totalCount LiveData and is handled by onChangeTotalCount; slot 1 with
        // field id 0 sets 0x2. A true result makes the framework schedule a rebind.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                        return true;
                    }
                }
            }
            return false;
        }
        return onChangeTotalCount(fieldId);
    }

    @Override
    public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The paired cards get the same owner for any LiveData they observe.
        transportLocations.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void bindPrimaryData(final SelectionViewModel3 secondLocation) {
        this.secondLocation = secondLocation;
        synchronized(this) {
            // OR-ing keeps other pending bits, so a rebind queued after bindSecondaryData also
            // redoes the right item: 0x8 | 0x10 = 0x18.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void bindActiveState(final boolean selected) {
        this.selected = selected;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }

    @Override
    public final void bindSecondaryData(final SelectionViewModel3 firstLocation) {
        this.firstLocation = firstLocation;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(189);
        requestRebind();
    }

    /**
     * Only field id 0 counts as a totalCount change; it sets 0x1 so the next pass recomputes the
     * subtitle card's visibility.
     */
    public final boolean onChangeTotalCount(final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
