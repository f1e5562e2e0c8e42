/*
 * Builds the answer views for quiz items in three input modes and places them in the page layout:
 * a tap-to-reveal text, a text view beside a suggestion list, and an autocomplete edit box. The
 * install methods run over the item list and append one new view to each item's answer-view list.
 * The setzen methods later read element 0 of that list and swap it into a fixed child slot of the
 * given layout, so install must come first. Text sizes, the answer colour name and the
 * Eingabe_beendet flag are shared with the Abfrage_Page passed in.
 */
package myAndroid.Guesser;

import DorsaVia.AbfrageDaten;
import DorsaVia.AbfrageDaten.AntwortStatus_Typ;
import DorsaVia.AntwortDaten;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Abfrage_InputMode {

	Context _context = null;
	Abfrage_Page abfragepage = null;

	/**
	 * Holds the colour resource id most recently resolved from abfragepage.Antwort_TextColor.
	 * getIdentifier returns 0 for an unknown name, and getColor then throws
	 * Resources.NotFoundException.
	 */
	int Color_ID = 0;

	public Abfrage_InputMode(Context context, Abfrage_Page abfragepage) {
		this._context = context;
		this.abfragepage = abfragepage;

	}

	/**
	 * Replaces child 3 of Antwort_Layout with the item's tap view, so the layout must already hold
	 * at least four children. A view can have only one parent, so the tap view must not still be
	 * attached elsewhere when it is added.
	 */
	public void Antwort_Feld_setzen_TappMode(AntwortDaten Antwort,
			LinearLayout Antwort_Layout) {
		Antwort_Layout.setGravity(Gravity.CENTER_VERTICAL);
		// Erst Edit_Box entfernen...

		Antwort_Layout.removeViewAt(3);
		((TextView) Antwort.Get_Antworten().get(0))
				.setTextSize(abfragepage.TextSize_Comment);
		Antwort_Layout.addView(((TextView) Antwort.Get_Antworten().get(0)), 3);

	}

	/**
	 * Keeps the answer in the tag and starts the text as a prompt; a click swaps in the tag text,
	 * and the answer stays shown after that.
	 */
	private TextView TappMode_Textview_erstellen(String Ergebnis) {
		final TextView textview = new TextView(_context);
		LayoutParams layoutparam = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		textview.setLayoutParams(layoutparam);
		textview.setTextSize(17);

		// Farbe aus der Antwort-Textfarbe übernehmen

		Color_ID = _context.getResources().getIdentifier(
				abfragepage.Antwort_TextColor, "color",
				"myAndroid.Guesser");
		textview.setTextColor(_context.getResources().getColor(Color_ID));
		textview.setGravity(Gravity.CENTER);
		textview.setTag(Ergebnis);
		textview.setText("Tap for answer");

		textview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Beim Antippen wird die im Tag gespeicherte Antwort angezeigt
				((TextView) v).setText((String) v.getTag());

			}

		});

		return textview;

	}

	/**
	 * Appends one tap view per item, built from that item's expected answer; this must run before
	 * Antwort_Feld_setzen_TappMode.
	 */
	public void InputMode_Tapp_instalieren(ArrayList<AbfrageDaten> Liste) {
		for (int i = 0; i < Liste.size(); i++) {
			Liste.get(i)
					.Antworten()
					.Get_Antworten()
					.add(TappMode_Textview_erstellen(Liste.get(i)
							.Antworten().Get_Antwort()));
		}

	}

	/**
	 * Expects these children: 0 a label, 1 the answer view, 2 and 3 the wrong-answer texts with 3
	 * receiving the expected answer, and 4 the suggestion ListView. A wrong answer shows 2 and 3
	 * and hides the list. A right answer hides all three, and an unanswered item shows only the
	 * list.
	 */
	public void Antwort_Feld_setzen_InputMode_Listview(
			AntwortDaten Antwort, LinearLayout InputMode_Linearlayout_Textview) {

		// Bei Möglichkeit werden
		// auch mögliche Ergebnisse ausgegeben!
		((TextView) InputMode_Linearlayout_Textview.getChildAt(0))
				.setTextSize(abfragepage.TextSize_Comment);
		// Child 1 is removed before the item's own view goes in at the same index, so slots 2 to 4
		// stay where the code below expects them.
		InputMode_Linearlayout_Textview.removeViewAt(1);

		((TextView) Antwort.Get_Antworten().get(0))
				.setTextSize(abfragepage.TextSize_Input);
		((TextView) Antwort.Get_Antworten().get(0))
				.setPadding(5, 5, 0, 0);
		InputMode_Linearlayout_Textview.addView(
				(TextView) Antwort.Get_Antworten().get(0), 1);

		if (Antwort.Get_Antwort_Status() == AntwortStatus_Typ.Beantwortet_Falsch) {
			((TextView) InputMode_Linearlayout_Textview.getChildAt(2))
					.setVisibility(TextView.VISIBLE);
			((TextView) InputMode_Linearlayout_Textview.getChildAt(2))
					.setTextSize(abfragepage.TextSize_Comment);

			((TextView) InputMode_Linearlayout_Textview.getChildAt(3))
					.setVisibility(TextView.VISIBLE);
			((TextView) InputMode_Linearlayout_Textview.getChildAt(3))
					.setText(Antwort.Get_Antwort());
			((TextView) InputMode_Linearlayout_Textview.getChildAt(3))
					.setTextSize(abfragepage.TextSize_Input);

			((ListView) InputMode_Linearlayout_Textview.getChildAt(4))
					.setVisibility(ListView.GONE);
		} else {
			((TextView) InputMode_Linearlayout_Textview.getChildAt(2))
					.setVisibility(TextView.GONE);
			((TextView) InputMode_Linearlayout_Textview.getChildAt(3))
					.setVisibility(TextView.GONE);
			if (Antwort.Get_Antwort_Status() == AntwortStatus_Typ.Beantwortet_Richtig) {
				((ListView) InputMode_Linearlayout_Textview.getChildAt(4))
						.setVisibility(ListView.GONE);
			} else {
				((ListView) InputMode_Linearlayout_Textview.getChildAt(4))
						.setVisibility(ListView.VISIBLE);
			}

		}

	}

	/**
	 * Makes both containers visible and gives every item an empty text view of size 18 to hold its
	 * chosen answer later.
	 */
	public void InputMode_Listview_installieren(
			ArrayList<AbfrageDaten> Liste,
			LinearLayout InputMode_Linearlayout_Textview, ListView Auswahl_Listview) {

		InputMode_Linearlayout_Textview.setVisibility(LinearLayout.VISIBLE);
		Auswahl_Listview.setVisibility(LinearLayout.VISIBLE);

		for (int i = 0; i < Liste.size(); i++) {
			TextView textview = new TextView(_context);
			LayoutParams layoutparam = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			textview.setLayoutParams(layoutparam);
			textview.setPadding(0, 5, 0, 0);
			textview.setTextSize(18);

			textview.setText("");
			Liste.get(i).Antworten().Get_Antworten().add(textview);
		}

	}

	/**
	 * Uses the same slot scheme as the ListView variant, with the autocomplete box at index 1. A
	 * wrong answer shows children 2 and 3 with the expected answer in 3, and only an unanswered
	 * item leaves the box focusable.
	 */
	public void Antwort_Feld_setzen_InputMode(AntwortDaten Antwort,
			LinearLayout Antwort_Layout, ArrayList Moegliche_Antworten) {

		((TextView) Antwort_Layout.getChildAt(0))
				.setTextSize(abfragepage.TextSize_Comment);
		Antwort_Layout.removeViews(1, 1);

		AutoCompleteTextView editview = (AutoCompleteTextView) Antwort
				.Get_Antworten().get(0);
		// Threshold 1 shows suggestions from the first typed character.
		editview.setThreshold(1);
		// Bei Möglichkeit werden
		// auch mögliche Ergebnisse ausgegeben!

		editview.setTextSize(abfragepage.TextSize_Input);

		// Farbe aus der Antwort-Textfarbe übernehmen

		Color_ID = _context.getResources().getIdentifier(
				abfragepage.Antwort_TextColor, "color",
				"myAndroid.Guesser");
		editview.setTextColor(_context.getResources().getColor(Color_ID));

		// Any change to the text, including one made in code, sets Eingabe_beendet on the page.
		editview.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				abfragepage.Eingabe_beendet = true;
			}
		});

		// The suggestions come from Moegliche_Antworten, shown in the platform's one-line dropdown
		// layout and bound to its text1 view.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(_context,
				android.R.layout.simple_dropdown_item_1line,
				android.R.id.text1, Moegliche_Antworten);
		editview.setAdapter(adapter);
		Antwort_Layout.addView(editview, 1);

		if (Antwort.Get_Antwort_Status() == AntwortStatus_Typ.Beantwortet_Falsch) {
			((TextView) Antwort_Layout.getChildAt(2))
					.setVisibility(TextView.VISIBLE);
			((TextView) Antwort_Layout.getChildAt(2))
					.setTextSize(abfragepage.TextSize_Comment);
			((TextView) Antwort_Layout.getChildAt(3))
					.setVisibility(TextView.VISIBLE);
			((TextView) Antwort_Layout.getChildAt(3))
					.setTextSize(abfragepage.TextSize_Comment);
			((TextView) Antwort_Layout.getChildAt(3))
					.setText(Antwort.Get_Antwort());
			editview.setFocusable(false);
		} else {
			((TextView) Antwort_Layout.getChildAt(2))
					.setVisibility(TextView.GONE);
			((TextView) Antwort_Layout.getChildAt(3))
					.setVisibility(TextView.GONE);
			if (Antwort.Get_Antwort_Status() == AntwortStatus_Typ.Beantwortet_Richtig) {
				editview.setFocusable(false);
			} else {
				editview.setFocusable(true);
			}
		}

		Antwort_Layout.setVisibility(LinearLayout.VISIBLE);

	}

	/**
	 * Appends a new full-width autocomplete box to the item's answer views.
	 */
	private void Antwort_Feld_setzen_InputMode_Installieren(
			AntwortDaten Antwort, ArrayList Antwort_Liste) {

		AutoCompleteTextView edit_box = new AutoCompleteTextView(_context);
		LayoutParams layoutparam = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		edit_box.setLayoutParams(layoutparam);
		Antwort.Get_Antworten().add(edit_box);

	}

	/**
	 * Shows the autocomplete container and gives each item its edit box, which
	 * Antwort_Feld_setzen_InputMode later configures and places.
	 */
	public void InputMode_AutoComplete_initalisieren(
			ArrayList<AbfrageDaten> Liste, ArrayList Moegliche_Antworten,
			LinearLayout Abfrage_Layout_AutoComplete) {

		Abfrage_Layout_AutoComplete.setVisibility(LinearLayout.VISIBLE);

		for (int i = 0; i < Liste.size(); i++) {

			Antwort_Feld_setzen_InputMode_Installieren(
					Liste.get(i).Antworten(), Moegliche_Antworten);
		}

	}

}
