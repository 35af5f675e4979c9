/*
 * Doubly linked node whose next and prev links change through atomic field updaters; a next value
 * equal to Symbols.CLOSED reads as no successor. removeFromList unlinks by joining the nearest
 * non-removed predecessor to the first non-removed successor, or to the last node when every later
 * node is removed.
 */
package kotlinx.internal.impl;

import runtime.NullChecks;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ListNode {
	public static final AtomicReferenceFieldUpdater NEXT_UPDATER =
		AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_next$volatile");
	public static final AtomicReferenceFieldUpdater PREV_UPDATER =
		AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_prev$volatile");

	public ListNode(LinkedSegment prev) {
		_prev$volatile = prev;
	}

	public abstract boolean isRemoved();

	public final void clearPrev() {
		PREV_UPDATER.set(this, null);
	}

	public final ListNode getNext() {
		Object obj = NEXT_UPDATER.get(this);
		if (obj == Symbols.CLOSED) {
			return null;
		} else {
			return (ListNode) obj;
		}
	}

	public final void removeFromList() {
		// A node without a next link is the tail and is left in place.
		if (getNext() != null) {
			ListNode prev;
			ListNode next;
			Object updatedPrev;
			ListNode newPrev;

			for (; ; ) {
				// Find a non-dead item backward
				for (prev = (ListNode) PREV_UPDATER.get(this); prev != null; prev = (ListNode) PREV_UPDATER.get(prev)) {
					if (!prev.isRemoved()) {
						break;
					}
				}

				// Skip removed items forward, stopping at the last one
				next = getNext();
				NullChecks.checkNotNull(next);
				while (next.isRemoved()) {
					ListNode nextNext = next.getNext();
					if (nextNext == null) {
						break;
					}
					next = nextNext;
				}

				for (; ; ) {
					updatedPrev = PREV_UPDATER.get(next);
					// A successor whose prev was already cleared keeps null, so an earlier
					// clearPrev is not undone.
					newPrev = updatedPrev == null ? null : prev;
					if (PREV_UPDATER.compareAndSet(next, updatedPrev, newPrev)) {
						break;
					}
				}

				if (prev != null) {
					NEXT_UPDATER.set(prev, next);
				}
				// The splice is retried when the chosen successor was removed meanwhile and still
				// has a next, or when the predecessor was removed meanwhile.
				if (next.isRemoved()) {
					if (next.getNext() != null) {
						continue;
					}
				}
				if (prev == null || !prev.isRemoved()) {
					break;
				}
			}
		}
	}

	private volatile Object _next$volatile;
	private volatile Object _prev$volatile;
}
