package app.ui.callback;

import android.view.View;

import com.google.android.material.datepicker.K_2;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.x_2;

/**
 * Kind 0 forwards the click to an ItemClickCallback, and any other kind treats target as K_2.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int index;
    public final int kind;
    public final Object target;

    public ClickDispatcher(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ItemClickCallback) this.target).onItemClick(view, this.index);
                return;
            default:
                K_2 source = (K_2) this.target;
                int current = source.d.S0.R;
                x_2 selected = x_2.f(this.index, current);
                MaterialCalendar picker = source.d;
                CalendarConstraints calendarConstraints = picker.R0;
                // keep the selection inside the constraints' lower and upper bounds
                x_2 lower = calendarConstraints.Q;
                // A value below the lower bound snaps to it, and the upper bound is checked only
                // when the lower one passes.
                if (selected.e(lower) < 0) {
                    selected = lower;
                } else {
                    x_2 upper = calendarConstraints.R;
                    selected = selected.e(upper) > 0 ? upper : selected;
                }
                picker.l1(selected);
                picker.m1(1);
                view = picker.b1;
                // When b1 is null no accessibility event is sent; 8 is the view-focused event
                // type.
                if (view != null) {
                    view.sendAccessibilityEvent(8);
                    return;
                }
                return;
        }
    }
}
