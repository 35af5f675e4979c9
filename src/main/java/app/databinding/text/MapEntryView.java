package app.databinding.text;

/// Map entry over one slot of a [ContractRecord]. The key is taken when the
/// entry is created; the slot index is looked up again when it no longer
/// holds that key.
public final class MapEntryView extends Device {
	
	public final ContractRecord table;
	public final Object key;
	public int index;
	
	/**
	 * index must be a valid slot at creation, because the key is read from it immediately.
	 */
	public MapEntryView(ContractRecord table, int index) {
		super(0);
		this.table = table;
		this.key = table.keys()[index];
		this.index = index;
	}
	
	/**
	 * Re-derive the index from the key if the cached slot no longer holds it.
	 */
	public final void updateIndex() {
		// Keep the cached slot only while it is in range and still holds the key; otherwise look
		// it up again, possibly getting -1.
		if ((this.index != -1) && (this.index < this.table.size()) && ObjectHelpers.equalsNullSafe(this.key, this.table.keys()[this.index])) {
			return;
		}
		
		this.index = this.table.indexOf(this.key);
	}
	
	@Override
	public Object getKey() {
		return this.key;
	}
	
	@Override
	public Object getValue() {
		var map = this.table.backingMap();
		if (map != null) {
			return map.get(this.key);
		}
		
		this.updateIndex();
		if (this.index == -1) {
			return null;
		}
		return this.table.values()[this.index];
	}
	
	@Override
	public Object setValue(Object newValue) {
		var map = this.table.backingMap();
		if (map != null) {
			return map.put(key, newValue);
		} else {
			this.updateIndex();
			if (this.index == -1) {
				// The key is gone, so setting puts it back and reports no old value.
				this.table.put(this.key, newValue);
				return null;
			} else {
				var old = this.table.values()[this.index];
				this.table.values()[this.index] = newValue;
				return old;
			}
		}
	}
}
