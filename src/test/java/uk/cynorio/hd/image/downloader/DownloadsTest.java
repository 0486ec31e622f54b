/*
 * Exercises the Downloads screen under Robolectric. Images saved through TestApp are listed in the
 * drawer's Downloads grid, and a tapped row opens PreviewActivity, whose share, wallpaper, details
 * and delete buttons act on the MediaStore row of the shown image. LocalImageFetcher and
 * DownloadsViewModel are also checked directly. tapImage keeps the intent and controller it
 * started in fields, and returnResult answers that same intent, so returnResult must follow a
 * tapImage in the same test. uriOf checks by title whether an image still exists.
 */
package uk.cynorio.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.download.save.DownloadsViewModel;
import app.image.local.ContextHolder;
import app.image.local.LocalImageFetcher;
import app.image.local.model.DownloadedImage;
import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;
import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * Queries the images table for a row whose TITLE equals the given title. It builds a content
     * Uri from the first match's _ID, or returns null when nothing matches. A null result is how
     * tests prove a delete removed the row. If several rows share a title, only the first the
     * cursor yields is used.
     */
    private static Uri uriOf(String title) {
        // The id must be read inside the try block, because try-with-resources closes the cursor
        // as soon as the return value is built.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Images.Media._ID},
                MediaStore.Images.Media.TITLE + " = ?", new String[] {title}, null)) {
            return cursor.moveToFirst() ? ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)) : null;
        }
    }

    /** The drawer's Downloads, once the grid has had time to load. */
    private static RecyclerView openDownloads(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_downloads, 0);
        // The views are looked up only after idling, so that they belong to the screen the menu
        // action switched to.
        TestApp.idle();
        RecyclerView list = main.findViewById(R.id.rv_downloads);
        View empty = main.findViewById(R.id.tv_no_downloads);
        // Either condition ends the wait, so the helper serves both a gallery with images and an
        // empty one. The grid may still be filling when idle returns.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * The request MainActivity recorded when a row was tapped. It is kept so that returnResult can
     * answer exactly that request.
     */
    private Intent previewIntent;
    /**
     * Kept so a test can recreate the preview and read the new instance through get().
     */
    private ActivityController<PreviewActivity> previewController;

    /** Taps a row and starts the activity it asks for, as the system would. */
    private PreviewActivity tapImage(MainActivity main, RecyclerView list, int position) {
        // The position must already be laid out. findViewHolderForAdapterPosition returns null for
        // an unbound position, and this line would then throw.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric records the start instead of launching it. getNextStartedActivityForResult
        // removes that record, so each tap must be read exactly once.
        previewIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        // setup() takes the new activity through create, start and resume with the same intent the
        // app built, as the system would.
        previewController = Robolectric.buildActivity(PreviewActivity.class, previewIntent).setup();
        PreviewActivity preview = previewController.get();
        TestApp.idle();
        return preview;
    }

    /** Hands the finished preview's result back to the activity that started it. */
    private void returnResult(MainActivity main, PreviewActivity preview) {
        // The recorded intent matches the pending request, and the code and data are whatever the
        // preview set before finishing.
        shadowOf(main).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        TestApp.idle();
    }

    /**
     * Returns the row's size text, such as "80x60" for an image saved as 80 by 60.
     */
    private static String sizeText(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_size)).getText().toString();
    }

    /** The buttons of the page the preview shows. */
    private static View currentPage(PreviewActivity preview) {
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0. The holder at
        // getCurrentItem() is therefore the page on screen. Idling first lets a page change from
        // setCurrentItem be laid out before it is read.
        ViewPager2 pager = preview.findViewById(R.id.vp_images);
        TestApp.idle();
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    private static void deleteShownImage(PreviewActivity preview) {
        // Delete opens a confirmation dialog. The idle lets it appear, and its btn_ok is then
        // clicked to carry out the delete.
        currentPage(preview).findViewById(R.id.ibn_delete).performClick();
        TestApp.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestApp.idle();
    }

    /**
     * Walks the view tree depth-first and collects the text of every TextView, nested ones
     * included. This lets the details dialog be read without knowing its view ids. The loop body
     * never runs for a view that is not a ViewGroup.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void savedImagesAreListedAndTappingOneOpensItsPreview() {
        // Two images are saved and both rows are shown with their sizes. Tapping row 1 opens a
        // preview titled with that image's name and subtitled with its size, and the preview keeps
        // both pages and the subtitle across a recreate.
        MainActivity main = TestApp.startMain().get();
        TestApp.save("a1", "red car", 80, 60);
        TestApp.save("b2", "blue sky", 64, 48);

        RecyclerView list = openDownloads(main);
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> sizes = Arrays.asList(sizeText(list, 0), sizeText(list, 1)); // saved in one second: either order
        assertTrue(sizes.contains("80x60") && sizes.contains("64x48"));

        PreviewActivity preview = tapImage(main, list, 1);
        assertEquals(sizes.get(1), preview.getSupportActionBar().getSubtitle());
        // The title is chosen from the size at row 1. If that size is "80x60", the row holds "red
        // car"; otherwise it holds "blue sky".
        assertEquals(sizes.get(1).equals("80x60") ? "red car" : "blue sky", preview.getSupportActionBar().getTitle());

        previewController.recreate(); // a configuration change that the activity doesn't handle itself
        TestApp.idle();
        // A fresh instance is read through the controller, because recreate replaces the activity.
        assertEquals(2, ((ViewPager2) previewController.get().findViewById(R.id.vp_images)).getAdapter().getItemCount());
        assertEquals(sizes.get(1), previewController.get().getSupportActionBar().getSubtitle());
    }

    @Test
    public void previewSharesSetsWallpaperShowsDetailsAndDeletes() {
        // Takes one preview through share, set wallpaper, details and two deletes. The second
        // delete empties the gallery, closes the preview and empties the grid.
        MainActivity main = TestApp.startMain().get();
        TestApp.save("a1", "red car", 80, 60);
        TestApp.save("b2", "blue sky", 64, 48);
        RecyclerView list = openDownloads(main);
        PreviewActivity preview = tapImage(main, list, 1);
        String title = preview.getSupportActionBar().getTitle().toString();
        View loading = preview.findViewById(R.id.prg_loading);
        TestApp.waitFor(() -> loading.getVisibility() == View.GONE); // the image is shown

        currentPage(preview).findViewById(R.id.ibn_share).performClick();
        // Share starts a chooser whose wrapped intent streams the MediaStore Uri of the shown
        // image, found again by its title.
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uriOf(title), share.getParcelableExtra(Intent.EXTRA_STREAM));

        currentPage(preview).findViewById(R.id.ibn_set_wallpaper).performClick();
        TestApp.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Confirming the wallpaper dialog puts a bitmap on the system wallpaper and shows the
        // wallpaper_changed toast.
        assertNotNull(shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(preview.getString(R.string.wallpaper_changed), ShadowToast.getTextOfLatestToast());

        currentPage(preview).findViewById(R.id.ibn_details).performClick();
        TestApp.idle();
        List<String> details = new ArrayList<>();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), details);
        // The dialog must show the title and the size with spaces around the x; for example,
        // "64x48" becomes "64 x 48". On failure, the message lists every text found.
        assertTrue(details.toString(), details.contains(title) && details.contains(preview.getSupportActionBar().getSubtitle().toString().replace("x", " x ")));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        // The first delete removes that row from the MediaStore and leaves one image, so the
        // preview stays open.
        deleteShownImage(preview);
        assertNull(uriOf(title));
        assertEquals(1, TestApp.savedImages());
        assertFalse(preview.isFinishing());
        deleteShownImage(preview); // the last image: the preview closes and hands back the deleted positions
        assertEquals(0, TestApp.savedImages());
        assertTrue(preview.isFinishing());
        returnResult(main, preview);
        // Once the result is returned, the grid drops the deleted image and is empty.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void fetcherListsOnlyTheAppsFolderNewestFirst() {
        // Three rows are inserted, and only two of them use the app's relative path. The row in
        // "Pictures/Other/" is left out even though its DATE_ADDED of 300 is the largest. The
        // remaining two are ordered by DATE_ADDED from high to low, so 200 ("newer") comes before
        // 100 ("older").
        TestApp.standIns();
        long older = insert("older", "Pictures/Image Downloader/", 100);
        insert("elsewhere", "Pictures/Other/", 300);
        long newer = insert("newer", "Pictures/Image Downloader/", 200);

        // LocalImageFetcher is the subscribe logic of a Single, and blockingGet waits for the list
        // it emits.
        List<DownloadedImage> images = Single.create(new LocalImageFetcher(
                new ContextHolder(RuntimeEnvironment.getApplication()))).blockingGet();
        assertEquals(2, images.size());
        assertEquals(String.valueOf(newer), images.get(0).id);
        assertEquals("newer", images.get(0).title);
        // originalUrl is the row's content Uri. Width and height are the 30 and 20 written by
        // insert.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, older).toString(), images.get(1).originalUrl);
        assertEquals(30, images.get(1).width);
        assertEquals(20, images.get(1).height);
    }

    /**
     * Inserts an image row with the given title, a .png display name, 30 by 20 pixels and a
     * relative path. It sets DATE_ADDED with a separate update afterwards, and returns the new
     * row's id for comparison with the fetched ids.
     */
    private static long insert(String title, String folder, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title + ".png");
        values.put(MediaStore.Images.Media.WIDTH, 30);
        values.put(MediaStore.Images.Media.HEIGHT, 20);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        ContentValues date = new ContentValues();
        date.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        RuntimeEnvironment.getApplication().getContentResolver().update(uri, date, null, null);
        return ContentUris.parseId(uri);
    }

    @Test
    public void emptyGalleryShowsTheNoDownloadsText() {
        // The only image lives outside the app's folder, so the grid is hidden and the
        // no-downloads text is shown. openDownloads returns because the empty text becomes
        // visible.
        MainActivity main = TestApp.startMain().get();
        insert("elsewhere", "Pictures/Other/", 100); // not the app's folder

        RecyclerView list = openDownloads(main);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_downloads).getVisibility());
    }

    @Test
    public void deleteImageReportsWhetherTheDeleteWentThrough() {
        // deleteImage returns true and removes the row when the id is a MediaStore id. It returns
        // false when the id is not numeric.
        TestApp.standIns();
        TestApp.save("a1", "red car", 80, 60);
        DownloadsViewModel viewModel = TestApp.downloadsViewModel();
        DownloadedImage image = new DownloadedImage(String.valueOf(ContentUris.parseId(uriOf("red car"))), "red car", 60, 80, "", "", "", "", "");

        assertTrue(viewModel.deleteImage(image));
        assertEquals(0, TestApp.savedImages());
        image.id = "red-car"; // no MediaStore id
        assertFalse(viewModel.deleteImage(image));
    }

    @Test
    public void deletedPositionsCountInTheShrinkingListAndOnlyDeletionsComeBack() {
        // Three images are saved. The size at row 1 is remembered so the survivor can be
        // identified at the end.
        MainActivity main = TestApp.startMain().get();
        TestApp.save("a1", "red car", 80, 60);
        TestApp.save("b2", "blue sky", 64, 48);
        TestApp.save("c3", "green tree", 32, 24);
        RecyclerView list = openDownloads(main);
        String middle = sizeText(list, 1);

        PreviewActivity preview = tapImage(main, list, 0);
        preview.finish(); // closed without deleting: the grid stays as it was
        returnResult(main, preview);
        // A preview finished without deleting leaves all three rows.
        assertEquals(3, list.getAdapter().getItemCount());

        preview = tapImage(main, list, 0);
        deleteShownImage(preview); // position 0; the pager now shows the middle image there
        ((ViewPager2) preview.findViewById(R.id.vp_images)).setCurrentItem(1, false);
        deleteShownImage(preview); // position 1 of the shrunk list: the last image
        assertEquals(1, TestApp.savedImages());
        // Robolectric's back skips the activity's own finish(), so it is called as the system's back would
        preview.finish();
        // Each index is recorded against the list as it stood at that delete. From [A, B, C],
        // deleting 0 leaves [B, C], and deleting 1 then removes C, giving [0, 1].
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(Arrays.asList(0, 1), shadowOf(preview).getResultIntent().getIntegerArrayListExtra("deleted_images_indices"));
        returnResult(main, preview);
        // The grid replays the indices in order, removing 0 and then 1 from [A, B, C]. Only B, the
        // former middle row, remains at position 0.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(middle, sizeText(list, 0));
    }
}
