/*
 * Collection view over the values of a ContractRecord (kind 0) or a Driver (kind 1), chosen by
 * which constructor ran. Each method dispatches on kind to the backing map; for a Driver, remove,
 * removeAll and retainAll first try AbstractCollection's iterator-based versions and, if removal
 * is unsupported, fall back to removing entries by key.
 */
package app.databinding.text;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapBackedCollection extends AbstractCollection {

	public final AbstractMap backing;
	/**
	 * 0 for ContractRecord, 1 for Driver; the casts below rely on it matching the constructor
	 * used.
	 */
	public final int kind;
	public MapBackedCollection(final ContractRecord backing) {
		this.kind = 0;
		this.backing = backing;
	}

	public MapBackedCollection(final Driver backing) {
		this.kind = 1;
		this.backing = backing;
	}
	
	public void clear() {
		switch (this.kind) {
			case 0:
			((ContractRecord)this.backing).clear();
			break;
			default:
			((Driver)this.backing).clear();
		}
	}
	
	public boolean contains(final Object value) {
		switch (this.kind) {
			case 1:
			return ((Driver)this.backing).containsValue(value);
			// A ContractRecord takes the default, where AbstractCollection scans iterator() for an
			// equal value.
			default:
			return super.contains(value);
		}
	}
	
	public boolean isEmpty() {
		switch (this.kind) {
			case 1:
			return ((Driver)this.backing).isEmpty();
			default:
			return super.isEmpty();
		}
	}
	
	
	public Iterator iterator() {
		switch (this.kind) {
			case 0:{
				final var $this = (ContractRecord)this.backing;
				final var m = $this.backingMap();
				// Uses the backing map's values when the record has one, else a CollectionIterator
				// built with 2.
				return m != null ? m.values().iterator() : new CollectionIterator(
					(ContractRecord) $this,
					2
				);
			}
			default:
			return new EntryIterator(((Driver)this.backing).entrySet().iterator());
		}
	}
	
	public boolean remove(final Object value) {
		switch (this.kind) {
			case 1:{
				boolean wasDirty;
				try {
					wasDirty = super.remove(value);
				} catch (UnsupportedOperationException uoe) {
					var $this = (Driver)this.backing;
					wasDirty = false;
					for (Map.Entry entry : (Set<Map.Entry>) $this.entrySet()) {
						if (ObjectHelpers.equalsNullSafe((Object) value, (Object) entry.getValue())) {
							$this.remove(entry.getKey());
							wasDirty = true;
							break;
						}
					}
				}
				return wasDirty;
			}
			default:
			return super.remove(value);
		}
	}
	
	public boolean removeAll(Collection collection) {
		switch (this.kind) {
			case 1:{
				boolean wasDirty;
				try {
					wasDirty = super.removeAll((Collection)collection);
				} catch (UnsupportedOperationException uoe) {
					// Keys are collected first so the map is not changed while its entry set is
					// iterated. Example: {a=1, b=2, c=1} with [1] removes a and c, leaves {b=2},
					// and returns true.
					var keys = new HashSet();
					var $this = (Driver)this.backing;
					for (Map.Entry entry : (Set<Map.Entry>) $this.entrySet()) {
						if (collection.contains(entry.getValue())) {
							keys.add(entry.getKey());
						}
					}
					wasDirty = $this.keyView.keySet().removeAll(keys);
				}
				return wasDirty;
			}
			default:
			return super.removeAll(collection);
		}
	}
	
	public boolean retainAll(Collection collection) {
		switch (this.kind) {
			case 1:{
				boolean changed;
				try {
					changed = super.retainAll((Collection)collection);
				} catch (UnsupportedOperationException uoe) {
					// Keys whose values are in collection are kept; every other entry is removed
					// through the key set.
					var keys = new HashSet();
					var $this = (Driver)this.backing;
					for (Map.Entry entry : (Set<Map.Entry>) $this.entrySet()) {
						if (collection.contains(entry.getValue())) {
							keys.add(entry.getKey());
						}
					}
					changed = $this.keyView.keySet().retainAll(keys);
				}
				return changed;
			}
			default:
			return super.retainAll(collection);
		}
	}
	
	public int size() {
		switch (this.kind) {
			case 0:
			return ((ContractRecord)this.backing).size();
			default:
			return ((Driver)this.backing).size();
		}
	}
	
}
