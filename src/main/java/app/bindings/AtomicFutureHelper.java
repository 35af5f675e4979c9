/*
 * Declares the atomic operations a future relies on: compare-and-set of its listener stack, result
 * value and waiter stack, plus plain writes of a waiter node's next link and thread. Each subclass
 * supplies the mechanism.
 */
package app.bindings;

import app.futures.BaseFuture;
import app.futures.ListenerNode;
import app.futures.WaiterNode;

public abstract class AtomicFutureHelper {
    public abstract boolean compareAndSetListeners(BaseFuture future, ListenerNode expect, ListenerNode update);

    public abstract boolean compareAndSetValue(BaseFuture future, Object expect, Object update);

    public abstract boolean compareAndSetWaiters(BaseFuture future, WaiterNode expect, WaiterNode update);

    public abstract void putNext(WaiterNode waiter, WaiterNode next);

    public abstract void putThread(WaiterNode waiter, Thread newValue);
}
