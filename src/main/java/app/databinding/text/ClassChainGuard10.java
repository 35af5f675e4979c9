/*
 * Encoder that never returns normally from encode, since it throws what ColorMath.errorFor builds
 * for the value.
 */
package app.databinding.text;

import app.encoding.ColorMath;
import data.descriptor.ObjectEncoder;

public final class ClassChainGuard10 implements ObjectEncoder {
	
	public static final ClassChainGuard10 INSTANCE = new ClassChainGuard10();
	static {
		// Runs once at class load: a single CullRecord level around NameFormatter(1).
		ColorMath.register(ColorMath.typed(
			CullRecord.class,
			new NameFormatter(1)
		));
	}
	
	@Override
	public final void encode(Object value, Object context) {
		throw ColorMath.errorFor(value);
	}
}
