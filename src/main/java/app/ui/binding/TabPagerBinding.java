package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for a tab pager layout with tab layout and view pager
 */
public abstract class TabPagerBinding extends N0.z_2 {
    /**
     * NO_FLAGS is 0 and is not read in this class.
     */
    public static final int NO_FLAGS = 0;

    // Instance variables
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 pager;

    public TabPagerBinding(
            @Nullable N0.f_2 bindingComponent,
            @NonNull View root,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 pager
    ) {
        // Both views are non-null and fixed at construction. The base receives 0 as given.
        super(0, root, bindingComponent);
        
        this.tabLayout = tabLayout;
        this.pager = pager;
    }
}
