/*
 * Empty marker interface; implementing it adds no members or behaviour.
 */
package app.ui2;

public interface CallbackMarker
{
}
