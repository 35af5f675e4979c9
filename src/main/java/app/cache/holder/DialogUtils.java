/*
 * Builds a small vertical card with an icon, a title and a message, and shows it in a
 * FullscreenDialog. Nearly every static helper funnels through display, which calls build to make
 * a card with no background colour and then show(durationMs, listener) to put it on screen. The
 * card constructor is the only one that creates context and the views; the fragment-manager
 * constructor leaves them null, so the title, message, icon and show methods need a card-form
 * instance. duration and dismissListener are set only by createTimedNotice and are read by the
 * no-argument show().
 */
package app.cache.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.ui4.FullscreenDialog;

/**
 * The app's short messages: a card with an optional icon, title and message, shown in a {@link FullscreenDialog} that
 * closes on a tap or after its duration (a duration of 0 or less keeps it open until tapped). The static helpers
 * build and show one; the instance form lets callers set title, message and icon, or put {@link #view} into a toast.
 */
public final class DialogUtils {

    /** How long the ordinary and the long messages stay, in milliseconds. */
    public static final int SHORT_DURATION = 2000;
    /**
     * Picked by durationFor when longDuration is true; the short value 2000 ms is used otherwise
     * and by every helper without a duration argument.
     */
    public static final int LONG_DURATION = 3500;

    /**
     * Null in the instance built from a fragment manager.
     */
    public final Context context;
    /** The card: icon, title and message. */
    public final LinearLayout view;
    /**
     * All three child views start GONE and become visible only when setIcon, setTitle or
     * setMessage gives them content.
     */
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;
    /**
     * Stays 0 unless createTimedNotice sets it, so show() on any other card keeps it open until
     * tapped.
     */
    private int duration;
    /**
     * Null unless createTimedNotice sets it; show() passes it on, and a null listener is simply
     * not registered.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /** @param backgroundRes the card's colour resource (or a dialog style, whose colours are then used). */
    public DialogUtils(Context context, int backgroundRes) {
        this.context = context;
        // 24 dp converted to pixels once and used on all four sides; on a density of 2 this is 48
        // px.
        int padding = dp(context, 24);
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setPadding(padding, padding, padding, padding);
        // The 0 check comes first, since asking for the type name of resource id 0 would throw.
        // Only a resource of type color sets the background; any other type, such as a style,
        // leaves the background unset.
        if (backgroundRes != 0 && "color".equals(context.getResources().getResourceTypeName(backgroundRes))) {
            view.setBackgroundColor(ContextCompat.getColor(context, backgroundRes));
        }
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        // The icon slot is a fixed 64 dp square, matching the size setIcon draws the icon at.
        view.addView(iconView, new LinearLayout.LayoutParams(dp(context, 64), dp(context, 64)));
        titleView = new TextView(context);
        // Keeps the current typeface and only adds bold, so a font set by the theme is not
        // replaced.
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        view.addView(titleView);
        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);
        view.addView(messageView);
    }

    /** For the form built with a fragment manager: the manager a binding opens its sheets in (held weakly). */
    public WeakReference<FragmentManager> managerRef;
    /** For the form built with a fragment manager: the screen that owns that manager. */
    public LifecycleOwner owner;
    /**
     * For the form built with a fragment manager: the owning screen held weakly, the confirmation listener the list
     * bars' buttons answer (reference and listenerRef are the names they read it by).
     */
    public WeakReference<Object> reference;
    /**
     * The fragment-manager constructor points this at the same WeakReference as reference, so both
     * names read the same owner.
     */
    public WeakReference<Object> listenerRef;

    /**
     * The form the list screens hand to their bindings: no card of its own, only the fragment manager the binding
     * opens its bottom sheets in (held weakly, as PenTypeBinding reads it) and the screen that owns it.
     */
    public DialogUtils(FragmentManager fragmentManager, LifecycleOwner owner) {
        // The card fields are final, so this form must assign them; it sets them to null and keeps
        // only the weak manager reference and the owner.
        this.context = null;
        this.view = null;
        this.iconView = null;
        this.titleView = null;
        this.messageView = null;
        this.managerRef = new WeakReference<>(fragmentManager);
        this.owner = owner;
        this.reference = new WeakReference<>(owner);
        // Shares the reference object rather than wrapping owner a second time; clearing one
        // clears what both return.
        this.listenerRef = this.reference;
    }

    /**
     * Rounds the converted size to the nearest pixel: 64 dp at a density of 1.5 gives 96 px, and
     * 24 dp at 1.75 gives 42.
     */
    private static int dp(Context context, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    public void setTitle(int titleRes) {
        // getText keeps any styling in the string resource, where getString would drop it.
        setTitle(context.getText(titleRes));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // Only null hides the title; an empty string still leaves the view visible with no text.
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    public void setMessage(int messageRes) {
        // Same resource lookup as setTitle, so styled message text keeps its spans.
        setMessage(context.getText(messageRes));
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        // As with the title, null hides the message and an empty string leaves it visible.
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    /** The icon above the text, tinted like the text; null removes it. */
    /** setMessage under the name the vaccination scan screen calls. */
    public void setText(int messageRes) {
        // Forwards to setMessage(int), so the message view is shown unless the resource text
        // resolves to null.
        setMessage(messageRes);
    }

    public void setIcon(FontAwesomeIcon icon) {
        // The tint is read from the message view at the time of the call, so the icon follows the
        // message's current text colour; a later colour change does not retint it.
        ColorStateList tint = messageView.getTextColors();
        // Draws the icon at 64 dp in pixels, the same size as the slot the constructor reserved.
        CompoundDrawableHelper.setImageIcon(iconView, icon, (float) dp(context, 64), tint);
        // A null icon hides the slot instead of leaving an empty 64 dp gap.
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
    }

    /** Shows or hides the icon and the message. */
    public void setOptions(boolean iconVisible, boolean messageVisible) {
        // An icon can only be shown if a drawable was already set; passing true for a card without
        // one still leaves the slot GONE.
        iconView.setVisibility(iconVisible && iconView.getDrawable() != null ? View.VISIBLE : View.GONE);
        // The message is shown only when it has at least one character, so true for an empty
        // message still hides it.
        messageView.setVisibility(messageVisible && messageView.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setButtonsVisible(boolean iconVisible, boolean messageVisible) {
        // Same as setOptions under another name.
        setOptions(iconVisible, messageVisible);
    }

    /** Shows the card for its duration (set by the timed helpers; otherwise until tapped). */
    public FullscreenDialog show() {
        // Uses the stored duration and listener, so a card from createNotice stays until tapped
        // and one from createTimedNotice closes after its own time.
        return show(duration, dismissListener);
    }

    /** Shows the card for durationMs (0 or less: until tapped) and calls listener once it is gone. */
    public FullscreenDialog show(int durationMs, DialogInterface.OnDismissListener listener) {
        // A new dialog is made on every call, so showing one card twice gives two dialogs, each
        // with its own timer.
        FullscreenDialog dialog = new FullscreenDialog(context, durationMs);
        // A view can have only one parent; detaching the card from an earlier dialog first lets
        // the same card be shown again without addView throwing.
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        dialog.setContentView(view);
        // A null listener is skipped, leaving the dialog with no dismiss callback.
        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
        dialog.show();
        // The dialog is returned so callers can dismiss it early or change it, as
        // showProgressDialog does.
        return dialog;
    }

    public FullscreenDialog showFor(int durationMs, DialogInterface.OnDismissListener listener) {
        // Same as show(durationMs, listener).
        return show(durationMs, listener);
    }

    // ---------------------------------------------------------------- building

    private static DialogUtils build(Context context, CharSequence message, FontAwesomeIcon icon) {
        // Background resource 0 fails the colour check in the constructor, so built cards get no
        // background colour of their own.
        DialogUtils dialog = new DialogUtils(context, 0);
        dialog.setMessage(message);
        // A null icon is skipped; the icon slot then stays GONE as the constructor left it.
        if (icon != null) {
            dialog.setIcon(icon);
        }
        return dialog;
    }

    private static FullscreenDialog display(Context context, CharSequence message, FontAwesomeIcon icon,
                                            int durationMs, DialogInterface.OnDismissListener listener) {
        // Shared path for the static helpers: build the card, show it for durationMs, and return
        // the dialog.
        return build(context, message, icon).show(durationMs, listener);
    }

    /** A message card that is shown later with {@link #show()}. */
    public static DialogUtils createNotice(Context context, int messageRes, FontAwesomeIcon icon) {
        // The duration stays 0, so show() keeps this card until it is tapped.
        return build(context, context.getText(messageRes), icon);
    }

    /** A message card that, once shown, closes after durationMs and then calls listener. */
    public static DialogUtils createTimedNotice(Context context, CharSequence message, int durationMs,
                                                DialogInterface.OnDismissListener listener) {
        DialogUtils dialog = build(context, message, null);
        // Kept for the later no-argument show(); nothing is displayed here.
        dialog.duration = durationMs;
        dialog.dismissListener = listener;
        return dialog;
    }

    // ---------------------------------------------------------------- plain messages (short duration)

    public static void showMessage(Context context, int messageRes) {
        // Plain text with no icon for SHORT_DURATION (2000 ms) and no dismiss listener.
        display(context, context.getText(messageRes), null, SHORT_DURATION, null);
    }

    public static void showMessage(Context context, CharSequence message) {
        display(context, message, null, SHORT_DURATION, null);
    }

    public static void show(Context context, int messageRes) {
        // Same as showMessage(context, messageRes).
        showMessage(context, messageRes);
    }

    public static void showNotice(Context context, int messageRes) {
        showMessage(context, messageRes);
    }

    public static void showError(Context context, int messageRes) {
        // The same short message as showMessage, with Colors.ERROR drawn as the icon above the
        // text.
        display(context, context.getText(messageRes), Colors.ERROR, SHORT_DURATION, null);
    }

    public static void showError(Context context, CharSequence message) {
        display(context, message, Colors.ERROR, SHORT_DURATION, null);
    }

    public static void showAlert(Context context, int messageRes) {
        // As showError, but with Colors.WARNING as the icon.
        display(context, context.getText(messageRes), Colors.WARNING, SHORT_DURATION, null);
    }

    public static void showAlert(Context context, int messageRes, FontAwesomeIcon icon) {
        // The caller's icon, which may be null and then shows none, for the short duration.
        display(context, context.getText(messageRes), icon, SHORT_DURATION, null);
    }

    public static void showMessage(Context context, int messageRes, FontAwesomeIcon icon) {
        display(context, context.getText(messageRes), icon, SHORT_DURATION, null);
    }

    // ---------------------------------------------------------------- with an icon; longDuration picks 3500 ms

    private static int durationFor(boolean longDuration) {
        // Maps the flag to milliseconds: true gives 3500, false gives 2000.
        return longDuration ? LONG_DURATION : SHORT_DURATION;
    }

    public static void showMessage(Context context, int messageRes, FontAwesomeIcon icon, boolean longDuration) {
        // Resource text with the given icon; for example longDuration true keeps the card for 3500
        // ms.
        display(context, context.getText(messageRes), icon, durationFor(longDuration), null);
    }

    public static void showMessage(Context context, CharSequence message, FontAwesomeIcon icon, boolean longDuration) {
        // Same as the resource version, but the text is passed directly; a null message leaves the
        // message view hidden.
        display(context, message, icon, durationFor(longDuration), null);
    }

    public static void show(Context context, int messageRes, FontAwesomeIcon icon, boolean longDuration) {
        showMessage(context, messageRes, icon, longDuration);
    }

    public static void showDialog(Context context, CharSequence message, FontAwesomeIcon icon, boolean longDuration) {
        // Same as showMessage(context, message, icon, longDuration).
        showMessage(context, message, icon, longDuration);
    }

    public static void showInfo(Context context, CharSequence message, FontAwesomeIcon icon, boolean longDuration) {
        showMessage(context, message, icon, longDuration);
    }

    public static void showSnackbar(Context context, int messageRes, FontAwesomeIcon icon, boolean longDuration) {
        // Not a platform snackbar; it shows the same card through showMessage.
        showMessage(context, messageRes, icon, longDuration);
    }

    // ---------------------------------------------------------------- message first, then the context

    public static void showMessage(int messageRes, Context context, boolean longDuration) {
        // Same as showMessage with the arguments in the other order, with no icon and the
        // flag-chosen duration.
        display(context, context.getText(messageRes), null, durationFor(longDuration), null);
    }

    public static void show(int messageRes, Context context, boolean longDuration) {
        showMessage(messageRes, context, longDuration);
    }

    public static void showNotice(int messageRes, Context context, boolean longDuration) {
        showMessage(messageRes, context, longDuration);
    }

    public static void showInfo(int messageRes, Context context, boolean longDuration) {
        // Adds Colors.INFO as the icon; showSuccess below does the same with Colors.SUCCESS.
        display(context, context.getText(messageRes), Colors.INFO, durationFor(longDuration), null);
    }

    public static void showSuccess(int messageRes, Context context, boolean longDuration) {
        display(context, context.getText(messageRes), Colors.SUCCESS, durationFor(longDuration), null);
    }

    /** A "please wait" card that stays until tapped or until the screen goes. */
    public static FullscreenDialog showProgressDialog(int messageRes, Context context, boolean cancelable) {
        // A duration of 0 gives no timer, so the card stays until tapped or dismissed through the
        // returned dialog.
        FullscreenDialog dialog = build(context, context.getText(messageRes), null).show(0, null);
        // Applied after show(), on the dialog that is already on screen.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    // ---------------------------------------------------------------- timed, with a dismiss listener

    public static FullscreenDialog showMessage(Context context, int messageRes, int durationMs,
                                               DialogInterface.OnDismissListener listener) {
        // The caller's duration is passed through unchanged, so 0 or less keeps the card until
        // tapped and the listener runs only once it is dismissed.
        return display(context, context.getText(messageRes), null, durationMs, listener);
    }

    public static FullscreenDialog showMessage(Context context, CharSequence message, int durationMs,
                                               DialogInterface.OnDismissListener listener) {
        return display(context, message, null, durationMs, listener);
    }

    public static FullscreenDialog showMessage(Context context, int messageRes, FontAwesomeIcon icon, int durationMs,
                                               DialogInterface.OnDismissListener listener) {
        // The timed form with the caller's icon; a null icon shows none.
        return display(context, context.getText(messageRes), icon, durationMs, listener);
    }

    public static FullscreenDialog show(Context context, int messageRes, int durationMs,
                                        DialogInterface.OnDismissListener listener) {
        // Each helper from here to showConfirm forwards to showMessage(context, messageRes,
        // durationMs, listener) unchanged.
        return showMessage(context, messageRes, durationMs, listener);
    }

    public static FullscreenDialog show(Context context, CharSequence message, int durationMs,
                                        DialogInterface.OnDismissListener listener) {
        return showMessage(context, message, durationMs, listener);
    }

    public static FullscreenDialog showTimedMessage(Context context, int messageRes, int durationMs,
                                                    DialogInterface.OnDismissListener listener) {
        return showMessage(context, messageRes, durationMs, listener);
    }

    public static FullscreenDialog showTimedMessage(Context context, CharSequence message, int durationMs,
                                                    DialogInterface.OnDismissListener listener) {
        return showMessage(context, message, durationMs, listener);
    }

    public static FullscreenDialog showTimed(Context context, int messageRes, int durationMs,
                                             DialogInterface.OnDismissListener listener) {
        return showMessage(context, messageRes, durationMs, listener);
    }

    public static FullscreenDialog showToast(Context context, int messageRes, int durationMs,
                                             DialogInterface.OnDismissListener listener) {
        return showMessage(context, messageRes, durationMs, listener);
    }

    public static FullscreenDialog showToast(Context context, CharSequence message, int durationMs,
                                             DialogInterface.OnDismissListener listener) {
        return showMessage(context, message, durationMs, listener);
    }

    public static FullscreenDialog showDelayedMessage(Context context, int messageRes, int durationMs,
                                                      DialogInterface.OnDismissListener listener) {
        return showMessage(context, messageRes, durationMs, listener);
    }

    public static FullscreenDialog showMessageRes(Context context, int messageRes, int durationMs,
                                                  DialogInterface.OnDismissListener listener) {
        return showMessage(context, messageRes, durationMs, listener);
    }

    public static FullscreenDialog showMessageResource(Context context, int messageRes, int durationMs,
                                                       DialogInterface.OnDismissListener listener) {
        return showMessage(context, messageRes, durationMs, listener);
    }

    public static FullscreenDialog showMessageWithDuration(Context context, int messageRes, int durationMs,
                                                           DialogInterface.OnDismissListener listener) {
        return showMessage(context, messageRes, durationMs, listener);
    }

    public static FullscreenDialog showMessageDialog(Context context, int messageRes, int durationMs,
                                                     DialogInterface.OnDismissListener listener) {
        return showMessage(context, messageRes, durationMs, listener);
    }

    public static FullscreenDialog showResourceToast(Context context, int messageRes, int durationMs,
                                                     DialogInterface.OnDismissListener listener) {
        return showMessage(context, messageRes, durationMs, listener);
    }

    public static FullscreenDialog showConfirm(Context context, int messageRes, int durationMs,
                                               DialogInterface.OnDismissListener listener) {
        return showMessage(context, messageRes, durationMs, listener);
    }

    public static FullscreenDialog showMessageText(Context context, CharSequence message, int durationMs,
                                                   DialogInterface.OnDismissListener listener) {
        // The helpers taking a CharSequence forward to showMessage(context, message, durationMs,
        // listener).
        return showMessage(context, message, durationMs, listener);
    }

    public static FullscreenDialog showText(Context context, CharSequence message, int durationMs,
                                            DialogInterface.OnDismissListener listener) {
        return showMessage(context, message, durationMs, listener);
    }

    public static FullscreenDialog showTextToast(Context context, CharSequence message, int durationMs,
                                                 DialogInterface.OnDismissListener listener) {
        return showMessage(context, message, durationMs, listener);
    }

    public static FullscreenDialog showError(Context context, int messageRes, int durationMs,
                                             DialogInterface.OnDismissListener listener) {
        // The timed form with Colors.ERROR as the icon; showErrorFor forwards here.
        return display(context, context.getText(messageRes), Colors.ERROR, durationMs, listener);
    }

    public static FullscreenDialog showErrorFor(Context context, int messageRes, int durationMs,
                                                DialogInterface.OnDismissListener listener) {
        return showError(context, messageRes, durationMs, listener);
    }

    public static FullscreenDialog showErrorText(Context context, CharSequence message, int durationMs,
                                                 DialogInterface.OnDismissListener listener) {
        // Text version of the timed error, also with Colors.ERROR; showErrorWithCallback forwards
        // to it.
        return display(context, message, Colors.ERROR, durationMs, listener);
    }

    public static FullscreenDialog showErrorWithCallback(Context context, CharSequence message, int durationMs,
                                                         DialogInterface.OnDismissListener listener) {
        // Same as showErrorText: the listener runs only when the dialog is dismissed, either on a
        // tap or when durationMs runs out.
        return showErrorText(context, message, durationMs, listener);
    }
}
