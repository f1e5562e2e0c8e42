/*
 * Offers hints for an answer. show stores the Context and AntwortDaten in static fields, then
 * opens the imported SelectionPicker with three hint kinds. The chosen text is matched against
 * Hints and routed to a menu method, which picks the multi-answer variant when Get_MultiAntwort is
 * non-empty and the single-answer one otherwise. Every hint appears as a Toast; multi-answer texts
 * get one line per answer and the long duration. Because this state is static, a later show call
 * replaces the answer that the callback will use.
 */
package myAndroid.Guesser;

import DorsaVia.AntwortDaten;

import android.content.Context;
import android.widget.Toast;

import europe.de.ftdevelop.toolbox.SelectionPicker;

public class ShowHint {
	enum Hint_Typ {
		FirstLetter, NumberOfLetter, WholeAnswaer
	};

	static Context context = null;
	static AntwortDaten antwort;
	static Hint_Typ hint_typ;
	static String[] Hints = { "First letter", "Number of letters",
			"Whole answer" };

	private static SelectionPicker.OnSelectionSelected Hints_Selection = new
	SelectionPicker.OnSelectionSelected() {

		public void onSelectionSelected(String Selection, int Position) {
			// Dispatch goes by item text, so the entries in Hints and these comparisons must stay
			// equal.
			if (Selection.equals(Hints[0]))
				show_First_Letter_Menu();
			if (Selection.equals(Hints[1]))
				show_NumberOfLetter_Menu();
			if (Selection.equals(Hints[2]))
				show_Whole_Answer();
		}
	};

	private static void show_Whole_Multiple_Answers(Context context, AntwortDaten antworten) {
		String Antwort = "";
		for (int i=0;i<antworten.Get_MultiAntwort().size();i++)
		{
		  Antwort+=(String) antworten.Get_MultiAntwort().get(i)+"\n";	
		}
	  Toast.makeText(context, Antwort, Toast.LENGTH_LONG).show();
		
	}

	private static void show_Whole_Single_Answer(Context context, AntwortDaten antwort) {
		Toast.makeText(context, antwort.Get_Antwort(),Toast.LENGTH_SHORT).show();

	}

	private static void show_Whole_Answer() {
		if (antwort.Get_MultiAntwort().size()>0)
		  show_Whole_Multiple_Answers(context,antwort);
		else
		  show_Whole_Single_Answer(context,antwort);
	}

	private static void show_First_Letter_Single_Answer() {
		String Antwort_Text = context.getResources().getString(
				R.string.HintPage_FirstLetter_Single);
		Toast.makeText(context,
				Antwort_Text + antwort.Get_Antwort().charAt(0),
				Toast.LENGTH_SHORT).show();

	}

	private static void show_First_Letter_MultiAnswer() {
		String Antwort_Text = "";
		for (int i = 0; i < antwort.Get_MultiAntwort().size(); i++) {
			String Teil_Antwort = context.getResources().getString(
					R.string.HintPage_FirstLetter_Multi);
			// (y) becomes the 1-based answer number, and the first letter is appended after a
			// space.
			Teil_Antwort = Teil_Antwort.replace("(y)", String.valueOf(i + 1));
			Teil_Antwort += " "
					+ ((String) antwort.Get_MultiAntwort().get(i)).charAt(0);
			Antwort_Text += Teil_Antwort + "\n";
		}

		Toast.makeText(context, Antwort_Text, Toast.LENGTH_LONG).show();
	}

	private static void show_First_Letter_Menu() {
		if (antwort.Get_MultiAntwort().size() > 0)
			show_First_Letter_MultiAnswer();
		else
			show_First_Letter_Single_Answer();

	}

	private static void show_NumberOfLetters_Single_Answer() {
		String Antwort_Text = context.getResources().getString(
				R.string.HintPage_NumbersOfLetters_Single);
		// Every x in the string resource is replaced by the length, so the answer horse gives 5.
		Antwort_Text = Antwort_Text.replace("x", String.valueOf(antwort
				.Get_Antwort().length()));
		Toast.makeText(context, Antwort_Text, Toast.LENGTH_SHORT).show();

	}

	private static void show_NumberOfLetters_MultiAnswer() {
		String Antwort_Text = "";
		for (int i = 0; i < antwort.Get_MultiAntwort().size(); i++) {
			String Teil_Antwort = context.getResources().getString(
					R.string.HintPage_NumbersOfLetters_Multi);
			// For example, answers cat and horse give one line with (y)=1 and (x)=3 and another
			// with (y)=2 and (x)=5.
			Teil_Antwort = Teil_Antwort.replace("(y)", String.valueOf(i + 1));
			Teil_Antwort = Teil_Antwort.replace("(x)", String.valueOf(((String) antwort
					.Get_MultiAntwort().get(i)).length()));
			Antwort_Text += Teil_Antwort + "\n";
		}

		Toast.makeText(context, Antwort_Text, Toast.LENGTH_LONG).show();
	}

	private static void show_NumberOfLetter_Menu() {
		if (antwort.Get_MultiAntwort().size() > 0)
			show_NumberOfLetters_MultiAnswer();
		else
			show_NumberOfLetters_Single_Answer();
	}

	/**
	 * Both static fields have to be set before the picker opens, since the callback reads them
	 * only after a tap.
	 */
	public static void show(Context context, AntwortDaten antwort) {
		ShowHint.context = context;
		ShowHint.antwort = antwort;
		new SelectionPicker(context, SelectionPicker.ItemTyp.NormalItem, Hints, Hints_Selection);
	}
}
