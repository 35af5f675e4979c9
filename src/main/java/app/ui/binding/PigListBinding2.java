/*
 * Holds the views of a survey navigation screen: a fragment container, a scroll view, a first card
 * with a title and icon and a second card with a subtitle and chevron, plus a
 * SurveyNavigationViewModel variable that callers assign directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.card.MaterialCardView;

import app.pigs.SurveyNavigationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PigListBinding2 extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public final FragmentContainerView fragmentContainer;
    public final TextView subtitleView;
    public final ImageView chevronView;
    public final TextView titleView;
    public final ImageView iconView;
    public final ScrollView scrollView;
    public final MaterialCardView secondaryCard;
    public final MaterialCardView primaryCard;
    public SurveyNavigationViewModel viewModel;

    public PigListBinding2(DataBindingComponent bindingComponent, final View root, final FragmentContainerView fragmentContainer, final ScrollView scrollView, final MaterialCardView primaryCard, final TextView titleView, final ImageView iconView, final MaterialCardView secondaryCard, final TextView subtitleView, final ImageView chevronView) {
        // The base reserves two observable local fields for change tracking. The constructor takes
        // the views in a different order from the field declarations.
        super(bindingComponent, root, 2);
        this.fragmentContainer = fragmentContainer;
        this.scrollView = scrollView;
        this.primaryCard = primaryCard;
        this.titleView = titleView;
        this.iconView = iconView;
        this.secondaryCard = secondaryCard;
        this.subtitleView = subtitleView;
        this.chevronView = chevronView;
    }
}
