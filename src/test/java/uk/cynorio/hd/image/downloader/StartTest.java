/*
 * Checks the app's launch path: the launcher intent opens SplashActivity, which shows the version.
 * The test then moves the main looper's clock by hand to show that MainActivity starts exactly one
 * second after creation, and not a millisecond sooner.
 */
package uk.cynorio.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;
import uk.cynorio.hd.image.downloader.ui.activities.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The launcher shows the splash with the version; one second later MainActivity starts and the splash goes. */
    @Test
    public void splashShowsVersionThenStartsMainAfterOneSecond() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The package's launch intent resolves to SplashActivity, as the launcher would start it.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // The time is taken before the activity is built, so the waits below count from no later
        // than its creation.
        long created = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        TextView version = splash.findViewById(R.id.tv_version);
        assertTrue(version.isShown());
        assertEquals("Version 1.0.8", version.getText().toString());

        // Idles the looper up to 999 ms after created, one millisecond short, so nothing is
        // started yet and the splash stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The last millisecond reaches 1000 ms after creation, when MainActivity is started and
        // the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
