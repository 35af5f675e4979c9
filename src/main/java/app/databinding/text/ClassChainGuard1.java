/*
 * Encoder that never returns normally from encode; loading the class registers one CullRecord
 * chain with ColorMath.
 */
package app.databinding.text;

import app.encoding.ColorMath;
import data.descriptor.ObjectEncoder;

public final class ClassChainGuard1 implements ObjectEncoder {
	
	public static final ClassChainGuard1 INSTANCE = new ClassChainGuard1();
	static {
		// Runs once, at class initialization after INSTANCE is built: NameFormatter(1) wrapped by
		// indexed levels 2 then 3, innermost first.
		ColorMath.register(ColorMath.typed(
			CullRecord.class,
			ColorMath.indexed(
				ColorMath.typed(
					CullRecord.class,
					ColorMath.indexed(
						ColorMath.typed(
							CullRecord.class,
							new NameFormatter(1)
						),
						2
					)
				),
				3
			)
		));
	}
	
	@Override
	public final void encode(Object value, Object context) {
		throw ColorMath.errorFor(value);
	}
}
