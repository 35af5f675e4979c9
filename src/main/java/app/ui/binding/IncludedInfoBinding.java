/*
 * Binds a card that embeds an included pig-info layout to a PigDetailViewModel. setViewModel
 * stores the model and marks it dirty. executeBindings later does three things: it observes the
 * model's pig LiveData, hands the model down to the included binding, and switches between the
 * included info container and the subtitle text depending on whether a pig value is present. The
 * included binding shares this binding's lifecycle owner, invalidation and pending state, and its
 * own bindings run at the end of each pass here.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.bindings.VisibilityBindingAdapter;
import app.model.Pig;
import app.pigs.PigDetailViewModel;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ViewDataBinding;

public final class IncludedInfoBinding extends TwoTextBinding3 {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Dirty bits: 1 means the pig LiveData changed, 2 means a view model was set, 4 means a full
     * invalidation. The field starts at -1 and is overwritten by invalidateAll in the constructor.
     */
    public long pendingFlags = -1L;
    public final CountSummaryBinding2 includedInfo;

    static {
        // The layout included inside the view at slot 1 gets its binding stored at slot 3, which
        // the constructor reads as includedInfo.
        INCLUDES.setIncludes(1, new String[]{
                "pig_info_horizontal"
        }, new int[]{
                3
        }, new int[]{
                2131493452
        });
        // footer_text is found by its id rather than a binding tag, and it lands in slot 4 of the
        // five.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.footer_text, 4);
    }

    public IncludedInfoBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, INCLUDES, VIEW_ID_MAP));
    }

    private IncludedInfoBinding(final View view, final Object[] bindings) {
        super(null, view, (TextView) bindings[4], (TextView) bindings[2]);
        ((MaterialCardView) bindings[0]).setTag((Object) null);
        ((LinearLayoutCompat) bindings[1]).setTag((Object) null);
        this.includedInfo = (CountSummaryBinding2) bindings[3];
        // Registering the included binding as contained routes its rebind requests through this
        // binding.
        if (this.includedInfo != null) {
            setContainedBinding(this.includedInfo);
        }
        this.subtitleText.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in the included binding also counts, so a rebind is reported if either
            // side is dirty.
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        return this.includedInfo.hasPendingBindings();
    }

    @Override
    public final void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes that arrive during the pass
            // set fresh bits for the next one.
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        final PigDetailViewModel itemModel = this.viewModel;
        boolean noPig = false;
        // 0x7 covers all three bits, so any change refreshes the pig registration and the
        // visibility.
        final long pigFlags = pendingFlags & 0x7L;
        if (pigFlags != 0L) {
            LiveData pigData;
            if (itemModel != null) {
                pigData = itemModel.pig;
            } else {
                pigData = null;
            }
            // Observes the pig LiveData in slot 0; its changes come back through onFieldChange. A
            // null model registers null and drops the earlier observer.
            this.updateLiveDataRegistration(0, pigData);
            // noPig is true when there is no model, no LiveData, or the LiveData holds null.
            if ((pigData != null ? (Pig) pigData.getValue() : null) == null) {
                noPig = true;
            }
        }
        // The model reaches the included binding only when it is set or after a full invalidation,
        // not on pig changes.
        if ((pendingFlags & 0x6L) != 0L) {
            this.includedInfo.setViewModel(itemModel);
        }
        if (pigFlags != 0L) {
            VisibilityBindingAdapter.goneIf(this.includedInfo.infoContainer, noPig);
            VisibilityBindingAdapter.visibleIf(this.subtitleText, noPig);
        }
        // Runs the included binding's pending bindings after its model has been handed down.
        executeBindingsOn(this.includedInfo);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with 4, which satisfies every mask tested in
            // executeBindings.
            this.pendingFlags = 4;
        }
        this.includedInfo.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId == 0) {
            final LiveData pigData = (LiveData) object;
            // LiveData changes are reported with field id 0; any other id is ignored.
            if (fieldId == 0) {
                synchronized (this) {
                    this.pendingFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner moduleManager) {
        super.setLifecycleOwner(moduleManager);
        // The included binding needs the same owner for its own LiveData to be observed.
        this.includedInfo.setLifecycleOwner(moduleManager);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public app.pigs.PigDetailViewModel viewModel;

    /**
     * The pig LiveData of the new model is registered only when executeBindings next runs.
     */
    public final void setViewModel(app.pigs.PigDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.pendingFlags |= 2L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
