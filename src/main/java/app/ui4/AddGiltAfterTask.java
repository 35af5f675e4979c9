package app.ui4;

import app.db.ColumnType;
import io.sentry.Q2_2;

/**
 * Work-list setting stored under the "InseminationWorkList/" prefix.
 */
public final class AddGiltAfterTask extends Q2_2 {
    
    public final CustomerConfigCache worklist;

    public AddGiltAfterTask(CustomerConfigCache customerConfigCache) {
        super(customerConfigCache, "InseminationWorkList/");
        this.worklist = customerConfigCache;
    }

    // Clears the value and its "add_gilt_after" config entry
    @Override
    public final void g() {
        a(null);
        // The key is R followed directly by "add_gilt_after". Null is written with the Integer
        // column type.
        String key = ((String) this.R).concat("add_gilt_after");
        ColumnType columnType = ColumnType.Integer;
        CustomerConfigCache.setConfigValue(this.worklist, key, columnType, null);
    }
}
