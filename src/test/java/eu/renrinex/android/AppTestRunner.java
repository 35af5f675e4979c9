package eu.renrinex.android;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.internal.bytecode.Sandbox;

import eu.renrinex.android.run.AppLauncher;

/**
 * AppLauncher's runner (content providers installed before App.onCreate), for several tests in one sandbox: the app
 * keeps its database manager, session and executors in statics, which outlive one Application under Robolectric. Before
 * each test's App starts, the database manager is released, WorkManager, the session and sync flags reset and the pools under
 * the executors that the last App's onTerminate shut down are replaced.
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
                {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"}, {"androidx.startup.AppInitializer", "sInstance"},
                // the last test's screens stay registered for the app's local broadcasts (sync finished ...): the next App gets its own
                {"androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance"}}) {
            Field f = Class.forName(names[0], true, loader).getDeclaredField(names[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        // a sync the last test left running holds these flags
        Class.forName("eu.renrinex.android.synchronization.SyncWorker", true, loader).getField("syncing").set(null, false);
        Class.forName("eu.renrinex.android.InitialSyncActivity", true, loader).getField("syncStarted").set(null, false);
        // classes keep static copies of these pools (GroupInfoViewModel.executor ...), so each pool is put once behind a
        // Revivable that stays in place; the pool under it, shut down by the last App's onTerminate, is replaced
        for (String name : new String[] {"SerialExecutor", "ScheduledExecutor", "BackgroundExecutors"}) {
            Object holder = Class.forName("app.ui4." + name, true, loader).getField("INSTANCE").get(null);
            Object pool = field(holder, "executor");
            if (!(pool instanceof Revivable)) {
                Revivable revivable = new Revivable(name.equals("ScheduledExecutor") ? Executors::newSingleThreadScheduledExecutor
                        : name.equals("SerialExecutor") ? Executors::newSingleThreadExecutor : Executors::newWorkStealingPool);
                ((ExecutorService) pool).shutdownNow();
                for (Field f : holder.getClass().getDeclaredFields()) {
                    if (field(holder, f.getName()) == pool) {
                        set(holder, f.getName(), revivable);
                    }
                }
            }
            ((Revivable) field(holder, "executor")).revive();
        }
        super.beforeTest(sandbox, method, bootstrapped);
    }

    /** An executor that hands its work to a pool it can replace once that pool is shut down. */
    static final class Revivable extends AbstractExecutorService implements ScheduledExecutorService {
        private final Supplier<ExecutorService> factory;
        private volatile ExecutorService pool;

        Revivable(Supplier<ExecutorService> factory) {
            this.factory = factory;
            this.pool = factory.get();
        }

        void revive() {
            if (pool.isShutdown()) {
                pool = factory.get();
            }
        }

        @Override public void execute(Runnable command) { pool.execute(command); }
        @Override public void shutdown() { pool.shutdown(); }
        @Override public List<Runnable> shutdownNow() { return pool.shutdownNow(); }
        @Override public boolean isShutdown() { return pool.isShutdown(); }
        @Override public boolean isTerminated() { return pool.isTerminated(); }
        @Override public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
            return pool.awaitTermination(timeout, unit);
        }
        @Override public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
            return ((ScheduledExecutorService) pool).schedule(command, delay, unit);
        }
        @Override public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
            return ((ScheduledExecutorService) pool).schedule(callable, delay, unit);
        }
        @Override public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
            return ((ScheduledExecutorService) pool).scheduleAtFixedRate(command, initialDelay, period, unit);
        }
        @Override public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
            return ((ScheduledExecutorService) pool).scheduleWithFixedDelay(command, initialDelay, delay, unit);
        }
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
