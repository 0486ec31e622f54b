/*
 * Shows downloaded images as thumbnail rows labelled with their pixel size, optionally capped at
 * the first ten. Each bound row loads the image's original URL through Glide and wires click and
 * long-press listeners that carry the row's position and image back to the ItemListener.
 * removeItems deletes entries from the objects list in place and then refreshes the whole list.
 */
package app.gallery.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.image.local.model.DownloadedImage;
import app.ui.databinding.ItemDownloadedImageBinding;

import kotlin.jvm.internal.Intrinsics;

import uk.cynorio.hd.image.downloader.R;

public final class DownloadedImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Keeps the inflated binding so binding can reach the thumb, size and rootLayout views
     * directly.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemDownloadedImageBinding binding;

        public ViewHolder(ItemDownloadedImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Both callbacks receive the position captured when the row was bound, together with the image
     * itself.
     */
    public interface ItemListener {
        void onItemClick(int position, DownloadedImage downloadedImage);

        void onItemLongClick(int position, DownloadedImage downloadedImage);
    }

    public final Fragment fragment;

    /**
     * Stored by reference, so removals made here also change the list the caller passed in.
     */
    public final ArrayList<DownloadedImage> objects;

    // When set, at most 10 items are shown.
    public final boolean limited;

    public final ItemListener listener;

    public DownloadedImagesAdapter(Fragment fragment, ArrayList<DownloadedImage> objects, boolean limited, ItemListener listener) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(objects, "objects");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.fragment = fragment;
        this.objects = objects;
        this.limited = limited;
        this.listener = listener;
    }

    public final void removeItems(List<Integer> indices) {
        Intrinsics.checkNotNullParameter(indices, "indices");
        // Indices are removed one at a time and later items shift after each removal, e.g. [1, 3]
        // on five items deletes the originals at 1 and 4; pass indices from highest to lowest to
        // remove the items they name.
        for (Integer index : indices) {
            // intValue selects remove(int) by position; passing the Integer itself would call
            // remove(Object) and search for an equal element.
            this.objects.remove(index.intValue());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // When limited is set, 25 images give 10 rows and 7 give 7; otherwise every image is
        // shown.
        return !this.limited ? this.objects.size() : this.objects.size() > 10 ? 10 : this.objects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // This adapter position indexes objects and is also the position captured by both click
        // listeners.
        int adapterPosition = viewHolder.getAdapterPosition();
        DownloadedImage downloadedImage = this.objects.get(adapterPosition);
        Intrinsics.checkNotNullExpressionValue(downloadedImage, "objects[position]");
        ItemDownloadedImageBinding itemDownloadedImageBinding = ((ViewHolder) viewHolder).binding;
        // thumbnail(0.25f) shows a quarter-resolution preview first, and the transparent
        // placeholder shows until either image arrives.
        Glide.with(this.fragment).load(downloadedImage.originalUrl).centerCrop().thumbnail(0.25f).placeholder(R.drawable.ic_transparent).into(itemDownloadedImageBinding.thumb);
        TextView textView = itemDownloadedImageBinding.size;
        Locale locale = Locale.ENGLISH;
        // Locale.ENGLISH keeps ASCII digits, e.g. width 1920 and height 1080 become "1920x1080".
        String format = String.format(locale, "%dx%d", Arrays.copyOf(new Object[]{Integer.valueOf(downloadedImage.width), Integer.valueOf(downloadedImage.height)}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
        textView.setText(format);
        itemDownloadedImageBinding.rootLayout.setOnClickListener(new DownloadedImageClickListener(this, adapterPosition, downloadedImage));
        itemDownloadedImageBinding.rootLayout.setOnLongClickListener(new DownloadedImageLongClickListener(this, adapterPosition, downloadedImage));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_downloaded_image, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            LayoutInflater.from(viewGroup.context), R.layout.item_downloaded_image, viewGroup, false\n        )");
        return new ViewHolder((ItemDownloadedImageBinding) binding);
    }
}
