package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import app.gallery.adapter.ImagePagerAdapter;

import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;

/**
 * Keeps PreviewActivity's position and action bar in step with the visible page, and closes the
 * activity once no images remain.
 */
public final class PageChangeCallback extends ViewPager2.e_2 {
    public final PreviewActivity activity;

    public PageChangeCallback(PreviewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void c(int position) {
        ImagePagerAdapter pagerAdapter = activity.pagerAdapter;
        // Until the adapter is set, page changes are ignored and position is left unchanged.
        if (pagerAdapter != null) {
            activity.position = position;
            String title;
            String subTitle;
            // An empty list finishes the activity. Otherwise position must be a valid index into
            // images.
            if (pagerAdapter.getItemCount() > 0) {
                title = pagerAdapter.images.get(position).title;
                b.b.a.a actionBarCompat = activity.m();
                if (actionBarCompat != null) {
                    actionBarCompat.p(title);
                }
                // Subtitle is the image size as width x height, for example 1920x1080.
                subTitle = pagerAdapter.images.get(position).width + "x" + pagerAdapter.images.get(position).height;
                b.b.a.a actionBarCompat2 = activity.m();
                if (actionBarCompat2 != null) {
                    actionBarCompat2.o(subTitle);
                }

            } else {
                activity.finish();
            }
        }
    }
}
