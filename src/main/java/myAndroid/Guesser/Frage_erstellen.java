package myAndroid.Guesser;

import DorsaVia.AbfrageDaten;
import DorsaVia.AntwortDaten;
import DorsaVia.FrageDaten;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;

import europe.de.ftdevelop.toolbox.DBHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Builds the questions of a game from country.db into the list Guesser_act hands on to the quiz,
 * and the possible answers beside them.
 */
public class Frage_erstellen
{
	/**
	 * One question per row of the Main table: the question column's value as text, or as the flag
	 * picture named by it, and the answer column's value as the answer. Every value of the answer
	 * column becomes a possible answer.
	 *
	 * @param Auswahl     WHERE clause on the Main table, null for every row
	 * @param Anzahl      number of questions, at most the number of rows
	 * @param Zufaellig   true draws the rows at random, false takes them in order
	 */
	public static void Einfache_Antworten(Context context, ArrayList<AbfrageDaten> Liste, ArrayList Moegliche_Antworten,
			String Grundfrage, String Frage_Spalte, boolean Frage_ist_Bild, String Antwort_Spalte,
			String Auswahl, int Anzahl, boolean Zufaellig)
	{
		// Cleared first, so when the database file is missing both lists come back empty.
		Liste.clear();
		Moegliche_Antworten.clear();
		SQLiteDatabase database = new DBHelper(context, DBCreator.DB_Path, DBCreator.DB_Name).openDataBase();
		if (database == null)
			return;

		Cursor cursor = database.query(DBCreator.MainTable, new String[] {Frage_Spalte, Antwort_Spalte}, Auswahl, null, null, null, null);
		ArrayList<Integer> Zeilen = new ArrayList<Integer>();
		while (cursor.moveToNext())
		{
			// Rows are kept by cursor position so the shuffle reorders them and moveToPosition
			// reads them back.
			Zeilen.add(cursor.getPosition());
			// Every row adds its answer, duplicates included, whether or not it becomes a
			// question.
			Moegliche_Antworten.add(cursor.getString(1));
		}
		if (Zufaellig)
			Collections.shuffle(Zeilen);

		// An Anzahl beyond the row count is capped: 20 asked from 12 rows gives 12 questions.
		for (int i = 0; i < Math.min(Anzahl, Zeilen.size()); i++)
		{
			cursor.moveToPosition(Zeilen.get(i));
			FrageDaten frage = new FrageDaten(Grundfrage, cursor.getString(0), null);
			if (Frage_ist_Bild)
			{
				// The flag file "xyflag.gif" is the drawable xyflag.
				int Bild_id = context.getResources().getIdentifier(cursor.getString(0).replace(".gif", ""), "drawable", context.getPackageName());
				// A picture question carries empty text. Each flag value must name an existing
				// drawable; otherwise the lookup yields 0 and getDrawable throws.
				frage = new FrageDaten(Grundfrage, "", (BitmapDrawable) context.getResources().getDrawable(Bild_id));
			}
			AbfrageDaten abfrage = new AbfrageDaten();
			abfrage.Frage(frage);
			abfrage.Antworten(new AntwortDaten(cursor.getString(1)));
			Liste.add(abfrage);
		}
		// Closed only after the loop, which reads rows back from this cursor.
		cursor.close();
		database.close();
	}

	/**
	 * Anzahl distinct values of the question column, drawn at random, each a question whose
	 * answers are all the answer table's values in the rows of that value. Every distinct value of
	 * the answer column becomes a possible answer.
	 */
	public static void MultiSelect(Context context, ArrayList<AbfrageDaten> Liste, ArrayList Moegliche_Antworten,
			String Frage_Tabelle, String Frage_Spalte, String Antwort_Tabelle, String Antwort_Spalte, int Anzahl)
	{
		Liste.clear();
		Moegliche_Antworten.clear();
		SQLiteDatabase database = new DBHelper(context, DBCreator.DB_Path, DBCreator.DB_Name).openDataBase();
		if (database == null)
			return;

		// The first argument asks for distinct values.
		Cursor cursor = database.query(true, Antwort_Tabelle, new String[] {Antwort_Spalte}, null, null, null, null, null, null);
		while (cursor.moveToNext())
			Moegliche_Antworten.add(cursor.getString(0));
		cursor.close();

		ArrayList<String> Fragen = new ArrayList<String>();
		cursor = database.query(true, Frage_Tabelle, new String[] {Frage_Spalte}, null, null, null, null, null, null);
		while (cursor.moveToNext())
			Fragen.add(cursor.getString(0));
		cursor.close();
		// Shuffled so the first Anzahl values are a random pick.
		Collections.shuffle(Fragen);

		String Grundfrage = context.getResources().getString(R.string.GuessPage_Grundfrage_Boundary);
		for (int i = 0; i < Math.min(Anzahl, Fragen.size()); i++)
		{
			ArrayList<String> Antworten = new ArrayList<String>();
			// Frage_Spalte is matched on the answer table too, so both tables need that column.
			// The value is bound as an argument, not pasted into the SQL.
			cursor = database.query(Antwort_Tabelle, new String[] {Antwort_Spalte}, Frage_Spalte + " = ?", new String[] {Fragen.get(i)}, null, null, null);
			while (cursor.moveToNext())
				Antworten.add(cursor.getString(0));
			cursor.close();

			AntwortDaten antwort = new AntwortDaten();
			antwort.Set_MultiAntwort(Antworten);
			AbfrageDaten abfrage = new AbfrageDaten();
			abfrage.Frage(new FrageDaten(Grundfrage, Fragen.get(i), null));
			abfrage.Antworten(antwort);
			Liste.add(abfrage);
		}
		database.close();
	}
}
