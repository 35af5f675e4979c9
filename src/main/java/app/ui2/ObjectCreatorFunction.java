/*
 * A zero-argument function reference to the no-arg constructor of PigGroup. The shared INSTANCE
 * returns a new PigGroup on each invoke.
 */
package app.ui2;

import app.model.PigGroup;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ObjectCreatorFunction extends FunctionReferenceImpl implements Function0 {
    /**
     * These arguments describe the target to Kotlin's function reference metadata: arity 0, owner
     * PigGroup, name <init> and signature ()V.
     */
    public static final ObjectCreatorFunction INSTANCE = new ObjectCreatorFunction(0, PigGroup.class, "<init>", "<init>()V", 0);

    @Override
    public final Object invoke() {
        return new PigGroup();
    }

    public ObjectCreatorFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
