package sequences;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class IteratorAccessor extends FunctionReferenceImpl implements Function1
{
	public final static IteratorAccessor ITERATOR;

	public IteratorAccessor(int arity, Class owner, String name, String signature, int flags)
	{
		super(arity, owner, name, signature, flags);
	}

	@Override
	public final Object invoke(Object value)
	{
		Iterable iterable = (Iterable) value;
		Intrinsics.checkNotNullParameter(iterable, "");
		return iterable.iterator();
	}

	static
	{
		ITERATOR = new IteratorAccessor(1, Iterable.class, "iterator", "iterator()Ljava/util/Iterator;", 0);
	}
}
