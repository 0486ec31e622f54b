/*
 * Drives the app under Robolectric through the result pager and the download code behind it. The
 * UI tests start MainActivity and use open to search and tap a result. They reach the shown
 * RelatedImagesFragment with page and its header row with header. Then they check toolbar text,
 * the requests logged by TestApp.server(), started intents, dialogs and toasts. The later tests
 * call ReverseImageFetcher, DownloadsViewModel and SearchResult directly, each view model injected
 * through the application component by downloads. MediaStore rows read by firstImage carry state
 * from one step to the next, such as the saved row id that later sets the reported progress.
 */
package uk.cynorio.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.Single;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.di.component.AppComponentImpl;
import app.download.save.DownloadsViewModel;
import app.gallery.adapter.SearchPagerAdapter;
import app.image.remote.ReverseImageFetcher;
import app.image.remote.model.SearchResult;
import app.search.ui.RelatedImagesFragment;
import app.search.ui.SearchFragment;
import app.search.ui.SearchResultsPagerFragment;
import app.util.CustomTabsHelper;
import app.util.FileUtils;
import standin.search.SearchServer;
import uk.cynorio.hd.image.downloader.applications.DownloaderApplication;
import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;
import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;
import uk.cynorio.hd.image.downloader.ui.activities.WebViewActivity;

