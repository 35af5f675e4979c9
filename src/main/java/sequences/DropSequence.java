package sequences;

import collections.DropIterator;

import java.util.Iterator;

/**
 * A sequence that drops [count] elements of the underlying sequence.
 */
public final class DropSequence implements Sequence, DroppableSequence
{
	public final Sequence source;
	public final int count;

	public DropSequence(Sequence sequence, int i)
	{
		this.source = sequence;
		this.count = i;
		if (count < 0)
		{
			String message = "count must be non-negative, but was " + count + ".";
			throw new IllegalArgumentException(message.toString());
		}
	}

	@Override
	public final Sequence drop(int n)
	{
		int total = count + n;
		// A negative total means the sum overflowed
		return total < 0 ? new DropSequence(this, n) : new DropSequence(source, total);
	}

	@Override
	public final Iterator iterator()
	{
		return new DropIterator(this);
	}
}
