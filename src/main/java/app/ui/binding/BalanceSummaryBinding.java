/*
 * Data binding for a balance summary card. It builds a title from the summary model's live parent
 * name, sets fixed icons tinted to match nearby text, and passes header and content models to
 * infoBlock. Dirty bits record changes: 1 partial, 2 live value, 4 summary model, 8 header, 16
 * content, 32 full rebind. Bits 64 and 128 mark which title branch was taken.
 */
package app.ui.binding;

import A.z0_2;

import N0.f_2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.ViewUtils;
import app.model.state.PigSampleSummaryVM;
import app.pigs.LabelViewModel;
import app.pigs.ParentViewModel;
import app.pigs.PigSelectionViewModel;

public final class BalanceSummaryBinding extends ImageCardBinding4 {

	public static final z0_2 includedLayouts;
	public static final SparseIntArray viewIdMap;

	public long dirtyFlags;

	static {
		includedLayouts = new z0_2(16);
		includedLayouts.l0(1, new String[] {"partial_balance_summary"}, new int[] {6}, new int[] {2131493386});

		// Maps nine view ids to binding slots 7 through 15.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(2131297568, 7);
		viewIdMap.put(2131297570, 8);
		viewIdMap.put(2131297569, 9);
		viewIdMap.put(2131298891, 10);
		viewIdMap.put(2131298893, 11);
		viewIdMap.put(2131298892, 12);
		viewIdMap.put(2131296904, 13);
		viewIdMap.put(2131296906, 14);
		viewIdMap.put(2131296905, 15);
	}

	public BalanceSummaryBinding(f_2 bindingComponent, View root, TextView titleText, MaterialCardView firstCard, TextView subtitleText, ImageView iconImage, MaterialCardView secondCard, TextView detailText, ImageView secondIcon, ImageItem infoBlock, MaterialCardView footerCard, TextView footerText, AppCompatImageView footerIcon) {
		super(bindingComponent, root, titleText, firstCard, subtitleText, iconImage, secondCard, detailText, secondIcon, infoBlock, footerCard, footerText, footerIcon);
	}

	@Override
	public final void E() {
		long dirtyFlags;
		// Flags are copied and cleared under the lock, so a change that arrives during this pass
		// marks a new pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ParentViewModel partial = summaryModel;
		LabelViewModel header = headerModel;
		PigSelectionViewModel content = contentModel;
		androidx.lifecycle.LiveData partialViewModel = null;

		int hasSummary = 0;

		String partialName = null;
		// Any of bits 32, 4 or 2 (mask 38) means the parent name must be read again.
		if ((dirtyFlags & 38) != 0) {
			if (partial != null) partialViewModel = partial.parentLiveData;
			W(1, partialViewModel);

			if (partialViewModel != null) partialName = (String) partialViewModel.getValue();
			hasSummary = partialName != null ? 1 : 0;
			if ((dirtyFlags & 38) != 0) if (hasSummary != 0) dirtyFlags |= 128; else dirtyFlags |= 64;
		}
		String title = null;
		if ((dirtyFlags & 38) != 0) {
			// With no name, the format argument is an empty string, so a null value never reaches
			// the formatted title.
			title = titleText.getResources().getString(2131886349, hasSummary == 0 ? "" : partialName);
		}
		if ((dirtyFlags & 38) != 0) N2.y5_2.c(titleText, title);
		// Icons change only on a full rebind (bit 32). All three share one size resource, and the
		// first two are tinted with the text colours beside them.
		if ((dirtyFlags & 32) != 0) {
			CompoundDrawableHelper.setImageIcon(iconImage, z5.d_2.W0, ViewUtils.getDimension(iconImage, 2131165377), subtitleText.getTextColors());
			CompoundDrawableHelper.setImageIcon(secondIcon, z5.d_2.j0, ViewUtils.getDimension(secondIcon, 2131165377), detailText.getTextColors());
			CompoundDrawableHelper.setImageIcon(footerIcon, z5.d_2.r0, footerIcon.getResources().getDimension(2131165377), null);
			if (c0 >= 21) footerIcon.setImageTintList(footerText.getTextColors());
		}
		// Header and content models are passed to infoBlock only when their own bit or the
		// full-rebind bit is set.
		if ((dirtyFlags & 40) != 0) infoBlock.setPendingSummary(header);
		if ((dirtyFlags & 48) != 0) infoBlock.setPendingItem(content);
		infoBlock.F();
	}

	/**
	 * Pending when this binding still has dirty bits, or otherwise whenever infoBlock.J() returns
	 * true.
	 */
	@Override
	public final boolean J() {
		synchronized (this) {
			if (dirtyFlags != 0) return true;
		}
		return infoBlock.J();
	}

	/**
	 * Full invalidation sets only bit 32, which every mask in E includes, and also invalidates
	 * infoBlock.
	 */
	@Override
	public final void L() {
		synchronized (this) {
			dirtyFlags = 32;
		}
		infoBlock.L();
		Q();
	}

	/**
	 * A change in slot 0 goes to onChangePartial. A change in slot 1 with variable id 0 sets bit
	 * 2. Anything else is reported as not handled.
	 */
	@Override
	public final boolean O(int index, int variableId, Object object) {
		if (index == 0) return true ? onChangePartial(variableId) : false;
		// Index 1 is the summary's live data.
		if (index == 1 && variableId == 0) {
			synchronized (this) {
				dirtyFlags |= 2;
			}
			return true;
		}

		return false;
	}

	public final boolean onChangePartial(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	@Override
	public final void U(androidx.lifecycle.LifecycleOwner owner) {
		super.U(owner);
		infoBlock.U(owner);
	}

	/**
	 * Bit 8 plus property id 88 notify listeners, and the rebind request lets E pass the new
	 * header to infoBlock.
	 */
	@Override
	public final void setHeaderModel(LabelViewModel header) {
		headerModel = header;
		synchronized (this) {
			dirtyFlags |= 8;
		}
		notifyPropertyChanged(88);
		Q();
	}

	@Override
	public final void setSummaryModel(PigSampleSummaryVM summary) {
		summaryModel = summary;
		synchronized (this) {
			dirtyFlags |= 4;
		}
		notifyPropertyChanged(195);
		Q();
	}

}
