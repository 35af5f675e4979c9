package app.ui2;

import app.model.PigGroup;

/**
 * This single shared instance creates a new PigGroup on every call to a().
 */
public final class ObjectCreatorFunction extends S5.h implements R5.a_2 {
    public static final ObjectCreatorFunction INSTANCE = new ObjectCreatorFunction(0, PigGroup.class, "<init>", "<init>()V", 0);

    @Override
    public final Object a() {
        return new PigGroup();
    }

    public ObjectCreatorFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
