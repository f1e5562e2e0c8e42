/*
 * Builds the app's SQLite database on first start from three '#'-separated raw text resources,
 * showing progress in a dialog. openDatabase shows the dialog on the calling thread, then starts a
 * worker thread that opens the file through DBHelper; only when that gives null does the worker
 * create three tables and fill them one resource at a time, through a single list that is cleared
 * between files. The worker reports title changes, the maximum, each step and the final dismissal
 * as Messages to progressHandler, which makes the dialog calls on the thread that built this
 * object. The shared database field is assigned and closed by the worker.
 */
package myAndroid.Guesser;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;

import europe.de.ftdevelop.toolbox.DBHelper;
import europe.de.ftdevelop.toolbox.PhoneTool;
import europe.de.ftdevelop.toolbox.Tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class DBCreator
{
	private Context _context=null;
	/**
	 * DB_Name and DB_Path are also read by Guesser_act and Info_Page, so the DBHelper instances
	 * shown in the app all open this one file.
	 */
	public static final  String     DB_Name      = "country.db";
	public static final  String     DB_Path      = "/data/data/myAndroid.Guesser/databases/";
	/**
	 * Table names are shared by CreateTable here and by the queries in the activities, so a rename
	 * must reach both.
	 */
	public  static final String     MainTable    = "Main";  
	public  static final String     BoundaryTable = "Boundaries";  
	public  static final String     InfoTable = "Info";			   
	// Main
	public  static final String     KEY_ID      = "_id";  
	public static final Integer POS_ID=0;
	public  static final String     KEY_LAND   = "Land";  
	public static final Integer POS_LAND=1;
	public  static final String     KEY_LOCATION = "Location";  
	public static final Integer POS_LOCATION=2;
	public  static final String     KEY_AREA       = "Area";    
	public static final Integer POS_AREA=3;
	public  static final String     KEY_BOUNDARY     = "Boundary";  
	public static final Integer POS_BOUNDARY=4;
	public  static final String     KEY_BOUNDARY_LENGTH = "Length";  
	public  static final String     KEY_COASTLINE       = "Coastline";    
	public static final Integer POS_COASTLINE=5;
	public  static final String     KEY_ELEVATION = "Elevation";  
	public static final Integer POS_ELEVATION=6;
	public  static final String     KEY_NATURAL_RES= "Natural_Rresources";  
	public static final Integer POS_NATURAL_RES=7;
	
	public  static final String     KEY_POPULATION   = "Population";  
	public static final Integer POS_POPULATION=8;
	public  static final String     KEY_RELIGION= "Religion";  
	public static final Integer POS_RELIGION=9;
	public  static final String     KEY_LANGUAGE= "Language";  
	public static final Integer POS_LANGUAGE=10;   
	
	public  static final String     KEY_GOVERNMENT_TYPE = "Government_Type";  
	public static final Integer POS_GOVERNMENT_TYPE=11;
	public  static final String     KEY_CAPITAL         = "Capital";  
	public static final Integer POS_CAPITAL=12;
	public  static final String     KEY_CAPITAL_NOTE         = "Note";  
	
	public  static final String     KEY_NATIONAL_HOLIDAY = "National_Holiday";
	public static final Integer POS_NATIONAL_HOLIDAY=13;
	
	public  static final String     KEY_GDP= "GDP";  
	public static final Integer POS_GDP=14;
	public  static final String     KEY_CURRENCY = "Currency";
	public static final Integer POS_CURRENCY=15;
	
	public  static final String     KEY_AIRPORTS= "Airports";
	public static final Integer POS_AIRPORTS=16;
	public  static final String     KEY_ROADWAYS = "Roadways";
	public static final Integer POS_ROADWAYS=17;
	
	
	public  static final String     KEY_FLAGNAME   = "Flagname";
	public  static final String     KEY_INFORMATION = "Information";
    
	/**
	 * Assigned inside the worker thread and used by the three Tabelle_ methods, so those may only
	 * run after the assignment in run().
	 */
	private SQLiteDatabase database;
	
    private ProgressDialog	progressDialog=null;
    int progressStep=1;
    /**
     * Message kinds carried in arg1. handleMessage tests each value in turn, so they must stay
     * distinct from one another.
     */
    int    MSG_CancelDialog=-1;
    int    MSG_Max_Change=900;
    int    MSG_Database_1=901;
    int    MSG_Database_2=902;
    int    MSG_Database_3=903;
    int    MSG_Step=800;
    /** Handler to set the dialog title, the progress max and the current value */
    private Handler progressHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
        	super.handleMessage(msg);
            // arg1 selects the action and arg2 carries the value for the maximum and the step; the
            // title and dismiss messages send -1 in arg2, which is not read.
            if (msg.arg1 == MSG_Database_1)
            {
            	progressDialog.setTitle("First start of app.\nCreating database 1");
            }
            if (msg.arg1 == MSG_Database_2)
            {
            	progressDialog.setTitle("First start of app.\nCreating database 2");
            }
            if (msg.arg1 == MSG_Database_3)
            {
            	progressDialog.setTitle("First start of app.\nCreating database 3");
            }
            
            if (msg.arg1 == MSG_Max_Change)
            {
            	progressDialog.setMax(msg.arg2);
            }
            if (msg.arg1 == MSG_Step)
            {
            	progressDialog.setProgress(msg.arg2);
            }
            if (msg.arg1 == MSG_CancelDialog)
            {
            	progressDialog.dismiss();
            }
        }
    };

    /**
     * The progressHandler initializer runs during construction, and a Handler made with no Looper
     * binds to the constructing thread's Looper, so build this on a thread with a Looper, such as
     * the UI thread that Guesser_act.DB_erstellen uses; the context must also be able to show a
     * ProgressDialog.
     */
    public DBCreator(Context context)
    {
        _context=context;
       }
    
    /**
     * Plain CREATE TABLE statements, so execSQL throws SQLException if a table already exists; the
     * worker calls this only after openDataBase has returned null.
     */
    private void CreateTable(SQLiteDatabase database)
	{
	  String Tabelle_Anlegen = "CREATE TABLE "+MainTable+" ("+
			             KEY_ID+" INTEGER PRIMARY KEY,"+
			             KEY_LAND+" TEXT,"+
                         KEY_CAPITAL+" TEXT,"+
                         KEY_FLAGNAME+" TEXT,"+
                         KEY_CAPITAL_NOTE+" TEXT);";
      database.execSQL(Tabelle_Anlegen);
      
      Tabelle_Anlegen = "CREATE TABLE "+BoundaryTable+" ("+
              KEY_ID+" INTEGER PRIMARY KEY,"+
              KEY_LAND+" TEXT,"+
              KEY_BOUNDARY+" TEXT,"+
              KEY_BOUNDARY_LENGTH+" INTEGER"+
              ");";
      database.execSQL(Tabelle_Anlegen);
      
      Tabelle_Anlegen = "CREATE TABLE "+InfoTable+" ("+
            KEY_ID+" INTEGER PRIMARY KEY,"+
            KEY_LAND+" TEXT,"+
            KEY_INFORMATION+" TEXT"+
            ");";
      database.execSQL(Tabelle_Anlegen);
	}

    /**
     * Each line is "land#boundary#length"; for example "A#B#120" gives Land A, Boundary B and
     * Length 120. A line with fewer than three fields or a non-integer length throws inside the
     * try and is skipped with no insert and no progress step.
     */
    private void Tabelle_Land_Boundary( ArrayList<String> Inhalt)
	{
    	// The maximum is set to the line count before the loop, and steps send the zero-based
    	// index, so 3 lines give a maximum of 3 and progress 0, 1, 2.
    	Message msg = Tools.GetMsg(MSG_Max_Change, Inhalt.size());
   	    progressHandler.sendMessage(msg);
    
		for (int i=0; i<Inhalt.size();i++)
		{
			try
			{
				ContentValues insertvalue = new ContentValues();
				String[] Hilfe = Inhalt.get(i).split("#");
				insertvalue.put(KEY_LAND, Hilfe[0]);
				insertvalue.put(KEY_BOUNDARY, Hilfe[1]);
				insertvalue.put(KEY_BOUNDARY_LENGTH, Integer.parseInt(Hilfe[2]));
				database.insert(BoundaryTable, null, insertvalue);
				msg = Tools.GetMsg(MSG_Step, i);
		   	    progressHandler.sendMessage(msg);
			}
			catch (Exception e)	{}
		}
	}
    
    /**
     * Each line is "land#capital#flag", where the capital may carry a "; note" part. "A#B; note
     * C#a.gif" gives Land A, Capital "B", Note " C" with its leading space, and Flagname "a.gif";
     * without the marker the Note column stays NULL.
     */
    private void Tabelle_Land_Capital( ArrayList<String> Inhalt)
	{
    	Message msg = Tools.GetMsg(MSG_Max_Change, Inhalt.size());
   	    progressHandler.sendMessage(msg);
    
		for (int i=0; i<Inhalt.size();i++)
		{
			try
			{
				ContentValues insertvalue = new ContentValues();
				String[] Hilfe = Inhalt.get(i).split("#");
				insertvalue.put(KEY_LAND, Hilfe[0]);
				String[] Note = Hilfe[1].split("; note");
				insertvalue.put(KEY_CAPITAL, Note[0]);
				// Only exactly two parts store a note; a second "; note" gives three parts, and
				// then the column is left unset.
				if (Note.length==2)
				{
					insertvalue.put(KEY_CAPITAL_NOTE, Note[1]);
				}
				insertvalue.put(KEY_FLAGNAME, Hilfe[2]);
				database.insert(MainTable, null, insertvalue);
				msg = Tools.GetMsg(MSG_Step, i);
		   	    progressHandler.sendMessage(msg);
			}
			catch (Exception e)	{}
		}
	}
    
    /**
     * Each line is "land#text"; "A#some text" gives Land A and Information "some text". A line
     * without '#' is skipped, and text after a second '#' is not stored.
     */
    private void Tabelle_Land_Information( ArrayList<String> Inhalt )
   	{
       	Message msg = Tools.GetMsg(MSG_Max_Change, Inhalt.size());
      	progressHandler.sendMessage(msg);
       
   		for (int i=0; i<Inhalt.size();i++)
   		{
   			try
   			{
   				ContentValues insertvalue = new ContentValues();
   				String[] Hilfe = Inhalt.get(i).split("#");
   				insertvalue.put(KEY_LAND, Hilfe[0]);
   				insertvalue.put(KEY_INFORMATION, Hilfe[1]);
   				database.insert(InfoTable, null, insertvalue);
   				msg = Tools.GetMsg(MSG_Step, i);
   		   	    progressHandler.sendMessage(msg);
   			}
   			catch (Exception e)	{}
   		}
   	}
    

	/**
	 * Looks the resource up by name in res/raw and appends every line, without its terminator, to
	 * the caller's list. It returns true after reading to the end; on IOException the lines
	 * already read stay in Inhalt and it returns false.
	 */
	private boolean Textdatei_lesen(String Dateiname, ArrayList<String> Inhalt)
	{
		try
		{
			//Textdatei aus den Raw-Ressourcen zeilenweise einlesen
			int resID = _context.getResources().getIdentifier( Dateiname, "raw", "myAndroid.Guesser" );
		    InputStreamReader input = new InputStreamReader(_context.getResources().openRawResource(resID), 
			Charset.forName("UTF-8"));
		    BufferedReader reader = new BufferedReader(input);
		    String Zeileninhalt=reader.readLine();
		  
			while(Zeileninhalt!=null)
		    {
				Inhalt.add(Zeileninhalt);
			  //Naechste Zeile Lesen
		      Zeileninhalt=reader.readLine(); 
		    }  
		    reader.close();
		    input.close();
			return true;
		}
		catch (IOException e)
		{		}
				
		return false;
	}
	
	/**
	 * Must be called on a thread that may show a dialog, since the dialog is created and shown
	 * here before the worker starts.
	 */
	public SQLiteDatabase openDatabase()
	{
		try
		{
			progressDialog=new ProgressDialog(_context);
	        progressDialog.setTitle("First start of app.\nCreating database...");
	        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	        progressDialog.show();
	             
	       new Thread()
	  		{
	  			public void run()
	  		    {		      	   
		            // Orientation is locked so that a rotation does not rebuild the activity while
		            // the dialog belongs to it. It is freed when the thread is done.
		            int[] OldValues = PhoneTool.Lock_Screen_Orientation(_context);
		            DBHelper dbhelper = new DBHelper(_context, DB_Path, DB_Name);
					database=dbhelper.openDataBase();
				    // A null from openDataBase is taken to mean no database file yet; only then
				    // are the tables built.
				    if (database==null)
				    {
				    	Message msg = Tools.GetMsg(MSG_Database_1, -1);
				   	    progressHandler.sendMessage(msg);
				    	
				    	database =dbhelper.getReadableDatabase();
				    	// The tables must exist before any insert. The three phases then run in a
				    	// fixed order (boundaries, capitals, information), each announced by its
				    	// own title message.
				    	CreateTable(database);
					  
				    	ArrayList<String> Inhalt = new ArrayList<String>();
				    	Textdatei_lesen("land_boundary",Inhalt);
				    	Tabelle_Land_Boundary(Inhalt);
				    	// Clearing keeps one file's lines from being inserted again with the next
				    	// file's lines.
				    	Inhalt.clear();
				    	
				    	msg = Tools.GetMsg(MSG_Database_2, -1);
				   	    progressHandler.sendMessage(msg);
				    	Textdatei_lesen("land_cap_flag",Inhalt);				    	
				    	Tabelle_Land_Capital(Inhalt);
				    	Inhalt.clear();
				    	
				    	msg = Tools.GetMsg(MSG_Database_3, -1);
				   	    progressHandler.sendMessage(msg);
				    	Textdatei_lesen("land_info",Inhalt);
				    	Tabelle_Land_Information(Inhalt);
				    }		    	
				    // The handle is closed here, whether the database was built or already there;
				    // the readers open their own.
				    Message msg = Tools.GetMsg(MSG_CancelDialog, -1);
				    progressHandler.sendMessage(msg);
				    database.close();
				    PhoneTool.Free_Screen_Orientation(_context, OldValues);
		    	 
		     }
	  	  }.start(); 
	  }
	  catch (Exception e)
	  {    
		  database.close();
	  }

	 // Returns before the thread has run, and the thread closes its handle, so no handle is
	 // handed out.
	 return null;
	}
}
