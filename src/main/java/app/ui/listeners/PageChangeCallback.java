/*
 * Keeps PreviewActivity in step with the ViewPager2 page the user lands on. It stores the selected
 * position on the activity, then shows that image's title and size as the action bar title and
 * subtitle. If the adapter holds no images, it closes the activity instead.
 */
package app.ui.listeners;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager2.widget.ViewPager2;

import app.gallery.adapter.ImagePagerAdapter;

import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;

public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final PreviewActivity activity;

    public PageChangeCallback(PreviewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        ImagePagerAdapter pagerAdapter = activity.pagerAdapter;
        // Before the adapter is set nothing happens, not even the position update.
        if (pagerAdapter != null) {
            // DeleteResultCallback reads this stored position to pick which image to delete.
            activity.position = position;
            String title;
            String subTitle;
            if (pagerAdapter.getItemCount() > 0) {
                // With items present, the position is used as an index into the adapter's images
                // list.
                title = pagerAdapter.images.get(position).title;
                ActionBar actionBarCompat = activity.getSupportActionBar();
                if (actionBarCompat != null) {
                    actionBarCompat.setTitle(title);
                }
                // For an image 1920 wide and 1080 tall, the subtitle reads 1920x1080.
                subTitle = pagerAdapter.images.get(position).width + "x" + pagerAdapter.images.get(position).height;
                ActionBar actionBarCompat2 = activity.getSupportActionBar();
                if (actionBarCompat2 != null) {
                    actionBarCompat2.setSubtitle(subTitle);
                }

            } else {
                // An empty pager leaves nothing to preview, so the screen closes.
                activity.finish();
            }
        }
    }
}
