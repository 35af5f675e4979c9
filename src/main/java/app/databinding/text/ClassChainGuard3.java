/*
 * Encoder that never returns normally from encode; loading the class registers a two-level
 * CullRecord chain with ColorMath.
 */
package app.databinding.text;

import app.encoding.ColorMath;
import data.descriptor.ObjectEncoder;

public final class ClassChainGuard3 implements ObjectEncoder {
	
	public static final ClassChainGuard3 INSTANCE = new ClassChainGuard3();
	static {
		// Runs once at class load: NameFormatter(1) under one indexed level, 2.
		ColorMath.register(ColorMath.typed(
			CullRecord.class,
			ColorMath.indexed(
				ColorMath.typed(
					CullRecord.class,
					new NameFormatter(1)
				),
				2
			)
		));
	}
	
	@Override
	public final void encode(Object value, Object context) {
		throw ColorMath.errorFor(value);
	}
}
