/*
 * Encoder that never returns normally from encode; loading the class registers a five-level
 * CullRecord chain with ColorMath.
 */
package app.databinding.text;

import app.encoding.ColorMath;
import data.descriptor.ObjectEncoder;

public final class ClassChainGuard5 implements ObjectEncoder {
	
	public static final ClassChainGuard5 INSTANCE = new ClassChainGuard5();
	static {
		// Indices from innermost out are 2, 3, 4, 5 around NameFormatter(1); registration runs
		// once, after INSTANCE is built.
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
				),
				5
			)
		));
	}
	
	@Override
	public final void encode(Object value, Object context) {
		throw ColorMath.errorFor(value);
	}
}
