package kotlinx.internal.impl;

import markers.Symbol;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Operation whose outcome is decided once: the first proposed value wins.
 */
public abstract class LazyValue extends Operation {
	public static final AtomicReferenceFieldUpdater CONSENSUS_UPDATER =
		AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, "_consensus$volatile");

	@Override
	public final Object perform(Object value) {
		// When a value is already decided, it is returned without calling propose().
		Object consensus = CONSENSUS_UPDATER.get(this);
		if (consensus == Symbols.UNDECIDED) {
			Symbol newValue = propose(value);
			// winning only when transitioning from UNDECIDED state
			consensus = CONSENSUS_UPDATER.get(this);
			// Another thread may have decided during propose(). Its value then wins, and this
			// proposal is discarded.
			if (consensus == Symbols.UNDECIDED)
				do {
					// The loop ends when this CAS succeeds or when another thread's decision is
					// seen.
					if (CONSENSUS_UPDATER.compareAndSet(this, Symbols.UNDECIDED, newValue)) {
						consensus = newValue;
						break;
					}
				} while ((consensus = CONSENSUS_UPDATER.get(this)) == Symbols.UNDECIDED);
		}

		// Every caller runs onDecided() with the winning value, which may differ from its own
		// proposal.
		onDecided(value, consensus);
		return consensus;
	}

	/**
	 * Computes the value this operation proposes for the decision.
	 */
	public abstract Symbol propose(Object value);

	/**
	 * Invoked when the decision is made.
	 */
	public abstract void onDecided(Object value, Object consensus);

	/**
	 * Current state of the consensus.
	 * Either a decision object or {@link Symbols#UNDECIDED}.
	 */
	private volatile Object _consensus$volatile = Symbols.UNDECIDED;
}
