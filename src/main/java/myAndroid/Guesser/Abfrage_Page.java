/*
 * Runs a quiz over the question list and the answer candidates read from DorsaVia_2, in the mode
 * named by the extra "Modi". onCreate wires up the views and the mode helpers, loads the stored
 * settings and calls Felder_erstellen, which prepares the answer fields and shows the question at
 * Position. Each answer goes through Antwort_gegeben to Sofort_pruefen, then to either
 * Frage_wechseln or Frage_anzeigen; Frage_anzeigen also refreshes the right, wrong and to-go
 * counts. Position is the shared index that every button and helper call uses. Settings go to
 * Setting_Page and come back through intent extras.
 */
package myAndroid.Guesser;

import DorsaVia.AbfrageDaten;
import DorsaVia.AntwortDaten;
import DorsaVia.DorsaVia_2;
import DorsaVia.FrageDaten;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The quiz: shows the questions Guesser_act hands on through DorsaVia_2 one at a time, in the mode
 * named by the extra "Modi", checks the answers with Solver and counts them.
 */
public class Abfrage_Page extends Activity implements View.OnClickListener
{
	/**
	 * Passed as the count argument to Liste_initalisieren_MultipleChoice.
	 */
	final int ANZAHL_MULTIPLECHOICE = 4;
	/**
	 * Used both as the menu item id and as the request code for Setting_Page, so onActivityResult
	 * can recognise that result.
	 */
	final int SETTING_MENU_ID = 100;

	// Read by Abfrage_MultipleChoice, Abfrage_InputMode and Abfrage_MultiSelect; colours are
	// names of R.color entries.
	int TextSize_Input = 15;
	int TextSize_Comment = 15;
	String Farbe_MultipleChoice_TextFarbe = "white";
	String Antwort_TextColor = "white";
	/** Set by the auto-complete field when the player types. */
	boolean Eingabe_beendet = false;

	/**
	 * These defaults stand until Einstellungen_laden or a returning Setting_Page replaces them.
	 */
	int TextSize_Frage = 15;
	String Frage_TextFarbe = "white";
	String Frage_BackColor = "black";
	/**
	 * SolveAtOnce checks an answer as soon as it is given; the next two flags turn on toasts for
	 * right and wrong results, and MoveToNextQuestion advances after a check.
	 */
	boolean SolveAtOnce = true;
	boolean ShowRightMsg = false;
	boolean ShowWrongMsg = false;
	boolean MoveToNextQuestion = false;

	/**
	 * Filled from Get_List_1 in onCreate; every index into it goes through Position.
	 */
	ArrayList<AbfrageDaten> Liste;
	/**
	 * Untyped list of candidates, handed to the mode helpers and shown as strings by the list-mode
	 * ArrayAdapter.
	 */
	ArrayList Moegliche_Antworten;
	/**
	 * Compared by Modus_ist against string resources; if the extra is missing it is null, no mode
	 * matches, and no answer field is set up.
	 */
	String Modus;
	/**
	 * Index of the current question; Frage_wechseln keeps it within 0..size-1, and
	 * Felder_erstellen resets it to 0.
	 */
	int Position = 0;

	LinearLayout Frage_Layout;
	LinearLayout Antwort_Layout;
	LinearLayout Listview_Layout;
	LinearLayout AutoComplete_Layout;
	ListView Auswahl_Listview;
	TextView Togo_Textview;
	TextView Richtig_Textview;
	TextView Falsch_Textview;

