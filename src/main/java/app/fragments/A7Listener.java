package app.fragments;

import android.view.View;

import app.ui2.ActionClickListener;

/**
 * Click listener under the name DistributePigsActivity uses; the action numbers are those of
 * ActionClickListener (28 closes the distribution screen).
 */
public final class A7Listener implements View.OnClickListener {
    public final ActionClickListener delegate;

    public A7Listener(int action, Object target) {
        this.delegate = new ActionClickListener(action, target);
    }

    @Override
    public void onClick(View view) {
        delegate.onClick(view);
    }
}
