/*
 * Holds the views of a layout with two cards, a tab layout over a ViewPager2 pager, many text
 * views and a submit button. It also holds three included PercentProgressBinding panels and a
 * VaccinationViewModel slot. It only stores the references passed to its constructor; being
 * abstract, it leaves reading the view model and writing the views to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import app.pigs.VaccinationViewModel;

public abstract class TabPagerBinding4 extends ViewDataBinding {

    /**
     * NONE is assigned in the static block, so it is a static final field but not a compile-time
     * constant.
     */
    public static final int NONE;

    /**
     * Public and non-final, so it can be reassigned after construction, unlike the view references
     * below.
     */
    public VaccinationViewModel mViewModel;

    public final MaterialCardView cardView;
    public final TextView titleView;
    /**
     * headerPanel, footerPanel and sidePanel are bindings of included layouts rather than views,
     * so their views are reached through those bindings.
     */
    public final PercentProgressBinding headerPanel;
    public final TextView dateView;
    public final TextView timeView;
    public final TextView countView;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;
    public final TextView emptyView;
    public final PercentProgressBinding footerPanel;
    public final MaterialCardView summaryCard;
    public final TextView totalView;
    public final TextView balanceView;
    public final PercentProgressBinding sidePanel;
    public final TextView noteView;
    public final MaterialButton submitButton;
    public final TextView errorView;
    public final TextView captionView;
    public final TextView hintView;
    public final TextView footerView;

    static {
        NONE = 0;
    }

    public TabPagerBinding4(DataBindingComponent BindingComponent, View rootObject, MaterialCardView cardView, TextView titleView, PercentProgressBinding headerPanel, TextView dateView, TextView timeView, TextView countView, TabLayout tabLayout, ViewPager2 pager, TextView emptyView, PercentProgressBinding footerPanel, MaterialCardView summaryCard, TextView totalView, TextView balanceView, PercentProgressBinding sidePanel, TextView noteView, MaterialButton submitButton, TextView errorView, TextView captionView, TextView hintView, TextView footerView) {
        // Eighteen local slots are reserved for observables a subclass registers. Each reference
        // is final and set once here, so the views cannot be swapped later.
        super(BindingComponent, rootObject, 18);
        this.cardView = cardView;
        this.titleView = titleView;
        this.headerPanel = headerPanel;
        this.dateView = dateView;
        this.timeView = timeView;
        this.countView = countView;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.emptyView = emptyView;
        this.footerPanel = footerPanel;
        this.summaryCard = summaryCard;
        this.totalView = totalView;
        this.balanceView = balanceView;
        this.sidePanel = sidePanel;
        this.noteView = noteView;
        this.submitButton = submitButton;
        this.errorView = errorView;
        this.captionView = captionView;
        this.hintView = hintView;
        this.footerView = footerView;
    }


}
