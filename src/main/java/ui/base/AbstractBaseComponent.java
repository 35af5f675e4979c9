package ui.base;

import app.bindings.BaseComponent;

import callback.ComponentCallback;

/**
 * Both constructors give the same result, so subclasses may call either one.
 */
public abstract class AbstractBaseComponent extends BaseComponent implements ComponentCallback {
    public AbstractBaseComponent() {
        super(0);
    }

    // The argument is ignored; the base always receives 0
    public AbstractBaseComponent(int i) {
        super(0);
    }
}
