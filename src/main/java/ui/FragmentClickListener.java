package ui;

import android.view.View;

import app.ui2.ActionClickListener;

/**
 * The click handlers of ActionClickListener under the name the weighing screens use: kind and
 * target as there (17 leaves the weighing history).
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final ActionClickListener listener;

    public FragmentClickListener(int kind, Object target) {
        this.listener = new ActionClickListener(kind, target);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
