package app.ui2;

import android.database.Cursor;

import adapter.CellTextFormatter;
import app.helpers.AppHelper;

/**
 * Name cell of the drug administration list's quantity level (one row per administered quantity of one drug): the
 * quantity with the drug's unit, e.g. "2.5 ml" (AppHelper.formatQuantity); a row without a quantity shows nothing.
 */
public final class DrugQuantityCellFormatter implements CellTextFormatter {
    public final ActionQueryHandler handler;

    public DrugQuantityCellFormatter(ActionQueryHandler handler) {
        this.handler = handler;
    }

    @Override
    public CharSequence formatCell(Cursor cursor, int column) {
        int quantityColumn = cursor.getColumnIndexOrThrow("quantity");
        Double quantity = cursor.isNull(quantityColumn) ? null : Double.valueOf(cursor.getDouble(quantityColumn));
        return AppHelper.formatQuantity(handler.host.requireContext(), quantity, cursor.getString(cursor.getColumnIndexOrThrow("unit")));
    }
}
