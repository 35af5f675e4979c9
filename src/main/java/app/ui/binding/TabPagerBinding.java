package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a tab pager layout with tab layout and view pager
 */
public abstract class TabPagerBinding extends ViewDataBinding {
    /**
     * NO_FLAGS is 0 and is not read in this class.
     */
    public static final int NO_FLAGS = 0;

    // Instance variables
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 pager;
    /** tabLayout under the name the observation screens read. */
    @NonNull public final TabLayout observationTabs;
    /** pager under the name the observation screens read. */
    @NonNull public final ViewPager2 viewPager;

    public TabPagerBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 pager
    ) {
        // Both views are non-null and fixed at construction. The base receives 0 as given.
        super(bindingComponent, root, 0);
        
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.observationTabs = tabLayout;
        this.viewPager = pager;
    }
}
