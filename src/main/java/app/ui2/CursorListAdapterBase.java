/*
 * Base for lists of queued API actions and their pigs, in either a grouped shape (one row per
 * action type with counts) or an ungrouped shape (one row per action and pig pair). The static
 * helpers add the select columns for each shape; createAdapter picks an adapter from kind and
 * useGroupedAdapter; onItemClick reads the clicked row back and opens an error or correction
 * screen on the host. Subclasses decide grouping, configure the grouped adapter and fill extras
 * for multi-action groups. onItemClick reads the apiActions__id and pigs__id columns, which the
 * ungrouped helpers append.
 */
package app.ui2;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.CursorAdapter;

import androidx.fragment.app.Fragment;

import app.db.FieldRules;
import app.db.QueryBuilder;
import app.pig2.EntityQuery;
import adapter.CursorRow;
import adapter.DatedCursorAdapter;
import adapter.QuantityCursorAdapter;

import eu.renrinex.android.ErrorCorrectionActivity;

public abstract class CursorListAdapterBase implements ActionSource {
  public final ActionListFragment fragment;
  public final int kind;

  public CursorListAdapterBase(ActionListFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  /**
   * Grouped: the row id is MIN(apiActions._id), quantity is COUNT(*) and correctedQuantity is
   * SUM(corrected) per group. Ungrouped: rules is cast, so it must be a QueryBuilder or a
   * ClassCastException follows.
   */
  public static FieldRules addActionColumns(FieldRules rules, boolean grouped) {
    if (grouped) {
      return rules
        .addTableColumns("apiActions", false, "type")
        .addTableColumns(null, false, "COUNT(*) quantity")
        .addTableColumns(null, false, "SUM(corrected) AS correctedQuantity")
        .addTableColumns(null, false, "MIN(apiActions._id) AS _id");
    }
    // Packs the action id into the high 32 bits and the low 32 bits of the pig id into the low
    // half, giving each action and pig pair its own row id. Example: action 3, pig 7 gives
    // (3<<32)|7 = 12884901895.
    QueryBuilder builder = ((QueryBuilder) rules).addTableColumns(null, false, new String[]{"(apiActions._id<<32)|(pigs._id&0xffffffff) AS _id"});
    builder.appendTableColumns("apiActions", true, new String[]{"_id", "queuedAt", "corrected"});
    builder.appendTableColumns("pigs", true, new String[]{"_id", "code", "earTag", "earTagFormat", "formattedEarTag", "breedRegistryCode", "bornOn", "sex"});
    return builder;
  }

  /**
   * Same ungrouped columns as addActionColumns, but starting from an EntityQuery.
   */
  public static FieldRules addPigColumns(EntityQuery query) {
    QueryBuilder builder = query.addTableColumns(null, false, "(apiActions._id<<32)|(pigs._id&0xffffffff) AS _id");
    builder.appendTableColumns("apiActions", true, new String[]{"_id", "queuedAt", "corrected"});
    builder.appendTableColumns("pigs", true, new String[]{"_id", "code", "earTag", "earTagFormat", "formattedEarTag", "breedRegistryCode", "bornOn", "sex"});
    return builder;
  }

  public abstract void onAdapterCreated(QuantityCursorAdapter quantityCursorAdapter);

  /**
   * Called only when a grouped row whose count is not 1 is clicked; it adds to a copy of the
   * fragment arguments.
   */
  public abstract void populateExtras(CursorRow row, Bundle bundle);

  public abstract boolean useGroupedAdapter();

  @Override
  public final void onItemClick(Marker5 view, int position, long id) {
    // Kind 0 handles both adapter shapes; any other kind assumes the cursor holds ungrouped rows.
    switch (this.kind) {
      case 0: {
        ActionListFragment listFragment = this.fragment;
        String type = listFragment.getRequiredTypeArgument();
        CursorAdapter adapter = listFragment.adapter;
        // Ungrouped rows carry both ids as columns, so the error screen gets the exact action and
        // pig.
        if (adapter instanceof DatedCursorAdapter) {
          Cursor cursor = adapter.getCursor();
          // A position the cursor cannot reach falls through to break, and the click does nothing.
          if (cursor.moveToPosition(position)) {
            long actionId = cursor.getLong(cursor.getColumnIndexOrThrow("apiActions__id"));
            long pigId = cursor.getLong(cursor.getColumnIndexOrThrow("pigs__id"));
            ((ErrorCorrectionActivity) view).showErrorFragment(listFragment.getRequiredTypeArgument(), actionId, Long.valueOf(pigId));
            return;
          }
        } else {
          Object item = adapter.getItem(position);
          if (item instanceof CursorRow) {
            CursorRow row = (CursorRow) item;
            // A group holding a single action opens its error directly with the clicked id and no
            // pig id; larger groups open the correction screen.
            if (row.count == 1) {
              ((ErrorCorrectionActivity) view).showErrorFragment(type, id, null);
            } else {
              // Copies the arguments, so populateExtras cannot alter the fragment's own bundle.
              Bundle extras = new Bundle(listFragment.getArguments());
              populateExtras(row, extras);
              ((ErrorCorrectionActivity) view).showCorrectionFragment(extras);
            }
            return;
          } else {
            throw new IllegalStateException("Adapter item not implemented: " + item.getClass());
          }
        }
        break;
      }
      default: {
        ActionListFragment listFragment = this.fragment;
        Cursor cursor = listFragment.adapter.getCursor();
        if (cursor.moveToPosition(position)) {
          long actionId = cursor.getLong(cursor.getColumnIndexOrThrow("apiActions__id"));
          long pigId = cursor.getLong(cursor.getColumnIndexOrThrow("pigs__id"));
          ((ErrorCorrectionActivity) view).showErrorFragment(listFragment.getRequiredTypeArgument(), actionId, Long.valueOf(pigId));
          return;
        }
      }
    }
  }

  @Override
  public final CursorAdapter createAdapter() {
    int kind = this.kind;
    ActionListFragment listFragment = this.fragment;
    // Only kind 0 asks useGroupedAdapter; every other kind always gets the ungrouped
    // DatedCursorAdapter.
    if (kind == 0) {
      boolean grouped = useGroupedAdapter();
      Fragment host = listFragment;
      if (grouped) {
        QuantityCursorAdapter quantityAdapter = new QuantityCursorAdapter(host.requireContext(), 17367044, null, 0);
        quantityAdapter.showsCorrectionIcon = true;
        if (quantityAdapter.getCursor() != null) {
          quantityAdapter.notifyDataSetChanged();
        }
        // Only the grouped adapter is passed to the subclass hook; the ungrouped one is returned
        // as built.
        onAdapterCreated(quantityAdapter);
        return quantityAdapter;
      } else {
        return new DatedCursorAdapter(host.requireContext());
      }
    } else {
      return new DatedCursorAdapter(listFragment.requireContext());
    }
  }
}
