package components;

import androidx.lifecycle.Observer;

import app.ui.ObserverDispatcher;

/**
 * The observers of ObserverDispatcher under the name the transport screens use: owner, kind and
 * extra are the same as there.
 */
public final class BoundObserver implements Observer {
    public final ObserverDispatcher observer;

    public BoundObserver(Object owner, int kind, Object extra) {
        this.observer = new ObserverDispatcher(owner, kind, extra);
    }

    @Override
    public void onChanged(Object value) {
        observer.onChanged(value);
    }
}
