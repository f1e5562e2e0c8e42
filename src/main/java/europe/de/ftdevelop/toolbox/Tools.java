/*
 * Static helpers for an Android app: they store TextView style in SharedPreferences, parse numbers
 * with fallback values, pad and format numbers, look up entries in lists and spinners, build date
 * strings and day differences, and start intents for a store page or an activity restart. Most
 * methods stand alone. Save_TextProperty and Load_TextProperty share the keys Typeface_i, Color_i
 * and Size_i, so both sides need the views in the same array order. The String-based trim splits
 * its characters and delegates to the array-based trim.
 */
package europe.de.ftdevelop.toolbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Tools {
	static int Farbe = 0;

	/**
	 * Writes one entry per view, keyed by its array index. If the view's tag parses as an int,
	 * that number is stored as the typeface number; otherwise 0 is stored. "Anzahl" records the
	 * array length, which Load_TextProperty does not read.
	 */
	public static void Save_TextProperty(SharedPreferences preference,
			TextView[] views) {
		SharedPreferences.Editor editor = preference.edit();
		editor.putInt("Anzahl", views.length);
		for (int i = 0; i < views.length; i++) {
			int typeface_number = 0;
			if (views[i].getTag() != null) {
				try {
					typeface_number = Integer.parseInt(views[i].getTag()
							.toString());
				} catch (Exception e) {

				}
			}
			editor.putInt("Typeface_" + String.valueOf(i), typeface_number);
			editor.putInt("Color_" + String.valueOf(i), views[i]
					.getTextColors().getDefaultColor());
			// getTextSize returns pixels, while setTextSize(float) in the loader takes sp, so the
			// size is stored in sp.
			editor.putFloat("Size_" + String.valueOf(i), views[i]
					.getTextSize() / views[i].getResources().getDisplayMetrics().scaledDensity);
		}
		editor.commit();
	}

	/**
	 * Reads the index-keyed entries written by Save_TextProperty. A missing key falls back to the
	 * matching default, so a fresh preference file gives every view Default_Type, Default_Farbe
	 * and Default_Size, with the size read as sp. The typeface number is written back into the tag
	 * as a string so that a later save stores it again.
	 */
	public static void Load_TextProperty(SharedPreferences preference,
			TextView[] views, int Default_Farbe, int Default_Size,
			int Default_Type) {
		for (int i = 0; i < views.length; i++) {
			int typface_number = preference.getInt("Typeface_" + String.valueOf(i), Default_Type);
			views[i].setTypeface(TextStylePicker.get_typeface(typface_number));
			views[i].setTag(String.valueOf(typface_number));
			views[i].setTextColor(preference.getInt("Color_" + String.valueOf(i), Default_Farbe));
			views[i].setTextSize(preference.getFloat("Size_" + String.valueOf(i), Default_Size));
		}

	}

	/**
	 * Registers each view for a context menu on the given activity, so a long press on any of them
	 * opens that activity's context menu.
	 */
	public static void registerViews(Activity activity, View[] array){
		for (int i=0; i<array.length; i++){
			activity.registerForContextMenu(array[i]);

		}
	}

	/**
	 * Returns the index of the first element equal to Wert, or -1 when none matches; an empty list
	 * also gives -1.
	 */
	public static int Liste_contains_String(ArrayList<String> Liste,
			String Wert) {
		for (int i = 0; i < Liste.size(); i++) {
			if (Liste.get(i).equals(Wert)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns true at the first element equal to view; an empty array gives false.
	 */
	public static boolean arrayContainsView(TextView[] array, View view) {
		for (int i = 0; i < array.length; i++) {
			if (array[i].equals(view)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Left-pads with zeros up to min_Stellen characters: 7 with 3 gives "007", while 1234 with 2
	 * comes back unchanged.
	 */
	public static String Zahl_kuerzen(int Zahl, int min_Stellen) {
		String Zahl_string = String.valueOf(Zahl);
		while (Zahl_string.length() < min_Stellen) {
			Zahl_string = "0" + Zahl_string;
		}
		return Zahl_string;
	}

	public static String Zahl_kuerzen(double Zahl, int Stellen) {
		// Diese Funktion zeigt eine Kommazahl an.
		// Fehlende Nachstellen werden mit 0 aufgefüllt

		String Format_string = "##0";
		// Builds "##0" plus a point and Stellen zeros, so Stellen 2 gives "##0.00" and 3.14159
		// prints as "3.14" while 2.5 prints as "2.50". Stellen 0 or less keeps "##0" and rounds to
		// a whole number. DecimalFormat uses the default locale's separator and rounds half-even.
		String Stellen_String = "";
		for (int i = 0; i < Stellen; i++) {
			Stellen_String = Stellen_String + "0";
		}
		if (Stellen > 0)
			Format_string = Format_string + "." + Stellen_String;
		DecimalFormat formater = new DecimalFormat(Format_string);
		formater.setGroupingSize(3);
		return formater.format(Zahl);
	}

	/**
	 * Format_String is a DecimalFormat pattern; an invalid one throws IllegalArgumentException,
	 * which is not caught here.
	 */
	public static String Zahl_kuerzen(double Zahl, String Format_String) {
		// Diese Funktion zeigt eine Kommazahl im übergebenen Format an.

		DecimalFormat formater = new DecimalFormat(Format_String);
		return formater.format(Zahl);
	}

	/**
	 * Each Parse method returns the fallback instead of throwing on null, empty or malformed text:
	 * "12a" passed to ParseInt with -1 yields -1.
	 */
	public static float ParseFloat(String Wert, float Default_value) {
		try {
			return Float.parseFloat(Wert);
		} catch (Exception e) {
			return Default_value;
		}

	}

	public static double ParseDouble(String Wert, double Default_value) {
		try {
			return Double.parseDouble(Wert);
		} catch (Exception e) {
			return Default_value;
		}

	}

	public static int ParseInt(String Wert, int Default_value) {
		try {
			return Integer.parseInt(Wert);
		} catch (Exception e) {
			return Default_value;
		}

	}

	public static long ParseLong(String Wert, long Default_value) {
		try {
			return Long.parseLong(Wert);
		} catch (Exception e) {
			return Default_value;
		}

	}

	/**
	 * Boolean.parseBoolean does not throw; it returns true only for "true" in any letter case, and
	 * false for everything else, null included.
	 */
	public static boolean ParseBoolean(String Wert, boolean Default_value) {
		try {
			return Boolean.parseBoolean(Wert);
		} catch (Exception e) {
			return Default_value;
		}

	}

	/**
	 * Example: 2 and -1 both give true, and Default_value plays no part.
	 */
	public static boolean ParseBoolean(int Wert, boolean Default_value) {
		// Diese Funktion behandelt 1/0: alles ungleich 0 ist true

		return (Wert != 0);

	}

	public static int Find_SpinnerItem(Spinner spinner, String Item) {
		// Unterprogramm sucht einen Eintrag in einer Spinnerbox und liefert
		// dessen Position, sonst -1

		String Spinner_item;
		// Each item is compared through its toString text, so non-String items match by their text
		// form; only the first match is returned.
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			Spinner_item = spinner.getAdapter().getItem(i).toString();
			if (Spinner_item.equals(Item)) {
				return i;
			}
		}
		return -1;

	}

	public static String ArrayList_to_String(ArrayList<String> Liste) {
		// Hier werden alle Einträge der Liste, jeweils mit Zeilenumbruch,
		// als String zurückgeliefert
		String Gesamt = "";
		for (int i = 0; i < Liste.size(); i++) {
			// Every entry, the last one included, gets a trailing newline: ["a","b"] becomes
			// "a\nb\n", and an empty list gives an empty string.
			Gesamt = Gesamt + Liste.get(i) + "\n";
		}
		return Gesamt;
	}

	public static boolean in_Liste_vorhanden(ArrayList<String> Liste,
			String Wert) {
		return in_Liste_vorhanden(Liste, Wert, false);
	}

	public static boolean in_Liste_vorhanden(ArrayList<String> Liste,
			String Wert, boolean IgnoreChase) {
		for (int i = 0; i < Liste.size(); i++) {
			if (IgnoreChase == true) {
				if (Liste.get(i).equals(Wert)) {
					return true;
				}

			} else {
				if (Liste.get(i).toUpperCase().equals(Wert.toUpperCase())) {
					return true;
				}
			}
		}
		return false;
	}

	public static void e(int Anzahl) {
		Log.e("LOG_TOOL", " " + Anzahl);
	}

	public static void e(String Text) {
		Log.e("LOG_TOOL", Text);
	}

	/**
	 * Every item is cast to String, so an adapter holding other types throws ClassCastException at
	 * the first such item.
	 */
	public static ArrayList<?> getAdapterItems(Adapter adapter) {

		ArrayList<String> Liste = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Liste.add((String) adapter.getItem(i));
		}

		return Liste;

	}

	/**
	 * Strips only leading characters that are a space or Zeichen and stops at the first other
	 * character: with '-', " -x-" becomes "x-". Input made only of such characters ends as an
	 * empty string.
	 */
	public static String Trim(String Wert, char Zeichen) {
		while (Wert.length() > 0 && (Wert.charAt(0) == ' ' || Wert.charAt(0) == Zeichen)) {
			Wert = Wert.substring(1);
		}
		return Wert;
	}

	public static String getDateAsString() {
		Date date = new Date();
		// FORMATS:
		// dd.MM.yy = 01.02.11
		// MM.dd.yy = 02.01.11
		// yy.MM.dd = 11.02.01
		SimpleDateFormat dateformat = new SimpleDateFormat("dd.MM.yy");
		return dateformat.format(date);
	}

	/**
	 * Format is a SimpleDateFormat pattern applied to the current time in the default time zone.
	 */
	public static String getDateAsString(String Format) {
		Date date = new Date();

		SimpleDateFormat dateformat = new SimpleDateFormat(Format);
		return dateformat.format(date);
	}

	/**
	 * The separator goes into the pattern unquoted, so a letter in Trennzeichen is read as a
	 * pattern letter, while characters such as '_' or ' ' appear as they are.
	 */
	public static String getDateAndTimeAsString(String Trennzeichen) {
		Date date = new Date();
		SimpleDateFormat dateformat = new SimpleDateFormat("dd.MM.yy"
				+ Trennzeichen + "HHmm");
		return dateformat.format(date);
	}

	public static int getDate_Difference(Context context, String Datum_1,
			String Datum_2) {
		// Hier werden die Tage ermittelt, die vom
		// einen Datum zum anderen vergehen
		Date date_1 = new Date();
		Date date_2 = new Date();

		// If Date.parse fails, the date keeps the current time it was created with, so a bad
		// argument measures from or to now.
		try {
			date_1.setTime(Date.parse(Datum_1));
		} catch (Exception e) {

		}

		try {
			date_2.setTime(Date.parse(Datum_2));
		} catch (Exception e) {

		}

		long Difference = (date_2.getTime() - date_1.getTime());

		// Divides by the milliseconds in a day and floors: 36 hours gives 1.5 and so 1, while
		// minus 12 hours gives -0.5 and so -1.
		float Difference_Days = Difference / 86400000F;

		return (int) Math.floor(Difference_Days);
	}

	public static int getDate_Difference(Context context, long Datum_1,
			long Datum_2) {
		// Hier werden die Tage ermittelt, die vom
		// einen Datum zum anderen vergehen
		// Alles vor 24 Std zählt als 0 Tage

		Date date_1 = new Date(Datum_1);
		Date date_2 = new Date(Datum_2);

		long Difference = (date_2.getTime() - date_1.getTime());

		// Same rounding as the String overload. Both arguments are epoch milliseconds, and the
		// result is negative when Datum_2 comes first.
		float Difference_Days = Difference / 86400000F;

		return (int) Math.floor(Difference_Days);
	}

	/**
	 * Uses name(), the declared constant name, rather than toString, and keeps the order of
	 * values; passing values() yields every constant in declaration order.
	 */
	public static <T extends Enum<T>> String[] enumToStringArray(T[] values) {
		String[] result = new String[values.length];
		int i = 0;
		for (T val : values) {
			result[i++] = val.name();
		}
		return result;
	}

	public static void Market_starten(Context context, String Pfad) {
		try {
			String uri = "market://details?id=" + Pfad;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(uri));
			context.startActivity(intent);
		} catch (Exception e) {
			new DialogBox(context, "Attention",
					"Could not start the market application!");
		}
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity instance in the
	 * task, and the calling activity is finished after the start request.
	 */
	public static void restartMainactivity(Context context, Activity activity,
			Class<?> MainActivity) {
		Intent mainIntent = new Intent(context, MainActivity);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(mainIntent);
		activity.finish();
	}

	public enum DateFormatTyp {
		DDMMYY, MMDDYY, YYMMDD
	}

	/**
	 * Only DDMMYY yields a pattern; other types and inclUhrzeit are ignored, and the empty pattern
	 * then gives an empty string. "HH" is the 24-hour clock.
	 */
	private static String getPattern(DateFormatTyp dateFormatTyp,
			boolean inclUhrzeit) {
		String Pattern = "";
		if (dateFormatTyp == DateFormatTyp.DDMMYY) {
			Pattern = "dd.MM.yyyy - HH.mm";
		}

		return Pattern;

	}

	/**
	 * Zeit is in epoch milliseconds, and getPattern is asked for a pattern with the time included.
	 */
	public static String getDateAsString(long Zeit,
			DateFormatTyp dateFormatTyp) {
		Date date = new Date(Zeit);

		String Pattern = getPattern(dateFormatTyp, true);
		SimpleDateFormat simpledateformat = new SimpleDateFormat(Pattern);
		return simpledateformat.format(date);

	}

	public static String getDateAsString(long Zeit, String Pattern) {
		Date date = new Date(Zeit);

		SimpleDateFormat simpledateformat = new SimpleDateFormat(Pattern);
		return simpledateformat.format(date);

	}

	/**
	 * Packs two ints into a new Message; what and obj stay at their defaults.
	 */
	public static Message GetMsg(int arg1, int arg2) {
		Message msg = new Message();
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		return msg;

	}

	/**
	 * Compares whole strings, so an entry of Zeichenarray can match only if it is exactly one
	 * character long.
	 */
	private static boolean ZeichenVorhanden(String Zeichen,
			String[] Zeichenarray) {
		for (int i = 0; i < Zeichenarray.length; i++) {
			if (Zeichenarray[i].equals(Zeichen)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes matching characters from both ends: with {" ", "*"}, "* ab *" becomes "ab". Once
	 * Text is empty, substring throws before the length test runs, and the catch returns the empty
	 * string; a null Text also ends in the catch and is returned as null.
	 */
	public static String trim(String Text, String[] Zeichenarray) {
		try {
			while (ZeichenVorhanden(Text.substring(0, 1), Zeichenarray)
					&& Text.length() > 0) {
				Text = Text.substring(1);
			}

			while (ZeichenVorhanden(Text.substring(Text.length() - 1),
					Zeichenarray) && Text.length() > 0) {
				Text = Text.substring(0, Text.length() - 1);
			}

		} catch (Exception e) {

		}

		return Text;

	}

	/**
	 * Splits Zeichenarray into one-character strings so each character is trimmed on its own: "
	 * ,;" trims spaces, commas and semicolons.
	 */
	public static String trim(String Text, String Zeichenarray) {
		String[] Zeichen = new String[Zeichenarray.length()];
		for (int i = 0; i < Zeichenarray.length(); i++) {
			char aktZeichen = Zeichenarray.charAt(i);
			Zeichen[i] = String.valueOf(aktZeichen);

		}
		return trim(Text, Zeichen);
	}
}
