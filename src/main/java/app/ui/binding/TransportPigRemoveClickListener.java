/*
 * On the calling thread, it deletes the transport's pig rows whose pigId is in the current
 * selection. Only after the delete does it run the removal callback and then close the popup.
 */
package app.ui.binding;

import android.view.View;
import app.cache.holder.TransportPigRemoval;
import app.db.QueryBuilder;
import app.db.SqlFilter;

/**
 * Removes the selected pigs from the transport, then runs the removal callback and closes the popup.
 */
public final class TransportPigRemoveClickListener implements View.OnClickListener {
    public TransportPigRemoval target;

    @Override
    public void onClick(View view) {
        TransportPigRemoval drugAdministrationManager = target;
        // Throws NullPointerException when target is unset, before the view is touched.
        drugAdministrationManager.getClass();
        // The clicked view stays disabled during the delete. It is enabled again only if every
        // later step returns normally.
        view.setEnabled(false);
        QueryBuilder pigQuery = drugAdministrationManager.transport.queryPigs(true);
        // The filter limits the delete to the selected pigs' rows in transportPigs.
        SqlFilter pigFilter = new SqlFilter("transportPigs", "pigId");
        pigFilter.inValues(drugAdministrationManager.selection.getSelection());
        pigQuery.having(new SqlFilter[]{pigFilter}).delete2();
        drugAdministrationManager.onRemoved.run();
        drugAdministrationManager.popup.dismiss();
        view.setEnabled(true);
        return;
    }
}
