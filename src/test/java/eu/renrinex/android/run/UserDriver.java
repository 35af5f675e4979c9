package eu.renrinex.android.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import host.farm.FarmServer;

/**
 * A person's hands on the app under Robolectric: starts at the home screen and goes on only by tapping controls that
 * are shown, have a size and carry a word, and by typing into inputs whose hint says what they take. Every activity
 * the app starts is built and shown in turn; one that finishes hands its result back and the one below comes back.
 * A request for a view that is hidden, 0 px or has no word fails the test, as it would stop a person.
 */
public final class UserDriver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> starts = new ArrayDeque<>();
    private int shots;

    /** Opens the home screen (MainActivity), as a person does with a logged-in, synced app. */
    public static UserDriver home() {
        // a phone of today: no hardware menu key, so screens show their "Menu" action (BaseActivity.onPrepareOptionsMenu)
        org.robolectric.shadows.ShadowViewConfiguration.setHasPermanentMenuKey(false);
        UserDriver driver = new UserDriver();
        driver.open(new Intent(RuntimeEnvironment.getApplication(), eu.renrinex.android.MainActivity.class));
        return driver;
    }

    /** The screen on top. */
    public Activity screen() {
        return stack.peek().get();
    }

    /** Taps the shown control (in the top dialog, else the screen) whose word is `word`. */
    public UserDriver tap(String word) {
        View view = find(v -> word.equals(wordOf(v)), "a control with the word \"" + word + "\"");
        View target = view;
        for (View row = view; row != null && row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof android.widget.AdapterView) {   // a list row: its list takes the tap
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                settle();
                return this;
            }
        }
        while (target != null && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();   // a row's text: its row takes the tap
        }
        if (target == null || !target.isEnabled()) {
            throw new AssertionError("\"" + word + "\" is not enabled on " + where());
        }
        target.performClick();
        settle();
        return this;
    }

    /** Scrolls the shown lists down, as a person's thumb does, until a control with the word is shown. */
    public UserDriver scrollTo(String word) {
        for (View list : all(v -> v instanceof androidx.recyclerview.widget.RecyclerView && usable(v))) {
            while (!shows(word) && list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
                settle();
            }
        }
        if (!shows(word)) {
            throw new AssertionError("no \"" + word + "\" in the lists of " + where());
        }
        return this;
    }

    /** Types into the shown input whose hint is `hint`. */
    public UserDriver type(String hint, String text) {
        EditText input = (EditText) find(v -> v instanceof EditText && hint.equals(hintOf((EditText) v)), "an input with the hint \"" + hint + "\"");
        input.requestFocus();
        input.setText(text);
        settle();
        return this;
    }

    /**
     * Types into the only input of the shown dialog. A dialog that asks for one value says in its message what to type,
     * and its input may carry no hint of its own (the receive-transport screen's tag entry).
     */
    public UserDriver typeInDialog(String text) {
        if (dialog() == null) {
            throw new AssertionError("no dialog on " + where());
        }
        List<View> inputs = all(v -> v instanceof EditText && usable(v));
        if (inputs.size() != 1) {
            throw new AssertionError(inputs.size() + " inputs in the dialog on " + where());
        }
        EditText input = (EditText) inputs.get(0);
        input.requestFocus();
        input.setText(text);
        settle();
        return this;
    }

    /** Presses the keyboard's done key in the shown input whose hint is `hint`. */
    public UserDriver done(String hint) {
        EditText input = (EditText) find(v -> v instanceof EditText && hint.equals(hintOf((EditText) v)), "an input with the hint \"" + hint + "\"");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        settle();
        return this;
    }

    /** Chooses `item` in the shown spinner that offers it (by the word of the item's row). */
    public UserDriver pick(String item) {
        for (View v : all(v -> v instanceof android.widget.Spinner && usable(v))) {
            android.widget.Spinner spinner = (android.widget.Spinner) v;
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                if (item.equals(wordOf(spinner.getAdapter().getView(i, null, spinner)))) {
                    spinner.setSelection(i);
                    settle();
                    return this;
                }
            }
        }
        throw new AssertionError("no spinner offers \"" + item + "\" on " + where());
    }

    /** Chooses the options-menu item (in the action bar or its overflow) titled `title`. */
    public UserDriver menu(String title) {
        Activity activity = screen();
        List<View> bars = all(v -> v instanceof androidx.appcompat.widget.Toolbar && usable(v));
        Menu menu = bars.isEmpty() ? shadowOf(activity).getOptionsMenu() : ((androidx.appcompat.widget.Toolbar) bars.get(0)).getMenu();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            titles.append(" \"").append(item.getTitle()).append(item.isVisible() ? "\"" : "\" (hidden)");
            if (item.isVisible() && item.isEnabled() && title.contentEquals(String.valueOf(item.getTitle()))) {
                menu.performIdentifierAction(item.getItemId(), 0);
                settle();
                return this;
            }
        }
        throw new AssertionError("no menu item \"" + title + "\" among" + titles + " on " + where());
    }

    /** Presses back. */
    public UserDriver back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            ((androidx.activity.ComponentActivity) screen()).getOnBackPressedDispatcher().onBackPressed();
        }
        settle();
        return this;
    }

    /**
     * Presses the device's back key as the system hands it to a screen without a dialog: to the screen's own
     * onBackPressed, which some screens override (back() reaches only the back dispatcher, past those overrides).
     */
    public UserDriver backKey() {
        screen().onBackPressed();
        settle();
        return this;
    }

    /** True while a control with the word is shown. */
    public boolean shows(String word) {
        return !all(v -> word.equals(wordOf(v)) && usable(v)).isEmpty();
    }

    /** Waits (main looper, background executors, WorkManager with the network up) until the condition holds. */
    public UserDriver waitFor(BooleanSupplier condition, int seconds, String what) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited " + seconds + " s for " + what + " on " + where());
            }
            step();
        }
        settle();
        return this;
    }

    /** Waits until the server has answered a request of the method whose path starts with `path`, and answers it. */
    public FarmServer.Request awaitRequest(FarmServer server, String method, String path, int seconds) {
        FarmServer.Request[] found = new FarmServer.Request[1];
        waitFor(() -> {
            for (FarmServer.Request r : server.requests()) {
                if (r.method.equals(method) && r.path.startsWith(path)) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        }, seconds, method + " " + path + " on the farm server");
        return found[0];
    }

    /** Saves target/screenshot-test-NAME.png of the screen (or its top dialog). */
    public UserDriver shot(String name) {
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : screen().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("target/screenshot-test-" + name + "-" + (++shots) + ".png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return this;
    }

    /** The words of the shown controls and texts, for failure messages. */
    public String where() {
        StringBuilder sb = new StringBuilder(screen().getClass().getSimpleName()).append(" showing");
        for (View v : all(v -> usable(v) && wordOf(v) != null && !wordOf(v).isEmpty())) {
            sb.append(" \"").append(wordOf(v)).append('"');
        }
        return sb.toString();
    }

    private void open(Intent intent) {
        open(intent, null);
    }

    private void open(Intent intent, Activity caller) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            starts.push(intent);
            if (caller != null) {
                shadowOf(screen()).setCallingActivity(caller.getComponentName());
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    /** Lets the app work for a moment, then follows started and finished activities. */
    private void settle() {
        for (int i = 0; i < 5; i++) {
            step();
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            // started for a result, the started screen knows its caller, as on a device
            Activity caller = startedForResult(screen(), next) ? screen() : null;
            stack.peek().pause().stop();
            open(next, caller);
            return;
        }
        while (stack.size() > 1 && screen().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            Intent started = starts.pop();
            int code = shadowOf(done.get()).getResultCode();
            Intent data = shadowOf(done.get()).getResultIntent();
            done.pause().stop().destroy();
            try {
                shadowOf(screen()).receiveResult(started, code, data);
            } catch (RuntimeException notForResult) {
                // started without a result
            }
            stack.peek().restart().start().resume().visible();
            settle();
        }
    }

    /** Whether the caller started `intent` for a result (startActivityForResult with a request code). */
    private static boolean startedForResult(Activity caller, Intent intent) {
        for (ShadowActivity.IntentForResult started; (started = shadowOf(caller).getNextStartedActivityForResult()) != null; ) {
            if (started.intent == intent) {
                return started.requestCode >= 0;
            }
        }
        return false;
    }

    private void step() {
        AppLauncher.networkUp();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private View find(Predicate<View> match, String what) {
        List<View> found = all(match);
        if (found.isEmpty()) {
            throw new AssertionError("no " + what + " on " + where());
        }
        for (View v : found) {
            if (usable(v)) {
                return v;
            }
        }
        View v = found.get(0);
        throw new AssertionError(what + " is " + (v.isShown() ? v.getWidth() + "x" + v.getHeight() + " px" : "not shown") + " on " + where());
    }

    private static boolean usable(View v) {
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0;
    }

    private List<View> all(Predicate<View> match) {
        List<View> found = new ArrayList<>();
        Dialog dialog = dialog();
        collect(dialog != null ? dialog.getWindow().getDecorView() : screen().getWindow().getDecorView(), match, found);
        return found;
    }

    /** The top dialog shown over the screen on top (a dialog of a screen underneath is covered by it). */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        android.content.Context owner = dialog.getContext();
        while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        return !(owner instanceof Activity) || owner == screen() ? dialog : null;
    }

    private static void collect(View v, Predicate<View> match, List<View> found) {
        if (match.test(v)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), match, found);
            }
        }
    }

    private static String wordOf(View v) {
        if (v instanceof EditText) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText() != null && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText().toString();
        }
        return v.getContentDescription() != null ? v.getContentDescription().toString() : null;
    }

    private static String hintOf(EditText input) {
        for (View p = input; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p instanceof TextInputLayout && ((TextInputLayout) p).getHint() != null) {
                return ((TextInputLayout) p).getHint().toString();
            }
        }
        return input.getHint() == null ? null : input.getHint().toString();
    }
}
