/*
 * Maps 27 layouts to their binding classes in both directions. getDataBinder turns a layout
 * resource id into a 1 to 27 index through LAYOUT_IDS, checks the root view's tag against that
 * layout's "layout/<name>_0" string, and builds the matching binding. getLayoutId goes the other
 * way, from such a tag to the layout id, through the InnerLayoutIdLookup table. The index table,
 * the switch and the tag table must list the same layouts with the same tag strings.
 * convertBrIdToString knows only id 0.
 */
package uk.cynorio.hd.image.downloader;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.databinding.FragmentPermissionsBindingImpl;
import app.ui.databinding.ItemSuggestionBindingImpl;
import app.ui.databinding.ActivityInfoBindingImpl;
import app.ui.databinding.FragmentPreviewBindingImpl;
import app.ui.databinding.ActivityMainBindingImpl;
import app.ui.databinding.FragmentRelatedImagesBindingImpl;
import app.ui.databinding.ActivityPreviewBindingImpl;
import app.ui.databinding.FragmentRelatedImagesPagerBindingImpl;
import app.ui.databinding.ActivitySettingsBindingImpl;
import app.ui.databinding.FragmentSearchBindingImpl;
import app.ui.databinding.ActivitySplashBindingImpl;
import app.ui.databinding.FragmentSearchHistoryBindingImpl;
import app.ui.databinding.ActivityWebviewBindingImpl;
import app.ui.databinding.DialogAlertBindingImpl;
import app.ui.databinding.ItemDownloadedImageBindingImpl;
import app.ui.databinding.DialogDetailsBindingImpl;
import app.ui.databinding.ItemFilterSpinnerBindingImpl;
import app.ui.databinding.DialogEditFieldBindingImpl;
import app.ui.databinding.ItemImageBindingImpl;
import app.ui.databinding.DialogRateUsBindingImpl;
import app.ui.databinding.ItemLoadingBindingImpl;
import app.ui.databinding.DialogSearchFiltersBindingImpl;
import app.ui.databinding.ItemSearchDateTimeBindingImpl;
import app.ui.databinding.FragmentDownloadsBindingImpl;
import app.ui.databinding.ItemSearchQueryBindingImpl;
import app.ui.databinding.FragmentHomeBindingImpl;
import app.ui.databinding.ItemSelectedImageBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Holds 27 entries, which map to the case labels 1 to 27 in getDataBinder. SparseIntArray.get returns 0
     * for an absent key, so a layout not listed here fails the greater-than-zero test and never
     * reaches the switch.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(27);

    static {
        // The numbers here must stay in step with the switch in getDataBinder. Adding a layout needs both a
        // new entry and a new case, and two layouts must not share a number.
        LAYOUT_IDS.put(R.layout.activity_info, 1);
        // Indices follow the alphabetical order of layout names, and InnerLayoutIdLookup lists the
        // same names in the same order, which makes the three lists easy to compare.
        LAYOUT_IDS.put(R.layout.activity_main, 2);
        LAYOUT_IDS.put(R.layout.activity_preview, 3);
        LAYOUT_IDS.put(R.layout.activity_settings, 4);
        LAYOUT_IDS.put(R.layout.activity_splash, 5);
        LAYOUT_IDS.put(R.layout.activity_webview, 6);
        LAYOUT_IDS.put(R.layout.dialog_alert, 7);
        LAYOUT_IDS.put(R.layout.dialog_details, 8);
        LAYOUT_IDS.put(R.layout.dialog_edit_field, 9);
        LAYOUT_IDS.put(R.layout.dialog_rate_us, 10);
        LAYOUT_IDS.put(R.layout.dialog_search_filters, 11);
        LAYOUT_IDS.put(R.layout.fragment_downloads, 12);
        LAYOUT_IDS.put(R.layout.fragment_home, 13);
        LAYOUT_IDS.put(R.layout.fragment_permissions, 14);
        LAYOUT_IDS.put(R.layout.fragment_preview, 15);
        LAYOUT_IDS.put(R.layout.fragment_related_images, 16);
        LAYOUT_IDS.put(R.layout.fragment_related_images_pager, 17);
        LAYOUT_IDS.put(R.layout.fragment_search, 18);
        LAYOUT_IDS.put(R.layout.fragment_search_history, 19);
        LAYOUT_IDS.put(R.layout.item_downloaded_image, 20);
        LAYOUT_IDS.put(R.layout.item_filter_spinner, 21);
        LAYOUT_IDS.put(R.layout.item_image, 22);
        LAYOUT_IDS.put(R.layout.item_loading, 23);
        LAYOUT_IDS.put(R.layout.item_search_date_time, 24);
        LAYOUT_IDS.put(R.layout.item_search_query, 25);
        LAYOUT_IDS.put(R.layout.item_selected_image, 26);
        // 27 is the highest index, so it matches the table size given above and the last case of
        // the switch.
        LAYOUT_IDS.put(R.layout.item_suggestion, 27);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // No other mapper is listed: the data binding library's base adapters mapper is not served
        // here, and no layout uses its adapters.
        return new ArrayList<>(0);
    }

    /**
     * For a layout that is not in the table, this returns null. For a known layout it throws
     * unless the root's tag is exactly that layout's "_0" tag string. Example: R.layout.item_image
     * gives index 22, and a view tagged "layout/item_image_0" yields an ItemImageBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The 1 to 27 index from the table above.
        int layoutIndex = LAYOUT_IDS.get(layoutId);
        // Zero means the layout id is not in the table. Control then skips the tag checks and
        // reaches the final return null.
        if (layoutIndex > 0) {
            Object tag = view.getTag();
            // For a known layout, a missing tag is an error, not a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with equals. A tag of another type, or one for another
            // layout, throws IllegalArgumentException naming the expected layout.
            switch (layoutIndex) {
                case 1:
                    // Only the tag ending in _0 is accepted for each layout.
                    if ("layout/activity_info_0".equals(tag)) {
                        return new ActivityInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_info is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_preview_0".equals(tag)) {
                        return new ActivityPreviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new ActivitySettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                case 6:
                    if ("layout/activity_webview_0".equals(tag)) {
                        return new ActivityWebviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
                case 7:
                    if ("layout/dialog_alert_0".equals(tag)) {
                        return new DialogAlertBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
                case 8:
                    if ("layout/dialog_details_0".equals(tag)) {
                        return new DialogDetailsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_details is invalid. Received: " + tag);
                case 9:
                    if ("layout/dialog_edit_field_0".equals(tag)) {
                        return new DialogEditFieldBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_edit_field is invalid. Received: " + tag);
                case 10:
                    if ("layout/dialog_rate_us_0".equals(tag)) {
                        return new DialogRateUsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_rate_us is invalid. Received: " + tag);
                case 11:
                    if ("layout/dialog_search_filters_0".equals(tag)) {
                        return new DialogSearchFiltersBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_search_filters is invalid. Received: " + tag);
                case 12:
                    if ("layout/fragment_downloads_0".equals(tag)) {
                        return new FragmentDownloadsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_downloads is invalid. Received: " + tag);
                case 13:
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                case 14:
                    if ("layout/fragment_permissions_0".equals(tag)) {
                        return new FragmentPermissionsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_permissions is invalid. Received: " + tag);
                case 15:
                    if ("layout/fragment_preview_0".equals(tag)) {
                        return new FragmentPreviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_preview is invalid. Received: " + tag);
                case 16:
                    if ("layout/fragment_related_images_0".equals(tag)) {
                        return new FragmentRelatedImagesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_related_images is invalid. Received: " + tag);
                case 17:
                    if ("layout/fragment_related_images_pager_0".equals(tag)) {
                        return new FragmentRelatedImagesPagerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_related_images_pager is invalid. Received: " + tag);
                case 18:
                    if ("layout/fragment_search_0".equals(tag)) {
                        return new FragmentSearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                case 19:
                    if ("layout/fragment_search_history_0".equals(tag)) {
                        return new FragmentSearchHistoryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_history is invalid. Received: " + tag);
                case 20:
                    if ("layout/item_downloaded_image_0".equals(tag)) {
                        return new ItemDownloadedImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_downloaded_image is invalid. Received: " + tag);
                case 21:
                    if ("layout/item_filter_spinner_0".equals(tag)) {
                        return new ItemFilterSpinnerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_filter_spinner is invalid. Received: " + tag);
                case 22:
                    if ("layout/item_image_0".equals(tag)) {
                        return new ItemImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
                case 23:
                    if ("layout/item_loading_0".equals(tag)) {
                        return new ItemLoadingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
                case 24:
                    if ("layout/item_search_date_time_0".equals(tag)) {
                        return new ItemSearchDateTimeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_date_time is invalid. Received: " + tag);
                case 25:
                    if ("layout/item_search_query_0".equals(tag)) {
                        return new ItemSearchQueryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_query is invalid. Received: " + tag);
                case 26:
                    if ("layout/item_selected_image_0".equals(tag)) {
                        return new ItemSelectedImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_selected_image is invalid. Received: " + tag);
                case 27:
                    if ("layout/item_suggestion_0".equals(tag)) {
                        return new ItemSuggestionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_suggestion is invalid. Received: " + tag);
            }
        }
        // Reached only for a layout id missing from LAYOUT_IDS. Every index the table holds has a
        // case that either returns or throws.
        return null;
    }

    /**
     * This is the case for a layout given as several root views. It returns null when the array is
     * null or empty, when the layout is not in the table, or when the first root has a tag. Only
     * views[0]'s tag is looked at, so no layout here is ever built from several roots.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The checks run left to right, so views[0] is read only after the array is known to be
        // non-empty and the layout known to be in the table.
        if (views == null || views.length == 0 || LAYOUT_IDS.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // A known layout whose first root has no tag ends here.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * The layout id for a root view's tag "layout/<name>_0", or 0 for a tag outside the table.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0 without touching the map.
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for an unknown tag, which becomes 0 below. That is the same
        // value SparseIntArray gives for an absent key.
        Integer layoutId = InnerLayoutIdLookup.LAYOUT_TAGS.get(tag);
        // The null check must come before unboxing; converting a null Integer to int would throw
        // NullPointerException.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * The name of a BR id; the layouts bind no variables, so only _all (0) has one.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0.
        return InnerBrLookup.KEYS.get(localId);
    }

    /**
     * As a nested holder class, it is initialised only on first use, so KEYS is built on the first
     * convertBrIdToString call and not when the mapper loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> KEYS = new SparseArray<>(1);

        static {
            KEYS.put(0, "_all");
        }
    }

    /**
     * Also initialised lazily, on the first getLayoutId call. It reverses LAYOUT_IDS by tag rather
     * than by index, and each key is the exact string the switch in getDataBinder accepts.
     */
    private static class InnerLayoutIdLookup {
        /**
         * One entry per layout, each keyed by its "layout/<name>_0" tag.
         */
        static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<>(27);

        static {
            // Example: "layout/item_image_0" gives R.layout.item_image, which LAYOUT_IDS then
            // turns into index 22.
            LAYOUT_TAGS.put("layout/activity_info_0", R.layout.activity_info);
            LAYOUT_TAGS.put("layout/activity_main_0", R.layout.activity_main);
            LAYOUT_TAGS.put("layout/activity_preview_0", R.layout.activity_preview);
            LAYOUT_TAGS.put("layout/activity_settings_0", R.layout.activity_settings);
            LAYOUT_TAGS.put("layout/activity_splash_0", R.layout.activity_splash);
            LAYOUT_TAGS.put("layout/activity_webview_0", R.layout.activity_webview);
            LAYOUT_TAGS.put("layout/dialog_alert_0", R.layout.dialog_alert);
            LAYOUT_TAGS.put("layout/dialog_details_0", R.layout.dialog_details);
            LAYOUT_TAGS.put("layout/dialog_edit_field_0", R.layout.dialog_edit_field);
            LAYOUT_TAGS.put("layout/dialog_rate_us_0", R.layout.dialog_rate_us);
            LAYOUT_TAGS.put("layout/dialog_search_filters_0", R.layout.dialog_search_filters);
            LAYOUT_TAGS.put("layout/fragment_downloads_0", R.layout.fragment_downloads);
            LAYOUT_TAGS.put("layout/fragment_home_0", R.layout.fragment_home);
            LAYOUT_TAGS.put("layout/fragment_permissions_0", R.layout.fragment_permissions);
            LAYOUT_TAGS.put("layout/fragment_preview_0", R.layout.fragment_preview);
            LAYOUT_TAGS.put("layout/fragment_related_images_0", R.layout.fragment_related_images);
            LAYOUT_TAGS.put("layout/fragment_related_images_pager_0", R.layout.fragment_related_images_pager);
            LAYOUT_TAGS.put("layout/fragment_search_0", R.layout.fragment_search);
            LAYOUT_TAGS.put("layout/fragment_search_history_0", R.layout.fragment_search_history);
            LAYOUT_TAGS.put("layout/item_downloaded_image_0", R.layout.item_downloaded_image);
            LAYOUT_TAGS.put("layout/item_filter_spinner_0", R.layout.item_filter_spinner);
            LAYOUT_TAGS.put("layout/item_image_0", R.layout.item_image);
            LAYOUT_TAGS.put("layout/item_loading_0", R.layout.item_loading);
            LAYOUT_TAGS.put("layout/item_search_date_time_0", R.layout.item_search_date_time);
            LAYOUT_TAGS.put("layout/item_search_query_0", R.layout.item_search_query);
            LAYOUT_TAGS.put("layout/item_selected_image_0", R.layout.item_selected_image);
            LAYOUT_TAGS.put("layout/item_suggestion_0", R.layout.item_suggestion);
        }
    }
}
