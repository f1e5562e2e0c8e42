/*
 * Shows the land borders stored in a local SQLite database as a ListView. onCreate calls
 * Tabelle_schreiben1, which reads the Boundaries table, groups its rows by country and fills
 * Inhalt. onCreate then gives Inhalt to ListAdapter, which builds one block per country: the
 * country name, then one line per border with its length. The fields container and dummy_Liste
 * carry the group being filled while the rows are read.
 */
package myAndroid.Guesser;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import europe.de.ftdevelop.toolbox.DBHelper;
import europe.de.ftdevelop.toolbox.Tools;

import java.util.ArrayList;

public class Boundary_Page extends Activity
{
	/**
	 * Opened and closed inside Tabelle_schreiben1 when every row has been read.
	 */
	SQLiteDatabase database;
	// Cursor um die Daten zu filtern.
	Cursor cursor;
	/**
	 * Each entry is {country name as String, ArrayList<String[]> of {border, length}}.
	 * Tabelle_schreiben1 fills it and ListAdapter reads it.
	 */
	ArrayList<Object[]> Inhalt = new ArrayList<Object[]>();
	ListView Liste=null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.boundary);
		Liste = (ListView) findViewById(R.id.BoundaryPage_Listview);
		// Inhalt is filled before the adapter is built, so the first layout already shows every
		// group.
		Tabelle_schreiben1();
		Liste.setAdapter(new ListAdapter(this, Inhalt));
	}

	private void Tabelle_schreiben()
	{
		String[] Columns = null;
		/**Funktion zum schreiben der Datenbank in eine Listview
		 * 
		 */
		DBHelper dbhelper = new DBHelper(this,"/data/data/myAndroid.Guesser/databases/","country.db");
		try
		{
			database =dbhelper.openDataBase();
			if (database!=null)
			{

				Columns = new String[4];
				Columns[0] = "_id";
				Columns[1] = "Land";
				Columns[2] = "Boundary";
				Columns[3] = "Length";
	
				cursor = database.query("Boundaries",Columns,
						null,	null, null, null,null);
				cursor.moveToFirst();
				while(!cursor.isAfterLast())
				{
					Object[] dummy = new Object[2];
					String Land = cursor.getString(cursor.getColumnIndex("Land"));
					String Boundary = cursor.getString(cursor.getColumnIndex("Boundary"));
					String Length = cursor.getString(cursor.getColumnIndex("Length"));
					dummy[1] = Boundary;
					dummy[2] =  Length;
					
					cursor.moveToNext();
				}
			}
		}
		catch (Exception e)
		{
		}

		
	}

	/** 
	 * Tabelle ersten Spalte bearbeiten und erstellen
	 */
	private void Tabelle_schreiben1()
	{

		DBHelper dbhelper = new DBHelper(this,"/data/data/myAndroid.Guesser/databases/","country.db");
		try
		{
			database =dbhelper.openDataBase();
			
			// If the database cannot be opened, Inhalt stays empty and the list shows no rows.
			if (database==null)
			{
				return;
			}

			String[] columns = new String[4];
			columns[0] = "_id";
			columns[1] = "Land";
			columns[2] = "Boundary";
			columns[3] = "Length";

			// No order is given, so the rows arrive in the table's own order, and the grouping
			// below depends on that order.
			cursor = database.query("Boundaries",columns,
					null,	null, null, null,null);
			cursor.moveToFirst();
			
			// The first row's country starts the first group. The loop then reads that same row
			// again; it matches Altername, so it joins this group. On an empty table this read
			// throws, the catch below takes the exception, and Inhalt stays empty.
			String Altername = cursor.getString(cursor.getColumnIndex("Land"));
			container= new Object[2];
			dummy_Liste = new ArrayList<String[] >();
			container[0] = Altername;
			container[1] = dummy_Liste;
			Inhalt.add(container);
						
			
			while(!cursor.isAfterLast())
			{
				
				String aktueller =cursor.getString(cursor.getColumnIndex("Land"));
				// Groups come from runs of equal Land values. Rows A, A, B give two entries: A
				// with two borders and B with one. A country that shows up again after another
				// country starts a second entry.
				if (!aktueller.equals( Altername))
				{
					container= new Object[2];
					dummy_Liste = new ArrayList<String[] >();
					container[0] = aktueller;
					container[1] = dummy_Liste;
					Inhalt.add(container);
					Altername = aktueller;
				}

				// Both values are kept as strings; the adapter parses the length only when it
				// draws the row.
				String[] strings = {cursor.getString(cursor.getColumnIndex("Boundary")),cursor.getString(cursor.getColumnIndex("Length")) };
				dummy_Liste.add(strings);

				
				cursor.moveToNext();
			}						
			cursor.close();
			database.close();
		}
		catch (Exception e)
		{
		}		
		Log.e("Ende","conatiner");
	}
		/**
		 * These hold the group being filled. Each new country replaces both, and entries already
		 * in Inhalt keep their own lists.
		 */
		ArrayList<String[]> dummy_Liste = new ArrayList<String[]>();
		Object[] container = new Object[2];
	
	/** Klasse für die Liste !!
	 * Enthält alle Nötigen Daten um eine Profiselle Tabelle auszugeben
	 *
	 */
	private class ListAdapter extends BaseAdapter
	{
		Context context = null;
		/**
		 * Holds the activity's Inhalt list, passed in through the constructor.
		 */
		ArrayList<Object[]> Inhalt = new ArrayList<Object[]>();
		public ListAdapter(Context context,ArrayList<Object[]> Inhalt)
		{
			this.context = context;
			this.Inhalt = Inhalt;
		}

		@Override
		public int getCount() {
			return Inhalt.size();
		}

		@Override
		public Object getItem(int position) {
			return Inhalt.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every item reports the id 0.
			return 0;
		}

		@Override  
		  public View getView(int position, View convertView, ViewGroup parent) 
		{
			
			// Each call builds a new view tree and does not reuse convertView.
			LinearLayout main_layout = new LinearLayout(context);
			main_layout.setOrientation(LinearLayout.VERTICAL);
			
			TextView landname_view = new TextView(context);
			// Laendername setzen 
			Object[] container = Inhalt.get(position);
			landname_view.setText(((String)container[0]));
			landname_view.setTypeface( landname_view.getTypeface(), Typeface.BOLD);
			// getResources here is the enclosing activity's method.
			landname_view.setTextColor(getResources().getColor(R.color.green));
			landname_view.setPadding(10, 10, 0, 10);
			main_layout.addView(landname_view);
			ArrayList<String[]> dummyListe = (ArrayList<String[]>)container[1];
			
			// Each border of this country becomes one horizontal row, with the border name
			// followed by its length.
			for (int i =0;i<dummyListe.size();i++)
			{
				LinearLayout Zeilen_Layout = new LinearLayout(context);
				String[] strings = dummyListe.get(i);
			
					
				TextView border_view = new TextView(context);
				border_view.setPadding(20, 0, 0, 10);
				border_view.setText(strings[0]);
				TextView borderlaenge_km_view = new TextView(context);
				borderlaenge_km_view.setPadding(15, 0, 0, 10);
				// Length is parsed as a number, with 0 if it cannot be parsed. The second figure
				// is the length in miles, Length/1.609344, rounded; for example, 100 gives 62.
				double Laenge_km = Tools.ParseFloat(strings[1], 0);
				borderlaenge_km_view.setText(strings[1] +  " / " + Tools.Zahl_kuerzen(Laenge_km/1.609344,0));
				
				Zeilen_Layout.addView(border_view);
				Zeilen_Layout.addView(borderlaenge_km_view);
				main_layout.addView(Zeilen_Layout);
			}
			return main_layout;
		  }
		
	}
}
