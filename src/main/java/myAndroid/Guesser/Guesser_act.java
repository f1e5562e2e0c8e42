/*
 * Main screen where the user picks one of four games in Spiel_Spinner, an answer mode and a number
 * of questions, then starts Abfrage_Page. onCreate binds the views, opens the database through
 * DBHelper and restores the last choices from SharedPreferences; on the first start it shows
 * Introduction and has DBCreator build the database once Introduction returns result code 101. The
 * Start button runs Abfrage_erstellen, which fills Abfrage_Liste and Moegliche_Antworten through
 * Frage_erstellen and hands them to the next page through DorsaVia_2. Back saves the choices and
 * closes the database.
 */
package myAndroid.Guesser;

import DorsaVia.AbfrageDaten;
import DorsaVia.DorsaVia_2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import europe.de.ftdevelop.toolbox.DBHelper;

import java.util.ArrayList;

public class Guesser_act extends Activity implements android.view.View.OnClickListener
{
	Button Test_Button;
	SQLiteDatabase database;
	/**
	 * Raw list of answer choices. It is filled by Frage_erstellen and passed on through
	 * DorsaVia_2.
	 */
	ArrayList Moegliche_Antworten = new ArrayList();
	ArrayList<String> Capitals = new ArrayList<String>();
	ListView Liste=null;
	
	Button Start_Button=null;
	Spinner AbfrageMode_Spinner=null;
	Spinner Spiel_Spinner=null;
	TextView	OnlyMultipleChoice_Textview=null;
	EditText Anzahl_EditBox=null;
	
	ImageView imageview=null;
	
	/**
	 * Question count; it keeps its last valid value when the edit box text does not parse.
	 */
	int Anzahl_Fragen=20;
	/**
	 * Filled by Frage_erstellen on each start and cleared when back is pressed.
	 */
	ArrayList<AbfrageDaten> Abfrage_Liste = new ArrayList<AbfrageDaten>();
			
