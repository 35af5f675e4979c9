package kotlinx.internal.impl;

import kotlin.jvm.functions.Function0;
import reflection.CallableRef;
import runtime.ReflectionBase;

public final class NamedReflectiveBase extends ReflectionBase implements Function0 {

	@Override
	public final Object invoke() {
		// Simple class name of the receiver, for example "String" for a String receiver.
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
