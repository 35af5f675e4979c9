/*
 * Binds a card that includes a survey result layout and an action button. The button gets its
 * click listener and icon on a full rebind, and a click runs the ScreenTask stored as
 * pigViewModel. Setting that variable marks bit 0x1 but updates no view, because onItemClick reads
 * the field at click time. The included binding is kept in step for lifecycle owner, invalidation,
 * pending checks and each binding pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.databinding.adapters.ScreenTask;
import app.icons2.Icons;
import androidx.databinding.ViewDataBinding;

public final class SurveyResultBinding extends ExtendedFabBinding5
        implements ItemClickCallback {

	public static final ViewDataBinding.IncludedLayouts INCLUDES;

	public long dirtyFlags;
	public final SimpleBindingBase surveyResultBinding;
	public final ClickDispatcher clickListener;

	public SurveyResultBinding(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 4, INCLUDES, null));
	}

	public final MaterialButton actionButton;

	private SurveyResultBinding(View view, Object[] bindings) {
		super(null, view, null, (MaterialButton) bindings[2]);
		this.actionButton = (MaterialButton) bindings[2];
		this.dirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		((CardView) bindings[1]).setTag(null);
		this.surveyResultBinding = (SimpleBindingBase) bindings[3];
		// Skipped when the include produced no binding.
		if (this.surveyResultBinding != null) {
			setContainedBinding(this.surveyResultBinding);
		}
		this.actionButton.setTag(null);
		setRootTag(view);
		this.clickListener = new ClickDispatcher(1, 0, this);
		invalidateAll();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.surveyResultBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final void setPigViewModel(ScreenTask pigViewModel) {
		this.pigViewModel = pigViewModel;
		synchronized (this) {
			this.dirtyFlags |= 0x1L;
		}
		// 122 is the variable id that setVariable routes to this setter.
		notifyPropertyChanged(122);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Both steps test bit 0x2, the full-rebind bit set by invalidateAll; a new pigViewModel
		// needs neither the listener nor the icon redone.
		if ((dirtyFlags & 0x2L) != 0x0L) {
			MaterialButton actionButton = this.actionButton;
			actionButton.setOnClickListener(this.clickListener);
		}
		if ((dirtyFlags & 0x2L) != 0x0L) {
			CompoundDrawableHelper.setButtonIcon(this.actionButton, Icons.surveyAction, null);
		}
		// Runs the included binding's pending work in this same pass.
		executeBindingsOn(this.surveyResultBinding);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		if (this.surveyResultBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2L;
		}
		this.surveyResultBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public final void onItemClick(View view, int position) {
		ScreenTask pigViewModel = this.pigViewModel;
		// With no task set, the click does nothing.
		if (pigViewModel != null) {
			pigViewModel.run();
		}
	}

	static {
		// Four binding slots; slot 1, the CardView, hosts fragment_survey_result, whose binding is
		// stored at index 3 and becomes surveyResultBinding.
		INCLUDES = new ViewDataBinding.IncludedLayouts(4);
		SurveyResultBinding.INCLUDES.setIncludes(1, new String[]{"fragment_survey_result"},
				new int[]{3}, new int[]{2131493197});
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (122 == variableId) {
			setPigViewModel((ScreenTask) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
