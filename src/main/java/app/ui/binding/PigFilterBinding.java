/*
 * Binds a radio group with yes and no buttons and an included compact pig card that shows the
 * pending choice. setPendingChoice stores the model, sets dirty bit 1, notifies property 134 and
 * requests a rebind; invalidateAll sets bit 2 and also invalidates the card. executeBindings
 * passes the choice to the card and hides the card when the choice is null. It sets the two
 * buttons' icons only on a full invalidation and then runs the card's bindings.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.pigs.PigDetailViewModel;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class PigFilterBinding extends RadioGroupBinding  {

	/**
	 * Seven slots; the view in slot 1 contains the card layout, and the card's binding ends up in
	 * slot 4.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes;

	public static final SparseIntArray sViewsWithIds;

	/**
	 * The constructor's invalidateAll overwrites -1 with 2.
	 */
	public long mDirtyFlags = -1L;

	public final InfoPigCardXsBinding2 infoPigCard;

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(7);
		sIncludes.setIncludes(1, new String[]{"info_pig_card_xs"}, new int[]{4}, new int[]{R.layout.info_pig_card_xs});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131296382, 5);
		sViewsWithIds.put(2131297188, 6);
	}

	public PigFilterBinding(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 7, sIncludes, sViewsWithIds));
	}

	private PigFilterBinding(View view, Object[] bindings) {
		super(null, view, (RadioGroup) bindings[5],
				(RadioButton) bindings[3],
				(RadioButton) bindings[2]);
		// Type check for a view without a field
		FrameLayout frame = (FrameLayout) bindings[6];

		LinearLayout layout = (LinearLayout) bindings[0];
		layout.setTag( null);
		// Slots 0 and 1 are both linear layouts; the same local is reused to clear each tag.
		layout = (LinearLayout) bindings[1];
		layout.setTag(null);
		InfoPigCardXsBinding2 card = (InfoPigCardXsBinding2) bindings[4];
		infoPigCard = card;
		// The card is registered as a contained binding only when mapBindings filled slot 4.
		card = this.infoPigCard;
		if (card != null) {
			setContainedBinding(card);
		}

		this.yesButton.setTag(null);
		this.noButton.setTag(null);
		this.setRootTag(view);
		this.invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		PigDetailViewModel choice = this.pendingChoice;
		boolean choiceMissing = false;
		// Either bit refreshes the card: a new choice (bit 1), or a full invalidation (bit 2) with
		// whatever choice is currently held.
		long choiceFlags = 3L & dirtyFlags;
		// Computed only when the card will be updated; otherwise choiceMissing stays false and is
		// not used.
		if (choiceFlags != 0L && choice == null) {
			choiceMissing = true;
		}

		if (choiceFlags != 0L) {
			infoPigCard.setPigDetail(choice);
			// Example: after setPendingChoice(null) the flags are 1, so choiceFlags is 1 and
			// choiceMissing is true; the card gets null and setVisible receives false.
			VisibilityBindingAdapter.setVisible(infoPigCard.getRoot(), !choiceMissing);
		}

		if ((dirtyFlags & 2L) != 0L) {
			// The icons are set only on bit 2, so a new choice does not redo them.
			CompoundDrawableHelper.setCompoundIcon(this.yesButton, Icons.MANUAL_ENTRY, null, null);
			CompoundDrawableHelper.setCompoundIcon(this.noButton, Icons.MINUS, null, null);
		}

		executeBindingsOn(infoPigCard);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
		}

		// The binding stays pending while the included card still has work.
		if (infoPigCard.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 2L;
		}

		infoPigCard.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
		super.setLifecycleOwner(owner);
		infoPigCard.setLifecycleOwner(owner);
	}

	@Override
	public final void setPendingChoice(PigDetailViewModel choice) {
		// The field is written before the flag is raised, so the pass that requestRebind triggers
		// reads the new choice.
		this.pendingChoice = choice;
		synchronized (this) {
			mDirtyFlags |= 1L;
		}

		notifyPropertyChanged(134);
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (134 == variableId) {
			// 134 matches the id that setPendingChoice notifies; any other id is reported as not
			// handled.
			setPendingChoice((PigDetailViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
