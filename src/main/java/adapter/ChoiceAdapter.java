/*
 * Array-backed spinner adapter for text labels, holding a shared list of choice codes that callers
 * turn into labels in the same order.
 */
package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;


public final class ChoiceAdapter extends ArrayAdapter<CharSequence> {
  /**
   * Codes in display order; UnitsAdapter builds spinner labels in this order, so spinner position
   * 0 is code 2 and position 1 is code 1.
   */
  public static final ArrayList<Integer> choices = CollectionsKt.arrayListOf(new Integer[]{2, 1});

  public ChoiceAdapter(Context context, int resource, List items) {
    super(context, resource, items);
  }
}
