/*
 * Kind 0 skips elements whose function result is true, reading them through an ObjectIterator over
 * the source FilteringSequence. Kind 1 flattens the Iterable results of the function over a
 * FlatIterator of the source. Other kinds use FlatIterator over this sequence.
 */
package sequences;

import app.ui2.SwitchFunction1;

import R5.l_2;

import java.util.Iterator;

/**
 * A sequence over a source and a function; [kind] selects the iterator that is used.
 */
public final class FlatteningSequence implements Sequence
{
	public final int kind;
	public final Object source;
	public final l_2 transform;

	public FlatteningSequence(Object source, l_2 transform, int kind)
	{
		super();
		this.kind = kind;
		this.source = source;
		this.transform = transform;
	}

	public final Iterator iterator()
	{
		switch (kind)
		{
			case 0:
				return new SequenceIterator(this);
			case 1:
				return new SequenceIterator(this, (byte) 0);
			default:
				return new FlatIterator(this);
		}
	}

	/**
	 * Always builds a kind 1 sequence, so iteration flattens the function's results over
	 * sourceSequence.
	 */
	public FlatteningSequence(FlatteningSequence sourceSequence, SwitchFunction1 flagWrapper)
	{
		this.kind = 1;
		IteratorAccessor iterator = IteratorAccessor.ITERATOR;
		this.source = sourceSequence;
		this.transform = flagWrapper;
	}
}
