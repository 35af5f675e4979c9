/*
 * Abstract class with no members of its own over TextBinding; SequenceUtils extends it.
 */
package sequences;

import binding.TextBinding;

public abstract class SequenceBase extends TextBinding
{
}
