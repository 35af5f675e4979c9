/*
 * Builds ViewModelLazy instances for a fragment; two alias methods forward unchanged to
 * createRecord.
 */
package app.databinding.text;

import androidx.lifecycle.ViewModelLazy;
import kotlin.jvm.functions.Function0;

import kotlin.reflect.KClass;

public abstract class StateFactory {
	
	/**
	 * The fragment is only null-checked and is not handed to ViewModelLazy; the view model is
	 * resolved from kc and the producers when the lazy is first read.
	 */
	public static final ViewModelLazy createRecord(final androidx.fragment.app.Fragment $this, 
		final KClass kc, 
		final Function0 vmInitializer, 
		final Function0 factoryProducer, 
		final Function0 extrasProducer) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
			$this, 
			"<this>");
		// ViewModelLazy takes extrasProducer before factoryProducer; keep this order when either
		// signature changes.
		return new ViewModelLazy(
			kc, 
			vmInitializer, 
			extrasProducer, 
			factoryProducer
		);
	}

	/** createRecord under the names the fragments call it by. */
	public static final ViewModelLazy viewModelLazy(final androidx.fragment.app.Fragment $this, final KClass kc,
		final Function0 vmInitializer, final Function0 factoryProducer, final Function0 extrasProducer) {
		return createRecord($this, kc, vmInitializer, factoryProducer, extrasProducer);
	}

	/**
	 * Identical to viewModelLazy; both keep createRecord's parameter order, factoryProducer before
	 * extrasProducer, which differs from ViewModelLazy's.
	 */
	public static final ViewModelLazy createViewModelLazy(final androidx.fragment.app.Fragment $this, final KClass kc,
		final Function0 vmInitializer, final Function0 factoryProducer, final Function0 extrasProducer) {
		return createRecord($this, kc, vmInitializer, factoryProducer, extrasProducer);
	}
}
