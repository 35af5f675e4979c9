/*
 * Abstract BinderBase subclass that also declares BinderCallbacks, adding constant NO_FLAGS.
 */
package app.databinding.text;

import app.auth.BinderBase;

public abstract class AbstractBinderBase extends BinderBase implements BinderCallbacks {
	public static final int NO_FLAGS = 0;
}
