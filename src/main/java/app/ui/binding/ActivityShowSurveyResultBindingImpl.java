/*
 * Maps four tagged views once at construction and hands the pager and its two buttons to the base
 * binding. After that it only stores the page model and pager state it is given. Every rebinding
 * hook is empty, so nothing set here reaches a view through data binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import app.pigs.ListLoadingViewModel;
import app.pigs.SurveyResultPagerViewModel;

/**
 * The survey result screen's layout (activity_show_survey_result): tagged previous button 1, next button 2 and the
 * pager 3. The activity pushes positions and page changes itself, so the models are only held.
 */
public final class ActivityShowSurveyResultBindingImpl extends ActivityShowSurveyResultBinding {

    public ActivityShowSurveyResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots: index 0 is the root, and 1 to 3 are the tagged views
        // passed to the base below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ActivityShowSurveyResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageButton) bindings[1], (AppCompatImageButton) bindings[2], (ViewPager2) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Each mapped view's tag is cleared once the view has been found through it.
        prevButton.setTag(null);
        nextButton.setTag(null);
        pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPageModel(ListLoadingViewModel pageModel) {
        this.pageState = pageModel;
    }

    @Override
    public void bindPageState(SurveyResultPagerViewModel result) {
        this.result = result;
    }

    /**
     * Left empty, so invalidateAll, including the constructor's call, schedules no rebind.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every id, so models cannot be set by variable id; callers must use
     * setPageModel or bindPageState.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
