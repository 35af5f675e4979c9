package sequences;

import model.ValueWrapper;

import collections.LineSource;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class SequenceUtils extends SequenceBase
{
	public static Sequence generateSequence(Object seed, Function1 nextFunction)
	{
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
		Intrinsics.checkNotNullParameter(iterator, "<this>");
		LineSource source = new LineSource(2, iterator);
		return new IteratorSequence(source);
	}

	public static List toList(Sequence sequence)
	{
		Iterator iterator;
		if (!(iterator = sequence.iterator()).hasNext())
			return EmptyList.INSTANCE;
		else
		{
			Object single = iterator.next();
			if (!iterator.hasNext())
				return CollectionsKt.listOf(single);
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
