/*
 * Kotlin function reference to the no-argument Pen constructor; invoke() returns a new Pen on
 * every call.
 */
package app.ui2;

import app.model.Pen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NewInstanceProvider extends FunctionReferenceImpl implements Function0 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new NewInstanceProvider(0, Pen.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final Object invoke() {
        return new Pen();
    }

    /**
     * Arity, owner class, name, signature and flags are passed through to FunctionReferenceImpl,
     * which uses them to describe the reference.
     */
    public NewInstanceProvider(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
