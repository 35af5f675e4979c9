package sequences;

/** A sequence that can drop a number of its elements. */
public interface DroppableSequence extends Sequence
{
	public abstract Sequence drop(int n);
}
