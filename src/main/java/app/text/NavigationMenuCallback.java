/*
 * Connects a Material NavigationView to its menu and to window insets. A menu selection is
 * forwarded to the bottom sheet that owns the view's listener: a checkbox action view is toggled
 * first, then the sheet handles the item and closes its menu. Each inset dispatch copies the
 * insets into the view's R rect, adjusts the menu container's padding, passes the insets on to the
 * menu view and updates whether the view draws.
 */
package app.text;

import G0.N_2;
import G0.o0_2;
import G0.p_2;
import G0.s0_2;

import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import app.ui.binding.MultiTypeWrapper;
import app.ui.binding.NavigationDrawerBinding;
import app.ui2.BaseNavigationBottomSheet;

import com.google.android.material.navigation.NavigationView;

import m.j_2;
import m.l_2;
import p3.a_2;

public final class NavigationMenuCallback implements p_2, j_2 {
    public final NavigationView navigationView;

    public NavigationMenuCallback(final NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void k(final l_2 menu) {}

    /**
     * Returns true, consuming the selection, only when c0 is set; otherwise it returns false and
     * changes nothing. The listener must be a MultiTypeWrapper whose owner is a
     * BaseNavigationBottomSheet, or the casts throw ClassCastException.
     */
    @Override
    public boolean a(final l_2 menu, final MenuItem item) {
        final a_2 listener = navigationView.c0;
        if (listener != null) {
            final MultiTypeWrapper bindingListener = (MultiTypeWrapper) listener;
            // The checkbox is toggled before handleMenuItem, so the sheet reads the new checked
            // state.
            if (item.getActionView() instanceof CheckBox) {
                ((CheckBox) item.getActionView()).setChecked(!((CheckBox) item.getActionView()).isChecked());
            }
            final BaseNavigationBottomSheet sheet = ((BaseNavigationBottomSheet) bindingListener.owner);
            NavigationDrawerBinding binding = sheet.binding;
            sheet.handleMenuItem(item);
            sheet.closeMenu();
            return true;
        }
        return false;
    }

    @Override
    public s0_2 q(final View v, final s0_2 insets) {
        // The rect is created on first use and then reused on later dispatches.
        if (navigationView.R == null) {
            navigationView.R = new Rect();
        }
        navigationView.R.set(insets.b(), insets.d(), insets.c(), insets.a());
        NavigationMenuHolder binder = navigationView.b0;
        final int topInset = insets.d();
        // Top padding is recomputed only when topInset changes. It is topInset only while the menu
        // view has no children and keepTopInset is set, otherwise 0. For example, topInset 24 with
        // an empty menu and keepTopInset gives top padding 24, and the same change with menu items
        // present gives 0.
        if (binder.lastTopInset != topInset) {
            binder.lastTopInset = topInset;
            int y = 0;
            if (binder.menuView.getChildCount() <= 0 && binder.keepTopInset) {
                y = binder.lastTopInset;
            }
            binder.container.setPadding(0, y, 0, binder.container.getPaddingBottom());
        }
        // Unlike the top padding, bottom padding follows insets.a() on every dispatch.
        binder.container.setPadding(0, binder.container.getPaddingTop(), 0, insets.a());
        N_2.b(binder.menuView, insets);
        final o0_2 i = insets.a;
        // Drawing is skipped when i.j() equals w0.b_2.e or Q is null; postInvalidateOnAnimation
        // then schedules a pass with the new setting.
        navigationView.setWillNotDraw(i.j().equals(w0.b_2.e) || navigationView.Q == null);
        navigationView.postInvalidateOnAnimation();
        return i.c();
    }
}
