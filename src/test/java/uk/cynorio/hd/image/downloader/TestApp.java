package uk.cynorio.hd.image.downloader;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.media.MediaStoreProvider;
import standin.search.SearchServer;
import uk.cynorio.hd.image.downloader.data.db.DownloaderDatabase;
import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;

/** What the tests share: the app's stand-ins, the app started as the user finds it, and waiting for its background work. */
public final class TestApp {
    private static SearchServer server;

    private TestApp() {
    }

    /** The search server stand-in of this test, with the app's setting pointing at it. */
    public static SearchServer server() {
        if (server == null) {
            try {
                server = SearchServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("search.server", server.baseUrl());
        return server;
    }

    /**
     * The stand-ins registered as the start registers them, each test with its own search server (so its request log
     * is the test's own) and the app's database anew, as each test has its own app.
     */
    public static void standIns() {
        if (server != null) {
            server.stop();
            server = null;
        }
        server();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        DownloaderDatabase.INSTANCE = null;
    }

    /** MainActivity after the splash, with the storage permissions granted: Home. */
    public static ActivityController<MainActivity> startMain() {
        standIns();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.permissions);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's background work (network, database, files) has made {@code done} true. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }
}
