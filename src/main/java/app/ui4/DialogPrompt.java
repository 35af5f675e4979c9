/*
 * Contract for a prompt dialog. It reports whether it can be cancelled and whether it is showing,
 * and gives its message. Its show variants take optional click and dismiss listeners.
 */
package app.ui4;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface DialogPrompt
{
    boolean isCancelable();

    void show(final Context context);

    boolean isShown();

    void showWithPositive(@NonNull final Context context, @Nullable final DialogInterface.OnClickListener onClickListener);

    void showWithListeners(@NonNull final Context context, @Nullable final DialogInterface.OnClickListener onClickListener, @Nullable final DialogInterface.OnDismissListener onDismissListener);

    void showWithDismiss(@NonNull final Context context, @Nullable final DialogInterface.OnDismissListener onDismissListener);

    /**
     * May return null, so callers must handle a prompt with no message text.
     */
    @Nullable
    CharSequence getMessage(@NonNull final Context context);
}
