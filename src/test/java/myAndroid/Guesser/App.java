package myAndroid.Guesser;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app as a user does: its start, and the screens one screen opens. */
final class App {

	/** The first start: Guesser_act opens the Introduction, whose Back builds country.db. */
	static Guesser_act ersterStart() {
		Guesser_act main = Robolectric.buildActivity(Guesser_act.class).setup().get();
		// The first start opens the Introduction for a result.
		Intent intro = shadowOf(main).getNextStartedActivityForResult().intent;
		Introduction introduction = Robolectric.buildActivity(Introduction.class, intro).setup().get();
		introduction.findViewById(R.id.Introduction_Back_Button).performClick();
		// Robolectric does not deliver results between separately built activities, so the result
		// is handed back by hand.
		shadowOf(main).receiveResult(intro, shadowOf(introduction).getResultCode(), shadowOf(introduction).getResultIntent());
		// The database is built behind a dialog while worker threads run; wait until the dialog
		// has closed.
		warten(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		return main;
	}

	/** Lets the main Looper run until the condition holds, as worker threads report to it. */
	static void warten(BooleanSupplier bedingung) {
		// At most 400 rounds of 25 ms, about 10 s, idling the main Looper after each sleep.
		for (int i = 0; i < 400 && !bedingung.getAsBoolean(); i++) {
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more, so a condition still false at the end fails with "timed out".
		assertTrue("timed out", bedingung.getAsBoolean());
	}

	/** Chooses game, mode and count on the main screen, presses Start and opens the quiz. */
	static Abfrage_Page quiz(Guesser_act main, int spiel, int modus, int anzahl) throws Exception {
		((android.widget.Spinner) main.findViewById(R.id.GuessPage_Spinner_AbfrageMode)).setSelection(modus);
		((android.widget.Spinner) main.findViewById(R.id.GuessPage_Spiel_Spinner)).setSelection(spiel);
		((android.widget.EditText) main.findViewById(R.id.GuessPage_Anzahl_Editbox)).setText(String.valueOf(anzahl));
		main.findViewById(R.id.GuessPage_StartButton).performClick();
		return geoeffnet(main);
	}

	/** Builds the screen that the given one started last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T geoeffnet(Activity von) throws Exception {
		Intent intent = shadowOf(von).getNextStartedActivity();
		// The screen class is taken from the intent's component, so the caller gets the right
		// type.
		Class<T> klasse = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(klasse, intent).setup().get();
	}
}
