/*
 * One shared empty sequence: dropping any count returns the same EMPTY instance, and iterator
 * returns t_2.Q.
 */
package sequences;

import E5.t_2;

import java.util.Iterator;

public final class EmptySequence implements Sequence, DroppableSequence
{
	public final static EmptySequence EMPTY;

	public final Sequence drop(int n)
	{
		return EMPTY;
	}

	public final Iterator iterator()
	{
		return t_2.Q;
	}

	static
	{
		EmptySequence instance = new EmptySequence();
		EMPTY = instance;
	}
}
