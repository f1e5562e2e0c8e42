/*
 * Drives a home-screen widget that shows a random country's flag, name and capital. Each update
 * request starts UpdateService. On creation the service shows a loading message and fills Liste
 * from the country database. Each start then picks a random entry, pushes it to the widget and
 * makes a tap open WidgetInfoPage with that entry's flag and texts. The shown entry is removed so
 * it does not come up again until the list runs empty and is reloaded.
 */
package myAndroid.Guesser;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.widget.RemoteViews;

import europe.de.ftdevelop.toolbox.DBHelper;

import java.util.ArrayList;
import java.util.Random;

public class Widget extends AppWidgetProvider
{

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) 
	{
		
		   // Each update request starts the service; onStart does the actual work.
		   Intent i = new Intent(context, UpdateService.class);
		   context.startService(i);
		
		}
	
	
	public static class  UpdateService extends Service
	{
		
		SQLiteDatabase database;
		Random random;
		/**
		 * Pool of entries not yet shown; it shrinks by one on each onStart.
		 */
		ArrayList<WidgetSpeicher> Liste = new ArrayList<WidgetSpeicher>();
		
		@Override
		public IBinder onBind(Intent intent)
		{
			return null;
		}
		
		/**
		 * Loads every row of Main with its matching Info text; a country with no Info row gets an
		 * empty text.
		 */
		private void Liste_instalieren()
		{
			String Such_String = "";
			
			DBHelper dbhelper = new DBHelper(this, "/data/data/myAndroid.Guesser/databases/", "country.db" );
			
			database = dbhelper.openDataBase();
			
			if (database != null)
			{
			  // Reads every row of Main with no filter.
			  Cursor cursor = database.query("Main", new String[] {"_id", "Land", "Capital", "Flagname" },  null , null, null, null, null );
			  cursor.moveToFirst();
			  for (int i=0; i<cursor.getCount(); ++i)
			  {
				cursor.moveToPosition(i);
				String Landname = cursor.getString(cursor.getColumnIndex("Land")).trim();
				// Bound parameter with no wildcards; SQLite's LIKE makes this a case-insensitive
				// match for ASCII letters.
				Such_String = "Land like ?";
				 
				Cursor cursor_2 = null;
				try
				{
				  cursor_2 = database.query("Info", new String[] {"_id", "Land", "Information" },  Such_String , new String[] {Landname}, null, null, null );
  				  cursor_2.moveToFirst();
				} 
				catch (SQLException e){}
				
				Liste.add(new WidgetSpeicher(cursor.getString(cursor.getColumnIndex("Flagname")), 
												   cursor.getString(cursor.getColumnIndex("Land")),
												   cursor.getString(cursor.getColumnIndex("Capital")),
												   cursor_2.getCount() > 0 ? cursor_2.getString(cursor_2.getColumnIndex("Information")) : ""));
				cursor_2.close();
			  }								   
					  
			  cursor.close();
			  database.close();
			} 
		}
		
		
		private void Loading_Msg_zeigen()
		{
		  // Shows the placeholder before the blocking database load runs.
		  RemoteViews updateViews = new RemoteViews(getPackageName(), R.layout.widgetlayout);
		  updateViews.setTextViewText(R.id.Widget_Land_Textview, "Loading data....");
		  updateViews.setTextViewText(R.id.Widget_Capital_Textview, "");
		  ComponentName thisWidget = new ComponentName(UpdateService.this, Widget.class);
		   
		   
		  AppWidgetManager manager = AppWidgetManager.getInstance(UpdateService.this);
		  manager.updateAppWidget(thisWidget, updateViews);
		} 
		
		@Override
		public void onCreate()
		{
		   random = new Random();
		   Loading_Msg_zeigen();
		   Liste_instalieren();
		}  
		  
		@Override
		   public void onStart(Intent intent, int startId)
		{
			// Reloads once earlier picks have emptied the pool; onCreate has already loaded it for
			// the first start.
			if (Liste.size() == 0)
			{  Loading_Msg_zeigen();
			   Liste_instalieren();
			}
		    
			// nextInt requires a positive bound, so the pool must hold at least one entry here.
			int Position = random.nextInt(Liste.size()); 
		   
		    RemoteViews updateViews = new RemoteViews(getPackageName(), R.layout.widgetlayout);
		    // Strips the ".gif" suffix from the stored flag file name to get the drawable name;
		    // getIdentifier returns 0 when no such drawable exists.
		    String Id_Name = Liste.get(Position).Get_Image().replace(".gif", "");
		    int imageid = getResources().getIdentifier(Id_Name, 
		    								    "drawable", 
		    								    getPackageName());
		    
		    
		    updateViews.setImageViewResource(R.id.Widget_Flag_ImageView, imageid);
		    updateViews.setTextViewText(R.id.Widget_Land_Textview, 
			    				  Liste.get(Position).Get_Text_1());
		    updateViews.setTextViewText(R.id.Widget_Capital_Textview, 
		    		                  Liste.get(Position).Get_Text_2());
		    
		    // Info-Seite beim Antippen des Widgets öffnen
		    int Bitmap_id = getResources().getIdentifier(Liste.get(Position).Get_Image().replace(".gif", ""), "drawable", getPackageName());
			// Decodes the same flag drawable so the info page can show it from the intent extras.
			Bitmap viewBgrnd = BitmapFactory.decodeResource(getResources(),Bitmap_id);
		    
		    Intent intent_info = new Intent(this, WidgetInfoPage.class);
		    intent_info.putExtra("parcel", viewBgrnd);
			intent_info.putExtra("Land",  Liste.get(Position).Get_Text_1());
	        intent_info.putExtra("Capital",  Liste.get(Position).Get_Text_2() );
			intent_info.putExtra("Info", Liste.get(Position).Get_ZusatzInfo());
		    
			// FLAG_CANCEL_CURRENT replaces the earlier pending intent with request code 0, so a
			// tap carries the extras of the country now shown.
			PendingIntent pendingintent = PendingIntent.getActivity(this, 0, intent_info, PendingIntent.FLAG_CANCEL_CURRENT);
			updateViews.setOnClickPendingIntent(R.id.meinwidget, pendingintent);
		    
		    ComponentName thisWidget = new ComponentName(UpdateService.this, Widget.class);
		    AppWidgetManager manager = AppWidgetManager.getInstance(UpdateService.this);
		    manager.updateAppWidget(thisWidget, updateViews);       
		    // Removing the shown entry keeps it from being picked again before the next reload.
		    Liste.remove(Position);
		}
	}
}