	/**
	 * Item ids matched in onOptionsItemSelected; they must differ from one another.
	 */
	final int       FLAG_MENU_ID                   = 100;
	final int       BOUNDARY_MENU_ID               = 110;
	final int       DISCLAIMER_MENU_ID             = 200;
	final int       INTRODUCTION_ID                = 300;
	final int       INFORMATION_MENU_ID            = 400;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// Install_Views must run before Load_Preference, which sets selections and text on the
		// views found there.
		Install_Views();
		DB_oeffnen();
		Load_Preference();
		//Beim ersten Start die Einfuehrung zeigen, danach wird die Datenbank erstellt
		if (is_erster_Start())
		{
			// Request code 100 is the one onActivityResult checks before building the database.
			Intent intent = new Intent(this, Introduction.class);
	    	startActivityForResult(intent, 100);		
		}	
	}
	
	@Override
	   public void onActivityResult (int requestCode, int resultCode, Intent data)
	   {
	      super.onActivityResult(requestCode, resultCode, data);
	      // Only result code 101 from that request starts the build. is_erster_Start has already
	      // cleared its flag at this point, so the introduction is not shown again automatically
	      // whatever the result.
	      if (requestCode == 100 && resultCode==101)
	      {
	    	  DB_erstellen();
	      }      
	   }
   
	private void Install_Views()
	{
		OnlyMultipleChoice_Textview=(TextView)findViewById(R.id.GuessPage_OnlyMultipleChoice_Textview);
		
		Start_Button=(Button)findViewById(R.id.GuessPage_StartButton);
		Start_Button.setOnClickListener(this);
		
		//Datenanzeige-Modies
		AbfrageMode_Spinner=(Spinner)findViewById(R.id.GuessPage_Spinner_AbfrageMode);
		// The order of this array fixes the positions saved as "InputMode_Pos", so reordering it
		// changes what a saved position restores.
		String[] AbfrageModies = {
										getResources().getString(R.string.MultipleChoiceMode),
										getResources().getString(R.string.InputAutoCompleteMode),
										getResources().getString(R.string.InputListviewMode),
										getResources().getString(R.string.TappMode)
									 };
		ArrayAdapter<String> abfrage_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, AbfrageModies);
		abfrage_adapter	.setDropDownViewResource(R.layout.spinner_dropdown_item);
		AbfrageMode_Spinner.setAdapter(abfrage_adapter);
		
		//Spielart (Was soll angezeigt werden)
		String[] SpielModies = {
									getResources().getString(R.string.GuessPage_Spiel_Capital), 
									getResources().getString(R.string.GuessPage_Spiel_Land), 			 
									getResources().getString(R.string.GuessPage_Spiel_Flag), 
									getResources().getString(R.string.GuessPage_Spiel_Boundary) 
							   };
		// Array order fixes the position saved as "Spielart". The listener set below shows or
		// hides the mode spinner for each selection.
		Spiel_Spinner=(Spinner)findViewById(R.id.GuessPage_Spiel_Spinner);
		ArrayAdapter<String> spiel_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, SpielModies);
		spiel_adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		Spiel_Spinner.setAdapter(spiel_adapter);
		Spiel_Spinner.setOnItemSelectedListener(Spiel_Spinner_Listener);
		
		//Anzahl der Fragen
		Anzahl_EditBox=(EditText)findViewById(R.id.GuessPage_Anzahl_Editbox);
					
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
   	   boolean Ergebnis= super.onCreateOptionsMenu(menu);
   	   menu.add(0, FLAG_MENU_ID, 0, "Show me the flags");
   	   menu.add(0, BOUNDARY_MENU_ID, 0, "Show me the boundaries");
   	   menu.add(0, INTRODUCTION_ID, 0, "Introduction");
       return Ergebnis;
    }
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
       // Stays false for every item, including the ones handled below.
       boolean Ergebnis=false;
       Intent intent;
       
       int id = item.getItemId();
       
       if (id==FLAG_MENU_ID)
       {
			intent = new Intent(this, List_Page.class);
			// Only the database file name is passed; the opened pages open the file themselves.
			intent.putExtra("DB_Name",DBCreator.DB_Name);
			startActivity(intent);
       }
       
       if (id==BOUNDARY_MENU_ID)
       {
			intent = new Intent(this, Boundary_Page.class);
			intent.putExtra("DB_Name",DBCreator.DB_Name);
			startActivity(intent);
       }
       
       if (id==INTRODUCTION_ID)
       {
    	   startActivity(new Intent(this, Introduction.class));
       }
 
       
       return Ergebnis;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back clears the question list, closes the handle if one is open, saves the choices and
        // finishes; the event is still passed on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
        	Abfrage_Liste.clear();
        	if (database!=null)
        	{
        		database.close();
        	}
            Save_Preference();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private AdapterView.OnItemSelectedListener Spiel_Spinner_Listener= new AdapterView.OnItemSelectedListener() 
    {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) 
		{
			// The listener compares the selected label with the resource string, so the labels
			// must stay unique across SpielModies. The label is read from the adapter, since the
			// row view is not there yet when the selection is set before the first layout.
			String dummytext=parent.getItemAtPosition(position).toString();
			// The boundary game hides the mode spinner, and Abfrage_erstellen reads that
			// visibility to pick the mode.
			if (dummytext.equals(getResources().getString(R.string.GuessPage_Spiel_Boundary)))
			{
				//Bei den Grenzen gibt es nur den Multipleselect Modus
				AbfrageMode_Spinner.setVisibility(View.GONE);				
				OnlyMultipleChoice_Textview.setVisibility(View.VISIBLE);
			}
			else
			{
				AbfrageMode_Spinner.setVisibility(View.VISIBLE);				
				OnlyMultipleChoice_Textview.setVisibility(View.GONE);
			}			
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {}		
	}; 
	
	public void onClick(View view) 
    {	    	
		 if (view==Start_Button)
		 {
          	Abfrage_erstellen();
		 }
	}
    
    private void Save_Preference()
	{
		SharedPreferences preference = getSharedPreferences("GuessPreference",	Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		// Load_Preference reads back only the two positions and the count text; the "InputMode"
		// label is written but not read here.
		editor.putString("InputMode", AbfrageMode_Spinner.getSelectedItem().toString());
		editor.putInt("InputMode_Pos", AbfrageMode_Spinner.getSelectedItemPosition());
		editor.putInt("Spielart", Spiel_Spinner.getSelectedItemPosition());
		editor.putString("Anzahl", Anzahl_EditBox.getText().toString());
		editor.commit();
	}
	
	private void Load_Preference()
	{
		SharedPreferences preference = getSharedPreferences("GuessPreference",	Activity.MODE_PRIVATE);		
		int Position=preference.getInt("InputMode_Pos", 0);
		AbfrageMode_Spinner.setSelection(Position);
		
		Position=preference.getInt("Spielart", 0);		
		Anzahl_EditBox.setText(preference.getString("Anzahl", "20"));
		Spiel_Spinner.setSelection(Position);
	}
	
	private boolean is_erster_Start()
	{
		// Returns the stored flag (true when it was never written) and then writes false, so only
		// the first call for this app's data returns true; a later call in the same run gives
		// false.
		SharedPreferences preference = getSharedPreferences("Start_Options",	Activity.MODE_PRIVATE);		
		boolean Ergebnis=preference.getBoolean("Erster_Start", true);
		SharedPreferences.Editor editor = preference.edit();
		editor.putBoolean("Erster_Start", false);
		editor.commit();
		return Ergebnis;
	}	
    
    private void Abfrage_erstellen()
    {
    	String Selektierter_Modus;
    	
    	// isShown is false once the listener has set the spinner to GONE for the boundary game,
    	// and then the MultiSelect string is used as the mode.
    	if (AbfrageMode_Spinner.isShown())
    	{
    		Selektierter_Modus=AbfrageMode_Spinner.getSelectedItem().toString();
    	}
    	else
    	{
    		//Bei den Grenzen wird immer MultiSelect verwendet
    		Selektierter_Modus=getResources().getString(R.string.MultiSelect);
    	}
    	
    	Intent intent = new Intent(this, Abfrage_Page.class);
		// The mode and these columns go to Abfrage_Page as extras. The questions themselves go
		// through the static DorsaVia_2 lists.
		String[] Columns={DBCreator.KEY_LAND, DBCreator.KEY_CAPITAL_NOTE, DBCreator.KEY_FLAGNAME};
		intent.putExtra("Columns",Columns);		
		intent.putExtra("DB_Name",DBCreator.DB_Name);
		intent.putExtra("Modi", Selektierter_Modus);
		
		try
		{
          // "15" gives 15. An empty box or "abc" throws NumberFormatException, which is caught, so
          // the previous value stays, 20 at first; a negative number passes through unchanged.
          Anzahl_Fragen=Integer.parseInt(Anzahl_EditBox.getText().toString());  
		}
		catch(Exception e) {}
		
		// Four independent checks compare the selected label with the resource strings, so at most
		// one runs while the labels are unique. The Capital and Land games pass the same two
		// columns in swapped order, and the Flag game passes true where the other two pass false.
		if (Spiel_Spinner.getSelectedItem().toString().equals(getResources().getString(R.string.GuessPage_Spiel_Capital)))
		{
			Frage_erstellen.Einfache_Antworten(this,Abfrage_Liste,Moegliche_Antworten
            		,getResources().getString(R.string.GuessPage_Grundfrage_Capital)
            		,DBCreator.KEY_LAND
            		,false
            		,DBCreator.KEY_CAPITAL
            		,null
            		,Anzahl_Fragen
            		, true);			
		}
		
		if (Spiel_Spinner.getSelectedItem().toString().equals(getResources().getString(R.string.GuessPage_Spiel_Land)))
		{		
			Frage_erstellen.Einfache_Antworten(this,Abfrage_Liste,Moegliche_Antworten
            		,getResources().getString(R.string.GuessPage_Grundfrage_Land)
            		,DBCreator.KEY_CAPITAL
            		,false
            		,DBCreator.KEY_LAND
            		,null
            		,Anzahl_Fragen
            		,true);			
		}
		
		if (Spiel_Spinner.getSelectedItem().toString().equals(getResources().getString(R.string.GuessPage_Spiel_Flag)))
		{
			Frage_erstellen.Einfache_Antworten(this,Abfrage_Liste,Moegliche_Antworten
            		,getResources().getString(R.string.GuessPage_Grundfrage_Flag)
            		,DBCreator.KEY_FLAGNAME
            		,true
            		,DBCreator.KEY_LAND
            		,null
            		,Anzahl_Fragen
            		,true);			
		}
		
		if (Spiel_Spinner.getSelectedItem().toString().equals(getResources().getString(R.string.GuessPage_Spiel_Boundary)))
		{
			// The boundary game passes BoundaryTable twice, once with the Land column and once
			// with the Boundary column, plus the question count.
			Frage_erstellen.MultiSelect(this,Abfrage_Liste,Moegliche_Antworten
            		,DBCreator.BoundaryTable 
            		,DBCreator.KEY_LAND    
            		,DBCreator.BoundaryTable
            		,DBCreator.KEY_BOUNDARY
            		,Anzahl_Fragen);							
		}		
		
		// Set after the lists are filled and before the page starts, since Abfrage_Page takes the
		// questions from DorsaVia_2 rather than from the intent.
		DorsaVia_2.Set_List_1(Abfrage_Liste);
		DorsaVia_2.Set_List_2(Moegliche_Antworten);

		
		startActivityForResult(intent, 0);		
    }
    
    private void DB_erstellen()
    {
    	DBCreator creator=new DBCreator(this);
	    // openDatabase returns null at once while its worker goes on building, so database is null
	    // after this; onKeyDown checks for that before closing.
	    database=creator.openDatabase();
    }

	/**
	 * A null handle shows a toast, and an exception leaves database unchanged, so it stays null
	 * when this runs from onCreate.
	 */
	private void DB_oeffnen()
	{
      try
      {
	    DBHelper dbhelper = new DBHelper(this, DBCreator.DB_Path, DBCreator.DB_Name);	
	    database=dbhelper.openDataBase();	    
	    if (database == null)
	    {
	    	Toast.makeText(this, "Database could not be open!", Toast.LENGTH_SHORT).show();
	    }
      }
      catch (Exception e)
      {    	
      }

	}
}
