/*
 * Kotlin function reference to the no-argument PigGroup constructor. NEW_INSTANCE is the shared
 * instance, and each invoke returns a new PigGroup.
 */
package app.ui2;

import app.model.PigGroup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ModelConstructorRef extends FunctionReferenceImpl implements Function0 {
    /**
     * Arity 0 matches invoke taking no arguments.
     */
    public static final ModelConstructorRef NEW_INSTANCE = new ModelConstructorRef(0, PigGroup.class, "<init>", "<init>()V", 0);

    @Override
    public final Object invoke() {
        return new PigGroup();
    }

    public ModelConstructorRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
