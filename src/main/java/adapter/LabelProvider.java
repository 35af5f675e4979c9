/*
 * Gives a CharSequence label for an int argument.
 */
package adapter;

public interface LabelProvider {
    CharSequence getLabel(int i);
}
