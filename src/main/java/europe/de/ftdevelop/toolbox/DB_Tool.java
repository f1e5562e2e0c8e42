package europe.de.ftdevelop.toolbox;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DB_Tool {

	// Funktion zum Öffnen der Datenbank
	// Die Datenbank wird geöffnet und als sqlite-Objekt zurückgegeben.

	//------------------------------------------------------------------------------
	// DB offen Handling
	
	public static SQLiteDatabase Datenbank_oeffnen( Context context, 
						                            String DB_PATH, String DB_NAME )
	{
		SQLiteDatabase sqlite = null;
		DBHelper dbhelper;
			
		dbhelper = new DBHelper( context, DB_PATH, DB_NAME );
		sqlite   = dbhelper.openDataBase();
		
		return( sqlite );
	}
	
	
			
	
	
	public static SQLiteDatabase Datenbank_oeffnen( 
	                        Context context,
			                String DB_PATH, String DB_NAME,
			                boolean Create_DB )
	{
	   return( DB_Tool.Datenbank_oeffnen(context, DB_PATH, DB_NAME, Create_DB, "") );
	}
	
	
	
	    //----------------------------------------------------------------------------------
	    
		// DB_PATH = kompletter Pfad mit ENDE-Slash "/"...
		// Create_DB = True, die Datenbank wird komplett eingelesen
		//             False, die Datenbank wird nicht neu angelegt, wenn es sie nicht gibt
		// Table_Create = "" --> Tabelle wird nicht neu angelegt
		//                "'CREATE TABLE ...." 
		// Funktion öffnet die Datenbank, wenn nicht vorhanden, wird sie eingelesen
		public static SQLiteDatabase Datenbank_oeffnen( 
				Context context,
				String DB_PATH, String DB_NAME,
				boolean Create_DB,
				String Table_Create )
		{
			SQLiteDatabase sqlite = null;
			DBHelper dbhelper;
				
			dbhelper = new DBHelper( context, DB_PATH, DB_NAME );
			sqlite   = dbhelper.openDataBase();
			
			// DB gibt es nicht
			if( sqlite == null )
			{
				if( Create_DB == true )
				{	
					// Datenbank einlesen
					// und Objekt zurückgeben
					
					try{
					   sqlite = dbhelper.createDataBase();
					   
					   // Wenn Table_Create_nicht = "" dann wurde ein createTable String
					   // mitgegeben. Diesen in die DB schreiben.
					   
					   if( Table_Create.length() > 0 )
					   {
						   sqlite.execSQL( Table_Create );
					   }
					   
					}
					catch( Exception e)
					{
						if( sqlite != null )
						{
							sqlite.close();
						}
						sqlite = null;
					}
					
				}
				// keine DB angelegt
				else{
					sqlite = null;
				}
			}
			
			return( sqlite );
		}
		
			
		// Prüft ob es Datenbank gibt
		
		public static boolean Database_available( String packagename, 
                                                  String DB_NAME )
		{
		   // Builds the app's default database path from the package name, e.g. "x.y" and "a.db"
		   // give "/data/data/x.y/databases/a.db".
		   String  myPath  = "/data/data/" + packagename 
									+ "/databases/" + DB_NAME;
		   
		   SQLiteDatabase db = null;
           boolean available = false;
		   
		   try {
              // Opening read-only is only used as an existence test; the handle is closed at once.
              db = SQLiteDatabase.openDatabase( myPath, null, 
                                         SQLiteDatabase.OPEN_READONLY);
              db.close();
              available = true;
		   }
		   catch (SQLException e) {
		     // DB is not available
		   }
		   
           return( available );
		
		}

		
		public static boolean Database_available( String DB_PATH_NAME )
		{
		   SQLiteDatabase db = null;
           boolean available = false;
		   
		   try {
              db = SQLiteDatabase.openDatabase( DB_PATH_NAME, null, 
                                         SQLiteDatabase.OPEN_READONLY);
              db.close();
              available = true;
		   }
		   catch (SQLException e) {
		     // DB is not available
		   }
		   
           return( available );
		
		}
		
		
		// gibt den Inhalt einer Datenbankspalte als String-Array zurück
		// Der Cursor wird direkt übergeben
		public static String[] getColumnAsStringArray( 
				               Cursor cursor,
				               String DB_Column )
		{
		   // Empty array rather than null when the cursor is null or has no rows.
		   String[] Items = new String[0];
		   
		   if( (cursor != null) && (cursor.moveToFirst()) )
		   {
		      // Cursor is left positioned after the last row; getColumnIndex returns -1 for an
		      // unknown column, which makes getString fail.
		      Items = new String[cursor.getCount()];
		      
		      for( int i = 0; i < cursor.getCount(); i++)
		      {
			      Items[i] = cursor.getString( cursor.getColumnIndex( DB_Column ));
			      cursor.moveToNext();
		      }
		   }
		   
		   return( Items );
		}


}
