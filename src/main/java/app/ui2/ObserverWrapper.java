/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: each changed value goes straight
 * to the delegate, and getFunctionDelegate exposes that same delegate. Equality and hash code come
 * from the delegate, so two wrappers around equal functions count as the same observer whatever
 * their index. Every method switches on the index, but the twenty-one branches in each method all
 * do the same thing, so the index changes no behaviour. An Observer registered under one wrapper
 * can therefore be matched by a new wrapper built around the same function.
 */
package app.ui2;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;

public final class ObserverWrapper implements Observer, FunctionAdapter {
    /**
     * Read only by the switches below. Any int is accepted; negatives and values above 19 reach
     * the default branch, which has the same effect as every numbered case.
     */
    public final int index;
    /**
     * The wrapped function. onChanged, equals and hashCode all call it, so a null delegate makes
     * each of those three throw NullPointerException, while getFunctionDelegate simply returns
     * null.
     */
    public final Function1 delegate;

    /**
     * Stores both values without checks; a wrapper built with index 3 behaves exactly like one
     * built with index 0 or with index 40.
     */
    public ObserverWrapper(int index, Function1 delegate) {
        this.index = index;
        this.delegate = delegate;
    }

    /**
     * Returns the stored delegate unchanged. equals on another wrapper calls this to get the
     * function it compares against.
     */
    @Override
    public final Function1 getFunctionDelegate() {
        // For example, index 12 and index -1 both return the same delegate field.
        switch (this.index) {
            case 0:
                return this.delegate;
            case 1:
                return this.delegate;
            case 2:
                return this.delegate;
            case 3:
                return this.delegate;
            case 4:
                return this.delegate;
            case 5:
                return this.delegate;
            case 6:
                return this.delegate;
            case 7:
                return this.delegate;
            case 8:
                return this.delegate;
            case 9:
                return this.delegate;
            case 10:
                return this.delegate;
            case 11:
                return this.delegate;
            case 12:
                return this.delegate;
            case 13:
                return this.delegate;
            case 14:
                return this.delegate;
            case 15:
                return this.delegate;
            case 16:
                return this.delegate;
            case 17:
                return this.delegate;
            case 18:
                return this.delegate;
            case 19:
                return this.delegate;
            default:
                return this.delegate;
        }
    }

    /**
     * Forwards the LiveData value, which may be null, to the delegate and discards the delegate's
     * return value; for example, a change to 5 calls delegate.invoke(5) once.
     */
    @Override
    public final void onChanged(Object obj) {
        // No branch filters or transforms the value, and none catches what the delegate throws, so
        // an exception in the delegate propagates to the LiveData dispatch.
        switch (this.index) {
            case 0:
                this.delegate.invoke(obj);
                return;
            case 1:
                this.delegate.invoke(obj);
                return;
            case 2:
                this.delegate.invoke(obj);
                return;
            case 3:
                this.delegate.invoke(obj);
                return;
            case 4:
                this.delegate.invoke(obj);
                return;
            case 5:
                this.delegate.invoke(obj);
                return;
            case 6:
                this.delegate.invoke(obj);
                return;
            case 7:
                this.delegate.invoke(obj);
                return;
            case 8:
                this.delegate.invoke(obj);
                return;
            case 9:
                this.delegate.invoke(obj);
                return;
            case 10:
                this.delegate.invoke(obj);
                return;
            case 11:
                this.delegate.invoke(obj);
                return;
            case 12:
                this.delegate.invoke(obj);
                return;
            case 13:
                this.delegate.invoke(obj);
                return;
            case 14:
                this.delegate.invoke(obj);
                return;
            case 15:
                this.delegate.invoke(obj);
                return;
            case 16:
                this.delegate.invoke(obj);
                return;
            case 17:
                this.delegate.invoke(obj);
                return;
            case 18:
                this.delegate.invoke(obj);
                return;
            case 19:
                this.delegate.invoke(obj);
                return;
            default:
                this.delegate.invoke(obj);
                return;
        }
    }

    /**
     * The other object must implement both L_2 and FunctionAdapter, or the result is false. Null also gives
     * false, because instanceof fails.
     */
    @Override
    public final boolean equals(Object obj) {
        // Comparing a wrapper with itself returns delegate.equals(delegate), which is true for any
        // delegate whose equals is reflexive. A plain Observer that does not also implement
        // FunctionAdapter is never equal, even if it calls the same function.
        switch (this.index) {
            case 0:
                // When the type check passes, the delegate is compared with whatever the other
                // object's getFunctionDelegate() returns. Two wrappers around the same delegate are therefore equal
                // even when their indexes differ. A non-wrapper that implements both interfaces is
                // also equal if its getFunctionDelegate() returns an equal delegate.
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                // The cast cannot fail after the instanceof check. If the other object's delegate
                // is null, the result is whatever delegate.equals(null) returns.
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 1:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 2:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 3:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 4:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 5:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 6:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 7:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 8:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 9:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 10:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 11:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 12:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 13:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 14:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 15:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 16:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 17:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 18:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 19:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            default:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                // Indexes outside 0 to 19 land here and compare exactly as the numbered cases do.
                return this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    /**
     * Matches equals: wrappers whose delegates are equal return the same hash, as HashMap and
     * HashSet require, provided the delegate's own equals and hashCode agree. For example,
     * wrappers of f with indexes 2 and 9 both return f.hashCode().
     */
    @Override
    public final int hashCode() {
        switch (this.index) {
            case 0:
                return this.delegate.hashCode();
            case 1:
                return this.delegate.hashCode();
            case 2:
                return this.delegate.hashCode();
            case 3:
                return this.delegate.hashCode();
            case 4:
                return this.delegate.hashCode();
            case 5:
                return this.delegate.hashCode();
            case 6:
                return this.delegate.hashCode();
            case 7:
                return this.delegate.hashCode();
            case 8:
                return this.delegate.hashCode();
            case 9:
                return this.delegate.hashCode();
            case 10:
                return this.delegate.hashCode();
            case 11:
                return this.delegate.hashCode();
            case 12:
                return this.delegate.hashCode();
            case 13:
                return this.delegate.hashCode();
            case 14:
                return this.delegate.hashCode();
            case 15:
                return this.delegate.hashCode();
            case 16:
                return this.delegate.hashCode();
            case 17:
                return this.delegate.hashCode();
            case 18:
                return this.delegate.hashCode();
            case 19:
                return this.delegate.hashCode();
            default:
                // Indexes outside 0 to 19 also return the delegate's hash, so no index value
                // alters the result.
                return this.delegate.hashCode();
        }
    }
}
