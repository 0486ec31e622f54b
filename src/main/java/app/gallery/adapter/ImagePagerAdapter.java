/*
 * Pages through a list of downloaded images in a ViewPager2, creating one PreviewFragment per
 * image. Each page gets its image plus the shared isDownloads flag and imageStatus as fragment
 * arguments. Pages are identified by the image's hashCode, and getItemId and containsItem both use
 * it, so the state adapter can match saved fragments to items.
 */
package app.gallery.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import app.image.local.model.DownloadedImage;
import app.search.ui.PreviewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePagerAdapter extends FragmentStateAdapter {

    public final List<DownloadedImage> images;

    public final boolean isDownloads;

    public final long imageStatus;

    public ImagePagerAdapter(FragmentActivity activity, List<DownloadedImage> images, boolean isDownloads, long imageStatus) {
        // super runs before the null checks, so a null activity fails in getSupportFragmentManager
        // rather than in checkNotNullParameter.
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(images, "images");
        this.images = images;
        this.isDownloads = isDownloads;
        this.imageStatus = imageStatus;
    }

    @Override
    public Fragment createFragment(int position) {
        DownloadedImage downloadedImage = this.images.get(position);
        boolean isDownloads = this.isDownloads;
        long imageStatus = this.imageStatus;
        Intrinsics.checkNotNullParameter(downloadedImage, "image");
        Fragment previewFragment = new PreviewFragment();
        Bundle bundle = new Bundle();
        // These argument keys must match the ones the preview fragment reads back.
        bundle.putParcelable("images", downloadedImage);
        bundle.putBoolean("is_downloads", isDownloads);
        bundle.putLong("image_status", imageStatus);
        previewFragment.setArguments(bundle);
        return previewFragment;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the image's int hashCode widened to long, so images with equal hash codes
        // share an id.
        return this.images.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Must agree with getItemId, or pages are dropped as unknown after a data change.
        for (DownloadedImage image : this.images) {
            if (image.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    public final DownloadedImage getImage(int position) {
        return this.images.get(position);
    }
}
