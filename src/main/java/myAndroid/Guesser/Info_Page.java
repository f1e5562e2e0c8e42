/*
 * Shows the information text, the name and the flag of the country named by the "Landname" intent
 * extra. onCreate binds the views and a back button that finishes the activity, then
 * Daten_anzeigen opens the database, runs one lookup in the Info table and one in the Main table,
 * and closes it. The cursor field is shared by both lookups, and each closes it before the next
 * one opens.
 */
package myAndroid.Guesser;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import europe.de.ftdevelop.toolbox.DBHelper;

public class Info_Page extends Activity
{
	TextView Land_Label;
	TextView Info_Label;
	Intent intent;
	
	ImageView imageview;
	SQLiteDatabase database;
	Button Back_Button=null;
    
    Cursor cursor;
   
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infopage);
        intent = getIntent();
        
        Back_Button=(Button)findViewById(R.id.Info_Back_Button);
        Back_Button.setOnClickListener
        (new View.OnClickListener()
        {
			@Override
			public void onClick(View v)
			{
				finish();
			}
        });
        
        imageview  = (ImageView)findViewById(R.id.InfoPage_Imagevirew);
        Land_Label  = (TextView)findViewById(R.id.InfoPage_Landname);
        Info_Label =(TextView)findViewById(R.id.InfoPage_Info);
        Daten_anzeigen(); 
    }
    
    private void Daten_anzeigen()
    {
	    // Opens its own handle on every display and closes it when shown. database stays null if
	    // the open fails, and then nothing is shown.
	    DBHelper dbhelper = new DBHelper(this, DBCreator.DB_Path, DBCreator.DB_Name);	
	    try
	    {
		   database=dbhelper.openDataBase(); 
	    }
	    catch (Exception e)
	    {
	    }
	    	
	    if (database!=null)
	    {
	      try
	      {
	    	Information_Text_anzeigen();
	    	// The label shows the extra as passed in, not a value read from the database.
	    	Land_Label.setText(intent.getStringExtra("Landname"));
	    	Flagge();
	    	database.close();
		  }
		  catch (SQLException e)
		  {
			  Log.e("", String.valueOf(e.getMessage()));
		  }
	    	  
	    }
    }
     
    private void Flagge()
    {
    	String[] columns=new String[]{DBCreator.KEY_ID, DBCreator.KEY_FLAGNAME};    	
    	// The name is bound as a LIKE pattern, so SQLite matches ASCII letters without regard to
    	// case and treats % or _ in the name as wildcards; the first matching row is used.
    	String Suche=DBCreator.KEY_LAND+" like ?";
    	cursor=database.query(DBCreator.MainTable, columns, Suche, new String[] { intent.getStringExtra("Landname") }, null, null, null);
    	cursor.moveToFirst(); 	
    	
    	//Dateiname ohne Endung .gif als Drawable-Namen verwenden
    	// Stored flag names are gif file names. "de.gif" becomes drawable name "de". A missing
    	// drawable gives id 0.
    	int image_id=getResources().getIdentifier(cursor.getString(cursor.getColumnIndex(DBCreator.KEY_FLAGNAME)).replace(".gif", ""), "drawable", "myAndroid.Guesser");
        imageview.setImageDrawable(getResources().getDrawable(image_id));
        cursor.close();
    }
  
    private void Information_Text_anzeigen()
    {    
    	// Any exception here, such as having no matching row, is caught, and the label keeps its
    	// previous text.
    	try
        {
		  String Suche=DBCreator.KEY_LAND+" like ?";
		  cursor = database.query(DBCreator.InfoTable,
				                  new String[] { DBCreator.KEY_ID, DBCreator.KEY_LAND,DBCreator.KEY_INFORMATION },
				                  Suche, 
				                  new String[] { intent.getStringExtra("Landname") },
				                  null, 
				                  null, 
				                  null);
		  cursor.moveToFirst();
		  String Textinformation=cursor.getString(cursor.getColumnIndex(DBCreator.KEY_INFORMATION));
		  // Textdatei_lesen splits the raw file into lines, so a stored text cannot hold a line
		  // break; '~' stands in for one and is turned back into "\n" here.
		  Textinformation=Textinformation.replace("~", "\n");
		  Info_Label.setText(Textinformation);
		  cursor.close();
        }
      catch(Exception e)
      {
      }
    }  
}
