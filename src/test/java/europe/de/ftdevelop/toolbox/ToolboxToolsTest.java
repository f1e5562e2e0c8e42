/*
 * Exercises the toolbox's static helpers under Robolectric, one test per helper class. Each call
 * is checked by its return value and by the state it leaves behind: rows in a database, files on
 * disk, system settings and broadcasts, preferences, dialogs and started intents. The helpers take
 * the test's activity as their Context.
 */
package europe.de.ftdevelop.toolbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The static helpers: database, connection, files, phone settings and Tools. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxToolsTest {

	/**
	 * JUnit builds a new instance for every test, so each test gets its own set-up activity to
	 * pass as the helpers' Context.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void dbTool() {
		// The helpers take the folder and the file name apart, so the folder keeps its trailing
		// slash.
		String folder = "/data/data/" + activity.getPackageName() + "/databases/";
		// On a fresh run the file is absent, and the plain open is expected to give null rather
		// than create an empty database.
		assertNull(DB_Tool.Datenbank_oeffnen(activity, folder, "flug.db"));
		// With true and a CREATE statement, the same helper is expected to create the file and the
		// table, so the insert below has a table to fill.
		SQLiteDatabase db = DB_Tool.Datenbank_oeffnen(activity, folder, "flug.db", true,
				"CREATE TABLE Flug (_id INTEGER PRIMARY KEY, Platz TEXT)");
		db.execSQL("INSERT INTO Flug (Platz) VALUES (?), (?)", new Object[] {"EDDM", "EDDF"});
		// Ordering by _id keeps the insert order, which the array comparison depends on: EDDM
		// first, then EDDF.
		Cursor cursor = db.rawQuery("SELECT Platz FROM Flug ORDER BY _id", null);
		assertArrayEquals(new String[] {"EDDM", "EDDF"}, DB_Tool.getColumnAsStringArray(cursor, "Platz"));
		cursor.close();
		db.close();
		// Database_available is asked only about a path: the real one gives true even after close,
		// and the same path with a suffix gives false.
		assertTrue(DB_Tool.Database_available(db.getPath()));
		assertFalse(DB_Tool.Database_available(db.getPath() + "-none"));
	}

	@Test
	public void dfueTool() {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile and wifi both start out disconnected, which must count as no connection at all.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(DFUE_Tool.DFUE_verfuegbar(activity));
		// Switching wifi alone to connected is enough for the helper to report a connection.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(DFUE_Tool.DFUE_verfuegbar(activity));
	}

	@Test
	public void diskTool() {
		// The first line holds non-ASCII letters, so the read-back comparisons also catch a change
		// of character encoding.
		ArrayList<String> lines = new ArrayList<String>(Arrays.asList("Größe", "2"));
		String dir = activity.getFilesDir().getPath();
		assertTrue(DiskTool.Textdatei_schreiben_File(activity, dir + "/a.txt", lines));
		assertTrue(DiskTool.copyFile(new File(dir, "a.txt"), new File(dir, "b.txt")));
		assertEquals(lines, DiskTool.Textdatei_lesen(activity, dir + "/b.txt", true));
		// A missing source gives false instead of an exception.
		assertFalse(DiskTool.copyFile(new File(dir, "none.txt"), new File(dir, "c.txt")));
		assertTrue(DiskTool.LogDatei_schreiben(activity, dir + "/log1.txt", lines));
		assertEquals(lines, DiskTool.Textdatei_lesen(activity, dir + "/log1.txt", true));

		// The three overloads write to the same relative name; reading back all four lines in
		// order shows that each call appends rather than overwrites.
		assertTrue(DiskTool.Textdatei_schreiben(activity, "log.txt", lines));
		assertTrue(DiskTool.Textdatei_schreiben(activity, "log.txt", "3"));
		assertTrue(new DiskTool().Textdatei_schreiben(activity, "log.txt", new String[] {"4"}));
		assertEquals(Arrays.asList("Größe", "2", "3", "4"), DiskTool.Textdatei_lesen(activity, "log.txt", false));
		// The raw resource named introduction must exist and give at least one line.
		assertFalse(DiskTool.Textdatei_lesen_Raw(activity, "introduction").isEmpty());

		String sub = dir + "/x/y";
		// With true, both missing levels, x and y, are expected to be created.
		assertTrue(DiskTool.isDirectoryAvailable(sub, true));
		// A file in the path: no directory can be made below it.
		assertFalse(DiskTool.isDirectoryAvailable(dir + "/a.txt/d", true));
		assertTrue(DiskTool.Directory_exists(dir + "/x/z", true));
		// This overload takes folder and name apart and writes into the directory just made.
		assertTrue(DiskTool.Textdatei_schreiben_File(activity, sub, "c.txt", lines));
		// The delete succeeds although the directory still holds c.txt, so it removes the contents
		// too.
		assertTrue(DiskTool.deleteFileOrDirectory(sub));
		assertFalse(new File(sub).exists());
		assertTrue(DiskTool.deleteDirectory(dir + "/x/z"));

		// The parent folder none does not exist, and this write is expected to fail; the failure
		// is also shown to the user as a dialog titled Failure.
		assertFalse(DiskTool.Textdatei_schreiben_File(activity, dir + "/none/d.txt", lines));
		assertEquals("Failure", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
	}

	@Test
	public void phoneTool() {
		PhoneTool.SetRingMode(activity, AudioManager.RINGER_MODE_SILENT);
		assertTrue(PhoneTool.SilentMode(activity));

		// Airplane mode starts off, so one toggle turns it on and sends the change broadcast with
		// state true.
		PhoneTool.Set_AirplaneMode_On_OFF(activity);
		assertEquals(1, Settings.System.getInt(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0));
		Intent sent = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_AIRPLANE_MODE_CHANGED, sent.getAction());
		assertTrue(sent.getBooleanExtra("state", false));

		// The returned array keeps the old values, while locking sets the screen-off timeout to -1
		// and turns auto-rotation off. After the release only old[0], the earlier timeout, is
		// checked.
		int[] old = PhoneTool.Lock_Screen_Orientation(activity);
		assertEquals(-1, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
		assertEquals(0, Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1));
		PhoneTool.Free_Screen_Orientation(activity, old);
		assertEquals(old[0], Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void tools() {
		// Unparsable, null and empty input give the default; ParseBoolean ignores case and reads
		// the int 0 as false.
		assertEquals(5, Tools.ParseInt("5x", 5));
		assertEquals(1.5f, Tools.ParseFloat("1.5", 0), 0f);
		assertEquals(2.0, Tools.ParseDouble(null, 2.0), 0.0);
		assertEquals(-1L, Tools.ParseLong("", -1));
		assertTrue(Tools.ParseBoolean("TRUE", false));
		assertFalse(Tools.ParseBoolean(0, true));

		// An int is zero-padded to the given digit count (7 to 007), a double gets that many
		// decimals (2.5 to 2.50), and a pattern is applied as written (2.5 to 002.5).
		assertEquals("007", Tools.Zahl_kuerzen(7, 3));
		assertEquals("2.50", Tools.Zahl_kuerzen(2.5, 2));
		assertEquals("002.5", Tools.Zahl_kuerzen(2.5, "000.0"));
		// trim drops any of the listed characters from both ends; Trim on " xab " drops the
		// leading space and the x but keeps the trailing space.
		assertEquals("ab", Tools.trim("-/ab/-", "-/"));
		assertEquals("ab ", Tools.Trim(" xab ", 'x'));

		ArrayList<String> list = new ArrayList<String>(Arrays.asList("Nord", "Süd"));
		// The contains helper gives the index of the match. in_Liste_vorhanden matches nord to
		// Nord unless the third argument is true. ArrayList_to_String ends every item with a
		// newline, the last one too.
		assertEquals(1, Tools.Liste_contains_String(list, "Süd"));
		assertTrue(Tools.in_Liste_vorhanden(list, "nord"));
		assertFalse(Tools.in_Liste_vorhanden(list, "nord", true));
		assertEquals("Nord\nSüd\n", Tools.ArrayList_to_String(list));
		// The constant names come back in declaration order.
		assertArrayEquals(new String[] {"DDMMYY", "MMDDYY", "YYMMDD"}, Tools.enumToStringArray(Tools.DateFormatTyp.values()));

		Spinner spinner = new Spinner(activity);
		spinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, list));
		assertEquals(1, Tools.Find_SpinnerItem(spinner, "Süd"));
		assertEquals(list, Tools.getAdapterItems(spinner.getAdapter()));

		TextView saved = new TextView(activity), loaded = new TextView(activity);
		saved.setTag("3");
		saved.setTextColor(0xff112233);
		saved.setTextSize(20);
		SharedPreferences preferences = activity.getSharedPreferences("style", 0);
		// Tag, colour and size are stored by array position, so the fresh TextView at index 0
		// takes the saved values over the defaults passed to Load_TextProperty.
		Tools.Save_TextProperty(preferences, new TextView[] {saved});
		Tools.Load_TextProperty(preferences, new TextView[] {loaded}, 0, 12, 0);
		assertEquals("3", loaded.getTag());
		assertEquals(0xff112233, loaded.getCurrentTextColor());
		assertEquals(saved.getTextSize(), loaded.getTextSize(), 0f);
		assertTrue(Tools.arrayContainsView(new TextView[] {saved, loaded}, loaded));

		// Day counts run from the first date to the second: 1 to 11 February gives 10, and going
		// from day 3 back to day 1 gives -2.
		assertEquals(10, Tools.getDate_Difference(activity, "2011/02/01", "2011/02/11"));
		assertEquals(-2, Tools.getDate_Difference(activity, 3 * 86400000L, 86400000L));
		// DDMMYY gives day.month.year, a dash, then the 24-hour time with a dot between hours and
		// minutes.
		Calendar nachmittag = Calendar.getInstance();
		nachmittag.set(2011, Calendar.JUNE, 15, 15, 30);
		assertEquals("15.06.2011 - 15.30", Tools.getDateAsString(nachmittag.getTimeInMillis(), Tools.DateFormatTyp.DDMMYY));
		assertEquals("2011", Tools.getDateAsString(1308139200000L, "yyyy"));
		// The pattern expects a two-digit year, then the separator, then four digits of time.
		assertTrue(Tools.getDateAndTimeAsString("_").matches("\\d\\d\\.\\d\\d\\.\\d\\d_\\d{4}"));

		Tools.Market_starten(activity, "myAndroid.Guesser");
		assertEquals("market://details?id=myAndroid.Guesser", shadowOf(activity).getNextStartedActivity().getDataString());
		// The restart intent carries only FLAG_ACTIVITY_CLEAR_TOP, and the calling activity is
		// finished.
		Tools.restartMainactivity(activity, activity, Activity.class);
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, shadowOf(activity).getNextStartedActivity().getFlags());
		assertTrue(activity.isFinishing());
	}
}
