/*
 * Base for list screens: after creation it sets android.R.id.empty as the list's empty view and
 * sends item clicks to the subclass's onItemClick.
 */
package app.ui4;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

public abstract class ListBaseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The layout must contain a ListView with id android.R.id.list; the cast and the calls
        // below depend on it.
        AdapterView listView = (ListView) findViewById(android.R.id.list);
        listView.setEmptyView(findViewById(android.R.id.empty));
        listView.setOnItemClickListener(this);
    }
}
