/*
 * Binds a pig collection card: an icon, a title, a list and an included summary layout whose own
 * binding receives the selected view model. Dirty bit 2 marks a full invalidation and bit 1 a new
 * view model. executeBindings takes and clears both bits, redraws the icon only on bit 2, pushes
 * the model into the summary on either bit, and then runs the summary binding. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to the summary binding too, which keeps
 * the outer and included layouts in step.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.ViewUtils;
import app.pigs.PigSelectionViewModel;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class PigCollectionCardBinding extends CardListBinding4 {
	
	/**
	 * Declares 9 binding slots and one include: the view in slot 1 contains the summary layout,
	 * and mapBindings puts that layout's binding in slot 3.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	
	public static final SparseIntArray sViewsWithIds;
	/**
	 * The -1 is replaced by 2 when the constructor calls invalidateAll, so the first pass is a
	 * full one.
	 */
	public long mDirtyFlags = -1L;
	public final DetailRowBinding2 pigCollectionSummary;
	
	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(9);
		sIncludes.setIncludes(1, new String[]{"pig_collection_summary_horizontal"}, new int[]{3}, new int[]{R.layout.pig_collection_summary_horizontal});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131298450, 4);
		sViewsWithIds.put(2131297413, 5);
		sViewsWithIds.put(2131297154, 6);
		sViewsWithIds.put(2131297161, 7);
		sViewsWithIds.put(2131297160, 8);
	}

	public PigCollectionCardBinding(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 9, sIncludes, sViewsWithIds));
	}

	private PigCollectionCardBinding(View view, Object[] bindings) {
		super(null, view, (MaterialCardView) bindings[6], (TextView) bindings[7], (ImageView) bindings[2], (RecyclerView) bindings[5], (CardView) bindings[1]);
		// Type checks for views without fields
		TextView extraText = (TextView) bindings[8];
		CardView outerCard = (CardView) bindings[4];
		// Clears the tag that mapBindings used to find the icon in slot 2.
		this.iconView.setTag(null);
		ConstraintLayout layout = (ConstraintLayout) bindings[0];
		layout.setTag(null);
		DetailRowBinding2 summary = (DetailRowBinding2) bindings[3];
		pigCollectionSummary = summary;
		// Registering the summary as a contained binding ties its rebinds to this one; the step is
		// skipped if mapBindings left slot 3 empty.
		summary = this.pigCollectionSummary;
		if (summary != null) {
			setContainedBinding(summary);
		}

		this.innerCardView.setTag(null);
		this.setRootTag(view);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		PigSelectionViewModel viewModel = this.viewModel;
		// Masking with 3 picks up both bits. Example: after construction the flags are 2, so the
		// icon is drawn and the summary gets the current model; a later setViewModel sets only bit
		// 1, so only the summary is updated.
		long viewModelFlags = dirtyFlags & 3L;

		if ((dirtyFlags & 2L) != 0L) {
			ImageView icon = iconView;
			// The icon size comes from a dimension resource and its tint from the title's text
			// colours.
			CompoundDrawableHelper.setImageIcon(icon, Icons.CHECK, ViewUtils.resolveDimension(icon, R.dimen.message_icon_size), this.titleView.getTextColors());
		}

		if (viewModelFlags != 0L) {
			pigCollectionSummary.setSummary(viewModel);
		}

		// Runs whatever the flags are, so pending work inside the summary's own binding is applied
		// in the same pass.
		executeBindingsOn(this.pigCollectionSummary);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
		}

		// The card counts as pending while its summary still has work, even when its own flags are
		// clear.
		if (pigCollectionSummary.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 2L;
		}

		// Invalidating the summary as well forces a full redraw of both layouts, not only this
		// one.
		pigCollectionSummary.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
		super.setLifecycleOwner(owner);
		// The summary gets the same owner so any LiveData it binds is observed under the same
		// lifecycle.
		pigCollectionSummary.setLifecycleOwner(owner);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// The view model is dispatched by its variable id; other ids are not handled here.
		if (137 == variableId) {
			// 137 is the id that setViewModel notifies, so setting the model by variable id or by
			// setter has the same effect.
			setViewModel((PigSelectionViewModel) variable);
			return true;
		}
		return false;
	}

    public final void setViewModel(PigSelectionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is OR-ed in rather than assigned, so a pending full invalidation (bit 2) is
            // kept.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }
}
