/*
 * Checks the main screen's choices and the introduction's text style, each across a restart of its
 * screen. Choosing the border game hides the mode spinner, and Back keeps game, mode and count for
 * the next screen. Size, colour and font chosen from the introduction's menu survive its destroy.
 */
package myAndroid.Guesser;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HauptseiteTest {

	@Test
	public void spielwahlBlendetDenModusAusUndBackBewahrtDieWahl() {
		// Built without the first-start helper: these checks need only the widgets, not the
		// database.
		Guesser_act main = Robolectric.buildActivity(Guesser_act.class).setup().get();
		Spinner spiel = main.findViewById(R.id.GuessPage_Spiel_Spinner);
		Spinner modus = main.findViewById(R.id.GuessPage_Spinner_AbfrageMode);
		assertEquals(4, spiel.getCount());
		assertEquals(4, modus.getCount());
		assertEquals("20", ((EditText) main.findViewById(R.id.GuessPage_Anzahl_Editbox)).getText().toString());

		// The mode is chosen before the border game hides its spinner, so the hidden spinner still
		// holds position 2 for the restore to show.
		modus.setSelection(2);
		spiel.setSelection(3);
		assertEquals(main.getString(R.string.GuessPage_Spiel_Boundary), spiel.getSelectedItem());
		assertEquals(View.GONE, modus.getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.GuessPage_OnlyMultipleChoice_Textview).getVisibility());
		((EditText) main.findViewById(R.id.GuessPage_Anzahl_Editbox)).setText("7");
		// Back saves the choices; the new activity below reads them back, including the hidden
		// mode and the count typed here.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		Guesser_act wieder = Robolectric.buildActivity(Guesser_act.class).setup().get();
		assertEquals(3, ((Spinner) wieder.findViewById(R.id.GuessPage_Spiel_Spinner)).getSelectedItemPosition());
		assertEquals(2, ((Spinner) wieder.findViewById(R.id.GuessPage_Spinner_AbfrageMode)).getSelectedItemPosition());
		assertEquals(View.GONE, wieder.findViewById(R.id.GuessPage_Spinner_AbfrageMode).getVisibility());
		assertEquals("7", ((EditText) wieder.findViewById(R.id.GuessPage_Anzahl_Editbox)).getText().toString());
	}

	/**
	 * Clicks the entry in the latest dialog's list that equals the value, so a size has to be
	 * given as the Float the list holds; a missing entry fails the test with its value.
	 */
	private static void waehlen(Object eintrag) {
		ListView liste = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		for (int i = 0; i < liste.getAdapter().getCount(); i++) {
			if (eintrag.equals(liste.getAdapter().getItem(i))) {
				shadowOf(liste).performItemClick(i);
				return;
			}
		}
		throw new AssertionError(eintrag);
	}

	/**
	 * Each style item sits under the first submenu of the first menu item and opens a list dialog
	 * to pick from.
	 */
	private static void menu(Introduction intro, String eintrag) {
		shadowOf(intro).clickMenuItem(shadowOf(intro).getOptionsMenu().getItem(0).getSubMenu().getItem(0).getItemId());
		waehlen(eintrag);
	}

	@Test
	public void textstilDerEinfuehrungBleibtUeberEinenNeustart() {
		Guesser_act main = Robolectric.buildActivity(Guesser_act.class).setup().get();
		// The first start opens the introduction by itself; taking that intent here leaves the
		// intent from menu item 300 as the next one.
		shadowOf(main).getNextStartedActivity();
		shadowOf(main).clickMenuItem(300);
		// The controller is kept so the screen can be paused, stopped and destroyed before a new
		// one is built, as on a restart.
		ActivityController<Introduction> controller = Robolectric.buildActivity(Introduction.class,
				shadowOf(main).getNextStartedActivity()).setup();
		Introduction intro = controller.get();
		TextView text = intro.findViewById(R.id.AviationWeather_IntroductionText_TextView);
		assertTrue(text.getText().toString().startsWith("Welcome to the country quiz!"));
		assertEquals("Set Textstyle", shadowOf(intro).getOptionsMenu().getItem(0).getTitle());

		menu(intro, "Size");
		waehlen(24f);
		menu(intro, "Color");
		waehlen("red");
		menu(intro, "Font");
		waehlen("serif bold");
		assertEquals(24f, text.getTextSize(), 0.01f);
		assertEquals(Color.RED, text.getCurrentTextColor());
		controller.pause().stop().destroy();

		// Built without an intent, the new introduction still shows the chosen style, so the style
		// survived the first one's destroy.
		TextView neu = Robolectric.buildActivity(Introduction.class).setup().get()
				.findViewById(R.id.AviationWeather_IntroductionText_TextView);
		assertEquals(24f, neu.getTextSize(), 0.01f);
		assertEquals(Color.RED, neu.getCurrentTextColor());
		// serif bold maps to the serif family in bold.
		assertEquals(Typeface.create(Typeface.SERIF, Typeface.BOLD), neu.getTypeface());
	}
}
