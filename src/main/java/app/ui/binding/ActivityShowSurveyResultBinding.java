package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class ActivityShowSurveyResultBinding extends ViewDataBinding {
    public app.pigs.ListLoadingViewModel pageModel;

    protected ActivityShowSurveyResultBinding(Object bindingComponent, View root, int localFieldCount, app.pigs.ListLoadingViewModel pageModel) {
        super(bindingComponent, root, localFieldCount);
        this.pageModel = pageModel;
    }

    public abstract void setPageModel(app.pigs.ListLoadingViewModel pageModel);
}
