/*
 * Supplies a no-argument function whose invoke returns a fresh PigGroup on each call; the shared
 * INSTANCE presents itself to the Kotlin runtime as a reference to PigGroup's no-argument
 * constructor.
 */
package app.pigs;

import kotlin.jvm.functions.Function0;

import app.model.PigGroup;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PigGroupFactory extends FunctionReferenceImpl implements Function0 {
    public static final PigGroupFactory INSTANCE = new PigGroupFactory(0, PigGroup.class, "<init>", "<init>()V", 0);

    public PigGroupFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke() {
        return new PigGroup();
    }
}
