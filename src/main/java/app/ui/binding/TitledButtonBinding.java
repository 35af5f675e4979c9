/*
 * Binds a title, a subtitle and an action button to a LabelViewModel whose title and subtitle are
 * LiveData. setViewModel sets dirty bit 8, a change in the observed title or subtitle arrives
 * through onFieldChange as bit 1 or 2, and invalidateAll sets bit 16. executeBindings re-reads and
 * re-registers each LiveData only when its bits are set, works out whether each text is null or
 * empty, and pushes the text and that flag to its view. On bit 16 it also disables the button and
 * sets its icon.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TitledButtonBinding extends ButtonTextBinding {

	public static final SparseIntArray sViewsWithIds;

	/**
	 * Bits: 1 title changed, 2 subtitle changed, 8 new view model, 16 full invalidation. Bits
	 * 32/64 and 128/256 are set only on the local copy in executeBindings, to record whether the
	 * title or subtitle value was present or null.
	 */
	public long mDirtyFlags;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131297542, 4);
		sViewsWithIds.put(2131298283, 5);
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		LabelViewModel viewModel = this.mViewModel;
		boolean subtitleBlank = false;
		CharSequence titleText;
		boolean titleMissing;
		CharSequence subtitleText;
		boolean subtitleMissing;
		// 27 is 1|2|8|16, every bit that can make either text stale.
		if ((dirtyFlags & 27L) != 0L) {
			// 25 is 1|8|16: the title is re-read when its LiveData changed, when the model was
			// replaced or when everything was invalidated.
			long titleFlags = dirtyFlags & 25L;
			if (titleFlags != 0L) {
				androidx.lifecycle.LiveData titleData;
				if (viewModel != null) {
					titleData = viewModel.title;
				} else {
					titleData = null;
				}

				// Registering in slot 0 sends later title changes to onFieldChange with local id
				// 0; registering null drops the previous observation when there is no model.
				updateLiveDataRegistration(0, titleData);
				if (titleData != null) {
					titleText = (CharSequence) titleData.getValue();
				} else {
					titleText = null;
				}

				if (titleText == null) {
					titleMissing = true;
				} else {
					titleMissing = false;
				}

				if (titleFlags != 0L) {
					if (titleMissing) {
						// 64 marks a null title and 32 a present one; only 32 allows the length
						// check below.
						dirtyFlags |= 64L;
					} else {
						dirtyFlags |= 32L;
					}
				}
			} else {
				titleText = null;
				titleMissing = false;
			}

			// 26 is 2|8|16, the subtitle's counterpart of 25.
			long subtitleFlags = dirtyFlags & 26L;
			if (subtitleFlags != 0L) {
				androidx.lifecycle.LiveData subtitleData;
				if (viewModel != null) {
					subtitleData = viewModel.subtitle;
				} else {
					subtitleData = null;
				}

				// Slot 1 is the subtitle's observer slot, handled by the localFieldId == 1 branch
				// of onFieldChange.
				updateLiveDataRegistration(1, subtitleData);
				if (subtitleData != null) {
					subtitleText = (CharSequence) subtitleData.getValue();
				} else {
					subtitleText = null;
				}

				if (subtitleText == null) {
					subtitleMissing = true;
				} else {
					subtitleMissing = false;
				}

				if (subtitleFlags != 0L) {
					if (subtitleMissing) {
						dirtyFlags |= 256L;
					} else {
						dirtyFlags |= 128L;
					}
				}
			} else {
				subtitleText = null;
				subtitleMissing = false;
			}
		} else {
			subtitleText = null;
			titleText = null;
			titleMissing = false;
			subtitleMissing = false;
		}

		// The length is tested only when the value was present (bit 128 or 32); a null text counts
		// as length 0 in this expression.
		boolean subtitleEmpty = (dirtyFlags & 128L) != 0L && (subtitleText != null ? subtitleText.length() : 0) == 0;
		boolean titleBlank = (dirtyFlags & 32L) != 0L && (titleText != null ? titleText.length() : 0) == 0;
		long titleFlags = dirtyFlags & 25L;
		// Example: a title of "" sets bit 32, so titleBlank is true; a null title sets bit 64, and
		// titleMissing makes titleBlank true. With no title bits set, titleBlank is forced false,
		// though it is then not used.
		if (titleFlags != 0L) {
			if (titleMissing) {
				titleBlank = true;
			}
		} else {
			titleBlank = false;
		}

		long subtitleFlags = dirtyFlags & 26L;
		if (subtitleFlags != 0L) {
			// Example: a subtitle of "Hi" sets bit 128 and has length 2, so subtitleEmpty and
			// subtitleBlank are both false.
			subtitleBlank = subtitleMissing ? true : subtitleEmpty;
		}

		if (titleFlags != 0L) {
			// Each view is updated only under its own mask, so a subtitle change (bit 2) leaves
			// the title untouched.
			VisibilityBindingAdapter.setVisible(titleView, titleBlank);
			TextViewBindingAdapter.setText(titleView, titleText);
		}

		if (subtitleFlags != 0L) {
			VisibilityBindingAdapter.setVisible(subtitleView, subtitleBlank);
			TextViewBindingAdapter.setText(subtitleView, subtitleText);
		}

		// 20 covers bits 16 and 4, so the button is disabled on every full invalidation.
		if ((dirtyFlags & 20L) != 0L) {
			VisibilityBindingAdapter.setEnabled(actionButton, Boolean.FALSE);
		}

		if ((dirtyFlags & 16L) != 0L) {
			// The icon is set only on bit 16, which means once per invalidateAll.
			CompoundDrawableHelper.setButtonIcon(actionButton, Icons.MANUAL_ENTRY, null);
		}

	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 16L;
		}

		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local id 1 is the subtitle registration and 0 the title; only field id 0 marks anything
		// dirty, and every other case returns false.
		if (localFieldId != 0) {
			if (localFieldId == 1) {
				androidx.lifecycle.MutableLiveData subtitleData = (androidx.lifecycle.MutableLiveData) object;
				if (fieldId == 0) {
					synchronized (this) {
						mDirtyFlags |= 2L;
						return true;
					}
				}
			}
			return false;
		} else {
			androidx.lifecycle.MutableLiveData titleData = (androidx.lifecycle.MutableLiveData) object;

			return this.onChangeTitleState(fieldId);
		}
	}

	/**
	 * Sets bit 1, so the next pass re-reads the title alone (mask 25) and leaves the subtitle as
	 * it is.
	 */
	public final boolean onChangeTitleState(int fieldId) {
		if (fieldId != 0) {
			return false;
		} else {
			synchronized (this) {
				mDirtyFlags |= 1L;
				return true;
			}
		}
	}

	public TitledButtonBinding(DataBindingComponent component, View view, TextView titleView, TextView subtitleView, MaterialButton actionButton) {
		super(component, view, titleView, subtitleView, actionButton);
	}

	public TitledButtonBinding(DataBindingComponent component, View view) {
		this(component, view, mapBindings(component, view, 6, null, sViewsWithIds));
	}

	private TitledButtonBinding(DataBindingComponent component, View view, Object[] bindings) {
		// Slots 1 to 3 hold the title, subtitle and button; slots 4 and 5 are mapped through
		// sViewsWithIds but kept in no field.
		this(component, view, (TextView) bindings[1], (TextView) bindings[2], (MaterialButton) bindings[3]);
		((View) bindings[0]).setTag(null);
		titleView.setTag(null);
		subtitleView.setTag(null);
		actionButton.setTag(null);
		setRootTag(view);
		// Sets bit 16, so the first pass disables the button and sets its icon, and also runs the
		// title and subtitle steps, which with no model yet register null and show null text.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Its variables are set through its fields: no setter here takes a variable id.
		return false;
	}

    public final void setViewModel(LabelViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 8 falls in both 25 and 26, so a new model re-reads and re-registers both
            // LiveData fields.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
}
