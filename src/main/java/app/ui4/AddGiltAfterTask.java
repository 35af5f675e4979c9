/*
 * Holds the insemination work list setting for when gilts are added. Clearing it resets both the
 * in-memory value and its stored config entry under the prefixed key.
 */
package app.ui4;

import app.db.ColumnType;

public final class AddGiltAfterTask extends WorkListSettings {
    
    public final CustomerConfigCache worklist;

    public AddGiltAfterTask(CustomerConfigCache customerConfigCache) {
        super(customerConfigCache, "InseminationWorkList/");
        this.worklist = customerConfigCache;
    }

    // Clears the value and its "add_gilt_after" config entry
    @Override
    public final void clearPigAfter() {
        setPigAfter(null);
        String key = this.keyPrefix.concat("add_gilt_after");
        ColumnType columnType = ColumnType.Integer;
        CustomerConfigCache.setConfigValue(this.worklist, key, columnType, null);
    }
}
