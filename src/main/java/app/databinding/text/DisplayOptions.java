/*
 * Snapshot of five DeviceSet fields copied at construction; each is cast to its boxed type, so
 * null passes but a value of another type throws ClassCastException.
 */
package app.databinding.text;

import app.core.DeviceSet;

public final class DisplayOptions {
	
	public final Long createdAt;
	public final DisplayKind kind;
	public final Boolean enabled;
	public final Boolean pinned;
	public final Boolean visible;
	
	public DisplayOptions(final DeviceSet $c) {
		this.createdAt = (Long) $c.createdAt;
		this.kind      = (DisplayKind) $c.kind;
		this.enabled   = (Boolean) $c.enabled;
		this.pinned    = (Boolean) $c.pinned;
		this.visible   = (Boolean) $c.visible;
	}
}
