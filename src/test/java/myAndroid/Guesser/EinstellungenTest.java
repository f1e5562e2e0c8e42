/*
 * Opens the settings page from a running quiz through menu item 100 and checks its defaults. It
 * also checks how the solve-at-once box rules the two message boxes, then returns a new text size
 * and colour to the quiz. The answer buttons take the new values at once, and a quiz started
 * afterwards keeps the colour.
 */
package myAndroid.Guesser;

import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EinstellungenTest {

	/**
	 * Looks an entry up by equals, so a size must be passed as the Integer the spinner holds and a
	 * colour as its String; an absent entry fails the test with its value.
	 */
	private static int position(Spinner spinner, Object eintrag) {
		for (int i = 0; i < spinner.getCount(); i++)
			if (spinner.getItemAtPosition(i).equals(eintrag))
				return i;
		throw new AssertionError(eintrag);
	}

	@Test
	public void einstellungenGehenVomQuizZurSeiteUndZurueck() throws Exception {
		Guesser_act main = App.ersterStart();
		Abfrage_Page quiz = App.quiz(main, 0, 0, 3);
		shadowOf(quiz).clickMenuItem(100);
		Setting_Page seite = App.geoeffnet(quiz);
		CheckBox sofort = seite.findViewById(R.id.SettingPage_SolveAtOnce_CheckBox);
		CheckBox richtig_msg = seite.findViewById(R.id.SettingPage_ShowRightMsg_Checkbox);
		CheckBox falsch_msg = seite.findViewById(R.id.SettingPage_ShowWrongMsg_CheckBox);
		Spinner groesse = seite.findViewById(R.id.SettingPage_TextsizeInput_Spinner);
		Spinner farbe = seite.findViewById(R.id.SettingPage_MultipleChoiceTextColor_Spinner);
		assertTrue(sofort.isChecked());
		assertEquals(15, groesse.getSelectedItem());
		assertEquals("white", farbe.getSelectedItem());

		richtig_msg.setChecked(true);
		falsch_msg.setChecked(true);
		// Clearing solve-at-once unchecks both message boxes, and while it is off they cannot be
		// checked again.
		sofort.setChecked(false);
		assertFalse(richtig_msg.isChecked());
		assertFalse(falsch_msg.isChecked());
		richtig_msg.setChecked(true);
		assertFalse(richtig_msg.isChecked());

		groesse.setSelection(position(groesse, 18));
		farbe.setSelection(position(farbe, "yellow"));
		// Back only sets the page's result, which Robolectric does not deliver; the test hands it
		// to the quiz with the intent the quiz started for a result.
		seite.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(quiz).receiveResult(shadowOf(quiz).getNextStartedActivityForResult().intent,
				shadowOf(seite).getResultCode(), shadowOf(seite).getResultIntent());

		RadioButton knopf = QuizTest.knopf(quiz, true);
		// The size is in sp, so 18 becomes 18 times scaledDensity in pixels.
		assertEquals(18 * quiz.getResources().getDisplayMetrics().scaledDensity, knopf.getTextSize(), 0.01f);
		assertEquals(quiz.getResources().getColor(R.color.yellow), knopf.getCurrentTextColor());

		Abfrage_Page neu = App.quiz(main, 0, 0, 3);
		knopf = QuizTest.knopf(neu, true);
		assertEquals(quiz.getResources().getColor(R.color.yellow), knopf.getCurrentTextColor());
		// With solve-at-once off, the click leaves the counter at 3/0/0; only Solve moves it, to
		// 2/1/0.
		knopf.performClick();
		assertEquals("3/0/0", QuizTest.zaehler(neu));
		QuizTest.druecken(neu, R.id.AbfragePage_Solve_Button);
		assertEquals("2/1/0", QuizTest.zaehler(neu));
	}
}
