/*
 * Encoder that never returns normally from encode; loading the class registers a four-level
 * CullRecord chain with ColorMath.
 */
package app.databinding.text;

import app.encoding.ColorMath;
import data.descriptor.ObjectEncoder;

public final class ClassChainGuard4 implements ObjectEncoder {
	
	public static final ClassChainGuard4 INSTANCE = new ClassChainGuard4();
	static {
		// Runs once at class initialization: NameFormatter(1) wrapped by indexed levels 2, 3, then
		// 4, innermost first.
		ColorMath.register(ColorMath.typed(
			CullRecord.class,
			ColorMath.indexed(
				ColorMath.typed(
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
				),
				4
			)
		));
	}
	
	@Override
	public final void encode(Object value, Object context) {
		throw ColorMath.errorFor(value);
	}
}
