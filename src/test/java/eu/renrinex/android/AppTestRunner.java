package eu.renrinex.android;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.internal.bytecode.Sandbox;

import eu.renrinex.android.run.AppLauncher;

/**
 * AppLauncher's runner (content providers installed before App.onCreate), for several tests in one sandbox: the app
 * keeps its database manager, session and executors in statics, which outlive one Application under Robolectric. Before
 * each test's App starts, the database manager is released, WorkManager, the session and sync flags reset and executors that the
 * last App's onTerminate shut down are replaced.
 */
public class AppTestRunner extends AppLauncher.Runner {
    public AppTestRunner(Class<?> test) throws InitializationError {
        super(test);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrapped) throws Throwable {
        ClassLoader loader = bootstrapped.getDeclaringClass().getClassLoader();
        Object manager = field(Class.forName("app.db.DatabaseHolder", true, loader).getField("INSTANCE").get(null), "manager");
        Object database = field(manager, "database");
        if (database != null) {
            database.getClass().getMethod("close").invoke(database);
        }
        set(manager, "database", null);
        set(manager, "helper", null);
        set(manager, "refCount", 0);
        Object session = Class.forName("app.ui4.PenReminderKind", true, loader).getField("session").get(null);
        for (String name : new String[] {"token", "currentUser", "location", "authorizationContext", "sessionToken"}) {
            set(session, name, null);
        }
        // WorkManager and androidx.startup keep their instances (bound to the last Application) in statics; the next
        // App's start makes its own
        for (String[] names : new String[][] {{"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"},
                {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"}, {"androidx.startup.AppInitializer", "sInstance"}}) {
            Field f = Class.forName(names[0], true, loader).getDeclaredField(names[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        // a sync the last test left running holds these flags
        Class.forName("eu.renrinex.android.synchronization.SyncWorker", true, loader).getField("syncing").set(null, false);
        Class.forName("eu.renrinex.android.InitialSyncActivity", true, loader).getField("syncStarted").set(null, false);
        for (String name : new String[] {"SerialExecutor", "ScheduledExecutor", "BackgroundExecutors"}) {
            Object holder = Class.forName("app.ui4." + name, true, loader).getField("INSTANCE").get(null);
            for (Field f : holder.getClass().getDeclaredFields()) {
                if (ExecutorService.class.isAssignableFrom(f.getType()) && ((ExecutorService) field(holder, f.getName())).isShutdown()) {
                    set(holder, f.getName(), name.equals("ScheduledExecutor") ? Executors.newSingleThreadScheduledExecutor()
                            : name.equals("SerialExecutor") ? Executors.newSingleThreadExecutor() : Executors.newWorkStealingPool());
                }
            }
        }
        super.beforeTest(sandbox, method, bootstrapped);
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }
}
