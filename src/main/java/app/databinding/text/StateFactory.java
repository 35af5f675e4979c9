package app.databinding.text;

import app.core.DeviceSet;
import app.functions.Function0Callback;

import app.lang.KClassRef;

public abstract class StateFactory {
	
	public static final DeviceSet createRecord(final androidx.fragment.app.Fragment $this, 
		final KClassRef kc, 
		final Function0Callback vmInitializer, 
		final Function0Callback factoryProducer, 
		final Function0Callback extrasProducer) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
			$this, 
			"<this>");
		// DeviceSet takes extrasProducer before factoryProducer; keep this order when either
		// signature changes.
		return new DeviceSet(
			kc, 
			vmInitializer, 
			extrasProducer, 
			factoryProducer
		);
	}
}
