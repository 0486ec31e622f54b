package uk.cynorio.hd.image.downloader;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.di.component.AppComponentImpl;
import app.download.save.DownloadsViewModel;
import app.image.remote.SearchService;
import app.image.remote.model.SearchResult;
import standin.media.MediaStoreProvider;
import standin.search.SearchServer;
import uk.cynorio.hd.image.downloader.applications.DownloaderApplication;
import uk.cynorio.hd.image.downloader.data.db.DownloaderDatabase;
import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;

/** What the tests share: the app's stand-ins, the app started as the user finds it, and waiting for its background work. */
public final class TestApp {
    private static SearchServer server;
    private static HttpServer answering;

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
        stopAnswering();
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

    /**
     * A SearchService, as the fetchers get it, pointed at a server that answers every request with this status
     * and body (length -1: no Content-Length); for the rules of the fetchers.
     */
    public static SearchService answering(int status, byte[] body, long length) throws IOException {
        stopAnswering();
        answering = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answering.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(status, length < 0 ? 0 : length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        answering.start();
        String setting = System.getProperty("search.server");
        System.setProperty("search.server", answeringBase());
        try {
            return new SearchService();
        } finally {
            System.setProperty("search.server", setting);
        }
    }

    /** The address of the server of {@link #answering}. */
    public static String answeringBase() {
        return "http://127.0.0.1:" + answering.getAddress().getPort();
    }

    public static void stopAnswering() {
        if (answering != null) {
            answering.stop(0);
            answering = null;
        }
    }

    /** A downloads view model as the app's screens get one. */
    public static DownloadsViewModel downloadsViewModel() {
        DownloaderApplication app = (DownloaderApplication) RuntimeEnvironment.getApplication();
        DownloadsViewModel viewModel = new DownloadsViewModel();
        ((AppComponentImpl) app.applicationComponent).injectDownloadsViewModel(viewModel);
        return viewModel;
    }

    /** Saves an image as the app's download button does: fetched from the search server, then saved to MediaStore. */
    public static void save(String id, String title, int width, int height) {
        DownloadsViewModel viewModel = downloadsViewModel();
        SearchResult result = new SearchResult(id, server().baseUrl() + "/thumb/" + id + "/20x20.png", 20, 20,
                "1KB", server().baseUrl() + "/image/" + id + "/" + width + "x" + height + ".png", height, width,
                title, "127.0.0.1", server().baseUrl() + "/page/" + id);
        viewModel.downloadImage(result, false);
        waitFor(() -> viewModel.imagePath.getValue() != null);
        int before = savedImages();
        viewModel.saveToGallery(result);
        waitFor(() -> savedImages() == before + 1);
    }

    /** The rows of MediaStore's images. */
    public static int savedImages() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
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
