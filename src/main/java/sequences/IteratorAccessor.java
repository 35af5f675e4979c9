/*
 * Function object that turns an Iterable into its iterator. The shared ITERATOR instance is used
 * by SequenceIterator on each value a flattening function returns, and a non-Iterable argument
 * fails the cast.
 */
package sequences;

import S5.h;
import S5.i_2;

import R5.l_2;

public final class IteratorAccessor extends h implements l_2
{
	public final static IteratorAccessor ITERATOR;

	public IteratorAccessor(int arity, Class owner, String name, String signature, int flags)
	{
		super(arity, owner, name, signature, flags);
	}

	@Override
	public final Object g(Object value)
	{
		Iterable iterable = (Iterable) value;
		i_2.f(iterable, "");
		return iterable.iterator();
	}

	static
	{
		ITERATOR = new IteratorAccessor(1, Iterable.class, "iterator", "iterator()Ljava/util/Iterator;", 0);
	}
}
