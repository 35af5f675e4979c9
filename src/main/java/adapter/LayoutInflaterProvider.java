/*
 * Supplies a LayoutInflater for a context as a Kotlin function, which MultiTypeAdapter wraps in a
 * lazy value so the inflater is fetched on first use. The type value only picks a switch branch,
 * and each branch returns LayoutInflater.from(context).
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import kotlin.jvm.functions.Function0;

public final class LayoutInflaterProvider implements Function0
{
    public final Context context;

    public final int type;

    public LayoutInflaterProvider(Context context, int type)
    {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object invoke()
    {
        LayoutInflater inflater;
        switch (type) {
            case 0:
                inflater = LayoutInflater.from(context);
                return inflater;
            case 1:
                inflater = LayoutInflater.from(context);
                return inflater;
            case 2:
                inflater = LayoutInflater.from(context);
                return inflater;
            default:
                inflater = LayoutInflater.from(context);
                return inflater;
        }
    }
}
