/*
 * Observes the navigation model's selected-form live data and sets the visibility of three views
 * from the form's applicability flags. setVariable stores the model and sets bit 0x4, a change in
 * the live value arrives through onFieldChange as bit 0x1, and invalidateAll sets bit 0x8.
 * executeBindings runs only when one of these bits is set; it re-registers the live data each time
 * and recomputes all three visibilities together.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;

import app.bindings.VisibilityBindingAdapter;
import app.model.SurveyForm;
import app.pigs.SurveyNavigationViewModel;
import app.ui.binding.PigListBinding2;

/**
 * Generated-style implementation of fragment_surveyable_type: the survey form the navigation model
 * holds decides what the survey can be applied to, so the scan container (pigs), the pen card
 * (primary) and the pig group card (secondary) show only for the types the form applies to, as
 * SelectSurveyableTypeFragment counts them. Dirty bits: 0x1 the selected form (local id 0), 0x4
 * viewModel, 0x8 full rebind.
 */
public class PigListBinding2Impl extends PigListBinding2 {
    /**
     * The only bits set are 0x1, 0x4 and 0x8, which together make the 0xD mask tested in
     * executeBindings.
     */
    public long dirtyFlags;

    public PigListBinding2Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    /**
     * Slots 1 to 3 hold the three views whose visibility is bound, so their binding tags are
     * cleared; slots 4 to 8 are passed on as plain views.
     */
    private PigListBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FragmentContainerView) bindings[1], (ScrollView) bindings[4],
                (MaterialCardView) bindings[2], (TextView) bindings[5], (ImageView) bindings[6],
                (MaterialCardView) bindings[3], (TextView) bindings[7], (ImageView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        for (int i = 1; i <= 3; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 209) {
            return false;
        }
        viewModel = (SurveyNavigationViewModel) variable;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(209);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the live data registered in executeBindings, and field id 0 means its
        // whole value changed; returning true makes the base class request a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 0xD covers every bit this class sets, so the early return skips only a pass whose flags
        // are all clear.
        if ((flags & 0xDL) == 0L) {
            return;
        }
        SurveyNavigationViewModel model = viewModel;
        LiveData formData = model != null ? model.selectedForm : null;
        // Registering with the current live data moves observation onto a new model's form and
        // drops the old one; with no model, the registration is removed.
        updateLiveDataRegistration(0, formData);
        SurveyForm form = formData != null ? (SurveyForm) formData.getValue() : null;
        // Without a form nothing is offered.
        boolean pigs = form != null && form.isApplicableToPigs();
        boolean pens = form != null && (Boolean) form.getValue("applicableToPens");
        boolean pigGroups = form != null && (Boolean) form.getValue("applicableToPigGroups");
        // Example: a form applicable to pigs and pens but not to pig groups shows the scan
        // container and the pen card and hides the pig group card.
        VisibilityBindingAdapter.setVisible(fragmentContainer, pigs);
        VisibilityBindingAdapter.setVisible(primaryCard, pens);
        VisibilityBindingAdapter.setVisible(secondaryCard, pigGroups);
    }
}
