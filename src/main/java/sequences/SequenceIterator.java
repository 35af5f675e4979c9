/*
 * Lazily iterates a flattening or filtering sequence in one of three modes fixed by the
 * constructor, keeping one looked-ahead value in current. In modes 0 and 2, state -1 means not yet
 * fetched, 1 means an element is waiting and 0 means done. In mode 1, 0 means it must advance, 1
 * means current is an inner iterator with items and 2 means done.
 */
package sequences;

import app.viewtree.ObjectIterator;

import app.ui2.SwitchFunction1;

import S5.i_2;

import R5.l_2;

import markers.CloseableIterator;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over a [FlatteningSequence] or a [FilteringSequence]. The [mode] selects
 * whether elements matching the function are skipped (0), the results of the function
 * are flattened (1), or elements are taken while they match (2).
 */
public final class SequenceIterator implements Iterator, CloseableIterator
{
	public final int mode;
	public final Iterator sourceIterator;
	public Object current;
	public final Sequence sequence;
	public int state;

	/**
	 * Mode 0 drops each element for which the function returns true: for source 2, 3, 4, 5 and an
	 * is-even function it yields 3 and 5.
	 */
	public SequenceIterator(FlatteningSequence flattening)
	{
		this.mode = 0;
		this.sequence = flattening;
		FlatteningSequence flatteningSequence = flattening;
		this.sourceIterator = new ObjectIterator((FilteringSequence) flatteningSequence.source);
		this.state = -1;
	}

	/**
	 * state keeps its default of 0 here, so the first hasNext or next advances to the first
	 * non-empty inner iterator.
	 */
	public SequenceIterator(FlatteningSequence flattening, byte something)
	{
		this.mode = 1;
		this.sequence = flattening;
		FlatteningSequence flatteningSequence = flattening;
		this.sourceIterator = new FlatIterator((FlatteningSequence) flatteningSequence.source);
	}

	/**
	 * Mode 2 stops at the first element the function rejects: for 2, 4, 5, 6 and is-even it yields
	 * 2 and 4, and never 6.
	 */
	public SequenceIterator(FilteringSequence filtering)
	{
		this.mode = 2;
		this.sequence = filtering;
		this.sourceIterator = ((Sequence) filtering.source).iterator();
		this.state = -1;
	}

	@Override
	public final boolean hasNext()
	{
		switch (mode)
		{
			case 0:
				if (this.state == -1)
				{
					this.advanceUntilMismatch();
				}
				return this.state == 1;
			case 1:
				int currentState = this.state;
				return currentState != 1 ? (currentState == 2 ? false : this.advanceFlattened()) : true;
			default:
				if (this.state == -1)
				{
					this.advanceUntilMatch();
				}
				return this.state == 1;
		}
	}

	@Override
	public final Object next()
	{
		switch (mode)
		{
			case 0:
				if (this.state == -1)
				{
					this.advanceUntilMismatch();
				}
				if (this.state == 0)
				{
					throw new NoSuchElementException();
				}
				Object result = current;
				// Clearing current drops the reference to the returned element, and -1 makes the
				// next call fetch again.
				this.current = null;
				this.state = -1;
				return result;
			case 1:
				int flag = this.state;
				if (flag == 2)
				{
					throw new NoSuchElementException();
				}
				if (flag == 0)
				{
					if (!advanceFlattened())
						throw new NoSuchElementException();
				}
				// Resetting to 0 makes the next hasNext check whether the same inner iterator
				// still has items before it pulls from the source.
				this.state = 0;
				Iterator inner = (Iterator) this.current;
				i_2.c(inner);
				return inner.next();
			default:
				if (state == -1)
				{
					advanceUntilMatch();
				}
				if (state == 0)
				{
					throw new NoSuchElementException();
				}
				Object result1 = current;
				current = null;
				state = -1;
				return result1;
		}
	}

	@Override
	public final void remove()
	{
		switch (mode)
		{
			case 0:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			case 1:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			default:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}

	public void advanceUntilMismatch()
	{
		Iterator iterator;
		while ((iterator = this.sourceIterator).hasNext())
		{
			Object element = iterator.next();
			FlatteningSequence flattening = (FlatteningSequence) this.sequence;
			SwitchFunction1 flags = (SwitchFunction1) flattening.transform;
			if (!((Boolean) flags.g(element)))
			{
				this.current = element;
				this.state = 1;
				return;
			}
		}

		this.state = 0;
	}

	/**
	 * Reads only one source element per call, so a rejected element ends the iteration instead of
	 * being skipped.
	 */
	public void advanceUntilMatch()
	{
		Iterator source = this.sourceIterator;
		if (source.hasNext())
		{
			Object element = source.next();
			l_2 flag = ((FilteringSequence) sequence).transform;
			if ((Boolean) flag.g(element))
			{
				this.state = 1;
				this.current = element;
				return;
			}
		}
		this.state = 0;
	}

	/**
	 * Example: source x, y, z mapped to 1,2 then empty then 3 yields 1, 2, 3, and the loop passes
	 * over y's empty iterator. Each function result must be Iterable because IteratorAccessor
	 * casts it.
	 */
	public boolean advanceFlattened()
	{
		Iterator currentIterator = (Iterator) this.current;
		if (currentIterator != null && currentIterator.hasNext())
		{
			this.state = 1;
			return true;
		}
		else
		{
			Iterator iterator;
			while ((iterator = this.sourceIterator).hasNext())
			{
				Object element = iterator.next();
				FlatteningSequence flattening = (FlatteningSequence) this.sequence;
				l_2 flag = flattening.transform;
				IteratorAccessor iteratorExtractor = IteratorAccessor.ITERATOR;
				Object newSource = flag.g(element);
				Iterator inner = (Iterator) iteratorExtractor.g(newSource);
				if (inner.hasNext())
				{
					this.current = (Iterator) inner;
					this.state = 1;
					return true;
				}
			}

			// Reaching the end sets state 2, so later calls return false or throw without reading
			// the source again.
			this.state = 2;
			this.current = null;
			return false;
		}
	}
}
