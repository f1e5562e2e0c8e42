/*
 * Lists countries from a SQLite database whose name comes in the caller's "DB_Name" extra, and
 * shows each country's name, capital and flag image. Tapping a row opens Info_Page for that
 * country. onCreate keeps the intent and then calls Tabelle_schreiben, which binds a cursor over
 * the "Main" table to the list. The view binder turns stored flag file names into drawables. A
 * click reads the country name back out of the tapped row's views.
 */
package myAndroid.Guesser;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import europe.de.ftdevelop.toolbox.DBHelper;

public class List_Page extends ListActivity {

	
	ListView Liste;
	TextView textview_label;
	Intent main_intent;
	SQLiteDatabase database;
	Cursor cursor;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flag_list);
		
		textview_label = (TextView) findViewById(R.id.Textview_2);
	
		main_intent = getIntent();		
		Tabelle_schreiben();
		
	}




	
	/**
	 * Only the flag image view is handled here, and returning false for the text views leaves them
	 * to SimpleCursorAdapter's default text binding.
	 */
	private SimpleCursorAdapter.ViewBinder ShowBinder = new SimpleCursorAdapter.ViewBinder() {

		@Override
		public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
			
			
			boolean Ergebnis = false;
			if (view.getId() == R.id.selection_imageview) {
				// Example: a stored value "xyz.gif" becomes "xyz" and is looked up as a drawable
				// resource of that name in the app package.
				String Name = cursor.getString(columnIndex).replace(".gif", "");
				int id = getResources().getIdentifier(Name, "drawable", "myAndroid.Guesser");
				((ImageView) view).setImageDrawable(getResources().getDrawable(id));
				Ergebnis = true;
			}
			
			return Ergebnis;
		}
	};



	private void Tabelle_schreiben() {
		
		String name = main_intent.getStringExtra("DB_Name");		
		// The database file is looked up in the app's databases folder under the name given by the
		// caller.
		DBHelper dbhelper = new DBHelper(this, "/data/data/myAndroid.Guesser/databases/", name);
		
		try {
			
			database = dbhelper.openDataBase();
			
			if (database != null) {
			
				// "_id" is required by SimpleCursorAdapter, although only the other three columns
				// are mapped to views.
				String[] Columns = {"_id","Land", "Capital", "Flagname" };
				cursor = database.query("Main", Columns, null, null, null, null, null);

				String[] Column = { "Land", "Capital", "Flagname" };
					
				SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
						R.layout.selection_view_text, cursor, Column, new int[] {
								R.id.selection_textview_Land,
								R.id.selection_textview_Capital, R.id.selection_imageview });
			
				adapter.setViewBinder(ShowBinder);
				setListAdapter(adapter);
			}
		
		} catch (Exception e) {

			// Any failure is only logged and leaves the list without an adapter, so nothing is
			// shown.
			Log.e("", String.valueOf(e.getMessage()));
			
		}

	}	
	
	private void Start(String Landname){	
		    Intent intent = new Intent(this, Info_Page.class);
	 		intent.putExtra("Landname",Landname);
	 		startActivityForResult(intent, 0);	
	}		
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		LinearLayout linear = (LinearLayout) v;
		// Depends on the selection_view_text layout: the row's second child must be a LinearLayout
		// whose first child is the country text view, or this cast fails.
		String Landname = ((TextView) ((LinearLayout) linear.getChildAt(1)).getChildAt(0)).getText().toString();
		Start(Landname);
	}
}
