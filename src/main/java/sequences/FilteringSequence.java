/*
 * Pairs a source sequence with a function returning Boolean. Kind 0 yields source elements until
 * the function first returns false; other kinds iterate with ObjectIterator.
 */
package sequences;

import app.viewtree.ObjectIterator;

import R5.l_2;

import java.util.Iterator;

public final class FilteringSequence implements Sequence
{
	public final Sequence source;
	public final l_2 transform;
	public final int kind;

	public FilteringSequence(Sequence sequence, l_2 transform, int kind)
	{
		this.kind = kind;
		this.source = sequence;
		this.transform = transform;
	}

	public final Iterator iterator()
	{
		switch (kind)
		{
			case 0:
				return new SequenceIterator(this);
			default:
				return new ObjectIterator(this);
		}
	}
}
