/*
 * Abstract binding for pager controls. It holds a previous button, a next button and a ViewPager2,
 * plus page-state and result variables. A generated subclass binds the result model through
 * bindPageState, and the pager is exposed under two field names.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewpager2.widget.ViewPager2;

import app.pigs.ListLoadingViewModel;
import app.pigs.SurveyResultPagerViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PagerControlsBinding
  extends ViewDataBinding
{
  public final AppCompatImageButton nextButton;
  public final ViewPager2 pager;
  /** The first image button: the previous-page button. */
  public final AppCompatImageButton prevButton;
  public final ViewPager2 pageModel;
  public ListLoadingViewModel pageState;
  public SurveyResultPagerViewModel result;
  
  public PagerControlsBinding(DataBindingComponent paramDataBindingComponent, View paramView, AppCompatImageButton paramAppCompatImageButton1, AppCompatImageButton paramAppCompatImageButton2, ViewPager2 paramViewPager2)
  {
    // Five observer slots are reserved for fields the subclass observes.
    super(paramDataBindingComponent, paramView, 5);
    this.pager = paramViewPager2;
    this.prevButton = paramAppCompatImageButton1;
    this.nextButton = paramAppCompatImageButton2;
    // pager and pageModel refer to the same ViewPager2 instance.
    this.pageModel = paramViewPager2;
  }
  
  public abstract void bindPageState(SurveyResultPagerViewModel paramSurveyResultPagerViewModel);
}
