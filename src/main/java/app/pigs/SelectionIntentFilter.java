package app.pigs;

import android.content.DialogInterface;
import android.content.Intent;

import eu.renrinex.android.PigSelection;

import io.sentry.util.l_2;

import java.io.Serializable;

import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;
import app.model.Pig;
import app.pig2.PigQuery2;
import app.ui2.DialogActionListener;
import app.ui4.DialogPrompt;
import app.ui4.PenReminderKind;

import androidx.appcompat.app.AppCompatActivity;

public final class SelectionIntentFilter extends l_2 {
    public final int kind;

    public SelectionIntentFilter(int kind, Class cls) {
        super(27, cls);
        this.kind = kind;
    }

    /**
     * getClass throws if the filter is null before anything is dismissed; the prompt is dismissed
     * before proceed runs the base behaviour.
     */
    public static void onConfirm(SelectionIntentFilter selectionIntentFilter, AppCompatActivity activity, PigSelection pigSelection, DialogInterface dialogInterface) {
        selectionIntentFilter.getClass();
        dialogInterface.dismiss();
        selectionIntentFilter.proceed(activity, pigSelection);
    }

    @Override
    public final boolean I(Intent intent, PigSelection pigSelection) {
        boolean z = false;
        switch (this.kind) {
            // An empty selection is accepted without extras; otherwise one pig is preferred over
            // one pen over one group. For example, one pig plus one pen gives only the pig id, and
            // two pigs with no single pen or group give false.
            case 0:
                if (pigSelection.isEmpty()) {
                    return true;
                }
                if (pigSelection.getPigIds().size() == 1) {
                    intent.putExtra("nl.leeo.extra.PIG_ID", (Serializable) pigSelection.getPigIds().get(0));
                } else if (pigSelection.getPenIds().size() == 1) {
                    intent.putExtra("nl.leeo.extra.PEN_ID", (Serializable) pigSelection.getPenIds().get(0));
                } else if (pigSelection.getGroupIds().size() == 1) {
                    intent.putExtra("nl.leeo.extra.PIG_GROUP_ID", (Serializable) pigSelection.getGroupIds().get(0));
                } else {
                    return false;
                }
                return true;
            // Kinds 1 and 5 forward a non-empty selection whole and accept any selection; kind 5
            // also marks quick add, but only when something is selected.
            case 1:
                if (pigSelection.isNotEmpty()) {
                    intent.putExtra("nl.leeo.extra.PIG_SELECTION", pigSelection);
                }
                return true;
            // A single pen passes its id; otherwise only an empty selection is accepted.
            case 2:
                if (pigSelection.getPenIds().size() == 1) {
                    intent.putExtra("nl.leeo.extra.PEN_ID", (Serializable) pigSelection.getPenIds().get(0));
                    z = true;
                } else {
                    z = pigSelection.isEmpty();
                }
                return z;
            // Kinds 3 and 4 need pigs: every pig id in the selection's query goes as a primitive
            // long array, and an empty selection gives false.
            case 3:
                if (!pigSelection.isEmpty()) {
                    intent.putExtra("nl.leeo.extra.PIG_IDS", JsonHelpers.toPrimitiveLongs(pigSelection.getModel().pluckLongsOf("pigs", "_id")));
                    z = true;
                }
                return z;
            case 4:
                if (!pigSelection.isEmpty()) {
                    intent.putExtra("nl.leeo.extra.PIG_IDS", JsonHelpers.toPrimitiveLongs(pigSelection.getModel().pluckLongsOf("pigs", "_id")));
                    z = true;
                }
                return z;
            case 5:
                if (!pigSelection.isEmpty()) {
                    intent.putExtra("nl.leeo.extra.PIG_SELECTION", pigSelection);
                    intent.putExtra("nl.leeo.extra.QUICK_ADD", true);
                }
                return true;
            // Kinds 6, 13 and 18 pass a single pen's id when there is one and accept any
            // selection.
            case 6:
                if (pigSelection.getPenIds().size() == 1) {
                    intent.putExtra("nl.leeo.extra.PEN_ID", (Serializable) pigSelection.getPenIds().get(0));
                }
                return true;
            // After a single pig or pen, this falls back to the query, where exactly one breeding
            // female takes precedence over the total count. For example, 11 pigs with one breeding
            // female pass that female's id, while 11 pigs with two such females give false, since
            // neither query counts exactly one.
            case 7:
                if (pigSelection.isEmpty()) {
                    return true;
                }
                if (pigSelection.getPigIds().size() == 1) {
                    intent.putExtra("nl.leeo.extra.PIG_ID", (Serializable) pigSelection.getPigIds().get(0));
                    return true;
                } else if (pigSelection.getPenIds().size() == 1) {
                    intent.putExtra("nl.leeo.extra.PEN_ID", (Serializable) pigSelection.getPenIds().get(0));
                    return true;
                } else {
                    PigQuery2 model = pigSelection.getModel();
                    QueryBuilder whereFemale = model.whereBreeding().whereFemale();
                    if (whereFemale.count(null) == 1) {
                        intent.putExtra("nl.leeo.extra.PIG_ID", whereFemale.scalarLongOf("pigs", "_id"));
                        return true;
                    } else if (model.count(null) != 1) {
                        return false;
                    } else {
                        intent.putExtra("nl.leeo.extra.PIG_ID", model.scalarLongOf("pigs", "_id"));
                        return true;
                    }
                }
            // Unlike kind 5, quick add is set even when the selection is empty.
            case 8:
                if (!pigSelection.isEmpty()) {
                    intent.putExtra("nl.leeo.extra.PIG_SELECTION", pigSelection);
                }
                intent.putExtra("nl.leeo.extra.QUICK_ADD", true);
                return true;
            // Kinds 9 and 10 need exactly one group; kind 11 passes one group's id when present
            // but accepts any selection.
            case 9:
                if (pigSelection.getGroupIds().size() == 1) {
                    intent.putExtra("nl.leeo.extra.PIG_GROUP_ID", (Serializable) pigSelection.getGroupIds().get(0));
                    return true;
                }
                return false;
            case 10:
                if (pigSelection.getGroupIds().size() == 1) {
                    intent.putExtra("nl.leeo.extra.PIG_GROUP_ID", (Serializable) pigSelection.getGroupIds().get(0));
                    return true;
                }
                return false;
            case 11:
                if (pigSelection.getGroupIds().size() == 1) {
                    intent.putExtra("nl.leeo.extra.PIG_GROUP_ID", (Serializable) pigSelection.getGroupIds().get(0));
                }
                return true;
            // A pig is preferred over a pen, with no group fallback and no rejection, unlike kind
            // 0.
            case 12:
                if (pigSelection.getPigIds().size() == 1) {
                    intent.putExtra("nl.leeo.extra.PIG_ID", (Serializable) pigSelection.getPigIds().get(0));
                } else if (pigSelection.getPenIds().size() == 1) {
                    intent.putExtra("nl.leeo.extra.PEN_ID", (Serializable) pigSelection.getPenIds().get(0));
                }
                return true;
            case 13:
                if (pigSelection.getPenIds().size() == 1) {
                    intent.putExtra("nl.leeo.extra.PEN_ID", (Serializable) pigSelection.getPenIds().get(0));
                }
                return true;
            // A single pen wins; otherwise a query of exactly one pig passes that pig's id, and
            // any selection is accepted.
            case 14:
                if (pigSelection.getPenIds().size() == 1) {
                    intent.putExtra("nl.leeo.extra.PEN_ID", (Serializable) pigSelection.getPenIds().get(0));
                } else if (pigSelection.getModel().count(null) == 1) {
                    intent.putExtra("nl.leeo.extra.PIG_ID", pigSelection.getModel().scalarLongOf("pigs", "_id"));
                }
                return true;
            // Only pigs the query counts as not weaned are sent: none gives false, one goes as a
            // single pig id and more go as an array. For example, 5 pigs with 2 not weaned send a
            // two-id array.
            case 15:
                Long[] pluckLongsOf = pigSelection.getModel().whereNotWeaned().pluckLongsOf("pigs", "_id");
                if (JsonHelpers.isEmptyArray(pluckLongsOf)) {
                    return false;
                }
                if (pluckLongsOf.length == 1) {
                    intent.putExtra("nl.leeo.extra.PIG_ID", pluckLongsOf[0]);
                    return true;
                } else {
                    intent.putExtra("nl.leeo.extra.PIG_IDS", JsonHelpers.toPrimitiveLongs(pluckLongsOf));
                    return true;
                }
            // A single pig is resolved to its pen by joining pens on the pig's penId; if no pen
            // matches, the result is false.
            case 16:
                if (pigSelection.getPigIds().size() == 1) {
                    Long scalarLongOf = ((QueryBuilder) pigSelection.getModel().innerJoinEq("pens", "_id", "pigs", "penId")).scalarLongOf("pens", "_id");
                    if (scalarLongOf == null) {
                        return false;
                    }
                    intent.putExtra("nl.leeo.extra.PEN_ID", scalarLongOf);
                    return true;
                } else if (pigSelection.getPenIds().size() == 1) {
                    intent.putExtra("nl.leeo.extra.PEN_ID", (Serializable) pigSelection.getPenIds().get(0));
                    return true;
                } else {
                    return pigSelection.isEmpty();
                }
            // Without exactly one pig id, the query's scalar pig id is used, which may be null;
            // the extra is put only when that id is non-null, and the selection is accepted either
            // way.
            case 17:
                Long pigId = null;
                if (pigSelection.getPigIds().size() == 1) {
                    pigId = (Long) pigSelection.getPigIds().get(0);
                } else {
                    pigId = pigSelection.getModel().scalarLongOf("pigs", "_id");
                }
                if (pigId != null) {
                    intent.putExtra("nl.leeo.extra.PIG_ID", pigId);
                }
                return true;
            case 18:
                if (pigSelection.getPenIds().size() == 1) {
                    intent.putExtra("nl.leeo.extra.PEN_ID", (Serializable) pigSelection.getPenIds().get(0));
                }
                return true;
            // A pen is preferred over a group; a selection with neither exactly one pen nor
            // exactly one group, an empty one included, gives false.
            case 19:
                if (pigSelection.getPenIds().size() == 1) {
                    intent.putExtra("nl.leeo.extra.PEN_ID", (Serializable) pigSelection.getPenIds().get(0));
                    return true;
                } else if (pigSelection.getGroupIds().size() != 1) {
                    return false;
                } else {
                    intent.putExtra("nl.leeo.extra.PIG_GROUP_ID", (Serializable) pigSelection.getGroupIds().get(0));
                    return true;
                }
            // Any other kind passes a pig id only when the query counts exactly one pig.
            default:
                if (pigSelection.getModel().count(null) == 1) {
                    intent.putExtra("nl.leeo.extra.PIG_ID", pigSelection.getModel().scalarLongOf("pigs", "_id"));
                }
                return true;
        }
    }

