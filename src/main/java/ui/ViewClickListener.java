package ui;

import android.view.View;

import app.ui2.ActionClickListener;

/**
 * The click handlers of ActionClickListener under the name the transport screens use: kind and
 * target are the same as there (8 saves the transport document, 9 goes on from the pig group
 * list, 10 starts the recent treatments sync).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final ActionClickListener listener;

    public ViewClickListener(int kind, Object target) {
        this.listener = new ActionClickListener(kind, target);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
