package app.ui2;

import androidx.lifecycle.L_2;

import S5.f_2;

/**
 * Wraps one delegate. Forwarding, equality and hashing all depend on the delegate alone. Every
 * index value runs identical code, including the default branch, so index never changes behaviour.
 */
public final class ObserverWrapper implements L_2, f_2 {
    public final int index;
    public final R5.l_2 delegate;

    public ObserverWrapper(int index, R5.l_2 delegate) {
        this.index = index;
        this.delegate = delegate;
    }

    /**
     * Returns the wrapped delegate whatever the index is. equals reads this method on the other
     * object, so this value is what identifies the wrapper.
     */
    @Override
    public final R5.l_2 a() {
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
     * Passes obj to the delegate's g unchanged, null included. No filtering or conversion happens
     * here.
     */
    @Override
    public final void d(Object obj) {
        switch (this.index) {
            case 0:
                this.delegate.g(obj);
                return;
            case 1:
                this.delegate.g(obj);
                return;
            case 2:
                this.delegate.g(obj);
                return;
            case 3:
                this.delegate.g(obj);
                return;
            case 4:
                this.delegate.g(obj);
                return;
            case 5:
                this.delegate.g(obj);
                return;
            case 6:
                this.delegate.g(obj);
                return;
            case 7:
                this.delegate.g(obj);
                return;
            case 8:
                this.delegate.g(obj);
                return;
            case 9:
                this.delegate.g(obj);
                return;
            case 10:
                this.delegate.g(obj);
                return;
            case 11:
                this.delegate.g(obj);
                return;
            case 12:
                this.delegate.g(obj);
                return;
            case 13:
                this.delegate.g(obj);
                return;
            case 14:
                this.delegate.g(obj);
                return;
            case 15:
                this.delegate.g(obj);
                return;
            case 16:
                this.delegate.g(obj);
                return;
            case 17:
                this.delegate.g(obj);
                return;
            case 18:
                this.delegate.g(obj);
                return;
            case 19:
                this.delegate.g(obj);
                return;
            default:
                this.delegate.g(obj);
                return;
        }
    }

    /**
     * The other object must implement both L_2 and f_2, or the result is false. Null also gives
     * false, because instanceof fails.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (this.index) {
            case 0:
                // When the type check passes, the delegate is compared with whatever the other
                // object's a() returns. Two wrappers around the same delegate are therefore equal
                // even when their indexes differ. A non-wrapper that implements both interfaces is
                // also equal if its a() returns an equal delegate.
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 1:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 2:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 3:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 4:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 5:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 6:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 7:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 8:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 9:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 10:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 11:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 12:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 13:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 14:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 15:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 16:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 17:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 18:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            case 19:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
            default:
                if (!(obj instanceof L_2) || !(obj instanceof f_2)) {
                    return false;
                }
                return this.delegate.equals(((f_2) obj).a());
        }
    }

    /**
     * The hash comes from the delegate so that it stays consistent with equals. Wrappers that
     * compare equal because they share a delegate also share a hash code. The index is
     * deliberately not part of the hash, just as it is not part of equality. If a hash-based
     * collection holds two wrappers of one delegate, it treats them as a single entry.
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
                return this.delegate.hashCode();
        }
    }
}
