/*
 * Binds a terms screen to a TextFormatViewModel. It reads the Eula in the model's label live data
 * and sets the title, owner text and days-left hint, plus the visibility of the cancel button,
 * hint and tabs. Dirty bit 1 marks a new live data value, 2 a new view model and 4 a full rebind;
 * mask 7 covers all three. Bits 8 to 1024 are set only on the local copy in executeBindings, to
 * record which branch each derived value took.
 */
package app.ui.binding;


import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;

import app.bindings.VisibilityBindingAdapter;
import app.helpers.AppHelper;
import app.model.Eula;
import app.pigs.TextFormatViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TermsTabsBinding extends TabbedWebBinding {
	
	
		public static final SparseIntArray viewIdMap = new SparseIntArray();
	
		public long dirtyFlags;

	static {
		viewIdMap.put(2131297243, 6);
		viewIdMap.put(2131296749, 7);
		viewIdMap.put(2131298067, 8);
		viewIdMap.put(2131298066, 9);
		viewIdMap.put(2131296276, 10);
	}

	public TermsTabsBinding(DataBindingComponent bindingComponent, View root) {
		// mapBindings collects the root and its views into 11 slots, locating views by the ids in
		// viewIdMap.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
	}

	private TermsTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (MaterialButton) bindings[8], (WebView) bindings[7], (TextView) bindings[1],
				(TextView) bindings[2], (MaterialButton) bindings[3], (TextView) bindings[4],
				(MaterialCheckBox) bindings[9], (TabLayout) bindings[5]);
		((View) bindings[0]).setTag(null);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		this.cancelButton.setTag(null);
		this.hintText.setTag(null);
		this.tabLayout.setTag(null);
		setRootTag(root);
		// Starting with bit 4 makes the first executeBindings compute every value.
		invalidateAll();
	}

	public TermsTabsBinding(DataBindingComponent bindingComponent, View root, MaterialButton confirmButton, WebView webView, TextView titleText, TextView userDisplayName, MaterialButton cancelButton, TextView hintText, MaterialCheckBox confirmCheckBox, TabLayout tabLayout) {
		super(bindingComponent, root, confirmButton, webView, titleText, userDisplayName, cancelButton, hintText, confirmCheckBox, tabLayout);
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		TextFormatViewModel terms = viewModel;
		androidx.lifecycle.LiveData formLabel = null;

		int hasForm = 0;
		boolean ownerMissing = false;
		boolean publisherMissing = false;

		Eula metadata = null;
		String owner = null;
		String publisher = null;
		CharSequence displayName = null;
		if ((dirtyFlags & 7) != 0) {
			if (terms != null) formLabel = terms.label;
			// Observes the label live data in slot 0, so a new value reaches onFieldChange and
			// sets bit 1.
			updateLiveDataRegistration(0, formLabel);

			if (formLabel != null) metadata = (Eula) formLabel.getValue();
			if (metadata != null) {
				owner = metadata.getChangeSummary();
				publisher = metadata.getCorporateName();
			}
			hasForm = metadata != null ? 1 : 0;
			if ((dirtyFlags & 7) != 0) if (hasForm != 0) dirtyFlags |= 1024; else dirtyFlags |= 512;
			if (terms != null) {
				displayName = TextFormatViewModel.describeOwner(getRoot().getContext(), metadata);
			}
			ownerMissing = owner == null;
			publisherMissing = publisher == null;
			if ((dirtyFlags & 7) != 0) if (publisherMissing) dirtyFlags |= 256; else dirtyFlags |= 128;
		}
		boolean eulaValid = false;
		// The validity check runs only when a Eula is present (bit 1024), so it is never given
		// null.
		if ((dirtyFlags & 1024) != 0) eulaValid = AppHelper.isEulaValid(metadata);
		String title = null;
		// A missing corporate name falls back to a fixed string resource.
		if ((dirtyFlags & 7) != 0) title = publisherMissing ? titleText.getResources().getString(2131887930) : publisher;
		if ((dirtyFlags & 7) != 0) {
			eulaValid = hasForm != 0 ? eulaValid : false;
			if (eulaValid) dirtyFlags |= 16; else dirtyFlags |= 8;
		} else {
			eulaValid = false;
		}
		boolean nearExpiry = false;
		if ((dirtyFlags & 16) != 0) {
			int daysLeft = AppHelper.getEulaDaysLeft(metadata);
			// Fewer than 10 days counts as near expiry: 9 days left is near, 10 is not.
			nearExpiry = daysLeft < 10;
		}
		if ((dirtyFlags & 7) != 0) {
			nearExpiry = eulaValid ? nearExpiry : false;
			if (nearExpiry) dirtyFlags |= 64; else dirtyFlags |= 32;
		} else {
			nearExpiry = false;
		}
		String daysLeftText = null;
		if ((dirtyFlags & 64) != 0) {
			int daysLeft = AppHelper.getEulaDaysLeft(metadata);
			hintText.getResources().getQuantityString(2131755126, daysLeft, Integer.valueOf(daysLeft));
			// The day count selects the plural form and is also its format argument.
			daysLeftText = hintText.getResources().getQuantityString(2131755126, daysLeft, Integer.valueOf(daysLeft));
		}
		String hint = null;
		// The hint gets text only near expiry; otherwise it is cleared to null.
		if ((dirtyFlags & 7) != 0 && nearExpiry) hint = daysLeftText;
		if ((dirtyFlags & 7) != 0) {
			TextViewBindingAdapter.setText(titleText, title);
			TextViewBindingAdapter.setText(subtitleText, displayName);
			// The cancel button and hint show only for a valid Eula. The tabs are gone whenever
			// the change summary is missing, including when no Eula is loaded.
			VisibilityBindingAdapter.setVisible(cancelButton, eulaValid);
			TextViewBindingAdapter.setText(hintText, hint);
			VisibilityBindingAdapter.setVisible(hintText, eulaValid);
			VisibilityBindingAdapter.setGone(tabLayout, ownerMissing);
		}
	}

	/**
	 * Pending only while dirty bits remain; there is no included binding to ask.
	 */
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 4;
		}
		requestRebind();
	}

	/**
	 * Any other slot or variable id is reported as not handled and leaves the flags untouched.
	 */
	@Override
	public final boolean onFieldChange(int index, Object object, int variableId) {
		// Index 0 is the view model's label live data.
		if (index == 0 && variableId == 0) {
			synchronized (this) {
				dirtyFlags |= 1;
			}
			return true;
		}

		return false;
	}

	/**
	 * Property id 209 notifies listeners, and bit 2 makes the next pass read the label from the
	 * new model.
	 */
	@Override
	public final void setViewModel(TextFormatViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 2;
		}
		notifyPropertyChanged(209);
		requestRebind();
	}

		/**
		 * Only variable id 209 is accepted; any other id returns false and stores nothing.
		 */
		@Override
		public boolean setVariable(int variableId, Object variable) {
				boolean variableSet = true;
				if (209 == variableId) {
						setViewModel((TextFormatViewModel) variable);
				} else {
						variableSet = false;
				}
				return variableSet;
		}
}
