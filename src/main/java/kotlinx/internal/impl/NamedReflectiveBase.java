/*
 * Callable reference whose invocation returns the simple class name of its receiver;
 * resolveCallable returns the object itself, and every constructor argument goes to
 * ReflectionBase.
 */
package kotlinx.internal.impl;

import functions.Function0Callback;
import reflection.CallableRef;
import runtime.ReflectionBase;

public final class NamedReflectiveBase extends ReflectionBase implements Function0Callback {

	@Override
	public final Object invoke() {
		return this.receiver.getClass().getSimpleName();
	}

	@Override
	public final CallableRef resolveCallable() {
		return this;
	}

	public NamedReflectiveBase(Object receiver, Class owner, String name, String signature, int i) {
		super(receiver, owner, name, signature, i);
	}
}
