/*
 * Builds a custom-tab VIEW intent for the current related-images result and launches it in a
 * browser package that is looked up once and then kept in the static
 * CustomTabsHelper.cachedPackageName. The lookup asks PackageManager for activities that can view
 * the result's URL and keeps those whose package also answers the custom tabs service action. A
 * lone candidate is taken outright; with several, the default handler is tried first and then a
 * fixed list of Chrome package names. When no package is chosen, the URL opens in WebViewActivity
 * instead, with the result's title and URL as extras.
 */
package app.gallery.adapter;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.search.ui.RelatedImagesFragment;
import app.image.remote.model.SearchResult;
import app.util.CustomTabsHelper;

import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import uk.cynorio.hd.image.downloader.R;
import uk.cynorio.hd.image.downloader.ui.activities.WebViewActivity;

public final class OpenInBrowserClickListener implements View.OnClickListener {
    /**
     * Source of the fragment holder, whose fragment supplies both the host activity and the
     * current search result.
     */
    public final GalleryAdapter adapter;

    public OpenInBrowserClickListener(GalleryAdapter galleryAdapter) {
        this.adapter = galleryAdapter;
    }

    /**
     * Opens the search result's page in a custom tab when a supporting browser exists,
     * otherwise in the in-app web view.
     */
    @Override
    public final void onClick(View view) {
        GalleryAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        RelatedImagesFragment.FragmentHolder fragmentHolder = adapter.fragmentHolder;
        FragmentActivity activity = fragmentHolder.fragment.getActivity();
        // When the fragment has no activity (getActivity returns null), the click does nothing.
        if (activity != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // OR-ing with 0xff000000 forces full alpha, so the toolbar colour is opaque whatever
            // alpha the resource has, e.g. 0x80336699 becomes 0xff336699.
            Integer toolbarColor = ContextCompat.getColor(activity, R.color.colorPrimary) | 0xff000000;
            // A value of 1 asks the tab to show the page title in its toolbar.
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
            // Kept separately because it is passed to startActivity as the launch animation, while
            // an identical fade pair goes into the intent as the exit animation for when the tab
            // closes.
            Bundle startAnimation = ActivityOptions.makeCustomAnimation(activity, android.R.anim.fade_in,
                    android.R.anim.fade_out).toBundle();
            intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                    ActivityOptions.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out)
                    .toBundle());
            // The session extra, present even with a null binder, is what lets a browser treat
            // this plain VIEW intent as a custom tab request.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle sessionExtras = new Bundle();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
                } else {
                    // Older platforms only expose putIBinder through reflection, which
                    // BundleCompat does.
                    BundleCompat.putBinder(sessionExtras, "android.support.customtabs.extra.SESSION", null);
                }
                intent.putExtras(sessionExtras);
            }
            // Lets the browser open the URL as an instant app when one exists for it.
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Bundle colorExtras = new Bundle();
            if (toolbarColor != null) {
                colorExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
            }
            intent.putExtras(colorExtras);
            // A share state of 0 leaves the share action at the browser's default.
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
            SearchResult searchResult = fragmentHolder.fragment.searchResult;
            // searchResult is a late-initialised property; reading it before it is set throws with
            // the property name.
            if (searchResult == null) {
                Intrinsics.throwUninitializedPropertyAccessException("searchResult");
                throw null;
            }
            String url = searchResult.resourceUrl;
            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(url, "url");
            // A non-null cached package skips the whole PackageManager lookup; a null one,
            // including one left null by an earlier failed lookup, makes it run again.
            String packageName = CustomTabsHelper.cachedPackageName;
            if (packageName == null) {
                PackageManager packageManager = activity.getPackageManager();
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // The resolved default handler for this URL, or null when no activity resolves it;
                // it only matters when several custom tabs candidates exist.
                ResolveInfo defaultInfo = packageManager.resolveActivity(viewIntent, 0);
                String defaultPackage;
                if (defaultInfo == null) {
                    defaultPackage = null;
                } else {
                    defaultPackage = defaultInfo.activityInfo.packageName;
                }
                // Every activity that can view the URL; each is kept below only if its package
                // also resolves the CustomTabsService action.
                List<ResolveInfo> handlers = packageManager.queryIntentActivities(viewIntent, 0);
                Intrinsics.checkNotNullExpressionValue(handlers, "pm.queryIntentActivities(activityIntent, 0)");
                ArrayList<String> customTabsPackages = new ArrayList<>();
                for (ResolveInfo handler : handlers) {
                    Intent serviceIntent = new Intent();
                    serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
                    serviceIntent.setPackage(handler.activityInfo.packageName);
                    if (packageManager.resolveService(serviceIntent, 0) == null) {
                        continue;
                    }
                    // A package with two matching activities is added twice, so it lands in the
                    // several-candidates branch even when it is the only browser.
                    customTabsPackages.add(handler.activityInfo.packageName);
                }
                // The labelled block lets the default-handler branch break out and skip the Chrome
                // fallback list once it has set the cache.
                resolve: {
                    if (customTabsPackages.isEmpty()) {
                        CustomTabsHelper.cachedPackageName = null;
                    } else if (customTabsPackages.size() == 1) {
                        CustomTabsHelper.cachedPackageName = customTabsPackages.get(0);
                    } else {
                        boolean hasSpecializedHandler = false;
                        // With several candidates, the default handler wins unless some handler
                        // declares a filter with both a host and a path. GET_RESOLVED_FILTER is
                        // needed to read those filters.
                        if (!TextUtils.isEmpty(defaultPackage)) {
                            // Any RuntimeException from the filtered query is swallowed, leaving
                            // hasSpecializedHandler false so the default handler can still be
                            // picked.
                            try {
                                List<ResolveInfo> resolved = activity.getPackageManager()
                                        .queryIntentActivities(viewIntent, PackageManager.GET_RESOLVED_FILTER);
                                Intrinsics.checkNotNullExpressionValue(resolved,
                                        "pm.queryIntentActivities(\n                intent,\n                PackageManager.GET_RESOLVED_FILTER\n            )");
                                if (resolved.size() != 0) {
                                    for (ResolveInfo info : resolved) {
                                        IntentFilter filter = info.filter;
                                        // A filter counts as specialised only when it has at least
                                        // one data authority and one data path and its ResolveInfo
                                        // carries an activity; the first such match ends the scan.
                                        if (filter == null || filter.countDataAuthorities() == 0
                                                || filter.countDataPaths() == 0 || info.activityInfo == null) {
                                            continue;
                                        }
                                        hasSpecializedHandler = true;
                                        break;
                                    }
                                }
                            } catch (RuntimeException ex) {}
                            if (!hasSpecializedHandler) {
                                Intrinsics.checkNotNullParameter(customTabsPackages, "$this$contains");
                                // The default handler is taken only if it is itself one of the
                                // custom tabs candidates, so a chooser or a browser without the
                                // service falls through.
                                if (customTabsPackages.contains(defaultPackage)) {
                                    CustomTabsHelper.cachedPackageName = defaultPackage;
                                    break resolve;
                                }
                            }
                        }
                        // Fallback order is stable, then beta, then dev, then the last listed
                        // package; when none is present the cache stays null and the web view is
                        // used.
                        if (customTabsPackages.contains("com.android.chrome")) {
                            CustomTabsHelper.cachedPackageName = "com.android.chrome";
                        } else if (customTabsPackages.contains("com.chrome.beta")) {
                            CustomTabsHelper.cachedPackageName = "com.chrome.beta";
                        } else if (customTabsPackages.contains("com.chrome.dev")) {
                            CustomTabsHelper.cachedPackageName = "com.chrome.dev";
                        } else if (customTabsPackages.contains("com.google.android.apps.chrome")) {
                            CustomTabsHelper.cachedPackageName = "com.google.android.apps.chrome";
                        }
                    }
                }
                // Re-read after the lookup, so null here means no custom tabs browser was
                // selected.
                packageName = CustomTabsHelper.cachedPackageName;
            }
            // With no custom tabs browser the page opens in the in-app WebViewActivity, and the
            // prepared custom tab extras are not used.
            if (packageName == null) {
                Intent webViewIntent = new Intent(activity, WebViewActivity.class);
                SearchResult result = fragmentHolder.fragment.searchResult;
                if (result == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchResult");
                    throw null;
                }
                webViewIntent.putExtra("title", result.photoTitle);
                webViewIntent.putExtra("url", url);
                activity.startActivity(webViewIntent);
            } else {
                // Setting the package sends the intent straight to the chosen browser instead of
                // through a chooser.
                intent.setPackage(packageName);
                intent.setData(Uri.parse(url));
                // The fade bundle built earlier is applied as the activity launch options.
                activity.startActivity(intent, startAnimation);
            }
        }
    }
}
