/*
 * Static helpers that build a sequence from a seed and a next function or from an iterator, and
 * that copy a sequence into a list.
 */
package sequences;

import model.ValueWrapper;

import collections.LineSource;
import collections.ListUtils2;

import E5.u_2;

import S5.i_2;

import R5.l_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceUtils extends SequenceBase
{
	public static Sequence generateSequence(Object seed, l_2 nextFunction)
	{
		// A null seed yields the shared empty sequence; otherwise the wrapped seed is iterated by
		// a kind 2 FlatteningSequence.
		if (seed == null)
			return EmptySequence.EMPTY;
		else
		{
			Object iterator = new ValueWrapper(7, seed);
			return new FlatteningSequence(iterator, nextFunction, 2);
		}
	}

	public static Sequence asSequence(Iterator iterator)
	{
		i_2.f(iterator, "<this>");
		LineSource source = new LineSource(2, iterator);
		return new IteratorSequence(source);
	}

	public static List toList(Sequence sequence)
	{
		// The first two hasNext checks avoid an ArrayList for zero or one element: one element
		// goes to ListUtils2.singletonList, and three go to an ArrayList.
		Iterator iterator;
		if (!(iterator = sequence.iterator()).hasNext())
			return u_2.Q;
		else
		{
			Object single = iterator.next();
			if (!iterator.hasNext())
				return ListUtils2.singletonList(single);
			else
			{
				ArrayList destination = new ArrayList();
				destination.add(single);
				while (iterator.hasNext())
				{
					Object it = iterator.next();
					destination.add(it);
				}
				return (List) destination;
			}
		}
	}
}
