package app.ui4;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Dialog that can report whether it should show, be shown with optional click and dismiss
 * listeners, and return its message, which may be null.
 */
public interface DialogPrompt
{
    boolean shouldShow();

    void show(final Context context);

    boolean isShowing();

    void showWithListener(@NonNull final Context context, @NonNull final DialogInterface.OnClickListener onClickListener);

    void showWithListener(@NonNull final Context context, @NonNull final DialogInterface.OnClickListener onClickListener, @NonNull final DialogInterface.OnDismissListener onDismissListener);

    void showWithDismissListener(@NonNull final Context context, @NonNull final DialogInterface.OnDismissListener onDismissListener);

    @Nullable
    CharSequence getMessage(@NonNull final Context context);
}
