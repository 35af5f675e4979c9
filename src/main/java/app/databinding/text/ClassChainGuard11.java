/*
 * Encoder that never returns normally from encode; loading the class registers a five-level
 * CullRecord chain with ColorMath.
 */
package app.databinding.text;

import app.encoding.ColorMath;
import data.descriptor.ObjectEncoder;

public final class ClassChainGuard11 implements ObjectEncoder {
	
	public static final ClassChainGuard11 INSTANCE = new ClassChainGuard11();
	static {
		// Indices from innermost out are 2, 4, 5, 6, with no level 3; NameFormatter(1) sits at the
		// centre. Runs once, after INSTANCE is built.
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
								4
							)
						),
						5
					)
				),
				6
			)
		));
	}
	
	@Override
	public final void encode(Object value, Object context) {
		throw ColorMath.errorFor(value);
	}
}