    @Override
    public boolean o(AppCompatActivity activity, PigSelection pigSelection) {
        switch (this.kind) {
            case 3:
                // The prompt is skipped for more than one pig, or for a single pig that is not a
                // breeding female.
                if (pigSelection.getPigIds().size() != 1 || !pigSelection.getModel().whereBreeding().whereFemale().exists()) {
                    return super.o(activity, pigSelection);
                }
                PigQuery2 femaleQuery = pigSelection.getModel().whereBreeding().whereFemale();
                // The prompt is built for the first breeding female; if it is cancelable, the base
                // behaviour runs instead.
                DialogPrompt stageForFarrowing = PenReminderKind.stageForFarrowing((Pig) femaleQuery.findFirst(femaleQuery));
                if (stageForFarrowing.isCancelable()) {
                    return super.o(activity, pigSelection);
                }
                // A non-cancelable prompt is shown and true is returned without calling the base
                // behaviour, which then runs only from onConfirm through proceed.
                stageForFarrowing.showWithPositive(activity, new DialogActionListener(this, activity, pigSelection, 24));
                return true;
            default:
                return super.o(activity, pigSelection);
        }
    }

    // Runs the base behaviour, skipping the farrowing prompt of this class.
    private boolean proceed(AppCompatActivity activity, PigSelection pigSelection) {
        return super.o(activity, pigSelection);
    }

    /** onConfirm for a host activity held as a FragmentActivity (DialogActionListener). */
    public static void confirmSelection(SelectionIntentFilter selectionIntentFilter, androidx.fragment.app.FragmentActivity activity, PigSelection pigSelection, DialogInterface dialogInterface) {
        onConfirm(selectionIntentFilter, (AppCompatActivity) activity, pigSelection, dialogInterface);
    }
}
