/*
 * The app's start (see README): runs the launcher activity in Robolectric, the app's host here, with the
 * stand-ins the app needs (the image search server and the MediaStore images provider in stubs/), follows
 * each activity that the app starts as the system would, answers the storage permission dialog as a user
 * would, and prints what the screen shows after each step. Run by surefire as the test of this class only.
 */
package uk.cynorio.hd.image.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.media.MediaStoreProvider;
import standin.search.SearchServer;

/**
 * Keeps its own stack of activities beside Robolectric's, because Robolectric builds no activity
 * on startActivity: each intent the app starts is read from the application's shadow and built
 * here. The top of the stack is what every step acts on and what show prints.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** The app's activities, top first, each with the intent that started it. */
    private final Deque<Screen> activities = new ArrayDeque<>();
    /**
     * Set in start before any step runs; followActivities compares intents' packages with its
     * package name.
     */
    private Application app;
    /**
     * The request last answered. getLastRequestedPermission keeps returning the same object on
     * every frame, so comparing by identity answers each request once.
     */
    private ShadowActivity.PermissionsRequest answeredRequest;
    /**
     * Captured by followActivities. answerPermissions waits for it because receiveResult needs the
     * intent the activity started.
     */
    private Intent permissionIntent;
    /**
     * How many toasts show has already printed, so each toast is printed once.
     */
    private int toastsShown;

    @Test
    public void start() throws Exception {
        // The server is up and its address is set before the launcher activity starts, so the
        // app's first request already goes to it.
        SearchServer server = SearchServer.start();
        System.setProperty("search.server", server.baseUrl());
        // Registered under the authority "media" before the app queries MediaStore.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        app = RuntimeEnvironment.getApplication();
        RuntimeEnvironment.setQualifiers("w400dp-h1400dp"); // a tall phone, so that lists show their items
        try {
            startApp();
            // Steps are separated by ';'. For example, "search:cats;item:rv:0" runs a search and
            // then taps item 0. An unset property gives one blank step, which is skipped.
            for (String step : System.getProperty("steps", "").split(";")) {
                if (step.isBlank()) {
                    continue;
                }
                try {
                    // Relaunches without calling show(step); startApp prints its own screens.
                    if (step.trim().equals("start")) {
                        startApp();
                        continue;
                    }
                    // Once AppClosed has emptied the stack, only "start" can go on; any other step
                    // ends the run here.
                    if (activities.isEmpty()) {
                        throw new IllegalStateException("the app has closed: step 'start' starts it again");
                    }
                    step(step.trim());
                    show(step.trim());
                } catch (AppClosed closed) {
                    System.out.println("\n== " + step.trim() + " -> the app has closed");
                } catch (IllegalArgumentException | IllegalStateException cannot) {
                    System.out.println("\n== " + step.trim() + " -> can't: " + cannot.getMessage());
                    break;
                }
            }
        } finally {
            // Stopped even when a step throws.
            server.stop();
        }
    }

    /** Starts the launcher activity, as a tap on the app's icon does, and lets the splash's second pass. */
    private void startApp() throws Exception {
        // The package's launch intent names the launcher activity. launch() builds it with
        // setup(), which creates, starts and resumes it.
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show("start");
        // Advances the looper's clock one second so delayed posts such as the splash's fire.
        // settle then gives background threads one second of real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle(1000);
        show("after 1 s");
    }

    private Activity top() {
        // The stack must not be empty; start checks this before each step.
        return activities.peek().controller.get();
    }

    private void step(String step) throws Exception {
        // A limit of 3 keeps "item:rv:4" as ["item", "rv", "4"].
        String[] part = step.split(":", 3);
        // Taken before the step acts, so "back" checks the activity it pressed.
        Activity activity = top();
        switch (part[0]) {
            // find looks in a showing dialog first, then in the activity.
            case "click" -> find(part[1]).performClick();
            case "longclick" -> find(part[1]).performLongClick();
            case "text" -> {
                // Only a shown TextView whose whole text equals part[1] matches.
                View view = findText(root(), part[1]);
                if (view == null) {
                    throw new IllegalArgumentException("no text " + part[1] + " on the screen");
                }
                // If no ancestor is clickable, the climb stops at the decor view, whose parent is
                // no View.
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent(); // a tap lands on the row that holds the text
                }
                view.performClick();
            }
            case "item" -> {
                // The scroll and idle() lay the row out first; findViewHolderForAdapterPosition
                // gives null for a row that is not laid out.
                RecyclerView list = (RecyclerView) find(part[1]);
                list.scrollToPosition(Integer.parseInt(part[2]));
                idle();
                list.findViewHolderForAdapterPosition(Integer.parseInt(part[2])).itemView.performClick();
            }
            case "scroll" -> {
                RecyclerView list = (RecyclerView) find(part[1]);
                // Moves as far down as the list allows; RecyclerView clamps the scroll at its end.
                list.scrollBy(0, 100_000);
            }
            // false sets the page at once, with no smooth scroll to wait for.
            case "swipe" -> ((ViewPager2) find(part[1])).setCurrentItem(Integer.parseInt(part[2]), false);
            // Runs the drawer item's action through the menu's callback, as a tap on it does.
            case "nav" -> ((NavigationView) find("nav_view")).getMenu().performIdentifierAction(id(part[1]), 0);
            // Clicks an options-menu item, looked up by its id name.
            case "menu" -> shadowOf(activity).clickMenuItem(id(part[1]));
            case "search", "type" -> {
                // The search view lives in the toolbar's action_search item; expandActionView
                // opens it as a tap on the icon does.
                MenuItem item = findView(root(), Toolbar.class).getMenu().findItem(id("action_search"));
                item.expandActionView();
                SearchView searchView = (SearchView) item.getActionView();
                // "search" submits the query, while "type" only fills it in, so suggestions can be
                // shown.
                searchView.setQuery(part[1], part[0].equals("search"));
            }
            case "back" -> {
                activity.onBackPressed();
                // Only when the activity's own class does not declare onBackPressed;
                // getDeclaredMethod ignores methods inherited from superclasses.
                if (activity.isFinishing() && !declares(activity, "onBackPressed")) {
                    activity.finish(); // a device's back finishes through the activity's own finish(); Robolectric's skips it
                }
            }
            case "drawer" -> findView(findView(root(), Toolbar.class), ImageButton.class).performClick(); // the toolbar's navigation button
            case "select" -> ((Spinner) find(part[1])).setSelection(Integer.parseInt(part[2]));
            case "suggestion" -> {
                // a tap on a row of the search view's drop-down
                AutoCompleteTextView text = findView(root(), SearchView.class).findViewById(androidx.appcompat.R.id.search_src_text);
                // Calls the listener directly, with the position counted from 0 and a null parent
                // view.
                text.getOnItemClickListener().onItemClick(null, text, Integer.parseInt(part[1]), 0);
            }
            // Moves the looper's clock only, with no real time passing. For example, "wait:3000"
            // runs the posts due within 3 s.
            case "wait" -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(part[1])));
            // Read when the next permission dialog is answered: "grant", "deny" or any other value
            // such as "never".
            case "permissions" -> System.setProperty("permissions", part[1]);
            default -> throw new IllegalArgumentException("unknown step " + step);
        }
        // Real milliseconds each step waits, 1500 unless -Dsettle is set.
        long settle = Long.parseLong(System.getProperty("settle", "1500"));
        // With settle 1500 a back waits 500 ms; with settle 300 it stays 300.
        settle(part[0].equals("back") ? Math.min(settle, 500) : settle); // two backs in a row come quickly
    }

    /**
     * True only for a method with no parameters, declared on the activity's own class.
     */
    private static boolean declares(Activity activity, String method) {
        try {
            activity.getClass().getDeclaredMethod(method);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** Runs the main looper while background work (network, database, files) posts back, and follows the app. */
    private void settle(long millis) throws Exception {
        // With 1500 ms and 25 ms sleeps the loop makes at most 60 passes, plus the last idle: at
        // most 61 frames, or 976 ms on the looper's clock. do-while idles at least once even for
        // 0.
        long end = System.currentTimeMillis() + millis;
        do {
            idle();
            // Gives background threads real time to post back to the main looper.
            Thread.sleep(25);
        } while (System.currentTimeMillis() < end);
        idle();
    }

    /** One frame: the main looper's due work, the system's part, and the drawer's animation step. */
    private void idle() {
        // One 16 ms frame of the paused looper's clock, so delayed posts and animations move on
        // with each call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // Runs before followActivities, so a dialog seen on one frame is answered on the next,
        // once permissionIntent is set.
        answerPermissions();
        followActivities();
        // Runs what the answer or a launch posted at the current clock time.
        shadowOf(Looper.getMainLooper()).idle();
        // Only a shown drawer is found; computeScroll moves its slide one step per frame.
        DrawerLayout drawer = findView(top().getWindow().getDecorView(), DrawerLayout.class);
        if (drawer != null) {
            drawer.computeScroll();
        }
    }

    /** The system's permission dialog, answered as the setting "permissions" says: grant, deny or never. */
    private void answerPermissions() {
        Activity activity = top();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Nothing is done until the request's intent has been followed.
        if (request == null || request == answeredRequest || permissionIntent == null) {
            return;
        }
        answeredRequest = request;
        // For "deny" the rationale flag is true, so the app may ask again; any other value leaves
        // it false, as after "don't ask again".
        String answer = System.getProperty("permissions", "grant");
        // A new array is all 0, which is PERMISSION_GRANTED, so granted entries need no write.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            String permission = request.requestedPermissions[i];
            if (answer.equals("grant")) {
                shadowOf(app).grantPermissions(permission);
            } else {
                results[i] = PackageManager.PERMISSION_DENIED;
                shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission,
                        answer.equals("deny"));
            }
        }
        System.out.println("[system] permission dialog answered: " + answer);
        Intent answered = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Delivered as the result of the intent the activity started, with the names and results
        // extras of a permission result.
        shadowOf(activity).receiveResult(permissionIntent, Activity.RESULT_OK, answered);
        // The dialog paused the activity; closing it resumes it.
        activities.peek().controller.pause().resume();
    }

    private void followActivities() {
        Intent next;
        // Drains every intent started since the last frame.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                permissionIntent = next; // the system's permission dialog: answered by answerPermissions
                continue;
            }
            // Implicit intents without a component, and other packages' components, are only
            // printed.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                // The covered activity is paused and stopped before the new one is built on top.
                activities.peek().controller.pause().stop();
                launch(next);
            } else {
                System.out.println("[system] started outside the app: " + next
                        + (next.getExtras() != null ? " extras " + next.getExtras() : ""));
            }
        }
        Screen current = activities.peek();
        // Only the top is checked here. A new top that is also finishing is popped on the next
        // frame.
        if (current.controller.get().isFinishing()) {
            activities.pop();
            // Taken before destroy so the result code and intent can still be read.
            ShadowActivity finished = shadowOf(current.controller.get());
            current.controller.pause().stop().destroy();
            System.out.println("[system] finished " + current.controller.get().getClass().getSimpleName());
            if (activities.isEmpty()) {
                throw new AppClosed();
            }
            // Passes the finished activity's result to the one below, matched by the intent that
            // started it.
            shadowOf(top()).receiveResult(current.intent, finished.getResultCode(), finished.getResultIntent());
            // Brings the activity below back from stopped.
            activities.peek().controller.restart().resume();
        }
        // Finished activities below the top are destroyed and dropped. destroy() returns its
        // controller, not null, so it runs only for the matches, via &&.
        activities.removeIf(below -> below != activities.peek() && below.controller.get().isFinishing()
                && below.controller.destroy() != null);
    }

    /**
     * The intent is kept so the activity's result can reach the one below when it finishes.
     */
    private record Screen(ActivityController<? extends Activity> controller, Intent intent) {
    }

    /** The app's last activity has finished. */
    private static final class AppClosed extends RuntimeException {
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            // The intent must name a component: the launcher intent does, and followActivities
            // checks it.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("[system] starting " + type.getSimpleName());
            activities.push(new Screen(Robolectric.buildActivity(type, intent).setup(), intent));
        } catch (ClassNotFoundException e) {
            // start catches this, prints it as "can't" and ends the run.
            throw new IllegalStateException(e);
        }
    }

    private View root() {
        // The latest dialog counts only while showing, so after it is dismissed lookups go back to
        // the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    private int id(String name) {
        // 0 means the app's package has no id of that name.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }

    private View find(String name) {
        // The dialog is searched first, then the activity, so a view behind an open dialog can
        // still be found.
        View view = root().findViewById(id(name));
        if (view == null) {
            view = top().getWindow().getDecorView().findViewById(id(name));
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + name + " on the screen");
        }
        return view;
    }

    private static View findText(View view, String text) {
        // contentEquals compares the whole text, so "Save" does not match "Save all".
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth first: the first match in child order wins.
            for (int i = firstVisibleChild((ViewGroup) view); i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The children the user sees: of the fragments stacked in the fragment container, the front one only. */
    private static int firstVisibleChild(ViewGroup group) {
        // lyt_fragment holds fragments added one over another; only its last child, the front one,
        // is searched. Math.max gives 0 for an empty group.
        return group.getId() == R.id.lyt_fragment ? Math.max(0, group.getChildCount() - 1) : 0;
    }

    private static <T extends View> T findView(View view, Class<T> type) {
        // isShown requires every ancestor to be visible, so nothing inside a hidden group matches.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = firstVisibleChild((ViewGroup) view); i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints the top activity (or dialog): its toolbar title and subtitle and every visible text. */
    private void show(String step) {
        StringBuilder out = new StringBuilder("\n== ").append(step).append(" -> ")
                .append(top().getClass().getSimpleName()).append('\n');
        // The toolbar is always taken from the activity, even when a dialog is showing.
        Toolbar toolbar = findView(top().getWindow().getDecorView(), Toolbar.class);
        if (toolbar != null) {
            out.append("  toolbar: ").append(toolbar.getTitle())
                    .append(toolbar.getSubtitle() != null ? " | " + toolbar.getSubtitle() : "").append('\n');
        }
        texts(top().getWindow().getDecorView(), out, "  ");
        SearchView searchView = findView(top().getWindow().getDecorView(), SearchView.class);
        // Suggestions are printed only while the view is expanded and holds a non-empty query.
        if (searchView != null && searchView.getSuggestionsAdapter() != null
                && searchView.getSuggestionsAdapter().getCursor() != null
                && !searchView.isIconified() && searchView.getQuery().length() > 0) {
            Cursor suggestions = searchView.getSuggestionsAdapter().getCursor();
            out.append("  suggestions:");
            for (suggestions.moveToFirst(); !suggestions.isAfterLast(); suggestions.moveToNext()) {
                // Column 1 of each row; a cursor with no rows is past its end at once and prints
                // nothing.
                out.append(' ').append(suggestions.getString(1)).append(';');
            }
            out.append('\n');
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("  dialog:\n");
            texts(dialog.getWindow().getDecorView(), out, "    ");
        }
        // ShadowToast counts every toast of the run, so only a higher count than the last one
        // printed means a new toast.
        if (ShadowToast.shownToastCount() > toastsShown) {
            out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            toastsShown = ShadowToast.shownToastCount();
        }
        System.out.print(out);
    }

    private static void texts(View view, StringBuilder out, String indent) {
        // A hidden view is skipped with its whole subtree; the toolbar's title was printed above.
        if (!view.isShown() || view instanceof Toolbar) {
            return;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // The count comes from the adapter, not from the rows on screen; the laid-out rows'
            // texts are still printed below it.
            out.append(indent).append("[list of ").append(list.getAdapter() == null ? 0 : list.getAdapter().getItemCount())
                    .append(" items]\n");
        }
        if (view instanceof WebView) {
            // The URL of the page last loaded into the view.
            out.append(indent).append("[web page ").append(shadowOf((WebView) view).getLastLoadedUrl()).append("]\n");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = firstVisibleChild((ViewGroup) view); i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out, indent);
            }
        }
    }
}
