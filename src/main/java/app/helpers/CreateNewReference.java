package app.helpers;

import app.db.ModelFinder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to a finder's createNew (a new model of the finder's kind, see
 * ModelFinder.newModel), as the weaning view model hands it to PigQueries.queryEach and the pig search
 * to PigQueries.toList. kind is the reference's number among the app's merged method references.
 */
public final class CreateNewReference extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    public CreateNewReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return ((ModelFinder) this.receiver).newModel();
    }
}
