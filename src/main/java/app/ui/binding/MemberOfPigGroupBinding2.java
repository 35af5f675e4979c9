/*
 * Binds a screen whose buttons, title and footer follow a DualListViewModel. The sizes of its
 * selected tag and stage lists become plural count texts, and its hasSelection LiveData decides
 * which views show. A PigDetailViewModel is handed to an included info card binding. Invalidation,
 * pending checks, the lifecycle owner and every bind pass are forwarded to that card. Clicks on
 * the three buttons come back through onItemClick, switched on each ClickDispatcher's id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.DualListViewModel;
import app.pigs.PigDetailViewModel;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui.holder.LoadingStateListener;

import eu.renrinex.android.MemberOfPigGroupActivity;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableArrayList;

public final class MemberOfPigGroupBinding2 extends BottomAppBarBinding2 implements ItemClickCallback {

    /**
     * Eleven slots in all; the layout in slot 1 includes one other layout, placed in slot 7 and
     * bound as infoCardBinding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 selectedTags, 0x2 selectedStages, 0x4 hasSelection, 0x8 pigGroupViewModel, 0x10
     * activity, 0x20 stateModel, 0x40 full rebind. 0x80/0x100 record hasSelection false/true for
     * the title, and 0x200/0x400 do the same for the footer.
     */
    public long dirtyFlags = -1L;
    public final PenIncludeBinding2 infoCardBinding;
    /**
     * Ids 3, 1 and 2 pair with fab, actionButton and secondaryButton.
     */
    public final ClickDispatcher callback3;
    public final ClickDispatcher callback1;
    public final ClickDispatcher callback2;

    static {
        sIncludes.setIncludes(1, new String[]{"info_pig_card_xs"}, new int[]{7}, new int[]{2131493255});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297188, 8);
        sViewsWithIds.put(2131298519, 9);
        sViewsWithIds.put(2131296737, 10);
    }

    public MemberOfPigGroupBinding2(final View view) {
        this(view, mapBindings(null, view, 11, sIncludes, sViewsWithIds));
    }

    private MemberOfPigGroupBinding2(final View root, final Object[] bindings) {
        super(null, root, 3, (MaterialButton) bindings[2], (TextView) bindings[3], null, (ExtendedFloatingActionButton) bindings[6], (TextView) bindings[10], (MaterialButton) bindings[5], (TextView) bindings[4]);
        final FragmentContainerView bodyFragment = (FragmentContainerView) bindings[8];
        final LinearLayout footerLayout = (LinearLayout) bindings[9];
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        this.fab.setTag(null);
        this.secondaryButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.infoCardBinding = (PenIncludeBinding2) bindings[7];
        // setContainedBinding links the included binding to this one. The methods below call
        // infoCardBinding without a null check, so it must be present.
        if (infoCardBinding != null) {
            setContainedBinding(this.infoCardBinding);
        }
        this.footerView.setTag(null);
        setRootTag(root);
        // Each ClickDispatcher gets this binding as its callback and the id onItemClick switches
        // on.
        this.callback3 = new ClickDispatcher(3, 0, this);
        this.callback1 = new ClickDispatcher(1, 0, this);
        this.callback2 = new ClickDispatcher(2, 0, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // subTitle becomes the title's visibility and stageName the footer's; the checks below
        // narrow these starting values.
        boolean stageName = false;
        boolean subTitle = true;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PigDetailViewModel pigGroupViewModel = this.pigGroupViewModel;
        final DualListViewModel stateModel = this.stateModel;
        ObservableArrayList selectedTags;
        int selectedTagCount;
        String footerViewQuantityString1;
        ObservableArrayList selectedStages;
        int selectedStageCount;
        String footerViewQuantityString;
        Boolean hasSelection;
        boolean hasSelectionValue;
        // 0x67 is any list or hasSelection bit, a new stateModel or a full rebind.
        if ((dirtyFlags & 0x67L) != 0L) {
            if ((dirtyFlags & 0x61L) != 0L) {
                if (stateModel != null) {
                    selectedTags = stateModel.selectedTags;
                } else {
                    selectedTags = null;
                }
                this.updateRegistration(0, selectedTags);
                if (selectedTags != null) {
                    selectedTagCount = selectedTags.size();
                } else {
                    selectedTagCount = 0;
                }
                this.footerView.getResources().getQuantityString(2131755178, selectedTagCount, Integer.valueOf(selectedTagCount));
                // The count both picks the plural form and fills the format argument. For example,
                // 3 selected tags gives the resource's form for 3 with 3 substituted, and a null
                // list counts as 0.
                footerViewQuantityString1 = this.footerView.getResources().getQuantityString(2131755178, selectedTagCount, Integer.valueOf(selectedTagCount));
            } else {
                selectedTags = null;
                selectedTagCount = 0;
                footerViewQuantityString1 = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                if (stateModel != null) {
                    selectedStages = stateModel.selectedStages;
                } else {
                    selectedStages = null;
                }
                this.updateRegistration(1, selectedStages);
                if (selectedStages != null) {
                    selectedStageCount = selectedStages.size();
                } else {
                    selectedStageCount = 0;
                }
                this.titleView.getResources().getQuantityString(2131755177, selectedStageCount, Integer.valueOf(selectedStageCount));
                footerViewQuantityString = this.titleView.getResources().getQuantityString(2131755177, selectedStageCount, Integer.valueOf(selectedStageCount));
            } else {
                footerViewQuantityString = null;
                selectedStages = null;
                selectedStageCount = 0;
            }
            androidx.lifecycle.LiveData hasSelectionData;
            // hasSelection is re-read and re-registered whenever this block runs, whichever source
            // changed; safeUnbox turns a null value into false.
            if (stateModel != null) {
                hasSelectionData = stateModel.hasSelection;
            } else {
                hasSelectionData = null;
            }
            this.updateLiveDataRegistration(2, hasSelectionData);
            if (hasSelectionData != null) {
                hasSelection = (Boolean) hasSelectionData.getValue();
            } else {
                hasSelection = null;
            }
            hasSelectionValue = ViewDataBinding.safeUnbox(hasSelection);
            // The title's derived bits follow 0x66 and the footer's follow 0x65, so each
            // visibility check runs only when its own inputs changed. Example: hasSelection alone
            // changes (0x4) to true, which sets both 0x100 and 0x400.
            if ((dirtyFlags & 0x66L) != 0L) {
                if (hasSelectionValue) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x65L) != 0L) {
                if (hasSelectionValue) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            footerViewQuantityString = null;
            selectedTags = null;
            selectedTagCount = 0;
            footerViewQuantityString1 = null;
            selectedStages = null;
            selectedStageCount = 0;
            hasSelection = null;
            hasSelectionValue = false;
        }
        boolean footer;
        // When only hasSelection changed, the tag list was not read above, so it is fetched and
        // re-registered here before its size is tested. The footer shows only with a selection and
        // at least one tag.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (stateModel != null) {
                selectedTags = stateModel.selectedTags;
            }
            this.updateRegistration(0, selectedTags);
            if ((selectedTags != null ? selectedTags.size() : selectedTagCount) > 0) {
                footer = true;
            } else {
                footer = false;
            }
        } else {
            footer = false;
        }
        // The stage list is handled the same way. With hasSelection true, 2 stages keep subTitle
        // true and 0 stages make it false.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (stateModel != null) {
                selectedStages = stateModel.selectedStages;
            }
            this.updateRegistration(1, selectedStages);
            if ((selectedStages != null ? selectedStages.size() : selectedStageCount) <= 0) {
                subTitle = false;
            }
        } else {
            subTitle = false;
        }
        final long titleVisibilityDirty = dirtyFlags & 0x66L;
        if (titleVisibilityDirty == 0L || !hasSelectionValue) {
            subTitle = false;
        }
        final long footerVisibilityDirty = dirtyFlags & 0x65L;
        if (footerVisibilityDirty != 0L && hasSelectionValue) {
            stageName = footer;
        }
        // All three buttons follow hasSelection, passed as the possibly null Boolean, so the
        // adapters decide how null is shown.
        if ((dirtyFlags & 0x64L) != 0L) {
            VisibilityBindingAdapter.bindVisibility(this.actionButton, hasSelection);
            VisibilityBindingAdapter.bindVisibility(this.fab, hasSelection);
            VisibilityBindingAdapter.setVisible(this.secondaryButton, hasSelection);
        }
        // Click listeners, icons and tints are set only on a full rebind; a model change does not
        // redo them.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.actionButton.setOnClickListener(this.callback1);
            final MaterialButton actionButton = this.actionButton;
            ViewUtils.applyIcon(actionButton, 2131165385, actionButton, Icons.saveIcon);
            final TextView titleView = this.titleView;
            final FontAwesomeIcon titleIcon = Icons.titleIcon;
            final Float titleIconSize = ViewUtils.readDimensionValue(titleView, 2131165385);
            ViewUtils.applyTint(this.titleView, 2131100881, titleView, titleIcon, titleIconSize);
            this.fab.setOnClickListener(this.callback3);
            CompoundDrawableHelper.setButtonIcon(this.fab, Icons.addIcon, null);
            this.secondaryButton.setOnClickListener(this.callback2);
            final MaterialButton secondaryButton = this.secondaryButton;
            ViewUtils.applyIcon(secondaryButton, 2131165385, secondaryButton, Icons.cancelIcon);
            final TextView footerView = this.footerView;
            final FontAwesomeIcon footerIcon = Icons.footerIcon;
            final Float footerIconSize = ViewUtils.readDimensionValue(footerView, 2131165385);
            ViewUtils.applyTint(this.footerView, 2131099788, footerView, footerIcon, footerIconSize);
        }
        if (titleVisibilityDirty != 0L) {
            VisibilityBindingAdapter.bindVisibility(this.titleView, subTitle);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            TextViewUtils.setTextIfChanged(this.titleView, footerViewQuantityString);
        }
        // The info card receives the detail model on a new pigGroupViewModel or a full rebind.
        if ((dirtyFlags & 0x48L) != 0L) {
            this.infoCardBinding.setDetail(pigGroupViewModel);
        }
        if (footerVisibilityDirty != 0L) {
            VisibilityBindingAdapter.bindVisibility(this.footerView, stageName);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            TextViewUtils.setTextIfChanged(this.footerView, footerViewQuantityString1);
        }
        // Runs on every pass, even when none of this binding's bits were set, so the info card's
        // own pending changes are applied together with this binding's.
        this.infoCardBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has bits set or the included card has work of its own.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.infoCardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        // The included card is invalidated too, so a full rebind here also rebinds it fully.
        this.infoCardBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slots: 0 selectedTags and 1 selectedStages, both ObservableList, and 2 hasSelection
        // LiveData. Only fieldId 0 marks a bit.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2) {
                    final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x4L;
                            return true;
                        }
                    }
                }
                return false;
            }
            final ObservableList list = (ObservableList) object;
            return this.onChangeSummary(fieldId);
        }
        final ObservableList list = (ObservableList) object;
        return this.onChangeCount(fieldId);
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included card gets the same owner, so its LiveData observers follow the same
        // lifecycle.
        this.infoCardBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setDetailModel(final LoadingStateListener detailModel) {
        // The argument must be a MemberOfPigGroupActivity or null, otherwise the cast throws
        // ClassCastException. The stored activity is read only in onItemClick.
        this.activity = (MemberOfPigGroupActivity) detailModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(68);
        this.requestRebind();
    }

    @Override
    public final void setGroupViewModel(final PigDetailViewModel pigGroupViewModel) {
        this.pigGroupViewModel = pigGroupViewModel;
        synchronized (this) {
            // Only the 0x48 mask reads this value, and it just hands the value to the info card.
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(134);
        this.requestRebind();
    }

    @Override
    public final void setStateModel(final DualListViewModel stateModel) {
        this.stateModel = stateModel;
        synchronized (this) {
            // 0x20 is in every list and hasSelection mask, so a new state model re-reads and
            // re-registers all three sources.
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(209);
        this.requestRebind();
    }

    public final boolean onChangeSummary(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeCount(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * n is the ClickDispatcher id: 1 (actionButton) calls showLoading, 3 (fab) calls hideLoading,
     * and 2 (secondaryButton) enables the state model. A null target or any other id does nothing.
     */
    @Override
    public final void onItemClick(final View view, final int n) {
        switch (n) {
            case 1: {
                if (this.activity != null) {
                    this.activity.showLoading();
                    return;
                }
                break;
            }
            case 3: {
                if (this.activity != null) {
                    this.activity.hideLoading();
                    return;
                }
                break;
            }
            case 2: {
                if (this.stateModel != null) {
                    this.stateModel.setEnabled(true);
                    return;
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 68, 134 and 209 are those the three setters pass to notifyPropertyChanged; other ids
        // return false.
        if (68 == variableId) {
            setDetailModel((LoadingStateListener) variable);
        } else if (134 == variableId) {
            setGroupViewModel((PigDetailViewModel) variable);
        } else if (209 == variableId) {
            setStateModel((DualListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
