package europe.de.ftdevelop.toolbox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The spinners that wait for a fix: each worker thread busy-waits on a flag, so the fix comes
 * only after it has spun a while, long enough for the loop to be compiled.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolboxLocationTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
	private final List<Object> found = Collections.synchronizedList(new ArrayList<Object>());

	/** Sends a fix once the spinner has been up a second, then waits for the spinner to close. */
	private void fix(String provider) throws InterruptedException {
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		// The worker threads spin for this second before the fix arrives, as the class comment
		// requires.
		Thread.sleep(1000);
		Location location = new Location(provider);
		location.setLatitude(48.35);
		location.setLongitude(11.78);
		location.setTime(System.currentTimeMillis());
		// A Location without a time and an elapsed-realtime stamp is incomplete; both are set to
		// now.
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		ShadowLocationManager shadow = shadowOf(manager);
		shadow.simulateLocation(location);
		// At most 50 rounds of 100 ms. Each round drains the main Looper, where the spinner closes
		// and the listener reports.
		for (int i = 0; i < 50 && (spinner.isShowing() || found.isEmpty()); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		assertFalse(spinner.isShowing());
		// After the fix the location listener must be removed.
		assertTrue(shadow.getLocationUpdateListeners().isEmpty());
	}

	/** The toolbox's worker threads still running, this test's own thread aside. */
	private static List<Thread> workers() {
		List<Thread> running = new ArrayList<Thread>();
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				// This test runs in the same package, so its own thread always matches and has to
				// be left out.
				if (thread.getKey() != Thread.currentThread()
						&& frame.getClassName().startsWith(GPS_Finder.class.getPackage().getName() + ".")) {
					running.add(thread.getKey());
					break;
				}
			}
		}
		return running;
	}

	/** Cancels the spinner as the user does; the updates stop and the waiting thread ends. */
	private void cancel() throws InterruptedException {
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		for (Thread worker : workers()) {
			// The join is bounded at 5 s, so a worker that never ends fails the assertion instead
			// of hanging the run.
			worker.join(5000);
		}
		assertTrue(workers().isEmpty());
		assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void cancelEndsTheSearch() throws Exception {
		new GPS_DialogBox(activity, location -> found.add(location)).get();
		cancel();
		new Network_Location(activity, location -> found.add(location));
		cancel();
		new GPS_Finder(activity, manager, () -> found.add("found")).Start_GPS();
		cancel();
		// Cancelling never calls the listener.
		assertTrue(found.isEmpty());
	}

	@Test
	public void gpsDialogBox() throws Exception {
		new GPS_DialogBox(activity, location -> found.add(location.getLatitude())).get();
		fix(LocationManager.NETWORK_PROVIDER);
		assertEquals(48.35, found.get(0));
	}

	@Test
	public void networkLocation() throws Exception {
		new Network_Location(activity, location -> found.add(location.getLongitude()));
		fix(LocationManager.NETWORK_PROVIDER);
		assertEquals(11.78, found.get(0));
	}

	@Test
	public void gpsFinder() throws Exception {
		new GPS_Finder(activity, manager, () -> found.add("found")).Start_GPS();
		fix(LocationManager.GPS_PROVIDER);
		assertEquals("found", found.get(0));
	}
}
