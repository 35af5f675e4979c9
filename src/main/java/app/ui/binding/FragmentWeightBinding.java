/*
 * Binds a weighing screen in which the included partial_read_weight and partial_manual_weight
 * layouts receive their models, presenter and form state. selected, the unit model's selectedState
 * and init-only icons drive the cards and the action button. Each setter shown sets one bit and
 * requests a rebind, and selectedState is observed under local id 1, where it marks bit 0x2.
 * executeBindings applies each block whose mask matches and finishes by running both child
 * bindings. onItemClick asks the fragment field to restart scanning.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import eu.renrinex.android.R;
import app.icons2.Icons;
import app.pigs.FlagViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import app.ui2.AbstractWeighingFragment;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui.holder.StatusProvider;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public final class FragmentWeightBinding extends CardBinding2 implements ItemClickCallback
{
    /**
     * partial_read_weight sits inside view 1 and is bound at index 7; partial_manual_weight sits
     * inside view 3 and is bound at index 8.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Views without expressions, found by id and stored at indices 9 to 11 of the mapped array.
     */
    public static final SparseIntArray viewIds;
    /**
     * Every bit is set at first. invalidateAll() in the constructor replaces the flags with the init bit
     * 0x200.
     */
    public long _dirtyFlags = -1;
    public final MaterialButton actionButton7;
    public final ClickDispatcher clickListener;

    public FragmentWeightBinding(@NonNull final View root) {
        // Maps 12 views using both the include table and the id table.
        this(root, ViewDataBinding.mapBindings(null, root, 12, includedLayouts, FragmentWeightBinding.viewIds));
    }

    public final MaterialCardView cardView;
    public final ImageView iconView;
    public final CardView innerCardView;
    public final OptionFormBinding itemHandler;
    public final BaseItemBinding2 labelHandler;
    public final CardView outerCardView;

    /**
     * Views are read by fixed index, so these casts must match the index tables in the static
     * block.
     */
    private FragmentWeightBinding(@NonNull final View root, @NonNull final Object[] bindings) {
        super(null, root, (MaterialCardView)bindings[5], (TextView)bindings[11], (TextView)bindings[10], (ImageView)bindings[6], (CardView)bindings[2], (OptionFormBinding)bindings[8], (MaterialButton)bindings[9], (BaseItemBinding2)bindings[7], (CardView)bindings[1]);
        this.cardView = (MaterialCardView) bindings[5];
        this.iconView = (ImageView) bindings[6];
        this.innerCardView = (CardView) bindings[2];
        this.itemHandler = (OptionFormBinding) bindings[8];
        this.labelHandler = (BaseItemBinding2) bindings[7];
        this.outerCardView = (CardView) bindings[1];
        this.cardView.setTag((Object)null);
        this.iconView.setTag((Object)null);
        this.innerCardView.setTag((Object)null);
        // Each included binding is registered as contained when present, so it follows this
        // binding's rebinds.
        if (this.itemHandler != null) {
            setContainedBinding(this.itemHandler);
        }
        ((ScrollView)bindings[0]).setTag((Object)null);
        ((LinearLayout)bindings[3]).setTag((Object)null);
        ((MaterialButton)(this.actionButton7 = (MaterialButton)bindings[4])).setTag((Object)null);
        if (this.labelHandler != null) {
            setContainedBinding(this.labelHandler);
        }
        this.outerCardView.setTag((Object)null);
        this.setRootTag(root);
        // The click dispatcher must exist before invalidateAll(), because the init pass attaches it to
        // actionButton7.
        this.clickListener = new ClickDispatcher(1, 0, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // A constant zero that every mask test below compares against.
        final long _dirtyFlags = 0;
        long _dirtyFlags2;
        synchronized (this) {
            _dirtyFlags2 = this._dirtyFlags;
            this._dirtyFlags = 0L;
        }
        final WeightUnitViewModel2 cardModel = this.cardModel;
        final SowCardViewModel2 itemModel = this.itemModel;
        // The local names do not match the fields: secondaryImage holds the fragment field, and
        // primaryImage below holds the secondaryImage field that setPrimaryImage writes.
        final AbstractWeighingFragment secondaryImage = this.fragment;
        final boolean selected = this.selected;
        ObservableBoolean selectedState$delegate = null;
        boolean stateSelected = false;
        final AbstractWeighingFragment primaryImage = this.secondaryImage;
        final FlagViewModel unitModel = this.unitModel;
        // Mask 0x302 means init, a new unitModel or a selectedState change; a null unitModel
        // registers null and leaves stateSelected false.
        if ((_dirtyFlags2 & 0x302L) != _dirtyFlags) {
            if (unitModel != null) {
                selectedState$delegate = unitModel.selectedState;
            }
            this.updateRegistration(1, selectedState$delegate);
            if (selectedState$delegate != null) {
                stateSelected = selectedState$delegate.get();
            }
        }
        // Mask 0x240: cardView is updated only by setSelected or the init pass.
        if ((_dirtyFlags2 & 0x240L) != _dirtyFlags) {
            VisibilityBindingAdapter.setVisibleIf((View)this.cardView, selected);
        }
        // 0x200 is set only by invalidateAll(), so the icons and the click listener are applied once per full
        // rebind.
        if ((_dirtyFlags2 & 0x200L) != _dirtyFlags) {
            final ImageView imageView = this.iconView;
            final int c = ViewUtils.getDimensionPixelOffset((View)imageView, 2131165377);
            final ColorStateList textColors = this.secondaryText.getTextColors();
            CompoundDrawableHelper.setImageIcon(imageView, Icons.WEIGHT, c, textColors);
            this.actionButton7.setOnClickListener((View.OnClickListener)this.clickListener);
            final MaterialButton actionButton7 = this.actionButton7;
            ViewUtils.setButtonIcon(actionButton7, 2131165385, actionButton7, Icons.RESTART);
        }
        // Both cards take the same stateSelected, innerCardView through setVisibleIf and
        // outerCardView through setGoneIf; true is passed to both.
        if ((_dirtyFlags2 & 0x302L) != _dirtyFlags) {
            VisibilityBindingAdapter.setVisibleIf((View)this.innerCardView, stateSelected);
            VisibilityBindingAdapter.setGoneIf((View)this.outerCardView, stateSelected);
        }
        // Each child setter runs on its own bit or the init bit: 0x80 for form state, 0x8 for the
        // card model, 0x20 for the presenter, 0x10 for the item model.
        if ((_dirtyFlags2 & 0x280L) != _dirtyFlags) {
            this.itemHandler.setFormState(primaryImage);
        }
        if ((_dirtyFlags2 & 0x208L) != _dirtyFlags) {
            this.itemHandler.setViewModel(cardModel);
        }
        if ((_dirtyFlags2 & 0x220L) != _dirtyFlags) {
            this.labelHandler.setPresenter(secondaryImage);
        }
        if ((_dirtyFlags2 & 0x210L) != _dirtyFlags) {
            this.labelHandler.setViewModel(itemModel);
        }
        // The children are executed after they have received their values in this pass.
        executeBindingsOn(this.labelHandler);
        executeBindingsOn(this.itemHandler);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this._dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.labelHandler.hasPendingBindings()) {
            return true;
        }
        if (this.itemHandler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 512 is the init bit 0x200; assigning it drops the other bits, since the init pass
            // covers every block.
            this._dirtyFlags = 512L;
        }
        this.labelHandler.invalidateAll();
        this.itemHandler.invalidateAll();
        this.requestRebind();
    }

    /**
     * Maps local observer ids to bits: 2 to 0x4, 1 (selectedState) through onChangeReadModel to
     * 0x2, and 0 through onChangeWeightModel to 0x1. Only field id 0 marks a bit.
     */
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 2: {
                final OptionFormBinding optionFormBinding = (OptionFormBinding)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this._dirtyFlags |= 0x4L;
                    return true;
                }
            }
            case 1: {
                final ObservableBoolean selectedState = (ObservableBoolean)o;
                return this.onChangeReadModel(n2);
            }
            case 0: {
                final BaseItemBinding2 baseItemBinding = (BaseItemBinding2)o;
                return this.onChangeWeightModel(n2);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * The owner is passed to both children.
     */
    @Override
    public final void setLifecycleOwner(@Nullable final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.labelHandler.setLifecycleOwner(lifecycleOwner);
        this.itemHandler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setCardModel(@Nullable final WeightUnitViewModel2 cardModel) {
        this.cardModel = cardModel;
        synchronized (this) {
            this._dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(107);
        this.requestRebind();
    }

    @Override
    public final void setItemModel(@Nullable final SowCardViewModel2 itemModel) {
        this.itemModel = itemModel;
        synchronized (this) {
            this._dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(151);
        this.requestRebind();
    }

    @Override
    public final void setSelected(final boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this._dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(180);
        this.requestRebind();
    }

    /**
     * The StatusProvider is cast to AbstractWeighingFragment, so a provider of another type throws
     * ClassCastException; bit 0x80 then sends it to itemHandler.setFormState.
     */
    @Override
    public final void setPrimaryImage(@Nullable final StatusProvider statusProvider) {
        this.secondaryImage = (AbstractWeighingFragment)statusProvider;
        synchronized (this) {
            this._dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(208);
        this.requestRebind();
    }

    /**
     * Bit 0x100 makes the next pass register selectedState again from the new model.
     */
    @Override
    public final void setUnitModel(@Nullable final FlagViewModel unitModel) {
        this.unitModel = unitModel;
        synchronized (this) {
            this._dirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(209);
        this.requestRebind();
    }

    public final boolean onChangeWeightModel(final int n) {
        if (n == 0) {
            synchronized (this) {
                this._dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeReadModel(final int n) {
        if (n == 0) {
            synchronized (this) {
                this._dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when the fragment field is null; the view and position arguments are not used.
     */
    @Override
    public final void onItemClick(final View view, final int n) {
        final AbstractWeighingFragment primaryImage = this.fragment;
        if (primaryImage != null) {
            primaryImage.restartScanning();
        }
    }

    static {
        (includedLayouts = new ViewDataBinding.IncludedLayouts(12)).setIncludes(1, new String[] { "partial_read_weight" }, new int[] { 7 }, new int[] { R.layout.partial_read_weight });
        FragmentWeightBinding.includedLayouts.setIncludes(3, new String[] { "partial_manual_weight" }, new int[] { 8 }, new int[] { R.layout.partial_manual_weight });
        (viewIds = new SparseIntArray()).put(R.id.frameLayout, 9);
        FragmentWeightBinding.viewIds.put(R.id.countLabel, 10);
        FragmentWeightBinding.viewIds.put(R.id.countView, 11);
    }

    /**
     * Dispatches by variable id to the matching setter; any id not listed returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (180 == variableId) {
            setSelected((boolean) variable);
        } else if (107 == variableId) {
            setCardModel((WeightUnitViewModel2) variable);
        } else if (151 == variableId) {
            setItemModel((SowCardViewModel2) variable);
        } else if (209 == variableId) {
            setUnitModel((FlagViewModel) variable);
        } else if (208 == variableId) {
            setPrimaryImage((StatusProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /** Public, so the adapters and fragments that set this binding's variables can request the rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    /** setPrimaryImage under the name the weighing fragment hands itself over by. */
    public final void setHandler(@Nullable final StatusProvider handler) {
        setPrimaryImage(handler);
    }
}
