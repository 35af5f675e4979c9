/*
 * Defines a list node bound to the job in the lateinit field job, which must be set before a(),
 * parent or toString() run. a() reads the job's state with B() in a loop. If that state is this
 * node, it swaps it to u_2.j. If the state is an M_2 with a non-null d(), it unlinks this node
 * from its list. In every other case it returns.
 */
package d6

import kotlinx.internal.impl.r_2
import kotlinx.coroutines.internal.LockFreeLinkedListNode

abstract class X_2 : LockFreeLinkedListNode(), P_2, C_2, M_2 {
    lateinit var job: b0_2

    final override fun a() {
        val owner = job
        while (true) {
            val state = owner.B()
            if (state !is X_2) {
                // the job keeps its handlers in a list: unlink this node from it
                if (state is M_2 && state.d() != null) {
                    while (true) {
                        val next = h()
                        if (next is r_2) {
                            next.a
                            return
                        }
                        if (next === this) {
                            return
                        }
                        next as LockFreeLinkedListNode
                        val removedRef = LockFreeLinkedListNode.S
                        // The r_2 that wraps next is stored in next's S field and reused, so
                        // retries create it only once.
                        var removed = removedRef.get(next) as r_2?
                        if (removed == null) {
                            removed = r_2(next)
                            removedRef.set(next, removed)
                        }
                        val nextRef = LockFreeLinkedListNode.Q
                        do {
                            if (nextRef.compareAndSet(this, next, removed)) {
                                next.e()
                                return
                            }
                        } while (nextRef.get(this) === next)
                    }
                }
                return
            }
            if (state !== this) return
            // this node is the job's only handler: reset the state to empty
            val empty = u_2.j
            do {
                if (b0_2.Q.compareAndSet(owner, state, empty)) return
            } while (b0_2.Q.get(owner) === state)
        }
    }

    final override fun d(): d0_2? = null

    final override fun f(): Boolean = true

    open val parent: T_2 get() = job

    /**
     * For example, a subclass named Foo prints Foo@<u_2.h(this)>[job@<u_2.h(job)>].
     */
    final override fun toString(): String =
            "${this::class.java.simpleName}@${u_2.h(this)}" +
                    "[job@${u_2.h(job)}]"
}
