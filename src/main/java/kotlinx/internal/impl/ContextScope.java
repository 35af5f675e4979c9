/*
 * Holds one ExecutionContext as a scope and returns it from getScopeContext; toString wraps that
 * context's own string form in a CoroutineScope label.
 */
package kotlinx.internal.impl;

import context.ExecutionContext;
import jobs.ScopeProvider;

public final class ContextScope implements ScopeProvider {
	public final ExecutionContext scopeContext;

	public ContextScope(ExecutionContext context) {
		this.scopeContext = context;
	}

	@Override
	public final ExecutionContext getScopeContext() {
		return this.scopeContext;
	}

	@Override
	public final String toString() {
		return "CoroutineScope(coroutineContext=" + this.scopeContext + ')';
	}
}
