/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, so a function can be passed where
 * an Observer is needed and later matched again. onChanged hands each emitted value to the wrapped
 * function, and getFunctionDelegate exposes that function so equals and hashCode can judge
 * wrappers by it instead of by identity. kind only picks the type the function is cast to before
 * each call. Because invoke, equals and hashCode are virtual, every branch runs the target's own
 * method. Two wrappers around the same function are therefore equal and share a hash code whatever
 * their kinds, once each kind fits its function's type.
 */
package app.ui;

import app.ui2.BucketWeightButtons;
import app.ui2.ColorSelectAction;
import app.ui2.TextSyncFunction;
import app.ui4.MultiActionLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class ObserverWrapper implements androidx.lifecycle.Observer, FunctionAdapter {

    /**
     * Kinds map to types as follows. 2 is PigSampleObserver. 4, 17 and 23 are plain functions.
     * 10 is TextSyncFunction. 14 is ColorSelectAction. 22 is BucketWeightButtons. 24, 25 and any
     * other value are MultiActionLambda. 0, 1, 3, 5 to 9, 11 to 13, 15, 16 and 18 to 21 are
     * FragmentCallback. A mismatched target is not caught at construction. It fails with
     * ClassCastException the first time any method runs.
     */
    public final int kind;

    /**
     * The wrapped function, set once by the constructor. This same reference is what
     * getFunctionDelegate returns, what onChanged calls, and what equals and hashCode compare. A
     * null target passes every cast, but then onChanged, equals and hashCode throw
     * NullPointerException.
     */
    public final Function1 target;

    /**
     * Accepts any Function1 without checking it against kind.
     */
    public ObserverWrapper(int kind, Function1 function) {
        this.kind = kind;
        this.target = function;
    }

    /**
     * Returns the target itself after a cast that only checks its type, so callers get the exact
     * object passed to the constructor, not a new wrapper. equals depends on this method of the
     * other object to compare wrappers.
     */
    @Override
    public final Function1 getFunctionDelegate() {
        int kind = this.kind;
        Function1 function = this.target;
        switch (kind) {
            // Kinds 0 and 1, like 3, 5 to 9, 11 to 13, 15, 16 and 18 to 21, check for
            // FragmentCallback; apart from the type checked, these branches behave like all the
            // others.
            case 0:
                return (FragmentCallback) function;
            case 1:
                return (FragmentCallback) function;
            // Kind 2 is the only kind that checks for PigSampleObserver.
            case 2:
                return (PigSampleObserver) function;
            case 3:
                return (FragmentCallback) function;
            // Kinds 4, 17 and 23 do no cast at all, so any Function1 is accepted and no
            // ClassCastException can arise for them.
            case 4:
                return function;
            case 5:
                return (FragmentCallback) function;
            case 6:
                return (FragmentCallback) function;
            case 7:
                return (FragmentCallback) function;
            case 8:
                return (FragmentCallback) function;
            case 9:
                return (FragmentCallback) function;
            // A TextSyncFunction target is required here; with another type, the cast throws
            // before anything is returned.
            case 10:
                return (TextSyncFunction) function;
            case 11:
                return (FragmentCallback) function;
            case 12:
                return (FragmentCallback) function;
            case 13:
                return (FragmentCallback) function;
            case 14:
                return (ColorSelectAction) function;
            case 15:
                return (FragmentCallback) function;
            case 16:
                return (FragmentCallback) function;
            case 17:
                return function;
            case 18:
                return (FragmentCallback) function;
            case 19:
                return (FragmentCallback) function;
            case 20:
                return (FragmentCallback) function;
            case 21:
                return (FragmentCallback) function;
            case 22:
                return (BucketWeightButtons) function;
            case 23:
                return function;
            case 24:
                return (MultiActionLambda) function;
            case 25:
                return (MultiActionLambda) function;
            // Every kind outside 0 to 25, negative values included, lands here and needs a
            // MultiActionLambda target, the same as 24 and 25. For example, kind 40 with a
            // MultiActionLambda returns it unchanged, while kind 40 with a FragmentCallback
            // throws.
            default:
                return (MultiActionLambda) function;
        }
    }

    /**
     * LiveData calls this on the main thread with each new value. The value, null included, is
     * passed unchanged to the target's invoke, and whatever invoke returns is dropped. An
     * exception thrown by the target escapes to the LiveData dispatch that called onChanged.
     */
    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Function1 function = this.target;
        switch (kind) {
            // Worked case: kind 0 with a FragmentCallback f and a value v runs f.invoke(v) once,
            // and the break then leaves the switch, so no other branch runs.
            case 0:
                ((FragmentCallback) function).invoke(obj);
                break;
            case 1:
                ((FragmentCallback) function).invoke(obj);
                break;
            case 2:
                ((PigSampleObserver) function).invoke(obj);
                break;
            case 3:
                ((FragmentCallback) function).invoke(obj);
                break;
            case 4:
                // No cast here, so any Function1 receives the value directly.
                function.invoke(obj);
                break;
            case 5:
                ((FragmentCallback) function).invoke(obj);
                break;
            case 6:
                ((FragmentCallback) function).invoke(obj);
                break;
            case 7:
                ((FragmentCallback) function).invoke(obj);
                break;
            case 8:
                ((FragmentCallback) function).invoke(obj);
                break;
            case 9:
                ((FragmentCallback) function).invoke(obj);
                break;
            case 10:
                ((TextSyncFunction) function).invoke(obj);
                break;
            case 11:
                ((FragmentCallback) function).invoke(obj);
                break;
            case 12:
                ((FragmentCallback) function).invoke(obj);
                break;
            case 13:
                ((FragmentCallback) function).invoke(obj);
                break;
            case 14:
                ((ColorSelectAction) function).invoke(obj);
                break;
            case 15:
                ((FragmentCallback) function).invoke(obj);
                break;
            case 16:
                ((FragmentCallback) function).invoke(obj);
                break;
            case 17:
                function.invoke(obj);
                break;
            case 18:
                ((FragmentCallback) function).invoke(obj);
                break;
            case 19:
                ((FragmentCallback) function).invoke(obj);
                break;
            case 20:
                ((FragmentCallback) function).invoke(obj);
                break;
            case 21:
                ((FragmentCallback) function).invoke(obj);
                break;
            case 22:
                ((BucketWeightButtons) function).invoke(obj);
                break;
            case 23:
                function.invoke(obj);
                break;
            case 24:
                ((MultiActionLambda) function).invoke(obj);
                break;
            case 25:
                ((MultiActionLambda) function).invoke(obj);
                break;
            // Unknown kinds call invoke through a MultiActionLambda cast, matching the default
            // branch of getFunctionDelegate. A wrapper that can report its delegate can therefore
            // also deliver values.
            default:
                ((MultiActionLambda) function).invoke(obj);
                break;
        }
    }

    /**
     * Compares this wrapper's target with the function the other object reports, not with the
     * other object itself. The other object only has to be both an Observer and a FunctionAdapter,
     * so it need not be an ObserverWrapper, and its kind is never read. null and every other
     * object give false before any cast. For example, two wrappers of kinds 4 and 23 around the
     * same function are equal.
     */
    public final boolean equals(Object obj) {
        int kind = this.kind;
        Function1 function = this.target;
        switch (kind) {
            case 0:
                // Both interfaces are required; an Observer that is not a FunctionAdapter, or a
                // FunctionAdapter that is not an Observer, is never equal.
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                // getFunctionDelegate on the other object runs its own cast, so comparing against
                // a wrapper whose kind does not fit its target throws ClassCastException instead
                // of returning false.
                return ((FragmentCallback) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 1:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((FragmentCallback) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 2:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((PigSampleObserver) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 3:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((FragmentCallback) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 4:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                // Kinds 4, 17 and 23 compare without a cast on this side, so only the other
                // object's getFunctionDelegate can fail a cast here.
                return function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 5:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((FragmentCallback) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 6:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((FragmentCallback) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 7:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((FragmentCallback) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 8:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((FragmentCallback) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 9:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((FragmentCallback) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 10:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((TextSyncFunction) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 11:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((FragmentCallback) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 12:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((FragmentCallback) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 13:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((FragmentCallback) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 14:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((ColorSelectAction) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 15:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((FragmentCallback) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 16:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((FragmentCallback) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 17:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 18:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((FragmentCallback) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 19:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((FragmentCallback) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 20:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((FragmentCallback) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 21:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((FragmentCallback) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 22:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((BucketWeightButtons) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 23:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return function.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 24:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((MultiActionLambda) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 25:
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((MultiActionLambda) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
            default:
                // Kinds outside 0 to 25 test equality through a MultiActionLambda cast, as they do
                // in the other methods.
                if (!(obj instanceof androidx.lifecycle.Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((MultiActionLambda) function).equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    /**
     * Returns exactly the target's hash code, without mixing in kind. Wrappers that are equal
     * under equals therefore share a hash, and a wrapper hashes the same as its function, as long
     * as the targets keep the equals and hashCode contract. This keeps hash-based lookups
     * consistent when the same function is wrapped twice.
     */
    public final int hashCode() {
        int hash;
        int kind = this.kind;
        Function1 function = this.target;
        switch (kind) {
            case 0:
                hash = ((FragmentCallback) function).hashCode();
                break;
            case 1:
                hash = ((FragmentCallback) function).hashCode();
                break;
            case 2:
                hash = ((PigSampleObserver) function).hashCode();
                break;
            case 3:
                hash = ((FragmentCallback) function).hashCode();
                break;
            case 4:
                // The plain-function kinds hash without a cast.
                hash = function.hashCode();
                break;
            case 5:
                hash = ((FragmentCallback) function).hashCode();
                break;
            case 6:
                hash = ((FragmentCallback) function).hashCode();
                break;
            case 7:
                hash = ((FragmentCallback) function).hashCode();
                break;
            case 8:
                hash = ((FragmentCallback) function).hashCode();
                break;
            case 9:
                hash = ((FragmentCallback) function).hashCode();
                break;
            case 10:
                hash = ((TextSyncFunction) function).hashCode();
                break;
            case 11:
                hash = ((FragmentCallback) function).hashCode();
                break;
            case 12:
                hash = ((FragmentCallback) function).hashCode();
                break;
            case 13:
                hash = ((FragmentCallback) function).hashCode();
                break;
            case 14:
                hash = ((ColorSelectAction) function).hashCode();
                break;
            case 15:
                hash = ((FragmentCallback) function).hashCode();
                break;
            case 16:
                hash = ((FragmentCallback) function).hashCode();
                break;
            case 17:
                hash = function.hashCode();
                break;
            case 18:
                hash = ((FragmentCallback) function).hashCode();
                break;
            case 19:
                hash = ((FragmentCallback) function).hashCode();
                break;
            case 20:
                hash = ((FragmentCallback) function).hashCode();
                break;
            case 21:
                hash = ((FragmentCallback) function).hashCode();
                break;
            case 22:
                hash = ((BucketWeightButtons) function).hashCode();
                break;
            case 23:
                hash = function.hashCode();
                break;
            case 24:
                hash = ((MultiActionLambda) function).hashCode();
                break;
            case 25:
                hash = ((MultiActionLambda) function).hashCode();
                break;
            default:
                // Any kind outside 0 to 25 hashes through a MultiActionLambda cast.
                hash = ((MultiActionLambda) function).hashCode();
                break;
        }
        return hash;
    }
}
