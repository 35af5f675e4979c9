/*
 * Static Set helpers: an order-independent hash and a removeAll that picks the cheaper loop.
 */
package app.databinding.text;

import java.util.Collection;
import java.util.Set;

/// Set helpers.
public abstract class SetOps {
	/// Hash: sum of element hashCodes (order-independent).
	public static int hashCodeOf(final Set<?> $this) {
		var h = 0;
		for (final var e : $this) {
			h += e != null ? e.hashCode() : 0;
		}
		return h;
	}
	public static boolean removeAllOf(ElementSet $this, Collection<?> path) {
		var changed = false;
		// When path is a larger Set, scanning this smaller set and probing path's contains costs
		// fewer steps; otherwise each element of path is removed one by one.
		if (path instanceof Set && path.size() > $this.size()) {
			for (var iter = $this.iterator(); iter.hasNext();) {
				if (path.contains(iter.next())) {
					iter.remove();
					changed = true;
				}
			}
		} else {
			for (var entry : path) {
				changed |= $this.remove(entry);
			}
		}
		
		return changed;
	}
}
