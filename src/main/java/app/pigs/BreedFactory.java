/*
 * Supplies a no-argument function whose invoke returns a fresh Breed on each call; the shared
 * INSTANCE presents itself to the Kotlin runtime as a reference to Breed's no-argument
 * constructor.
 */
package app.pigs;

import kotlin.jvm.functions.Function0;

import app.model.Breed;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BreedFactory extends FunctionReferenceImpl implements Function0 {
    public static final BreedFactory INSTANCE = new BreedFactory(0, Breed.class, "<init>", "<init>()V", 0);

    public BreedFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke() {
        return new Breed();
    }
}
