/*
 * Builds the static providers list once, when the class loads, with a single DispatcherProvider;
 * any failure while creating it is rethrown as a ServiceConfigurationError.
 */
package kotlinx.internal.impl;

import providers.DispatcherProvider;
import sequences.SequenceUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceProviders {
	public static final List providers;

	static {
		Iterator streams;
		try {
			streams = Arrays.asList(new DispatcherProvider[]{new DispatcherProvider()}).iterator();
		} catch (Throwable e) {
			throw new ServiceConfigurationError(e.getMessage(), e);
		}
		providers = SequenceUtils.toList(SequenceUtils.asSequence(streams));
	}
}
