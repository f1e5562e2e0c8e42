package europe.de.ftdevelop.toolbox;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Opens a database file by folder and name. The tables are made by the callers (DBCreator,
 * DB_Tool's Table_Create), so onCreate and onUpgrade have nothing to do.
 */
public class DBHelper extends SQLiteOpenHelper {

	private final String DB_File;

	/**
	 * A folder that exists is used as given. Any other, such as the phone's
	 * "/data/data/<package>/databases/" before its first database, stands for the app's own
	 * database folder, where SQLiteOpenHelper keeps DB_NAME.
	 */
	public DBHelper(Context context, String DB_PATH, String DB_NAME) {
		// DB_PATH and DB_NAME are joined as they are, so DB_PATH needs its trailing separator:
		// "/sdcard/db/" with "country.db" gives "/sdcard/db/country.db".
		this(context, new File(DB_PATH).isDirectory() ? DB_PATH + DB_NAME
				: context.getDatabasePath(DB_NAME).getPath());
	}

	private DBHelper(Context context, String DB_File) {
		// The version stays 1, so onUpgrade is never called.
		super(context, DB_File, null, 1);
		this.DB_File = DB_File;
	}

	/**
	 * Returns the database open for reading and writing, or null when its file does not exist yet.
	 */
	public SQLiteDatabase openDataBase() {
		// Opening with OPEN_READWRITE alone does not create the file, so a missing file is
		// reported as null instead.
		if (!new File(DB_File).exists()) {
			return null;
		}
		return SQLiteDatabase.openDatabase(DB_File, null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Creates the database file if needed and returns it open for writing.
	 */
	public SQLiteDatabase createDataBase() {
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
