package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of the survey result screen: the pager and its buttons of PagerControlsBinding with the
 * page model setter the activity calls (the model is held in pageState). The layout's generated
 * implementation extends it and does the binding.
 */
public abstract class ActivityShowSurveyResultBinding extends PagerControlsBinding {

    protected ActivityShowSurveyResultBinding(DataBindingComponent bindingComponent, View root, AppCompatImageButton prevButton, AppCompatImageButton nextButton, ViewPager2 pager) {
        super(bindingComponent, root, prevButton, nextButton, pager);
    }

    public abstract void setPageModel(app.pigs.ListLoadingViewModel pageModel);
}
