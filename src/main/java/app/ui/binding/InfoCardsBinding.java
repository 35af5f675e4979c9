/*
 * Binds a scrolling layout that embeds two included card layouts, a notes card and a history card,
 * and puts an end icon on its own history text. It has no model of its own. executeBindings
 * applies the icon on a full rebind and then runs both included bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each pass through to both children, so parent and
 * children stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.adapters.ViewUtils;
import app.bindings.CompoundDrawableHelper;
import eu.renrinex.android.R;
import app.icons2.Colors;
import androidx.databinding.ViewDataBinding;

public final class InfoCardsBinding extends ListItemRowBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludedViews;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;
    public final TextView historyText;

    public InfoCardsBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 6, sIncludedViews, sViewsWithIds));
    }

    private InfoCardsBinding(View root, Object[] objArr) {
        // Slot 3 holds the info_notes_card binding and slot 4 the info_history_card binding, as
        // set up in sIncludedViews. Both go to the superclass together with the row container from
        // slot 1.
        super(null, root, (RecordListBinding) objArr[4], (NoteActionsBinding) objArr[3], (LinearLayout) objArr[1]);
        // invalidateAll() at the end of the constructor replaces this with the full-rebind value 4.
        this.mDirtyFlags = -1L;
        FragmentContainerView card = (FragmentContainerView) objArr[5];
        // setContainedBinding links each child to this parent; the null checks skip an include
        // that mapBindings did not fill.
        if (this.includedItem != null) {
            setContainedBinding(this.includedItem);
        }
        ((NestedScrollView) objArr[0]).setTag(null);
        this.historyText = (TextView) objArr[2];
        this.historyText.setTag(null);
        if (this.includedOverview != null) {
            setContainedBinding(this.includedOverview);
        }
        this.rowContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludedViews = new ViewDataBinding.IncludedLayouts(6);
        // Under view slot 1, the info_notes_card layout fills slot 3 and the info_history_card
        // layout fills slot 4.
        sIncludedViews.setIncludes(1, new String[]{"info_notes_card", "info_history_card"}, new int[]{3, 4}, new int[]{R.layout.info_notes_card, R.layout.info_history_card});
        sViewsWithIds = new SparseIntArray();
        // The view with this id lands in slot 5, which the constructor reads as the fragment
        // container.
        sViewsWithIds.put(2131297791, 5);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // bit 2 is only set by a full rebind
        if ((dirtyFlags & 4L) != 0) {
            CompoundDrawableHelper.applyEndIcon(this.historyText, Colors.HISTORY, ViewUtils.getDimension(this.historyText, R.dimen.message_icon_size), androidx.core.content.ContextCompat.getColorStateList(this.historyText.getContext(), R.color.info_cards));
        }

        // Children run after the icon step, so the included cards flush their own pending changes
        // in the same pass as the parent.
        executeBindingsOn(includedOverview);
        executeBindingsOn(includedItem);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includedOverview.hasPendingBindings()) {
            return true;
        }
        if (this.includedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }
        // Invalidating the children here makes one full rebind of the parent redraw both cards
        // too.
        this.includedOverview.invalidateAll();
        this.includedItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets LiveData in the included layouts observe the same lifecycle.
        this.includedOverview.setLifecycleOwner(lifecycleOwner);
        this.includedItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        // Field 0 sets bit 1 and field 1 sets bit 2, each only for id 0. The icon step tests
        // neither bit, so such a rebind only re-runs the children.
        switch(localFieldId) {
            case 0:
                NoteActionsBinding noteActionsBinding = (NoteActionsBinding) obj;
                return onChangeNotesFlag(i);
            case 1:
                return onChangeOverviewSelectedModel((RecordListBinding) obj, i);
            default:
                return false;
        }
    }

    public final boolean onChangeNotesFlag(int i) {
        if (i == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeOverviewSelectedModel(RecordListBinding recordListBinding, int i) {
        if (i == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
