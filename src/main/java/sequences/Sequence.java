package sequences;

import java.util.Iterator;

/**
 * A sequence that supports iterating through its elements.
 */
public interface Sequence
{
	/**
	 * Returns an iterator over the sequence elements.
	 */
	public abstract Iterator iterator();
}
