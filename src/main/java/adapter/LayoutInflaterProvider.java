package adapter;

import android.content.Context;
import android.view.LayoutInflater;

public final class LayoutInflaterProvider implements R5.a_2
{
    public final Context context;

    public final int type;

    public LayoutInflaterProvider(Context context, int type)
    {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object a()
    {
        LayoutInflater inflater;
        // Every type returns LayoutInflater.from(context); the type does not change the result.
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
