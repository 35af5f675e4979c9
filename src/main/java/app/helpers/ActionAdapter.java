/*
 * Returns something chosen by kind, which is fixed at construction. Depending on kind, it creates
 * a Pig, asks the receiver as a ModelFinder for a new model, or triggers back handling on the
 * receiver as an OnBackPressedDispatcher.
 */
package app.helpers;

import app.db.ModelFinder;
import app.model.Pig;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A kotlin.jvm.functions.Function0 whose body is picked by kind. Kinds 0 to 2, and any kind outside 0 to 7, return a
 * new Pig.
 */
public final class ActionAdapter extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public final int kind;

    /**
     * The first six arguments go straight to FunctionReferenceImpl. Only p5 is kept here, as kind,
     * and it alone selects what invoke does.
     */
    public ActionAdapter(int arity, Object r, Class p1, String p2, String p3, int p4, int p5) {
        super(arity, r, p1, p2, p3, p4);
        this.kind = p5;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        switch (i) {
            case 0:
                return new Pig();
            case 1:
                return new Pig();
            case 2:
                return new Pig();
            case 3:
                // Kinds 3 to 5 need the receiver given to the constructor to be a ModelFinder, or
                // this cast fails.
                return ((ModelFinder) this.receiver).newModel();
            case 4:
                return ((ModelFinder) this.receiver).newModel();
            case 5:
                return ((ModelFinder) this.receiver).newModel();
            // Kinds 6 and 7 need an OnBackPressedDispatcher receiver and return Unit, since back
            // handling yields no value.
            case 6:
                ((androidx.activity.OnBackPressedDispatcher) this.receiver).onBackPressed();
                return kotlin.Unit.INSTANCE;
            case 7:
                ((androidx.activity.OnBackPressedDispatcher) this.receiver).onBackPressed();
                return kotlin.Unit.INSTANCE;
            default:
                return new Pig();
        }
    }
}
