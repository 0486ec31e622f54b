package app.search.ui;

import app.gallery.adapter.GalleryAdapter;
import g.i.b.i_2;

/**
 * Copies each emitted Boolean into the adapter's isChecked field.
 */
public final class AdapterFlagObserver implements b.q.r {
    public final RelatedImagesFragment fragment;

    public AdapterFlagObserver(RelatedImagesFragment relatedImagesFragment) {
        this.fragment = relatedImagesFragment;
    }

    @Override
    public final void a(Object obj) {
        RelatedImagesFragment relatedImagesFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int i = RelatedImagesFragment.DEFAULT_INDEX;
        i_2.e(relatedImagesFragment, "this$0");
        // If relatedImageAdapter is still null, the method ends in throw null instead of storing
        // the value.
        GalleryAdapter galleryAdapter = relatedImagesFragment.relatedImageAdapter;
        if (galleryAdapter != null) {
            i_2.d(bool, "it");
            galleryAdapter.isChecked = bool;
            return;
        }
        i_2.j("relatedImageAdapter");
        throw null;
    }
}
