package eu.renrinex.android.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/**
 * Starts the farm-server stand-in on 127.0.0.1 and the app's launcher activity (with its Application) under
 * Robolectric, with the app's server setting pointed at the stand-in; prints the visible texts and saves a PNG of the
 * root view. Not a test: run with `mvn -q test-compile exec:exec@app`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi", shadows = ShadowSecrets.class)
public class AppLauncher {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FarmServer server = FarmServer.start();
        server.seedUser(System.getProperty("farm.company", "demo-farm"), System.getProperty("farm.user", "farmer"),
                System.getProperty("farm.password", "farmer-password"));
        pointAppAt(server.url());
        System.out.println("Farm server stand-in: " + server.url());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().resolveActivity(main, 0);
        String name = ri.activityInfo.name;
        System.out.println("Application: " + app.getClass().getName() + "  launcher: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity a = Robolectric.buildActivity(cls, main.setClassName(app, name)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // run pending frames/layout
        View root = a.getWindow().getDecorView();
        System.out.println("Title: " + a.getTitle());
        dump(root, "");
        String out = System.getProperty("screenshot", "target/screenshot.png");
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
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
