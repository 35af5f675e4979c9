/*
 * Binds both SelectionFragment type parameters to the same K, adding nothing else.
 */
package app.ui2;

public class KeyedHolder<K> extends SelectionFragment<K, K>
{
}
