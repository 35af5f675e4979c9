/*
 * A SimpleAdapter whose FROM and TO arrays pair by index: when these arrays are passed in, each
 * row map's "description" value fills text1 and its "uri" value fills text2.
 */
package app.settings;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;

public final class UriAdapter extends SimpleAdapter
{
    public static final String[] FROM;
    public static final int[] TO;
    
    static {
        FROM = new String[] { "description", "uri" };
        TO = new int[] { android.R.id.text1, android.R.id.text2 };
    }
    
    public UriAdapter(final Context context, final List list, final int resource, final String[] from, final int[] to) {
        super(context, list, resource, from, to);
    }
}
