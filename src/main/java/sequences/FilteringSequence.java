package sequences;

import app.viewtree.ObjectIterator;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;

public final class FilteringSequence implements Sequence
{
	public final Sequence source;
	public final Function1 transform;
	public final int kind;

	public FilteringSequence(Sequence sequence, Function1 transform, int kind)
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