	Abfrage_MultipleChoice multiplechoice;
	Abfrage_InputMode inputmode;
	Abfrage_MultiSelect multiselect;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abfragepage);

		Frage_Layout = (LinearLayout) findViewById(R.id.AbfragePage_Frage_Layout);
		Antwort_Layout = (LinearLayout) findViewById(R.id.AbfragePage_Antwort_Layout);
		Listview_Layout = (LinearLayout) findViewById(R.id.AbfragePage_InputMode_LinearLayout_Textview);
		AutoComplete_Layout = (LinearLayout) findViewById(R.id.AbfragePage_InputMode_AutoComplete_LinearLayout);
		Auswahl_Listview = (ListView) findViewById(R.id.AbfragePage_Listview);
		Togo_Textview = (TextView) findViewById(R.id.AbfragePage_Ergebnisse_Togo_Textview);
		Richtig_Textview = (TextView) findViewById(R.id.AbfragePage_Ergebnisse_Richtig_Textview);
		Falsch_Textview = (TextView) findViewById(R.id.AbfragePage_Ergebnisse_Falsch_Textview);
		int[] Buttons = {R.id.AbfragePage_ShowList_Button, R.id.AbfragePage_Hint_Button, R.id.AbfragePage_Back_Button,
				R.id.AbfragePage_Forward_Button, R.id.AbfragePage_Solve_Button, R.id.AbfragePage_SolveAll_Button,
				R.id.AbfragePage_PlayAgain_Button};
		for (int i = 0; i < Buttons.length; i++)
			findViewById(Buttons[i]).setOnClickListener(this);

		// In list mode, a tapped candidate is written into the current question's first answer
		// field, which must be a TextView, and is then handled as a given answer.
		Auswahl_Listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				((TextView) Liste.get(Position).Antworten().Get_Antworten().get(0)).setText((String) parent.getItemAtPosition(position));
				Antwort_gegeben();
			}
		});

		// Both lists must be filled before this activity starts.
		Liste = DorsaVia_2.Get_List_1();
		Moegliche_Antworten = DorsaVia_2.Get_List_2();
		Modus = getIntent().getStringExtra("Modi");
		multiplechoice = new Abfrage_MultipleChoice(this, this);
		inputmode = new Abfrage_InputMode(this, this);
		multiselect = new Abfrage_MultiSelect(this, this);

		// Settings are loaded before Felder_erstellen, so the first question already uses the
		// stored sizes and colours.
		Einstellungen_laden();
		Felder_erstellen();
	}

	private boolean Modus_ist(int String_id)
	{
		// Matches only an exact string; a null Modus gives false.
		return getResources().getString(String_id).equals(Modus);
	}

	/**
	 * Prepares every question's answer field for the mode, then shows the first question.
	 */
	private void Felder_erstellen()
	{
		Position = 0;
		// Multi select returns early because its fields are built on a worker thread, and its
		// callback shows the first question instead of the final call below.
		if (Modus_ist(R.string.MultiSelect))
		{
			// The fields are built on a worker thread; the first question shows once they exist.
			multiselect.Liste_initalisieren(Liste, Moegliche_Antworten, false, new Abfrage_MultiSelect.OnCreatedListener()
			{
				public void Created()
				{
					Frage_anzeigen();
				}
			});
			return;
		}
		if (Modus_ist(R.string.MultipleChoiceMode))
			multiplechoice.Liste_initalisieren_MultipleChoice(Liste, Moegliche_Antworten, ANZAHL_MULTIPLECHOICE);
		if (Modus_ist(R.string.InputAutoCompleteMode))
			inputmode.InputMode_AutoComplete_initalisieren(Liste, Moegliche_Antworten, AutoComplete_Layout);
		if (Modus_ist(R.string.InputListviewMode))
		{
			inputmode.InputMode_Listview_installieren(Liste, Listview_Layout, Auswahl_Listview);
			// Lists every candidate, so the player answers by tapping one.
			Auswahl_Listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Moegliche_Antworten));
		}
		if (Modus_ist(R.string.TappMode))
			inputmode.InputMode_Tapp_instalieren(Liste);
		Frage_anzeigen();
	}

	private int Farbe(String Name)
	{
		// Colours are looked up by name in R.color; an unknown name gives identifier 0, which
		// getColor rejects with Resources.NotFoundException.
		return getResources().getColor(getResources().getIdentifier(Name, "color", getPackageName()));
	}

	/**
	 * Shows the current question and puts its answer field into the answer area, whose children
	 * are, by position: 0 multiple choice and multi select, 1 list, 2 auto-complete, 3 tap.
	 */
	void Frage_anzeigen()
	{
		// The counts are refreshed first, so they update even when the list is empty.
		Ergebnisse_anzeigen();
		// With no questions there is nothing to show, and Position stays 0.
		if (Liste.isEmpty())
			return;

		FrageDaten frage = Liste.get(Position).Frage();
		// The question area is rebuilt on every call, so new colours and sizes take effect at
		// once.
		Frage_Layout.removeAllViews();
		Frage_Layout.setBackgroundColor(Farbe(Frage_BackColor));
		TextView frage_text = new TextView(this);
		frage_text.setTextSize(TextSize_Frage);
		frage_text.setTextColor(Farbe(Frage_TextFarbe));
		// For flag questions Frage_erstellen leaves the text empty, so only the base question
		// shows above the picture.
		frage_text.setText(frage.Get_Grundfrage() + " " + frage.Get_Frage_Text());
		Frage_Layout.addView(frage_text);
		if (frage.Get_Frage_Bild() != null)
		{
			ImageView bild = new ImageView(this);
			bild.setImageDrawable(frage.Get_Frage_Bild());
			Frage_Layout.addView(bild);
		}

		AntwortDaten antwort = Liste.get(Position).Antworten();
		// Stays 0 for multiple choice and multi select, whose field is child 0.
		int Feld = 0;
		if (Modus_ist(R.string.MultipleChoiceMode))
			multiplechoice.Antwort_Feld_setzen_MultipleChoice(antwort, Moegliche_Antworten, Antwort_Layout);
		if (Modus_ist(R.string.MultiSelect))
			multiselect.Antwort_Feld_setzen_MultipleSelect(antwort, Moegliche_Antworten, Antwort_Layout);
		if (Modus_ist(R.string.InputListviewMode))
		{
			inputmode.Antwort_Feld_setzen_InputMode_Listview(antwort, Listview_Layout);
			Feld = 1;
		}
		if (Modus_ist(R.string.InputAutoCompleteMode))
		{
			inputmode.Antwort_Feld_setzen_InputMode(antwort, AutoComplete_Layout, Moegliche_Antworten);
			Feld = 2;
		}
		if (Modus_ist(R.string.TappMode))
		{
			inputmode.Antwort_Feld_setzen_TappMode(antwort, Antwort_Layout);
			Feld = 3;
		}
		// Only the child at Feld stays visible; in list mode, for example, Feld = 1 shows child 1
		// and hides children 0, 2 and 3.
		for (int i = 0; i < Antwort_Layout.getChildCount(); i++)
			Antwort_Layout.getChildAt(i).setVisibility(i == Feld ? View.VISIBLE : View.GONE);
		// Cleared so that moving on does not check a question the player has not typed into.
		Eingabe_beendet = false;
	}

	/**
	 * A question that is neither right nor wrong counts as still to go: 10 questions with 3 right
	 * and 2 wrong show 5, 3 and 2.
	 */
	private void Ergebnisse_anzeigen()
	{
		int Richtig = 0;
		int Falsch = 0;
		for (int i = 0; i < Liste.size(); i++)
		{
			if (Liste.get(i).Antworten().Get_Antwort_Status() == AbfrageDaten.AntwortStatus_Typ.Beantwortet_Richtig)
				Richtig++;
			if (Liste.get(i).Antworten().Get_Antwort_Status() == AbfrageDaten.AntwortStatus_Typ.Beantwortet_Falsch)
				Falsch++;
		}
		Togo_Textview.setText(String.valueOf(Liste.size() - Richtig - Falsch));
		Richtig_Textview.setText(String.valueOf(Richtig));
		Falsch_Textview.setText(String.valueOf(Falsch));
	}

	/**
	 * Any status other than the two answered ones counts as open, so it can still be checked.
	 */
	private boolean ist_offen(AbfrageDaten abfrage)
	{
		AbfrageDaten.AntwortStatus_Typ Status = abfrage.Antworten().Get_Antwort_Status();
		return Status != AbfrageDaten.AntwortStatus_Typ.Beantwortet_Richtig && Status != AbfrageDaten.AntwortStatus_Typ.Beantwortet_Falsch;
	}

	/**
	 * Checks one question with the Solver method of the mode; the tap mode only shows the answer.
	 */
	private boolean Antwort_pruefen(AbfrageDaten abfrage)
	{
		AntwortDaten antwort = abfrage.Antworten();
		if (Modus_ist(R.string.MultipleChoiceMode))
			return Solver.Antwort_ueberpruefen_MultipleChoice_Einzeln(this, antwort);
		if (Modus_ist(R.string.InputAutoCompleteMode))
			return Solver.Antwort_ueberpruefen_AutoComplete_Einzeln(this, antwort);
		if (Modus_ist(R.string.InputListviewMode))
			return Solver.Antwort_ueberpruefen_Listview_Einzeln(this, antwort);
		if (Modus_ist(R.string.MultiSelect))
			return Solver.Antwort_ueberpruefen_MultiSelect_Einzeln(this, antwort);
		// Tap mode wraps the one question in a single-item list for the list-based method and
		// reports false, so it is handled by the wrong-answer toast setting.
		Solver.Antwort_ueberpruefen_TappMode(new ArrayList<AbfrageDaten>(Collections.singletonList(abfrage)));
		return false;
	}

	/**
	 * With "solve at once" the current question is checked as soon as it is answered; returns
	 * whether it was.
	 */
	private boolean Sofort_pruefen()
	{
		// Returns false when the setting is off or the question is already answered, so the caller
		// only redraws.
		if (!SolveAtOnce || !ist_offen(Liste.get(Position)))
			return false;
		boolean richtig = Antwort_pruefen(Liste.get(Position));
		// The toast appears only if the setting for that outcome is on.
		if (richtig ? ShowRightMsg : ShowWrongMsg)
			Toast.makeText(this, richtig ? R.string.ShowRightMsgText : R.string.ShowWronMsgText, Toast.LENGTH_SHORT).show();
		return true;
	}

	private void Antwort_gegeben()
	{
		// Moves on only when a check actually happened and MoveToNextQuestion is set; otherwise it
		// redraws the current question to show its new state.
		if (Sofort_pruefen() && MoveToNextQuestion)
			Frage_wechseln(1);
		else
			Frage_anzeigen();
	}

	/**
	 * Ignores the button; any radio tap is handled as a given answer.
	 */
	void RadioButton_gedrueckt(RadioButton radioButton)
	{
		Antwort_gegeben();
	}

	/**
	 * Same as RadioButton_gedrueckt, for flag-style buttons.
	 */
	void RadioButton_gedrueckt_Flag(RadioButton radioButton)
	{
		Antwort_gegeben();
	}

	private void Frage_wechseln(int Schritt)
	{
		// A typed answer counts as given when the player moves on from it.
		if (Eingabe_beendet)
			Sofort_pruefen();
		// Clamps to the list: from 0 a step of -1 stays at 0, and from the last index a step of +1
		// stays there.
		Position = Math.max(0, Math.min(Liste.size() - 1, Position + Schritt));
		Frage_anzeigen();
	}

	/**
	 * Play again: the same questions, unanswered, with new answer fields.
	 */
	private void Neu_starten()
	{
		for (int i = 0; i < Liste.size(); i++)
		{
			// The new AntwortDaten carries over only the correct answer and the multi-answer list,
			// dropping the player's answers and status.
			AntwortDaten antwort = new AntwortDaten(Liste.get(i).Antworten().Get_Antwort());
			antwort.Set_MultiAntwort(Liste.get(i).Antworten().Get_MultiAntwort());
			Liste.get(i).Antworten(antwort);
		}
		// Resets Position to 0 and builds fields for the new answer objects.
		Felder_erstellen();
	}

	public void onClick(View view)
	{
		// With no questions, every button does nothing.
		if (Liste.isEmpty())
			return;
		int id = view.getId();
		if (id == R.id.AbfragePage_ShowList_Button)
			startActivity(new Intent(this, Loesung_Page.class));
		if (id == R.id.AbfragePage_Hint_Button)
			ShowHint.show(this, Liste.get(Position).Antworten());
		if (id == R.id.AbfragePage_Back_Button)
			Frage_wechseln(-1);
		if (id == R.id.AbfragePage_Forward_Button)
			Frage_wechseln(1);
		if (id == R.id.AbfragePage_Solve_Button)
		{
			// Solve checks only an open question; an answered one is left as it is.
			if (ist_offen(Liste.get(Position)))
				Antwort_pruefen(Liste.get(Position));
			Frage_anzeigen();
		}
		if (id == R.id.AbfragePage_SolveAll_Button)
		{
			// Checks every open question in turn, then redraws once.
			for (int i = 0; i < Liste.size(); i++)
				if (ist_offen(Liste.get(i)))
					Antwort_pruefen(Liste.get(i));
			Frage_anzeigen();
		}
		if (id == R.id.AbfragePage_PlayAgain_Button)
			Neu_starten();
	}

	private void Einstellungen_laden()
	{
		// Each stored value falls back to the field's current default; the message keys here are
		// ShowRightAnswer and ShowWrongAnswer, unlike the extras' ShowRightMsg and ShowWrongMsg.
		SharedPreferences setting = getSharedPreferences("Guess_Pref", MODE_PRIVATE);
		SolveAtOnce = setting.getBoolean("SolveAtOnce", SolveAtOnce);
		ShowRightMsg = setting.getBoolean("ShowRightAnswer", ShowRightMsg);
		ShowWrongMsg = setting.getBoolean("ShowWrongAnswer", ShowWrongMsg);
		MoveToNextQuestion = setting.getBoolean("MoveToNextQuestion", MoveToNextQuestion);
		TextSize_Frage = setting.getInt("TextFrageSize", TextSize_Frage);
		TextSize_Comment = setting.getInt("TextCommentSize", TextSize_Comment);
		TextSize_Input = setting.getInt("TextInputSize", TextSize_Input);
		Frage_TextFarbe = setting.getString("TextColor_Frage", Frage_TextFarbe);
		Frage_BackColor = setting.getString("BackColor_Frage", Frage_BackColor);
		Antwort_TextColor = setting.getString("TextColor_Input", Antwort_TextColor);
		Farbe_MultipleChoice_TextFarbe = setting.getString("TextColor_MultipleChoice", Farbe_MultipleChoice_TextFarbe);
	}

	/**
	 * The settings travel to Setting_Page and back in the same extras.
	 */
	private void Einstellungen_uebernehmen(Intent intent)
	{
		SolveAtOnce = intent.getBooleanExtra("SolveAtOnce", SolveAtOnce);
		ShowRightMsg = intent.getBooleanExtra("ShowRightMsg", ShowRightMsg);
		ShowWrongMsg = intent.getBooleanExtra("ShowWrongMsg", ShowWrongMsg);
		MoveToNextQuestion = intent.getBooleanExtra("MoveToNextQuestion", MoveToNextQuestion);
		TextSize_Frage = intent.getIntExtra("TextFrageSize", TextSize_Frage);
		TextSize_Comment = intent.getIntExtra("TextCommentSize", TextSize_Comment);
		TextSize_Input = intent.getIntExtra("TextInputSize", TextSize_Input);
		// Unlike the lines above, the string settings take the extra as it is, with no fallback to
		// the current value.
		Frage_TextFarbe = intent.getStringExtra("TextColor_Frage");
		Frage_BackColor = intent.getStringExtra("BackColor_Frage");
		Antwort_TextColor = intent.getStringExtra("TextColor_Input");
		Farbe_MultipleChoice_TextFarbe = intent.getStringExtra("TextColor_MultipleChoice");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		boolean Ergebnis = super.onCreateOptionsMenu(menu);
		// Settings is added after super, so items from the superclass come first.
		menu.add(0, SETTING_MENU_ID, 0, "Settings");
		return Ergebnis;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() != SETTING_MENU_ID)
			return super.onOptionsItemSelected(item);
		Intent intent = new Intent(this, Setting_Page.class);
		intent.putExtra("SolveAtOnce", SolveAtOnce);
		intent.putExtra("ShowRightMsg", ShowRightMsg);
		intent.putExtra("ShowWrongMsg", ShowWrongMsg);
		intent.putExtra("MoveToNextQuestion", MoveToNextQuestion);
		intent.putExtra("TextFrageSize", TextSize_Frage);
		intent.putExtra("TextCommentSize", TextSize_Comment);
		intent.putExtra("TextInputSize", TextSize_Input);
		intent.putExtra("TextColor_Frage", Frage_TextFarbe);
		intent.putExtra("BackColor_Frage", Frage_BackColor);
		intent.putExtra("TextColor_Input", Antwort_TextColor);
		intent.putExtra("TextColor_MultipleChoice", Farbe_MultipleChoice_TextFarbe);
		// The request code is matched in onActivityResult to take the settings back.
		startActivityForResult(intent, SETTING_MENU_ID);
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled Setting_Page leaves every setting unchanged.
		if (requestCode == SETTING_MENU_ID && resultCode == RESULT_OK)
		{
			Einstellungen_uebernehmen(data);
			// The multiple-choice fields are refreshed with the new settings before the question
			// is redrawn.
			if (Modus_ist(R.string.MultipleChoiceMode))
				multiplechoice.Abfrage_Layout_aktualisieren(Liste);
			Frage_anzeigen();
		}
	}
}
