/*
 * Runs the first start and checks the database it leaves behind: the row counts of the three
 * tables, no header or blank rows among the borders, and one country's full Main row. A second
 * start must open the database without a toast. A rerun of the introduction must leave the
 * screen-off timeout away from -1.
 */
package myAndroid.Guesser;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;

import europe.de.ftdevelop.toolbox.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ErsterStartTest {

	/**
	 * COUNT gives one row of one column, and moveToFirst is needed before that value can be read.
	 */
	private static int zaehlen(SQLiteDatabase db, String sql) {
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		int n = cursor.getInt(0);
		cursor.close();
		return n;
	}

	@Test
	public void ersterStartBautDieDatenbankUndDerZweiteOeffnetSie() {
		// Before the first start there is no database file, so opening gives null.
		assertNull(new DBHelper(RuntimeEnvironment.getApplication(), DBCreator.DB_Path, DBCreator.DB_Name).openDataBase());
		App.ersterStart();

		SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication(), DBCreator.DB_Path, DBCreator.DB_Name).openDataBase();
		assertNotNull(db);
		assertEquals(33, zaehlen(db, "SELECT COUNT(*) FROM Main"));
		assertEquals(33, zaehlen(db, "SELECT COUNT(*) FROM Info"));
		// 170 lines: the header (its length is no number) and the blank lines between the countries are skipped
		assertEquals(136, zaehlen(db, "SELECT COUNT(*) FROM Boundaries"));
		assertEquals(0, zaehlen(db, "SELECT COUNT(*) FROM Boundaries WHERE Land = 'Country' OR Land = ''"));
		Cursor cursor = db.rawQuery("SELECT Capital, Note, Flagname FROM Main WHERE Land = ?", new String[] {"Netherlands"});
		cursor.moveToFirst();
		assertEquals("Amsterdam", cursor.getString(0));
		// The note keeps its leading dash and spaces as stored.
		assertEquals(" - The Hague is the seat of government", cursor.getString(1));
		assertEquals("netherlandsflag.gif", cursor.getString(2));
		cursor.close();
		db.close();

		// Toasts from the first start are cleared, so null here shows that the second start showed
		// none.
		ShadowToast.reset();
		Robolectric.buildActivity(Guesser_act.class).setup();
		assertNull(ShadowToast.getLatestToast());

		// The introduction once more over the finished database: the dialog closes and the screen
		// settings come back.
		RuntimeEnvironment.getApplication().getSharedPreferences("Start_Options", 0).edit().clear().commit();
		// With Start_Options cleared, the app takes this as a first start again and reruns the
		// introduction.
		App.ersterStart();
		// -1 is the value Lock_Screen_Orientation writes; anything else shows the old timeout was
		// put back.
		assertNotEquals(-1, Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, 0));
	}
}
