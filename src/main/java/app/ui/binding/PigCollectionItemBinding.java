/*
 * Binds one pig detail view model into a card: the title shows the formatted value of the item's
 * pen LiveData, and an included stats layout receives the same item. Setting the item, a pen
 * change or a full refresh each sets a dirty bit, and requestRebind schedules executeBindings.
 * That pass reads and clears the bits under the lock and redoes only the parts whose masks match.
 * The included binding is invalidated, given the lifecycle owner and executed together with this
 * one, and its pending state counts as this binding's own.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.model.Pen;
import app.pigs.PigDetailViewModel3;
import app.ui4.ClientUtils;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

/**
 * Binds a PigDetailViewModel3 into a title text and an included info layout. The flag bits are 0x1
 * when the pen changes (O), 0x2 from setItem and 0x4 from invalidateAll().
 */
public final class PigCollectionItemBinding extends BaseTextItemBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public final TextStatsBinding pigCollectionInfo;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then narrows it to 0x4.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        // Slot 1, the LinearLayout, includes the info layout, whose binding lands at index 3 of
        // the four-entry mapped array.
        includedLayouts.setIncludes(1, new String[] {"partial_pig_collection_info"}, new int[] {3}, new int[] {R.layout.partial_pig_collection_info});
    }

    public PigCollectionItemBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, includedLayouts, null));
    }

    // The layout is mapped once; its views are handed over by index.
    private PigCollectionItemBinding(final View root, final Object[] bindings) {
        super(null, root, (TextView) bindings[2]);
        titleText.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        pigCollectionInfo = (TextStatsBinding) bindings[3];
        // Registering it as contained routes its rebind requests through this binding.
        if (pigCollectionInfo != null) {
            setContainedBinding(pigCollectionInfo);
        }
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

        final PigDetailViewModel3 item = this.item;
        // Any of the three bits redoes the title text. For example, setItem leaves 0x2, so 0x2 &
        // 0x7 is non-zero, while the icon block (0x4) is skipped.
        final long dirtyFlags_0 = 0x7L & dirtyFlags;

        SpannableStringBuilder targetTextPigCollectionInfoValue = null;
        if (dirtyFlags_0 != 0L) {
            androidx.lifecycle.LiveData livePen = null;
            if(item != null) {
                livePen = item.pen;
            }
            // Re-registering on every pass moves the slot-0 observation to the current item's pen,
            // so a replaced item stops driving this card.
            updateLiveDataRegistration(0, livePen);

            Pen targetPen = null;
            if (livePen != null) {
                targetPen = (Pen) livePen.getValue();
            }
            // With no item or no pen value the text stays null, and the title is cleared below.
            if (targetPen != null) {
                targetTextPigCollectionInfoValue = (targetPen.format(getRoot().getContext()));
            }
        }

        final long dirtyFlags_2 = 0x4L & dirtyFlags;
        if(dirtyFlags_0 != 0L) {
            TextViewBindingAdapter.setText(titleText, targetTextPigCollectionInfoValue);
        }
        // Only invalidateAll() sets 0x4, so the icon is set on the first pass, not on item or pen changes.
        if(dirtyFlags_2 != 0L) {
            ClientUtils.applyTextStyle(titleText, R.dimen.icon_size_default, titleText, Icons.ic_file, null);
        }
        // The stats layout gets the item only on setItem or a full refresh; a pen change alone
        // (0x1) leaves it as is.
        if((dirtyFlags & 0x6L) != 0L) {
            this.pigCollectionInfo.setItem(item);
        }
        executeBindingsOn(pigCollectionInfo);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (pigCollectionInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        pigCollectionInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the pen LiveData; returning true makes the framework schedule a rebind.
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
    public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout is given the same owner, so any LiveData it observes follows this
        // binding's lifecycle.
        pigCollectionInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setItem(final PigDetailViewModel3 Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 209 is the id setItem announces, so a generic setVariable call reaches the same setter.
        if (209 == variableId) {
            setItem((PigDetailViewModel3) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
