package data;

import java.util.ArrayList;

/**
 * One day's row of the drug applications summary (PigDetailViewModel2.bindHeatGroups): the day (key), the labels of
 * that day's applications (items), the lowest score of the day (value) and whether every one of them was given with
 * the IDAL applicator (flag).
 */
public final class PagedResponse {
    public final Object key;
    public final ArrayList<String> items = new ArrayList<>();
    public int value;
    public boolean flag;

    public PagedResponse(Object key) {
        this.key = key;
    }
}
