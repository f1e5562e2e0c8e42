/*
 * Builds quiz questions from the database made by the first start and checks their counts and
 * contents. It covers single-answer capital questions and border questions whose answers are the
 * sets of neighbours. The answer list passed in collects every possible answer, apart from how
 * many questions were asked for.
 */
package myAndroid.Guesser;

import DorsaVia.AbfrageDaten;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FrageErstellenTest {

	/**
	 * Finds a question by its text and fails the test with that text when none matches.
	 */
	private static AbfrageDaten frage(ArrayList<AbfrageDaten> liste, String text) {
		for (AbfrageDaten abfrage : liste)
			if (abfrage.Frage().Get_Frage_Text().equals(text))
				return abfrage;
		throw new AssertionError(text);
	}

	@Test
	public void hauptstadtfragenAusDerDatenbankHoechstensSovieleWieZeilen() {
		Guesser_act main = App.ersterStart();
		ArrayList<AbfrageDaten> liste = new ArrayList<AbfrageDaten>();
		ArrayList antworten = new ArrayList();
		Frage_erstellen.Einfache_Antworten(main, liste, antworten, "Capital of", DBCreator.KEY_LAND, false,
				DBCreator.KEY_CAPITAL, null, 5, true);
		// Five questions are asked for, yet the answer pool already holds all 33 capitals.
		assertEquals(5, liste.size());
		assertEquals(33, antworten.size());

		// The lists from the first call are passed again; with 50 asked for, the result is capped
		// at the 33 rows, and the question list ends at 33 entries, not 38.
		Frage_erstellen.Einfache_Antworten(main, liste, antworten, "Capital of", DBCreator.KEY_LAND, false,
				DBCreator.KEY_CAPITAL, null, 50, true);
		assertEquals(33, liste.size());
		assertEquals(33, antworten.size());
		assertEquals("Berlin", frage(liste, "Germany").Antworten().Get_Antwort());
		assertEquals("Capital of", frage(liste, "Germany").Frage().Get_Grundfrage());
		assertEquals("Amsterdam", frage(liste, "Netherlands").Antworten().Get_Antwort());
	}

	@Test
	public void grenzfragenHabenGenauDieNachbarnAlsAntworten() {
		Guesser_act main = App.ersterStart();
		ArrayList<AbfrageDaten> liste = new ArrayList<AbfrageDaten>();
		ArrayList antworten = new ArrayList();
		// The border table is the source of both the questions and the answers; 40 exceeds the 33
		// countries, so every country gets one question.
		Frage_erstellen.MultiSelect(main, liste, antworten, DBCreator.BoundaryTable, DBCreator.KEY_LAND,
				DBCreator.BoundaryTable, DBCreator.KEY_BOUNDARY, 40);
		assertEquals(33, liste.size());
		assertEquals(new HashSet<Object>(Arrays.asList("Spain")), new HashSet<Object>(frage(liste, "Portugal").Antworten().Get_MultiAntwort()));
		assertEquals(new HashSet<Object>(Arrays.asList("Austria", "Belgium", "Czech Republic", "Denmark", "France",
				"Luxembourg", "Netherlands", "Poland", "Switzerland")), new HashSet<Object>(frage(liste, "Germany").Antworten().Get_MultiAntwort()));
		// The pool holds no duplicates, although a country is the neighbour of many, and it holds
		// Russia as an answer.
		assertEquals(new HashSet<Object>(antworten).size(), antworten.size());
		assertTrue(antworten.contains("Russia"));
		// The question stem comes from the string resource, not from an argument.
		assertEquals(main.getString(R.string.GuessPage_Grundfrage_Boundary), liste.get(0).Frage().Get_Grundfrage());
	}
}
