package eu.renrinex.android.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.List;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.api.action.FarmFixture;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/**
 * Starts the farm-server stand-in on 127.0.0.1 and the app's launcher activity (with its Application) under
 * Robolectric, with the app's server setting pointed at the stand-in, then follows the start through the app's own
 * screens: splash, login (the stand-in's seeded company, user and password typed into the login's fields), the first
 * sync, the home screen. Each step prints the screen's views and texts and saves target/screenshot-N-STEP.png.
 * Not a test: run with `mvn -q test-compile exec:exec@app`.
 */
@RunWith(AppLauncher.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi", shadows = ShadowSecrets.class)
public class AppLauncher {
    /** The runner installs the manifest's content providers before App.onCreate, as Android does (androidx.startup starts WorkManager there). */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> test) throws InitializationError {
            super(test);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrapped) throws Throwable {
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            super.beforeTest(sandbox, method, bootstrapped);
        }
    }

    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        FarmServer server = FarmServer.start();
        System.out.println("Farm server stand-in: " + server.url());
        try {
            // FARM_LOCATIONS=2 (or -Dfarm.locations=2) seeds a second farm: the start then asks which farm to work on.
            String locations = System.getProperty("farm.locations", System.getenv().getOrDefault("FARM_LOCATIONS", "1"));
            runStart(server, Integer.parseInt(locations));
        } finally {
            server.requests().forEach(r -> System.out.println("farm server: " + r));
            server.stop();
        }
    }

    /** The steps the start went through, by screen ("splash", "login", "credentials", "initialsync", ...). */
    public final List<String> steps = new java.util.ArrayList<>();

    /**
     * Seeds the stand-in with the user and `locations` farms (the first "Home farm", with the barn, room, pens, pigs and
     * observation of FarmFixture.seedFarm; a second "North farm"), points the app at it and follows the start from the
     * launcher activity through the login, the first sync and (with two farms) the choice of "Home farm" to the home
     * screen, which it answers.
     */
    public Activity runStart(FarmServer server, int locations) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String company = System.getProperty("farm.company", "demo-farm");
        String user = System.getProperty("farm.user", "farmer");
        String password = System.getProperty("farm.password", "farmer-password");
        server.seedUser(company, user, password);
        FarmFixture.seedFarm(server, "Home farm", "r");
        if (locations > 1) {
            FarmFixture.seedFarm(server, "North farm", "s");
        }
        pointAppAt(server.url());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().resolveActivity(main, 0);
        String name = ri.activityInfo.name;
        System.out.println("Application: " + app.getClass().getName() + "  launcher: " + name);
        // Frames only when the clock moves: the splash keeps itself on screen (its pre-draw listener cancels every draw).
        ShadowChoreographer.setPaused(true);
        Activity a = start(main.setClassName(app, name));
        show(a, "splash");
        // The splash routes on after its delay; each started activity is built and shown in turn.
        while (!a.getClass().getSimpleName().equals("MainActivity")) {
            if (a.getClass().getSimpleName().equals("LoginActivity")) logIn(a, company, user, password);
            if (a.getClass().getSimpleName().equals("SelectCustomerLocationActivity")) chooseFarm(a, "Home farm");
            Intent next = awaitStartedActivity(120);
            if (next == null) break;
            a = start(next);
            show(a, a.getClass().getSimpleName().replace("Activity", "").toLowerCase());
        }
        if (!a.getClass().getSimpleName().equals("MainActivity")) throw new AssertionError("the start stopped at " + a.getClass().getName() + messages());
        return a;
    }

    /** Taps the farm's row in the location list, then the screen's confirm button. */
    private void chooseFarm(Activity choose, String farm) throws Exception {
        if (!waitUntil(() -> textView(choose.getWindow().getDecorView(), farm) != null, 30)) throw new AssertionError("no farm \"" + farm + "\" to choose" + messages());
        View row = textView(choose.getWindow().getDecorView(), farm);
        while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
        System.out.println("Tap \"" + farm + "\"");
        row.performClick();
        show(choose, "farm-chosen");
        click(field(field(choose, "binding"), "fab"));
    }

    private static View textView(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = textView(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Types the company on the login's first step, then user and password on the credentials step, through the screens' own fields and buttons. */
    private void logIn(Activity login, String company, String user, String password) throws Exception {
        Object step = currentFragment(login);
        type(field(step, "binding", "input"), company);
        click(field(step, "binding", "tertiaryButton"));
        if (!waitUntil(() -> currentFragment(login) != step && currentFragment(login) != null, 60)) throw new AssertionError("no credentials step after the company" + messages());
        Object credentials = currentFragment(login);
        show(login, "credentials");
        type(field(credentials, "binding", "secondInputField"), user);
        type(field(credentials, "binding", "inputField"), password);
        click(field(credentials, "binding", "confirmButton"));
    }

    /** The last toast and dialog the app showed (what it tells the user when a step fails). */
    private static String messages() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return "; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + "; dialog: " + (d == null ? null : texts(d.getWindow().getDecorView()));
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private final List<org.robolectric.android.controller.ActivityController<? extends Activity>> started = new java.util.ArrayList<>();

    /** Builds and shows the started activity; the one before it goes to the background (paused and stopped), as on a device. */
    private Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Starting " + cls.getName() + " " + intent);
        if (!started.isEmpty()) started.get(started.size() - 1).pause().stop();
        started.add(Robolectric.buildActivity(cls, intent).setup());
        return started.get(started.size() - 1).get();
    }

    /** Closes the screens the start opened (their receivers unregistered), for a test that goes on to the next. */
    public void close() {
        if (!started.isEmpty()) started.get(started.size() - 1).pause().stop();
        for (org.robolectric.android.controller.ActivityController<? extends Activity> c : started) c.destroy();
        started.clear();
    }

    /** Runs the main looper (and lets the background executors and WorkManager work) until an activity is started. */
    private static Intent awaitStartedActivity(int seconds) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, seconds);
        return next[0];
    }

    private static final java.util.Set<ConnectivityManager.NetworkCallback> told = new java.util.HashSet<>();

    /** Robolectric's connectivity only records network callbacks: each new one (WorkManager's network constraint) hears that the network is up. */
    static void networkUp() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (int c : new int[] {NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
                NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_METERED,
                NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED}) shadowOf(caps).addCapability(c);
        shadowOf(cm).setNetworkCapabilities(network, caps);
        for (ConnectivityManager.NetworkCallback cb : new java.util.ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            if (told.add(cb)) {
                cb.onAvailable(network);
                cb.onCapabilitiesChanged(network, caps);
            }
        }
    }

    private static boolean waitUntil(java.util.function.BooleanSupplier condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            networkUp();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** The innermost shown fragment (the nav host's current destination). */
    private static Object currentFragment(Activity a) {
        Fragment f = null;
        FragmentManager fm = ((FragmentActivity) a).getSupportFragmentManager();
        while (fm != null && !fm.getFragments().isEmpty()) {
            List<Fragment> list = fm.getFragments();
            f = list.get(list.size() - 1);
            fm = f.getChildFragmentManager();
        }
        return f;
    }

    private static Object field(Object o, String... names) throws Exception {
        for (String n : names) {
            java.lang.reflect.Field f = null;
            for (Class<?> c = o.getClass(); f == null; c = c.getSuperclass()) {
                try { f = c.getDeclaredField(n); } catch (NoSuchFieldException e) { if (c.getSuperclass() == null) throw e; }
            }
            f.setAccessible(true);
            o = f.get(o);
        }
        return o;
    }

    private static void type(Object view, String text) {
        System.out.println("Type \"" + text + "\" into " + view.getClass().getSimpleName());
        ((TextView) view).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Object view) {
        System.out.println("Click " + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        ((View) view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int shots;

    /** Prints the activity's views and texts and saves target/screenshot-N-STEP.png. */
    private void show(Activity a, String step) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // run pending frames/layout
        View root = a.getWindow().getDecorView();
        steps.add(step);
        System.out.println("== Step " + (++shots) + " (" + step + "): " + a.getClass().getName() + "  title: " + a.getTitle());
        dump(root, "");
        String out = "target/screenshot-" + shots + "-" + step + ".png";
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + new File(out).getAbsolutePath());
    }

    /** The app's server setting (`BaseApiRequest.baseUrl`, set by App at start) now names the stand-in. */
    static void pointAppAt(String url) throws Exception {
        Class<?> request = Class.forName("app.api.BaseApiRequest");
        request.getField("baseUrl").set(null, okhttp3.HttpUrl.parse(url));
        // the support host's ticket endpoint (SupportMessage.supportTicketsUrl) on the stand-in too
        Class.forName("app.auth.SupportMessage").getField("supportTicketsUrl").set(null, okhttp3.HttpUrl.parse(url).resolve("/api/v1/support_tickets"));
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String id = v.getId() != View.NO_ID ? " #" + safeName(v) : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String safeName(View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { return Integer.toHexString(v.getId()); }
    }
}
