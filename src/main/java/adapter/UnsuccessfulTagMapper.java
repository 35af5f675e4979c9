/*
 * Maps an UnsuccessfulTag to its tag's value; other input fails the cast.
 */
package adapter;

import eu.renrinex.android.UnsuccessfulTag;

import java.util.function.Function;

public final class UnsuccessfulTagMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((UnsuccessfulTag)obj).getTag().getValue();
    }
}
