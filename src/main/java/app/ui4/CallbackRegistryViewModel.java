package app.ui4;

import app.ui.MultiCaseListener;

/**
 * Registers a MultiCaseListener with case 14 bound to this model.
 */
public final class CallbackRegistryViewModel extends N0.a_2 {
    public final N0.m_2 callbacks = new N0.m_2();

    public CallbackRegistryViewModel() {
        // Registration happens at construction, before any other code can touch callbacks.
        this.callbacks.a(new MultiCaseListener(14, this));
    }
}
