/*
 * Collects the ear tag issue dialog's arguments in one Bundle and shows the dialog. The
 * constructor stores the tag number and manual-entry flag. One of setCreateNewArgs,
 * setResolveConflictsArgs or setManualEntryArgs then adds the title, message, positive action and
 * a pen or pig id. showEarTagIssueDialog attaches the bundle to a new dialog, pauses an enabled
 * scale, and shows the dialog from the fragment if one is set, else from the activity.
 */
package app.cache.holder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pig2.PigQuery2;
import app.pig2.PigSource;
import app.ui.EarTagIssueDialog;
import app.ui.LifecycleCallback;
import app.ui4.ClientUtils;
import app.weight.filter.ScaleController;

import java.util.ArrayList;

/**
 * Builds the arguments of the ear tag issue dialog for a scanned tag (its number and whether it
 * was entered by hand) and shows the dialog from the host fragment or activity, stopping the
 * scale while it is open.
 */
public final class EarTagIssueDialogBuilder {
    /**
     * Later puts overwrite earlier ones under the same key; setManualEntryArgs relies on this when
     * it calls setCreateNewArgs.
     */
    public final Bundle arguments = new Bundle();
    public FragmentActivity activity;
    public Fragment fragment;
    /**
     * Optional; when null or not enabled, showing the dialog leaves the scale alone.
     */
    public ScaleController scaleController;

    public EarTagIssueDialogBuilder(String tagNumber, boolean manualEntry) {
        arguments.putString("nl.leeo.extra.TAG_NUMBER", tagNumber);
        arguments.putBoolean("nl.leeo.extra.MANUAL_ENTRY", manualEntry);
    }

    public void showEarTagIssueDialog() {
        EarTagIssueDialog dialog = new EarTagIssueDialog();
        dialog.setArguments(arguments);
        // The lifecycle observer, built with this builder, is added only when the scale was
        // actually stopped here.
        if (scaleController != null && scaleController.isEnabled()) {
            scaleController.stop();
            dialog.getLifecycle().addObserver(new LifecycleCallback(0, this));
        }

        // A set fragment takes precedence over the activity; it becomes the dialog's target with
        // request code -1, and the dialog goes on the fragment's parent manager.
        if (fragment != null) {
            dialog.setTargetFragment(fragment, -1);
            dialog.show(fragment.getParentFragmentManager(), "EarTagIssue");
            return;
        }
        // Reached only without a fragment, so a missing activity means neither host is set.
        if (activity == null) {
            throw new IllegalStateException("Either Activity of ScanTagFragment must be set");
        }
        dialog.show(activity.getSupportFragmentManager(), "EarTagIssue");
    }

    /**
     * With a null penId no PEN_ID is written, and any value already in the bundle stays.
     */
    public void setCreateNewArgs(Long penId) {
        arguments.putString("PositiveAction", "CreateNew");
        if (penId != null) {
            arguments.putLong("nl.leeo.extra.PEN_ID", penId);
        }
    }

    /**
     * Without a source flag, the pig id comes from a query: filtered by the source model's _id
     * when one exists, otherwise the source's own query or an unfiltered pigs query, read as a
     * scalar _id. With the flag, it is the source's id directly.
     */
    public void setResolveConflictsArgs(PigSource pigSource) {
        boolean hasSource = pigSource.getHasSource();
        Model source = pigSource.source;
        Long pigId;
        if (!hasSource) {
            QueryBuilder pigQuery;
            if (source != null) {
                final QueryBuilder byId = new QueryBuilder();
                final SqlFilter idFilter = new SqlFilter("_id");
                idFilter.equalToValue(source.getId());
                final SqlFilter[] filters = new SqlFilter[]{idFilter};
                // Adds the single _id equality filter to the builder's where clause and its
                // arguments.
                QueryBuilder.appendFilters(byId.whereClause, (ArrayList) byId.whereArgs, filters, true);
                final FieldRules table = ModelFinder.ensureTable(byId, "pigs");
                pigQuery = new PigQuery2(table, 0);
            } else {
                pigQuery = pigSource.query;
                if (pigQuery == null) {
                    final FieldRules table = ClientUtils.createQuery("pigs");
                    pigQuery = new PigQuery2(table, 0);
                }
            }
            pigId = pigQuery.scalarLongOf("pigs", "_id");
        } else {
            pigId = source.getId();
        }
        // Unboxing needs a non-null id; a null pigId throws NullPointerException here.
        final long pigIdValue = pigId;

        final FontAwesomeIcon titleIcon = Icons.titleIcon;
        arguments.putInt("Title", 2131887825);
        arguments.putParcelable("TitleIcon", titleIcon);
        arguments.putInt("Message", 2131887819);
        arguments.putString("PositiveAction", "ResolveConflicts");
        arguments.putLong("nl.leeo.extra.PIG_ID", pigIdValue);
    }

    /**
     * Shares the CreateNew action and optional pen id with setCreateNewArgs, then adds its own
     * positive button text.
     */
    public void setManualEntryArgs(Long penId) {
        final FontAwesomeIcon titleIcon = Icons.titleIcon;
        arguments.putInt("Title", 2131887889);
        arguments.putParcelable("TitleIcon", titleIcon);
        // The message depends on the manual-entry flag that the constructor stored.
        if (arguments.getBoolean("nl.leeo.extra.MANUAL_ENTRY")) {
            arguments.putInt("Message", 2131888269);
        } else {
            arguments.putInt("Message", 2131887910);
        }

        setCreateNewArgs(penId);
        arguments.putInt("PositiveActionText", 2131886121);
    }
}