/** The result pager (issue 8): the chosen image with its related images, and its actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class ResultPagerTest {
    @After
    public void stopAnswering() {
        // Runs after every test, so whatever TestApp.answering set up in one test is not left for
        // the next.
        TestApp.stopAnswering();
    }

    /** Searches the query and taps result n: the pager on top. */
    private static SearchResultsPagerFragment open(MainActivity main, String query, int n) {
        SearchFragment search = SearchTest.search(main, query);
        // The view holder at position n must already be laid out, or
        // findViewHolderForAdapterPosition gives null; the tall screen in the class's qualifiers
        // keeps the first results on screen.
        search.getBinding().imagesRecycler.findViewHolderForAdapterPosition(n).itemView.performClick();
        TestApp.idle();
        // The tap is expected to put a SearchResultsPagerFragment in lyt_fragment; the cast fails
        // if any other fragment is there.
        return (SearchResultsPagerFragment) main.getSupportFragmentManager().findFragmentById(R.id.lyt_fragment);
    }

    /** The page shown, once its related images are in. */
    private static RelatedImagesFragment page(SearchResultsPagerFragment pager) {
        // The current page is matched by resultId, because the child fragment manager can also
        // hold fragments for neighbouring pages.
        String id = pager.pagerAdapter.getSearchResult(pager.getBinding().relatedImagesPager.getCurrentItem()).resultId;
        // A one-slot array, because the lambda given to waitFor cannot assign a local variable.
        RelatedImagesFragment[] shown = new RelatedImagesFragment[1];
        TestApp.waitFor(() -> {
            for (Fragment child : pager.getChildFragmentManager().getFragments()) {
                // Only a child with a view counts, so a fragment that is kept but not shown is
                // skipped.
                if (child.getView() != null && ((RelatedImagesFragment) child).searchResult.resultId.equals(id)) {
                    shown[0] = (RelatedImagesFragment) child;
                }
            }
            // Position 0 of the related list is the header, so a count above 1 means at least one
            // related image has arrived.
            return shown[0] != null && list(shown[0]).getAdapter().getItemCount() > 1;
        });
        return shown[0];
    }

    /** The values of the first MediaStore image row, or null while there is none. */
    private static String[] firstImage(String... columns) {
        // The cursor is closed by try-with-resources on every path, including the early null
        // return.
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)) {
            if (!row.moveToFirst()) {
                return null;
            }
            // One slot more than the columns: the last slot holds the row count as text, so three
            // columns give four values, and "1" in the last slot means exactly one image row
            // exists.
            String[] values = new String[columns.length + 1];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.getString(i);
            }
            values[columns.length] = String.valueOf(row.getCount());
            return values;
        }
    }

    private static RecyclerView list(RelatedImagesFragment page) {
        return page.getView().findViewById(R.id.rv_related_images);
    }

    /** The header (the chosen image and its buttons), once the image has downloaded. */
    private static View header(RelatedImagesFragment page) {
        View[] header = new View[1];
        TestApp.waitFor(() -> {
            // The header is adapter position 0 of the related list.
            RecyclerView.ViewHolder holder = list(page).findViewHolderForAdapterPosition(0);
            header[0] = holder == null ? null : holder.itemView;
            // Both progress views must be GONE, which the tests take to mean the chosen image has
            // finished loading and its buttons can be tapped.
            return header[0] != null && header[0].findViewById(R.id.prg_loading).getVisibility() == View.GONE
                    && header[0].findViewById(R.id.lyt_progress).getVisibility() == View.GONE;
        });
        return header[0];
    }

    /**
     * Collects visible TextView texts depth first in child order, so the list follows the
     * on-screen order of the layout tree.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    private static byte[] bytes(InputStream in) throws IOException {
        // The stream is closed even if readAllBytes throws.
        try (in) {
            return in.readAllBytes();
        }
    }

    /** The stream of the SEND intent inside the chooser that the tap started. */
    private static byte[] sharedBytes(MainActivity main) throws IOException {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks a
        // different tap.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent in EXTRA_INTENT; the shared image is that
        // intent's EXTRA_STREAM Uri, read back through the content resolver.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return bytes(main.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void resultOpensWithItsRelatedImagesPagesSwipesAndOpensARelatedOne() {
        MainActivity main = TestApp.startMain().get();
        SearchResultsPagerFragment pager = open(main, "red car", 0);
        SearchResult chosen = pager.pagerAdapter.getSearchResult(0);
        assertEquals(chosen.photoTitle, pager.getBinding().toolbar.getTitle());
        assertEquals(chosen.resourceUrl, pager.getBinding().toolbar.getSubtitle());
        RelatedImagesFragment page = page(pager);
        List<String> requests = TestApp.server().requests();
        // The detail request must carry the chosen result's id both as imgdii and as docid.
        assertTrue(requests.toString(), requests.contains("/async/imgrc?q=red%20car&imgdii=" + chosen.resultId + "&docid=" + chosen.resultId
                + "&uact=3&iact=rc&async=cidx%3A1%2Csaved%3A0%2Ciu%3A0%2Clp%3A0%2C_fmt%3Aprog"));
        String related = "&tbs=rimg%3A" + SearchServer.relatedId(chosen.resultId);
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("&ijn=0&") && r.endsWith(related)));
        // Index 1 is the first related image, because index 0 is the header.
        SearchResult first = page.relatedImageAdapter.objects.get(1);
        assertTrue(first.photoTitle, first.photoTitle.endsWith(", similar"));
        TextView resolution = list(page).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_resolution);
        assertEquals(first.originalWidth + " x " + first.originalHeight, resolution.getText().toString());

        int shown = list(page).getAdapter().getItemCount();
        // A scroll far beyond the content reaches the end of the list, which should trigger the
        // second page of related images, asked for with ijn=1.
        list(page).scrollBy(0, 100_000);
        TestApp.waitFor(() -> list(page).getAdapter().getItemCount() > shown + 1);
        assertTrue(TestApp.server().requests().stream().anyMatch(r -> r.contains("&ijn=1&") && r.endsWith(related)));

        // The pager switches without animation, so the toolbar should show page 1's title and
        // source right after idle.
        pager.getBinding().relatedImagesPager.setCurrentItem(1, false);
        TestApp.idle();
        assertEquals(pager.pagerAdapter.getSearchResult(1).photoTitle, pager.getBinding().toolbar.getTitle());
        assertEquals(pager.pagerAdapter.getSearchResult(1).resourceUrl, pager.getBinding().toolbar.getSubtitle());

        RelatedImagesFragment second = page(pager);
        SearchResult tapped = second.relatedImageAdapter.objects.get(1);
        list(second).findViewHolderForAdapterPosition(1).itemView.performClick();
        TestApp.idle();
        SearchResultsPagerFragment next = (SearchResultsPagerFragment) main.getSupportFragmentManager().findFragmentById(R.id.lyt_fragment);
        // Tapping a related image opens a new pager fragment instead of reusing the current one.
        assertTrue(next != pager);
        assertEquals(tapped.photoTitle, next.getBinding().toolbar.getTitle());
        page(next);

        // back on the first pager, a view made again (as on a return through the back stack) pages its own results
        main.onBackPressed();
        TestApp.idle();
        // Detaching and attaching rebuilds the first pager's view, as a return through the back
        // stack does; the new adapter must still start with the originally chosen result.
        main.getSupportFragmentManager().beginTransaction().detach(pager).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(pager).commitNow();
        assertEquals(chosen.resultId, ((SearchPagerAdapter) pager.getBinding().relatedImagesPager.getAdapter()).getSearchResult(0).resultId);
    }

    @Test
    public void downloadSavesTheOriginalToTheGalleryAndShareSendsItBeforeAndAfter() throws Exception {
        MainActivity main = TestApp.startMain().get();
        SearchResultsPagerFragment pager = open(main, "red car", 1);
        SearchResult chosen = pager.pagerAdapter.getSearchResult(1);
        View header = header(page(pager));
        // The expected bytes are fetched straight from the original address, so sharing and saving
        // are both compared with the full-size file.
        byte[] original = bytes(new URL(chosen.originalUrl).openStream());

        header.findViewById(R.id.ibn_share).performClick();
        // Sharing before any download must already send the original bytes.
        assertTrue(Arrays.equals(original, sharedBytes(main)));

        header.findViewById(R.id.ibn_download).performClick();
        assertEquals(main.getString(R.string.image_downloaded), toast());
        // Saving runs off the main thread, so the test waits until a MediaStore row appears.
        TestApp.waitFor(() -> firstImage(MediaStore.MediaColumns._ID) != null);
        String[] row = firstImage(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.TITLE);
        // row[3] is the row count that firstImage appends; "1" proves one save made exactly one
        // row, under Pictures/Image Downloader/ with the photo title.
        assertEquals(Arrays.asList("Pictures/Image Downloader/", chosen.photoTitle, "1"), Arrays.asList(row[1], row[2], row[3]));
        Uri saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(row[0]));
        assertTrue(Arrays.equals(original, bytes(main.getContentResolver().openInputStream(saved))));

        // After the save, share and download run again: share must send the same bytes, and a
        // second download only reports that the image is already downloaded.
        header.findViewById(R.id.ibn_share).performClick();
        assertTrue(Arrays.equals(original, sharedBytes(main)));
        header.findViewById(R.id.ibn_download).performClick();
        assertEquals(main.getString(R.string.image_already_downloaded), toast());
    }

    @Test
    public void wallpaperDetailsBrowserPreviewAndHints() throws Exception {
        MainActivity main = TestApp.startMain().get();
        SearchResultsPagerFragment pager = open(main, "red car", 0);
        SearchResult chosen = pager.pagerAdapter.getSearchResult(0);
        View header = header(page(pager));

        header.findViewById(R.id.ibn_set_wallpaper).performClick();
        TestApp.idle();
        // The confirmation dialog is checked before anything is set; the wallpaper shadow has no
        // system bitmap until OK is tapped.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(main.getString(R.string.set_as_wallpaper), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(main.getString(R.string.sure_to_set_image_as_wallpaper), ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        WallpaperManager wallpaper = WallpaperManager.getInstance(main);
        assertNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
        dialog.findViewById(R.id.btn_ok).performClick();
        TestApp.idle();
        assertNotNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(main.getString(R.string.wallpaper_changed), toast());

        header.findViewById(R.id.ibn_details).performClick();
        TestApp.idle();
        // The details dialog's visible texts are flattened in layout order.
        List<String> rows = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        List<String> expected = Arrays.asList(main.getString(R.string.title), chosen.photoTitle, main.getString(R.string.resource),
                chosen.resourceHost, main.getString(R.string.size), chosen.originalSize, main.getString(R.string.format), "png",
                main.getString(R.string.resolution), chosen.originalWidth + " x " + chosen.originalHeight);
        // indexOfSubList needs each label followed by its value, contiguous and in this order.
        assertTrue(rows.toString(), Collections.indexOfSubList(rows, expected) >= 0);
        // The dialog is dismissed before the next button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestApp.idle();

        // no browser offers Custom Tabs: the in-app browser
        header.findViewById(R.id.ibn_open_in_browser).performClick();
        // With no browser that offers Custom Tabs installed, the tap opens WebViewActivity with
        // the source address and the title as extras.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(chosen.resourceUrl, web.getStringExtra("url"));
        assertEquals(chosen.photoTitle, web.getStringExtra("title"));
        // a browser that offers them: a Custom Tab in it
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("http");
        // Registers a browser activity for http VIEW intents and a service answering the Custom
        // Tabs action, so the browser now qualifies for Custom Tabs.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, view);
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        shadowOf(main.getPackageManager()).addServiceIfNotPresent(tabs);
        shadowOf(main.getPackageManager()).addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        try {
            header.findViewById(R.id.ibn_open_in_browser).performClick();
            Intent tab = shadowOf(main).getNextStartedActivity();
            // The Custom Tab intent is aimed at the registered browser package, carries the source
            // address as data and has a session extra.
            assertEquals("org.example.browser", tab.getPackage());
            assertEquals(Uri.parse(chosen.resourceUrl), tab.getData());
            assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        } finally {
            // cachedPackageName is a static field, so without this reset the registered browser
            // package would outlive this test.
            CustomTabsHelper.cachedPackageName = null;
        }

        header.performClick(); // a tap on the image lands on the header

        // The header tap should start PreviewActivity; building it from that same intent checks
        // that the title arrives in its action bar.
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        PreviewActivity shown = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        assertEquals(chosen.photoTitle, shown.getSupportActionBar().getTitle());

        // The two arrays pair up by index: a long press on each button should toast the hint at
        // the same index.
        int[] buttons = {R.id.ibn_download, R.id.ibn_share, R.id.ibn_set_wallpaper, R.id.ibn_details, R.id.ibn_open_in_browser};
        int[] hints = {R.string.download_image, R.string.share_image, R.string.set_as_wallpaper, R.string.view_details, R.string.open_in_browser};
        for (int i = 0; i < buttons.length; i++) {
            header.findViewById(buttons[i]).performLongClick();
            assertEquals(main.getString(hints[i]), toast());
        }
    }

    // ---- the rules the pager rests on ----

    private String relatedId(String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The body's own length is given as the response length; Single.create runs the fetcher
        // and blockingGet returns the extracted related id.
        return Single.create(new ReverseImageFetcher("q", "i", "i", TestApp.answering(200, bytes, bytes.length))).blockingGet();
    }

    @Test
    public void relatedIdIsTheTextAfterTheLastRimgThatAnAmpFollows() throws Exception {
        assertEquals("CAQSAbc", relatedId("<div>\n<a href=\"/search?tbs=rimg:CAQSAbc&amp;q=x\">Similar</a></div>"));
        // The second rimg is not followed by &amp;, so the first one wins; in the next case both
        // qualify and the last one, b, is taken.
        assertEquals("a", relatedId("x rimg:a&amp; rimg:b"));
        assertEquals("b", relatedId("x rimg:a&amp; rimg:b&amp;q"));
        // A page that starts with the marker gives an empty id, as does a page without the marker.
        assertEquals("", relatedId("rimg:a&amp;"));
        assertEquals("", relatedId("<p>no link</p>"));
        // A 500 status gives no value, only an error naming the status code.
        Single.create(new ReverseImageFetcher("q", "i", "i", TestApp.answering(500, new byte[0], -1))).test()
                .assertNoValues().assertErrorMessage("Bad http request with status code:500");
    }

    private static DownloadsViewModel downloads() {
        DownloaderApplication app = (DownloaderApplication) RuntimeEnvironment.getApplication();
        // Each call builds a fresh view model, so the tests below can compare a first download
        // with later ones that find a temp file or a saved image.
        DownloadsViewModel viewModel = new DownloadsViewModel();
        ((AppComponentImpl) app.applicationComponent).injectDownloadsViewModel(viewModel);
        return viewModel;
    }

    /** Runs the download of the result (as the pager starts it) and gives the last progress value, once the file is named. */
    private static Long fetched(DownloadsViewModel viewModel, SearchResult result) {
        // The progress returned is the value held once imagePath is set, not every value emitted
        // along the way.
        viewModel.downloadImage(result, false);
        TestApp.waitFor(() -> viewModel.imagePath.getValue() != null);
        return viewModel.downloadProgress.getValue();
    }

    private static SearchResult result(String id, String thumbUrl, String originalUrl, String title) {
        // Only the id, the two addresses and the title vary; the other fields are fixed values for
        // these tests.
        return new SearchResult(id, thumbUrl, 20, 30, "9KB", originalUrl, 200, 300, title, "h", "http://h/p");
    }

    @Test
    public void downloadProgressEndsAt100OrMinus2AndReusesTheTempFileAndTheSavedImage() throws Exception {
        TestApp.standIns();
        Context app = RuntimeEnvironment.getApplication();
        String base = TestApp.server().baseUrl();
        SearchResult result = result("p1", base + "/thumb/p1/20x30.png", base + "/image/p1/300x200.png", "Red car, sport-model: v2.0!");
        DownloadsViewModel viewModel = downloads();
        // A fresh download of a known length ends at 100.
        assertEquals(Long.valueOf(100), fetched(viewModel, result));
        // The temp file is named by result id plus the extension taken from the original address,
        // here p1.png.
        File temp = new File(FileUtils.getTempDirectory(app) + "p1.png");
        assertEquals(temp.getPath(), viewModel.imagePath.getValue());
        assertTrue(Arrays.equals(bytes(new URL(result.originalUrl).openStream()), Files.readAllBytes(temp.toPath())));
        // thumbnailOnly stays unset when the original downloads.
        assertNull(viewModel.thumbnailOnly.getValue());

        DownloadsViewModel again = downloads();
        // A second view model finds p1.png already in the temp directory and reports -1 rather
        // than downloading again.
        assertEquals(Long.valueOf(-1), fetched(again, result));

        again.saveToGallery(result);
        TestApp.waitFor(() -> firstImage(MediaStore.MediaColumns._ID) != null);
        String[] row = firstImage(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME);
        // The saved name is the title with spaces turned into hyphens and punctuation dropped,
        // followed by the result id and extension: "Red car, sport-model: v2.0!" becomes
        // Red-car-sportmodel-v20-p1.png.
        assertEquals("Red-car-sportmodel-v20-p1.png", row[1]);
        long id = Long.parseLong(row[0]);
        DownloadsViewModel saved = downloads();
        // Once the image is in the gallery, progress reports the MediaStore row id times 100, so
        // row 7 would give 700, and imagePath becomes that row's content Uri.
        assertEquals(Long.valueOf(id * 100), fetched(saved, result));
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString(), saved.imagePath.getValue());

        // no Content-Length: -2 at the end
        byte[] body = new byte[5000];
        // The 5000-byte body is served with no declared length, so the download cannot count
        // toward a total and ends at -2.
        TestApp.answering(200, body, -1);
        DownloadsViewModel unknown = downloads();
        assertEquals(Long.valueOf(-2), fetched(unknown, result("p2", TestApp.answeringBase() + "/t.png", TestApp.answeringBase() + "/o.png", "x")));
    }

    @Test
    public void downloadFallsBackToTheThumbnailThenReportsMinus3() throws IOException {
        String base = TestApp.server().baseUrl();
        DownloadsViewModel viewModel = downloads();
        SearchResult noOriginal = result("f1", base + "/thumb/f1/20x30.png", base + "/gone/f1.png", "a");
        // The original address is missing while the thumbnail exists, so the download still ends
        // at 100, taken from the thumbnail.
        assertEquals(Long.valueOf(100), fetched(viewModel, noOriginal));
        TestApp.waitFor(() -> Boolean.TRUE.equals(viewModel.thumbnailOnly.getValue())); // kept at thumbnail size
        assertTrue(TestApp.server().requests().contains("/thumb/f1/20x30.png"));

        DownloadsViewModel none = downloads();
        List<Long> seen = new ArrayList<>();
        none.downloadProgress.observeForever(seen::add);
        // With both addresses missing, progress reaches -3 and no path is ever set; an observer is
        // used because -3 is not held once imagePath is set.
        none.downloadImage(result("f2", base + "/gone/t.png", base + "/gone/o.png", "a"), false);
        TestApp.waitFor(() -> seen.contains(-3L));
        assertNull(none.imagePath.getValue());

        // a copy that breaks off partway leaves no part of the image for the next try to reuse
        HttpServer breaking = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        breaking.createContext("/", exchange -> {
            // A response length of 0 means the body length is not declared in advance; the handler
            // writes 5000 bytes and then throws, cutting the transfer short.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[5000]);
            exchange.getResponseBody().flush();
            throw new IOException("connection lost");
        });
        breaking.start();
        String at = "http://127.0.0.1:" + breaking.getAddress().getPort();
        DownloadsViewModel broken = downloads();
        List<Long> progress = new ArrayList<>();
        broken.downloadProgress.observeForever(progress::add);
        broken.downloadImage(result("f3", at + "/t.png", at + "/o.png", "a"), false);
        // The wait ends on either outcome, so an imagePath set from partial data fails the
        // assertions below instead of hanging the test.
        TestApp.waitFor(() -> progress.contains(-3L) || broken.imagePath.getValue() != null);
        breaking.stop(0);
        assertNull(broken.imagePath.getValue()); // the retry does not take the part for the image
        // No file whose name starts with the result id may be left behind.
        assertNull(FileUtils.findFileStartingWith(RuntimeEnvironment.getApplication(), "f3"));
    }

    @Test
    public void fileExtensionComesFromTheOriginalAddress() {
        // The extension comes from the original address only: the query string is ignored, a path
        // with no extension yields the gif from its segment, and both jpeg and webp map to jpg.
        assertEquals(Arrays.asList("png", "gif", "jpg", "jpg"), Arrays.asList(
                result("e", "", "http://h/a.png?s=1", "t").getFileExtension(),
                result("e", "", "http://h/gif/a", "t").getFileExtension(),
                result("e", "", "http://h/a.jpeg", "t").getFileExtension(),
                result("e", "", "http://h/a.webp", "t").getFileExtension()));
    }
}
