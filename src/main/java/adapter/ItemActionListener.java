/*
 * Callback told of an action on a row, with its adapter and position.
 */
package adapter;

public interface ItemActionListener
{
    void onItemAction(MultiTypeAdapter2 adapter, int position);
}
