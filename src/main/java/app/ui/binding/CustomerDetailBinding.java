/*
 * Binds a pair of customer location choices (primary and secondary, each a SelectionViewModel3)
 * plus a checked state into a card layout that includes the location item layout twice. Setters
 * and LiveData callbacks set bits in dirtyFlags. executeBindings takes those bits, re-registers
 * each view model's location LiveData, passes the view models down to the two included bindings,
 * and finally runs those bindings' own pending work. Invalidation, pending-work checks and the
 * lifecycle owner are all forwarded to both included bindings, so the three bindings stay in step.
 * Observer slot 0 watches the secondary location and slot 1 the primary one.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.CustomerLocation;
import app.pigs.SelectionViewModel3;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class CustomerDetailBinding
        extends PairedCardsBinding
{
    /**
     * Thirteen binding slots in all; the setIncludes calls below place the two included location
     * layouts in slots 7 and 8, inside the container views at slots 3 and 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits stay set until the constructor's invalidateAll() narrows them to 0x20.
     */
    public long dirtyFlags = -1L;
    /**
     * Drives the secondary label's icon, tint color and hint; set through setSelected, which marks
     * bit 0x4.
     */
    public boolean mChecked;
    public SelectionViewModel3 mPrimary;
    public SelectionViewModel3 mSecondary;
    public final CustomerLocationBinding2 primaryLocation;
    public final TextView primaryLabel;
    public final CustomerLocationBinding2 secondaryLocation;
    public final TextView secondaryLabel;

    static
    {
        sIncludes.setIncludes(3, new String[]{"list_item_customer_location"}, new int[]{7}, new int[]{2131493278});
        sIncludes.setIncludes(5, new String[]{"list_item_customer_location"}, new int[]{8}, new int[]{2131493278});
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by tag land in slots 9 to 12; slots 11 and 12 are the two
        // cards handed to the superclass.
        sViewsWithIds.put(2131296603, 9);
        sViewsWithIds.put(2131298215, 10);
        sViewsWithIds.put(2131298554, 11);
        sViewsWithIds.put(2131298082, 12);
    }

    public CustomerDetailBinding(final View view)
    {
        this(view, ViewDataBinding.mapBindings(null, view, 13, sIncludes, sViewsWithIds));
    }

    private CustomerDetailBinding(final View view, final Object[] bindings)
    {
        super(null, view,
                (MaterialCardView) bindings[12],
                (ImageView) bindings[2],
                (MaterialCardView) bindings[11],
                (ImageView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[3]).setTag(null);
        primaryLocation = (CustomerLocationBinding2) bindings[7];
        // setContainedBinding registers the included binding as a child of this one.
        if (primaryLocation != null) {
            setContainedBinding(primaryLocation);
        }
        primaryLabel = (TextView) bindings[4];
        primaryLabel.setTag(null);
        ((ConstraintLayout) bindings[5]).setTag(null);
        secondaryLocation = (CustomerLocationBinding2) bindings[8];
        if (secondaryLocation != null) {
            setContainedBinding(secondaryLocation);
        }
        secondaryLabel = (TextView) bindings[6];
        secondaryLabel.setTag(null);
        rightIcon.setTag(null);
        leftIcon.setTag(null);
        setRootTag(view);
        // This must come after both included bindings are assigned, because invalidateAll() also calls invalidateAll() on
        // them.
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long flags;
        synchronized (this)
        {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Dirty bits: 0x1 secondary location value, 0x2 primary location value, 0x4 checked, 0x8
        // primary model, 0x10 secondary model, 0x20 full rebind.
        final boolean checked = this.mChecked;
        final SelectionViewModel3 primary = this.mPrimary;
        final SelectionViewModel3 secondary = this.mSecondary;
        boolean secondaryMissing = false;
        // 0x24 is the checked bit plus the full-rebind bit; e.g. setSelected(true) marks 0x4, so
        // this block picks the checked icon, the notification_sync_status color and the hint for
        // the checked case.
        long checkedFlags = flags & 0x24L;
        FontAwesomeIcon secondaryIcon;
        int secondaryColor;
        String secondaryHint;
        if (checkedFlags != 0L) {
            if (checkedFlags != 0L) {
                flags |= checked ? 2688L : 1344L;
            }
            secondaryIcon = checked ? Icons.ICON_CHECKED : Icons.ICON_UNCHECKED;
            final TextView secondaryLabel = this.secondaryLabel;
            // The color is resolved against the label's context each time this block runs.
            secondaryColor = checked ? ViewDataBinding.getColorFromResource(secondaryLabel, R.color.notification_sync_status) : ViewDataBinding.getColorFromResource(secondaryLabel, R.color.progress_detail_text_icon);
            Resources resources;
            int hintId;
            if (checked) {
                resources = this.secondaryLabel.getResources();
                hintId = 2131887231;
            }
            else {
                resources = this.secondaryLabel.getResources();
                hintId = 2131888511;
            }
            secondaryHint = resources.getString(hintId);
        }
        else {
            secondaryHint = null;
            secondaryIcon = null;
            secondaryColor = 0;
        }
        // 0x2a = primary location value (0x2), primary model (0x8) and full rebind (0x20).
        long primaryFlags = 0x2aL & flags;
        boolean primaryMissing;
        boolean primaryPresent;
        if (primaryFlags != 0L) {
            androidx.lifecycle.LiveData location;
            if (primary != null) {
                location = primary.location;
            }
            else {
                location = null;
            }
            // Registers slot 1 on the current primary's location LiveData, or clears it when there
            // is no primary, so later value changes come back through onFieldChange as
            // localFieldId 1.
            updateLiveDataRegistration(1, location);
            CustomerLocation value;
            if (location != null) {
                value = (CustomerLocation) location.getValue();
            }
            else {
                value = null;
            }
            // The two flags are always opposite, so the included location layout and the primary
            // label receive opposite visibility values.
            primaryMissing = value == null;
            primaryPresent = value != null;
        }
        else {
            primaryPresent = false;
            primaryMissing = false;
        }
        // 0x31 = secondary location value (0x1), secondary model (0x10) and full rebind (0x20).
        long secondaryFlags = flags & 0x31L;
        boolean secondaryPresent;
        if (secondaryFlags != 0L) {
            androidx.lifecycle.LiveData location;
            if (secondary != null) {
                location = secondary.location;
            }
            else {
                location = null;
            }
            updateLiveDataRegistration(0, location);
            CustomerLocation value;
            if (location != null) {
                value = (CustomerLocation) location.getValue();
            }
            else {
                value = null;
            }
            // secondaryMissing starts false and is set only here; it is read only when
            // secondaryFlags is set, so the false default outside this block is never applied.
            secondaryPresent = value != null;
            if (value == null) {
                secondaryMissing = true;
            }
        }
        else {
            secondaryPresent = false;
        }
        // The view model is handed down only when the model itself changed or on a full rebind
        // (0x8|0x20), not when only the location value changed.
        if ((flags & 0x28L) != 0L) {
            primaryLocation.setViewModel(primary);
        }
        if (primaryFlags != 0L) {
            VisibilityBindingAdapter.setVisible(primaryLocation.getRoot(), primaryMissing);
            VisibilityBindingAdapter.setVisible(this.primaryLabel, primaryPresent);
        }
        // The label icon and the two arrow images depend on no variable, so they are set only on a
        // full rebind.
        if ((0x20L & flags) != 0L) {
            final TextView primaryLabel = this.primaryLabel;
            ViewUtils.setTextIcon(primaryLabel, 2131100987, primaryLabel, Icons.ICON_PRIMARY_LABEL, null);
            final ImageView rightIcon = this.rightIcon;
            final FontAwesomeIcon rightGlyph = Icons.ICON_RIGHT;
            final Float rightSize = ViewUtils.getImageDimension(rightIcon, 2131165385);
            ViewUtils.setImageIcon(this.rightIcon, 2131099697, rightIcon, rightGlyph, rightSize);
            final ImageView leftIcon = this.leftIcon;
            final FontAwesomeIcon leftGlyph = Icons.ICON_LEFT;
            final Float leftSize = ViewUtils.getImageDimension(leftIcon, 2131165385);
            ViewUtils.setImageIcon(this.leftIcon, 2131099697, leftIcon, leftGlyph, leftSize);
        }
        if ((0x30L & flags) != 0L) {
            secondaryLocation.setViewModel(secondary);
        }
        if (secondaryFlags != 0L) {
            VisibilityBindingAdapter.setVisible(secondaryLocation.getRoot(), secondaryMissing);
            VisibilityBindingAdapter.setVisible(this.secondaryLabel, secondaryPresent);
        }
        // The hint and tinted icon use the values computed in the checked block, which ran under
        // the same mask.
        if ((flags & 0x24L) != 0L) {
            this.secondaryLabel.setHint(secondaryHint);
            CompoundDrawableHelper.applyTintedIcon(this.secondaryLabel, secondaryIcon, null, ColorStateList.valueOf(secondaryColor));
        }
        // The included bindings run last, after receiving their view models above, so they bind
        // with the current models in this same pass.
        executeBindingsOn(primaryLocation);
        executeBindingsOn(secondaryLocation);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, because this binding's
        // executeBindings drives theirs.
        if (primaryLocation.hasPendingBindings()) {
            return true;
        }
        if (secondaryLocation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this) {
            // Assigns 0x20, which every mask above contains, then marks both included bindings
            // dirty before requesting one rebind.
            this.dirtyFlags = 32L;
        }
        primaryLocation.invalidateAll();
        secondaryLocation.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId)
    {
        // Slot 0 (secondary location) goes to onSecondaryLocationChanged, slot 1 (primary
        // location) sets bit 0x2 inline, and any other slot returns false.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
        return onSecondaryLocationChanged(fieldId);
    }

    @Override
    public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner owner)
    {
        super.setLifecycleOwner(owner);
        // Forwarded so the included bindings observe their LiveData with the same owner as this
        // binding.
        primaryLocation.setLifecycleOwner(owner);
        secondaryLocation.setLifecycleOwner(owner);
    }

    @Override
    public final void setRightItem(final SelectionViewModel3 secondary)
    {
        // The model is stored before the bit is set, so the next pass reads the new model.
        this.mSecondary = secondary;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void setSelected(final boolean checked)
    {
        this.mChecked = checked;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }

    @Override
    public final void setLeftItem(final SelectionViewModel3 primary)
    {
        this.mPrimary = primary;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(189);
        requestRebind();
    }

    /**
     * Marks bit 0x1 when the secondary location LiveData reports a whole-value change (fieldId 0);
     * other field ids return false.
     */
    public final boolean onSecondaryLocationChanged(final int fieldId)
    {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids: 38 secondary model, 97 checked, 189 primary model. The id 97 value is
        // unboxed from Boolean, so a null value throws NullPointerException.
        if (38 == variableId) {
            setRightItem((SelectionViewModel3) variable);
        } else if (97 == variableId) {
            setSelected((Boolean) variable);
        } else if (189 == variableId) {
            setLeftItem((SelectionViewModel3) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
