/*
 * Binds a feed bag weighing screen that embeds two included bindings and a confirm button. Four
 * model setters and a fragment setter each store a value, OR one dirty bit and request a rebind.
 * executeBindings then forwards presenters and view models into the includes and toggles two cards
 * from one ObservableBoolean; on a full rebind it also attaches the confirm click listener. A
 * confirm click restarts scanning on the fragment.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.VisibilityBindingAdapter;
import app.ui.callback.ItemClickCallback;
import app.ui.callback.ClickDispatcher;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.pigs.FlagViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import app.ui.holder.StatusProvider;
import app.ui2.AbstractWeighingFragment;
import eu.renrinex.android.R;

import eu.renrinex.android.fragment.FeedRegistrationWeighBagFragment;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public final class FeedWeighBagBinding extends FeedRegistrationBaseBinding implements ItemClickCallback {
    /**
     * Supplies the selectedState flag that drives summaryCard and cardView.
     */
    public FlagViewModel feedDetail;
    /**
     * Becomes the view model of manualWeightInput whenever bit 128 is dirty.
     */
    public SowCardViewModel2 feedWeighBag;
    /**
     * Becomes the view model of readWeightInput whenever bit 16 is dirty.
     */
    public WeightUnitViewModel2 feedRegistration;

    /**
     * Eight slots. Both includes are later registered as child bindings in the constructor.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_INDEX_MAP;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        INCLUDED_LAYOUTS = includedLayouts;
        // Slot 1 holds the read-weight include at index 5, and slot 3 holds the manual-weight
        // include at index 6. The constructor casts them to BaseItemBinding2 and OptionFormBinding
        // respectively.
        includedLayouts.setIncludes(1, new String[]{"partial_read_weight"}, new int[]{5}, new int[]{R.layout.partial_read_weight});
        includedLayouts.setIncludes(3, new String[]{"partial_manual_weight"}, new int[]{6}, new int[]{R.layout.partial_manual_weight});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEX_MAP = sparseIntArray;
        // The confirm id maps to slot 7, which the base class receives as its button.
        sparseIntArray.put(R.id.feed_weighbag_confirm, 7);
    }

    /**
     * -1 marks everything dirty until invalidateAll() sets 256 (0x100).
     */
    public long dirtyFlags = -1L;
    public final MaterialCardView cardView;
    public final MaterialButton confirmButton;
    /**
     * Sends id 1 to onItemClick. It is attached to confirmButton on each full rebind.
     */
    public final ClickDispatcher confirmClickCallback;


    public FeedWeighBagBinding(View view) {
        // Maps the view tree into 8 slots, then fills the fields from that array.
        this(view, ViewDataBinding.mapBindings(null, view, 8, INCLUDED_LAYOUTS, VIEW_INDEX_MAP));
    }

    public final CardView summaryCard;
    public final OptionFormBinding readWeightInput;
    public final BaseItemBinding2 manualWeightInput;
    public FeedRegistrationWeighBagFragment feedSummary;

    private FeedWeighBagBinding(View view, Object[] bindings) {
        // The base class receives the id-mapped button, the summary card and both includes, and
        // the same objects are also kept in this class's own fields.
        super(null, view,
                (MaterialButton) bindings[7],
                (CardView) bindings[2],
                (OptionFormBinding) bindings[6],
                (BaseItemBinding2) bindings[5]);
        this.summaryCard = (CardView) bindings[2];
        this.readWeightInput = (OptionFormBinding) bindings[6];
        this.manualWeightInput = (BaseItemBinding2) bindings[5];
        this.summaryCard.setTag(null);
        // Registering each include as a contained binding ties its pending state to this binding.
        ViewDataBinding container = this.readWeightInput;
        if (container != null) {
            setContainedBinding(container);
        }
        ((ScrollView) bindings[0]).setTag(null);
        this.cardView = (MaterialCardView) bindings[1];
        this.cardView.setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        this.confirmButton = (MaterialButton) bindings[4];
        this.confirmButton.setTag(null);
        ViewDataBinding container2 = this.manualWeightInput;
        if (container2 != null) {
            setContainedBinding(container2);
        }
        setRootTag(view);
        this.confirmClickCallback = new ClickDispatcher(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock, so changes arriving during the pass schedule
        // another one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedRegistrationWeighBagFragment fragment = this.fragment;
        WeightUnitViewModel2 viewModel = this.feedRegistration;
        FeedRegistrationWeighBagFragment operation3 = this.feedSummary;
        FlagViewModel viewModel2 = this.feedDetail;
        SowCardViewModel2 viewModel3 = this.feedWeighBag;
        // Each mask is a setter's bit plus 256 from invalidateAll: 264 fragment, 272
        // feedRegistration, 288 feedSummary, 321 feedDetail or its flag (bit 1), 384 feedWeighBag.
        long dirtyFlags2 = dirtyFlags & 264L;
        long dirtyFlags3 = dirtyFlags & 272L;
        long dirtyFlags4 = dirtyFlags & 288L;
        long dirtyFlags5 = dirtyFlags & 321L;
        long dirtyFlags6 = dirtyFlags & 384L;
        boolean readWeightEnabled = false;
        if (dirtyFlags5 != 0) {
            // Re-registering slot 0 moves the observer onto the current feedDetail's flag; with no
            // feedDetail the flag stays false.
            ObservableBoolean cardReadWeight = viewModel2 != null ? viewModel2.selectedState : null;
            updateRegistration(0, cardReadWeight);
            if (cardReadWeight != null) {
                readWeightEnabled = cardReadWeight.get();
            }
        }
        if (dirtyFlags5 != 0) {
            // One flag drives both cards in opposite directions. For example, setting feedDetail
            // sets bit 64, mask 321 becomes non-zero, and the flag is read and applied to both
            // cards.
            VisibilityBindingAdapter.showIf(this.summaryCard, readWeightEnabled);
            VisibilityBindingAdapter.hideIf(this.cardView, readWeightEnabled);
        }
        if (dirtyFlags4 != 0) {
            this.readWeightInput.setPresenter(operation3);
        }
        if (dirtyFlags3 != 0) {
            this.readWeightInput.setViewModel(viewModel);
        }
        // 256 comes only from invalidateAll(), so the listener and icon are attached once per full rebind.
        if ((dirtyFlags & 256) != 0) {
            this.confirmButton.setOnClickListener(this.confirmClickCallback);
            MaterialButton buttonStart = this.confirmButton;
            ViewUtils.setButtonIcon(buttonStart, 2131165385, buttonStart, Icons.CONFIRM_ICON);
        }
        if (dirtyFlags2 != 0) {
            this.manualWeightInput.setPresenter(fragment);
        }
        if (dirtyFlags6 != 0) {
            this.manualWeightInput.setViewModel(viewModel3);
        }
        // The includes run after this binding's own updates, so presenters and view models set
        // above take effect in the same pass.
        executeBindingsOn(this.manualWeightInput);
        executeBindingsOn(this.readWeightInput);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work when this binding or either include has dirty bits.
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.manualWeightInput.hasPendingBindings()) {
            return true;
        }
        if (this.readWeightInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Leaves only bit 256, which is contained in every mask, and invalidates both includes so
        // the whole tree rebinds.
        synchronized(this) {
            this.dirtyFlags = 256;
        }
        this.manualWeightInput.invalidateAll();
        this.readWeightInput.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the feedDetail flag and sets bit 1. Only _all notifications count; other field
        // ids return false and request no rebind.
        switch (localFieldId) {
            case 0: {
                ObservableBoolean enabled = (ObservableBoolean) object;
                return this.onChangeWeighBag(fieldId);
            }
            case 1: {
                BaseItemBinding2 input = (BaseItemBinding2) object;
                return this.onChangeViewModel(fieldId);
            }
            case 2: {
                OptionFormBinding selection = (OptionFormBinding) object;
                if (fieldId == eu.renrinex.android.BR._all) {
                    synchronized(this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.manualWeightInput.setLifecycleOwner(lifecycleOwner);
        this.readWeightInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setFeedRegistration(WeightUnitViewModel2 viewModel) {
        this.feedRegistration = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 16;
        }
        // The ids passed to notifyPropertyChanged are the same ids that setVariable dispatches on.
        notifyPropertyChanged(107);
        requestRebind();
    }

    @Override
    public final void setFeedWeighBag(SowCardViewModel2 viewModel3) {
        this.feedWeighBag = viewModel3;
        synchronized(this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(151);
        requestRebind();
    }

    @Override
    public final void setFeedSummary(StatusProvider operation3) {
        // The cast requires a FeedRegistrationWeighBagFragment; any other StatusProvider throws
        // ClassCastException.
        this.feedSummary = (FeedRegistrationWeighBagFragment)operation3;
        synchronized(this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(208);
        requestRebind();
    }

    @Override
    public final void setFeedDetail(FlagViewModel viewModel2) {
        this.feedDetail = viewModel2;
        synchronized(this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == eu.renrinex.android.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeWeighBag(int fieldId) {
        if (fieldId == eu.renrinex.android.BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(View view, int id) {
        // Every click id is handled the same way, and a click is ignored while no fragment is set.
        AbstractWeighingFragment weighingFragment = this.fragment;
        if (weighingFragment != null) {
            weighingFragment.restartScanning();
        }
    }

    public FeedRegistrationWeighBagFragment fragment;

    /**
     * Bit 8 feeds mask 264, so on the next pass the fragment becomes the presenter of
     * manualWeightInput.
     */
    public final void setFragment(FeedRegistrationWeighBagFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setFragment((FeedRegistrationWeighBagFragment) variable);
        } else if (107 == variableId) {
            setFeedRegistration((WeightUnitViewModel2) variable);
        } else if (151 == variableId) {
            setFeedWeighBag((SowCardViewModel2) variable);
        } else if (208 == variableId) {
            setFeedSummary((StatusProvider) variable);
        } else if (209 == variableId) {
            setFeedDetail((FlagViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
