package app.host;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import app.model.Pig;
import eu.renrinex.android.AddPigDialogActivity;

/**
 * Activity-result contracts the screens start by kind. Kind 4 opens AddPigDialogActivity prefilled
 * with a new pig (sent as its JSON) and returns the saved pig's id, or null when nothing was saved.
 */
public final class ContractOption extends ActivityResultContract {
    public final int kind;

    public ContractOption(int kind) {
        this.kind = kind;
    }

    @Override
    public final Intent createIntent(Context context, Object input) {
        Pig pig = (Pig) input;
        return new Intent(context, AddPigDialogActivity.class)
                .putExtra("nl.leeo.extra.PIG_JSON", pig.toJson().toString());
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; AddPigDialogActivity puts the new pig's id in its result.
        if (resultCode != -1 || intent == null || !intent.hasExtra("nl.leeo.extra.PIG_ID")) {
            return null;
        }
        return intent.getLongExtra("nl.leeo.extra.PIG_ID", 0L);
    }
}
