/*
 * Robolectric tests that drive the quiz page through its answer fields: multiple choice, picture
 * options, typed input, a tappable country list, tap-to-reveal and multi-select neighbours. Each
 * test starts from a fresh main activity and opens a quiz through App.quiz, whose last argument is
 * the number of questions shown first in the to-go counter. The helpers read state straight from
 * the page: the current question is Liste at Position, and the answer fields are children of one
 * layout, of which each test expects a single one to be visible. Counters are compared as one
 * "togo/right/wrong" string so that each step checks all three at once.
 */
package myAndroid.Guesser;

import DorsaVia.AbfrageDaten;
import DorsaVia.AntwortDaten;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	Guesser_act main;

	@Before
	public void start() {
		main = App.ersterStart();
	}

	/**
	 * Joins the to-go, right and wrong counters, for example "5/0/0" for a fresh five-question
	 * quiz.
	 */
	static String zaehler(Abfrage_Page quiz) {
		return ((TextView) quiz.findViewById(R.id.AbfragePage_Ergebnisse_Togo_Textview)).getText() + "/"
				+ ((TextView) quiz.findViewById(R.id.AbfragePage_Ergebnisse_Richtig_Textview)).getText() + "/"
				+ ((TextView) quiz.findViewById(R.id.AbfragePage_Ergebnisse_Falsch_Textview)).getText();
	}

	static AntwortDaten antwort(Abfrage_Page quiz) {
		return quiz.Liste.get(quiz.Position).Antworten();
	}

	static void druecken(Abfrage_Page quiz, int id) {
		quiz.findViewById(id).performClick();
	}

	/**
	 * Each child index of the answer layout is one kind of field: 0 multiple choice, 1 list, 2
	 * typed input, 3 tap-to-reveal, as the tests below find them.
	 */
	static View feld(Abfrage_Page quiz, int position) {
		return ((ViewGroup) quiz.findViewById(R.id.AbfragePage_Antwort_Layout)).getChildAt(position);
	}

	/** Opens the results list through Show list. */
	static ListView liste(Abfrage_Page quiz) throws Exception {
		druecken(quiz, R.id.AbfragePage_ShowList_Button);
		Loesung_Page seite = App.geoeffnet(quiz);
		return seite.findViewById(R.id.LoesungPage_InhaltListe);
	}

	static TextView text(ViewGroup zeile, int kind, int enkel) {
		return (TextView) ((ViewGroup) zeile.getChildAt(kind)).getChildAt(enkel);
	}

	/**
	 * Returns the first button whose text equals the right answer when richtig is true, or the
	 * first whose text differs from it when false; with no such button it throws.
	 */
	static RadioButton knopf(Abfrage_Page quiz, boolean richtig) {
		RadioGroup gruppe = (RadioGroup) ((ScrollView) feld(quiz, 0)).getChildAt(0);
		for (int i = 0; i < gruppe.getChildCount(); i++) {
			RadioButton knopf = (RadioButton) gruppe.getChildAt(i);
			if (knopf.getText().toString().equals(antwort(quiz).Get_Antwort()) == richtig)
				return knopf;
		}
		throw new AssertionError();
	}

	@Test
	public void multipleChoiceZaehltRichtigUndFalsch() throws Exception {
		Abfrage_Page quiz = App.quiz(main, 0, 0, 5);
		// Answering the first question moves one count from to-go into right or wrong, so 5/0/0
		// becomes 4/1/0 and then 3/1/1 after the second.
		assertEquals("5/0/0", zaehler(quiz));
		AbfrageDaten erste = quiz.Liste.get(0);
		String land = erste.Frage().Get_Frage_Text();
		assertEquals(main.getString(R.string.GuessPage_Grundfrage_Capital) + " " + land,
				((TextView) ((LinearLayout) quiz.findViewById(R.id.AbfragePage_Frage_Layout)).getChildAt(0)).getText().toString());
		assertEquals(View.VISIBLE, feld(quiz, 0).getVisibility());
		RadioGroup gruppe = (RadioGroup) ((ScrollView) feld(quiz, 0)).getChildAt(0);
		assertEquals(4, gruppe.getChildCount());
		ArrayList<String> texte = new ArrayList<String>();
		for (int i = 0; i < 4; i++)
			texte.add(((RadioButton) gruppe.getChildAt(i)).getText().toString());
		// Four distinct texts mean that no option is repeated, and the right answer must be one of
		// them.
		assertEquals(4, new java.util.HashSet<String>(texte).size());
		assertTrue(texte.contains(erste.Antworten().Get_Antwort()));

		RadioButton richtig = knopf(quiz, true);
		richtig.performClick();
		assertEquals("4/1/0", zaehler(quiz));
		// A correct pick turns green and locks the button.
		assertEquals(quiz.getResources().getColor(R.color.green), richtig.getCurrentTextColor());
		assertTrue(!richtig.isEnabled());

		druecken(quiz, R.id.AbfragePage_Forward_Button);
		assertEquals(1, quiz.Position);
		RadioButton falsch = knopf(quiz, false);
		falsch.performClick();
		assertEquals("3/1/1", zaehler(quiz));
		assertEquals(quiz.getResources().getColor(R.color.red), falsch.getCurrentTextColor());
		// After a wrong pick, the chosen button turns red and the right one is still marked green.
		assertEquals(quiz.getResources().getColor(R.color.green), knopf(quiz, true).getCurrentTextColor());

		ListView ergebnis = liste(quiz);
		// In a result row, child 0 is the question's country, child 3 holds the right answer and
		// child 5 the comment; for a wrong answer the comment is the text that was picked, and
		// child 4 becomes visible.
		ViewGroup zeile = (ViewGroup) ergebnis.getAdapter().getView(0, null, ergebnis);
		assertEquals(land, ((TextView) zeile.getChildAt(0)).getText().toString());
		assertEquals(erste.Antworten().Get_Antwort(), text(zeile, 3, 0).getText().toString());
		assertEquals(quiz.getResources().getColor(R.color.green), text(zeile, 3, 0).getCurrentTextColor());
		assertEquals(main.getString(R.string.LoesungPage_Correct_Comment), text(zeile, 5, 0).getText().toString());
		zeile = (ViewGroup) ergebnis.getAdapter().getView(1, null, ergebnis);
		assertEquals(quiz.getResources().getColor(R.color.red), text(zeile, 3, 0).getCurrentTextColor());
		assertEquals(falsch.getText().toString(), text(zeile, 5, 0).getText().toString());
		assertEquals(View.VISIBLE, zeile.getChildAt(4).getVisibility());

		druecken(quiz, R.id.AbfragePage_Back_Button);
		assertEquals(erste.Frage().Get_Frage_Text(), quiz.Liste.get(quiz.Position).Frage().Get_Frage_Text());
		// A second Back from position 0 leaves Position at 0.
		druecken(quiz, R.id.AbfragePage_Back_Button);
		assertEquals(0, quiz.Position);

		// Solve all counts every unanswered question as wrong: the three left after 3/1/1 make
		// 0/1/4. Play again resets to 5/0/0 and enables the buttons again.
		druecken(quiz, R.id.AbfragePage_SolveAll_Button);
		assertEquals("0/1/4", zaehler(quiz));
		druecken(quiz, R.id.AbfragePage_PlayAgain_Button);
		assertEquals("5/0/0", zaehler(quiz));
		assertTrue(knopf(quiz, true).isEnabled());
	}

	/** A picture answer's row and button, by the button's text. */
	static LinearLayout bildZeile(RadioGroup gruppe, String text) {
		for (int i = 0; i < gruppe.getChildCount(); i++) {
			LinearLayout zeile = (LinearLayout) gruppe.getChildAt(i);
			if (((RadioButton) zeile.getChildAt(0)).getText().toString().equals(text))
				return zeile;
		}
		throw new AssertionError(text);
	}

	@Test
	public void antwortfelderAusBildernUndAusWenigenAntworten() throws Exception {
		Abfrage_Page quiz = App.quiz(main, 0, 0, 1);
		// Builds the multiple-choice helper directly on an open quiz so that hand-made questions
		// can be fed in, bypassing the database.
		Abfrage_MultipleChoice multiplechoice = new Abfrage_MultipleChoice(quiz, quiz);
		ArrayList<String> flaggen = new ArrayList<String>(java.util.Arrays.asList(
				"germanyflag.gif", "franceflag.gif", "spainflag.gif", "italyflag.gif", "polandflag.gif"));
		AbfrageDaten bildfrage = new AbfrageDaten();
		bildfrage.Frage(new DorsaVia.FrageDaten("Flag of", "Germany", null));
		bildfrage.Antworten(new AntwortDaten("germanyflag.gif"));
		// Marking the answer as a picture makes the options rows with images, drawn from the five
		// flag file names.
		bildfrage.Antworten().Set_Antwort_ist_Bild(true);
		AbfrageDaten knapp = new AbfrageDaten();
		knapp.Frage(new DorsaVia.FrageDaten("Capital of", "Spain", null));
		knapp.Antworten(new AntwortDaten("Madrid"));
		ArrayList<AbfrageDaten> fragen = new ArrayList<AbfrageDaten>(java.util.Arrays.asList(bildfrage));
		multiplechoice.Liste_initalisieren_MultipleChoice(fragen, flaggen, 4);
		// Three candidates, one of them the right answer, are offered for four buttons.
		multiplechoice.Liste_initalisieren_MultipleChoice(new ArrayList<AbfrageDaten>(java.util.Arrays.asList(knapp)),
				new ArrayList<String>(java.util.Arrays.asList("Madrid", "Lisbon", "Rome")), 4);

		// Each option shows its own flag, the right one Germany's.
		RadioGroup gruppe = (RadioGroup) ((ScrollView) bildfrage.Antworten().Get_Antworten().get(0)).getChildAt(0);
		assertEquals(4, gruppe.getChildCount());
		// ConstantState tells images apart by their source, so four distinct states mean four
		// different flags.
		java.util.HashSet<Object> bilder = new java.util.HashSet<Object>();
		for (int i = 0; i < 4; i++)
			bilder.add(((android.widget.ImageView) ((LinearLayout) gruppe.getChildAt(i)).getChildAt(1)).getDrawable().getConstantState());
		assertEquals(4, bilder.size());
		// The right option's file name germanyflag.gif is expected to show the germanyflag
		// drawable.
		assertEquals(quiz.getResources().getDrawable(R.drawable.germanyflag).getConstantState(),
				((android.widget.ImageView) bildZeile(gruppe, "germanyflag.gif").getChildAt(1)).getDrawable().getConstantState());
		multiplechoice.Abfrage_Layout_aktualisieren(fragen);
		// The input text size is set in sp, so it is compared in pixels through scaledDensity,
		// within 0.01.
		assertEquals(quiz.TextSize_Input * quiz.getResources().getDisplayMetrics().scaledDensity,
				((RadioButton) bildZeile(gruppe, "germanyflag.gif").getChildAt(0)).getTextSize(), 0.01f);
		bildfrage.Antworten().Set_Antwort_Status(AbfrageDaten.AntwortStatus_Typ.Beantwortet_Falsch);
		LinearLayout feld = new LinearLayout(quiz);
		feld.addView(new ScrollView(quiz));
		// The assertion reads the group stored in the answer data, not the throwaway field passed
		// here; a wrongly answered state must disable that group's buttons.
		multiplechoice.Antwort_Feld_setzen_MultipleChoice(bildfrage.Antworten(), flaggen, feld);
		assertTrue(!((RadioButton) bildZeile(gruppe, "germanyflag.gif").getChildAt(0)).isEnabled());

		// Two other answers for four buttons: the field still comes, with the right answer in it.
		RadioGroup knappe = (RadioGroup) ((ScrollView) knapp.Antworten().Get_Antworten().get(0)).getChildAt(0);
		assertEquals(2, knappe.getChildCount());
		assertTrue("Madrid".contentEquals(((RadioButton) knappe.getChildAt(0)).getText())
				|| "Madrid".contentEquals(((RadioButton) knappe.getChildAt(1)).getText()));
	}

	@Test
	public void sofortLoesenZeigtDieMeldungUndGehtWeiter() throws Exception {
		// Both preferences are committed before the quiz opens, so the page starts with
		// wrong-answer messages and automatic moves to the next question.
		main.getSharedPreferences("Guess_Pref", 0).edit().putBoolean("ShowWrongAnswer", true)
				.putBoolean("MoveToNextQuestion", true).commit();
		Abfrage_Page quiz = App.quiz(main, 0, 0, 3);
		knopf(quiz, false).performClick();
		assertEquals(main.getString(R.string.ShowWronMsgText), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertEquals(1, quiz.Position);
		// Clears recorded toasts so that the null check below sees only what the right answer
		// produces.
		org.robolectric.shadows.ShadowToast.reset();
		knopf(quiz, true).performClick();
		assertEquals(null, org.robolectric.shadows.ShadowToast.getLatestToast());
		// Three questions, one wrong then one right, leave 1/1/1.
		assertEquals("1/1/1", zaehler(quiz));
	}

	@Test
	public void eingabeMitVorschlaegenWirdBeimWeitergehenGeprueft() throws Exception {
		Abfrage_Page quiz = App.quiz(main, 1, 1, 3);
		assertEquals(View.VISIBLE, feld(quiz, 2).getVisibility());
		assertEquals(View.GONE, feld(quiz, 0).getVisibility());
		// The typed-input field keeps its AutoCompleteTextView at child 1; typing alone scores
		// nothing, and the answer is checked when Forward is pressed.
		AutoCompleteTextView eingabe = (AutoCompleteTextView) ((LinearLayout) feld(quiz, 2)).getChildAt(1);
		eingabe.setText(antwort(quiz).Get_Antwort());
		druecken(quiz, R.id.AbfragePage_Forward_Button);
		assertEquals("2/1/0", zaehler(quiz));

		eingabe = (AutoCompleteTextView) ((LinearLayout) feld(quiz, 2)).getChildAt(1);
		eingabe.setText("Atlantis");
		// Taken before Forward, because afterwards Position points at the next question.
		String richtig = antwort(quiz).Get_Antwort();
		druecken(quiz, R.id.AbfragePage_Forward_Button);
		assertEquals("1/1/1", zaehler(quiz));
		druecken(quiz, R.id.AbfragePage_Back_Button);
		// Back on the wrongly answered question, child 3 of the input field shows the right
		// answer.
		TextView loesung = (TextView) ((LinearLayout) feld(quiz, 2)).getChildAt(3);
		assertEquals(View.VISIBLE, loesung.getVisibility());
		assertEquals(richtig, loesung.getText().toString());
	}

	@Test
	public void listeMitFlaggenSetztDieAngetippteAntwort() throws Exception {
		Abfrage_Page quiz = App.quiz(main, 2, 2, 2);
		assertNotNull(quiz.Liste.get(0).Frage().Get_Frage_Bild());
		// A picture question places an ImageView after the question text in the question layout.
		assertTrue(((LinearLayout) quiz.findViewById(R.id.AbfragePage_Frage_Layout)).getChildAt(1) instanceof android.widget.ImageView);
		assertEquals(View.VISIBLE, feld(quiz, 1).getVisibility());
		ListView liste = quiz.findViewById(R.id.AbfragePage_Listview);
		assertEquals(33, liste.getAdapter().getCount());

		org.robolectric.Shadows.shadowOf(liste).performItemClick(quiz.Moegliche_Antworten.indexOf(antwort(quiz).Get_Antwort()));
		assertEquals("1/1/0", zaehler(quiz));
		druecken(quiz, R.id.AbfragePage_Forward_Button);
		// Picks the entry after the right one, wrapping past the end: index 32 gives 0, so a
		// different entry is tapped.
		int falsch = (quiz.Moegliche_Antworten.indexOf(antwort(quiz).Get_Antwort()) + 1) % 33;
		org.robolectric.Shadows.shadowOf(liste).performItemClick(falsch);
		assertEquals("0/1/1", zaehler(quiz));
		// The list field's child 1 echoes the entry that was tapped.
		assertEquals(quiz.Moegliche_Antworten.get(falsch), ((TextView) ((LinearLayout) feld(quiz, 1)).getChildAt(1)).getText().toString());
	}

	@Test
	public void tippenZeigtDieAntwortUndHinweisHilft() throws Exception {
		Abfrage_Page quiz = App.quiz(main, 0, 3, 2);
		TextView tipp = (TextView) feld(quiz, 3);
		assertEquals(View.VISIBLE, tipp.getVisibility());
		assertEquals("Tap for answer", tipp.getText().toString());
		// Tapping replaces the placeholder with the right answer.
		tipp.performClick();
		assertEquals(antwort(quiz).Get_Antwort(), tipp.getText().toString());

		druecken(quiz, R.id.AbfragePage_Hint_Button);
		// The hint button opens a dialog whose first item toasts the first letter of the answer
		// after a fixed prefix.
		android.widget.ListView hinweise = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
		org.robolectric.Shadows.shadowOf(hinweise).performItemClick(0);
		assertEquals(main.getString(R.string.HintPage_FirstLetter_Single) + antwort(quiz).Get_Antwort().charAt(0),
				org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		druecken(quiz, R.id.AbfragePage_Forward_Button);
		druecken(quiz, R.id.AbfragePage_Solve_Button);
		assertEquals(antwort(quiz).Get_Antwort(), ((TextView) feld(quiz, 3)).getText().toString());
		// Neither revealing nor Solve counts the question as right or wrong here, so both
		// questions stay in to-go: 2/0/0.
		assertEquals("2/0/0", zaehler(quiz));
	}

	@Test
	public void grenzenWerdenAlleAngekreuzt() throws Exception {
		Abfrage_Page quiz = App.quiz(main, 3, 0, 2);
		// Waits until the to-go counter reads 2, which is taken as the questions being built.
		App.warten(() -> "2".contentEquals(((TextView) quiz.findViewById(R.id.AbfragePage_Ergebnisse_Togo_Textview)).getText()));
		for (int frage = 0; frage < 2; frage++) {
			LinearLayout knoepfe = (LinearLayout) ((ScrollView) feld(quiz, 0)).getChildAt(0);
			ArrayList nachbarn = antwort(quiz).Get_MultiAntwort();
			int gezeigt = 0;
			for (int i = 0; i < knoepfe.getChildCount(); i++) {
				RadioButton knopf = (RadioButton) knoepfe.getChildAt(i);
				boolean ist_nachbar = nachbarn.contains(knopf.getText().toString());
				if (ist_nachbar)
					gezeigt++;
				if (ist_nachbar && frage == 0)
					knopf.performClick();
			}
			// At most nine buttons are shown, so a country with more neighbours shows nine of
			// them.
			assertEquals(Math.min(9, nachbarn.size()), gezeigt);
			druecken(quiz, R.id.AbfragePage_Solve_Button);
			druecken(quiz, R.id.AbfragePage_Forward_Button);
		}
		// Question 0 had every shown neighbour ticked and was counted right; question 1 had none
		// ticked and was counted wrong.
		assertEquals("0/1/1", zaehler(quiz));

		ListView ergebnis = liste(quiz);
		ViewGroup richtig = (ViewGroup) ergebnis.getAdapter().getView(0, null, ergebnis);
		// The right row lists every neighbour, not only the nine shown as buttons.
		assertEquals(quiz.Liste.get(0).Antworten().Get_MultiAntwort().size(), ((ViewGroup) richtig.getChildAt(3)).getChildCount());
		assertEquals(quiz.getResources().getColor(R.color.green), text(richtig, 3, 0).getCurrentTextColor());
		assertEquals(main.getString(R.string.LoesungPage_Correct_Comment), ((TextView) richtig.getChildAt(4)).getText().toString());
		ViewGroup falsch = (ViewGroup) ergebnis.getAdapter().getView(1, null, ergebnis);
		assertEquals(quiz.getResources().getColor(R.color.red), text(falsch, 3, 0).getCurrentTextColor());
		assertEquals(View.VISIBLE, falsch.getChildAt(4).getVisibility());
		// Nothing was ticked for the wrong question, so its list of picked answers is empty.
		assertEquals(0, ((ViewGroup) falsch.getChildAt(5)).getChildCount());

		// With every field drawing on the whole list, more buttons than answers still build.
		ArrayList<AbfrageDaten> fragen = new ArrayList<AbfrageDaten>();
		ArrayList nachbarn = new ArrayList();
		Frage_erstellen.MultiSelect(quiz, fragen, nachbarn, DBCreator.BoundaryTable, DBCreator.KEY_LAND,
				DBCreator.BoundaryTable, DBCreator.KEY_BOUNDARY, 20);
		int anzahl = nachbarn.size();
		boolean[] fertig = {false};
		// The callback sets the flag once building ends, and App.warten polls it.
		new Abfrage_MultiSelect(quiz, quiz).Liste_initalisieren(fragen, nachbarn, true, () -> fertig[0] = true);
		App.warten(() -> fertig[0]);
		// Building the fields leaves the shared candidate list at its original size.
		assertEquals(anzahl, nachbarn.size());
		for (AbfrageDaten frage : fragen)
			assertEquals(9, ((LinearLayout) frage.Antworten().Get_Antworten().get(0)).getChildCount());
	}
}
