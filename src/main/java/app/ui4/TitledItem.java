/*
 * Supplies a fixed string resource as the message and inherits everything else from
 * ObservationTypeDialogHelper.
 */
package app.ui4;

import android.content.Context;

import androidx.annotation.NonNull;

public final class TitledItem extends ObservationTypeDialogHelper
{
    @NonNull
    @Override
    public final CharSequence getMessage(@NonNull final Context context)
    {
        return context.getText(2131887359);
    }
}
