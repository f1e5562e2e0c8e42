package myAndroid.Guesser;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test): does what a phone's launcher does, starting the app through its
 * MAIN/LAUNCHER intent, and prints the texts the top screen shows.
 * Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		// setPackage keeps the lookup to this app's own MAIN/LAUNCHER activity.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo;
		// asSubclass throws ClassCastException if the resolved class is not an Activity.
		Activity top = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
		// A screen the app opens at once (the introduction on the first start) is the top one.
		Intent next = shadowOf(top).getNextStartedActivity();
		if (next != null) {
			top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
		System.out.println("== " + top.getTitle() + " (" + top.getClass().getSimpleName() + ")");
		print(top.getWindow().getDecorView());
	}

	private static void print(View view) {
		// A hidden view also hides its children, so returning here skips the whole subtree.
		if (!view.isShown()) {
			return;
		}
		// Empty texts are left out. The rest print depth-first, in layout order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
