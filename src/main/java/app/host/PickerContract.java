package app.host;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import eu.renrinex.android.PigGroupListActivity;

/**
 * Picks pig groups in PigGroupListActivity: launched with TRUE for several groups (the result is the chosen ids, a
 * long[]) or FALSE for one (the result is its id, a Long); null when nothing was chosen. Built with the kind the
 * screens pass (5).
 */
public final class PickerContract extends ActivityResultContract {
    public final int kind;

    public PickerContract(int kind) {
        this.kind = kind;
    }

    @Override
    public final Intent createIntent(Context context, Object multiple) {
        // 2 is ListView.CHOICE_MODE_MULTIPLE, 1 CHOICE_MODE_SINGLE.
        return new Intent(context, PigGroupListActivity.class)
                .putExtra("nl.leeo.extra.CHOICE_MODE", Boolean.TRUE.equals(multiple) ? 2 : 1);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; PigGroupListActivity puts the ids (several) or the id (one) in its result.
        if (resultCode != -1 || intent == null) {
            return null;
        }
        if (intent.hasExtra("nl.leeo.extra.PIG_GROUP_IDS")) {
            return intent.getLongArrayExtra("nl.leeo.extra.PIG_GROUP_IDS");
        }
        if (intent.hasExtra("nl.leeo.extra.PIG_GROUP_ID")) {
            return intent.getLongExtra("nl.leeo.extra.PIG_GROUP_ID", -1L);
        }
        return null;
    }
}
