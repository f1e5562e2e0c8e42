/*
 * Robolectric test of the home-screen widget. Creating a widget must start the update service, and
 * each service start leaves a PendingIntent to the widget info page carrying the chosen country
 * and its capital. Sending that intent, as a launcher would, opens the page, which is checked
 * against the database with "~" in the information turned into blank lines. A second start is then
 * expected to choose a different country.
 */
package myAndroid.Guesser;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;
import android.widget.TextView;

import europe.de.ftdevelop.toolbox.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	/**
	 * The widget's click intent, which the service builds from the country it shows. Robolectric's
	 * widget host neither renders updates sent for a ComponentName nor wires their clicks, so the
	 * test reads the country from here and sends it as the launcher would.
	 */
	private static PendingIntent klick(Application app) {
		// FLAG_NO_CREATE returns only a PendingIntent that already exists; extras take no part in
		// matching, so this finds the one the service last registered, whatever country it
		// carries.
		return PendingIntent.getActivity(app, 0, new Intent(app, WidgetInfoPage.class), PendingIntent.FLAG_NO_CREATE);
	}

	private static String text(WidgetInfoPage seite, int id) {
		return ((TextView) seite.findViewById(id)).getText().toString();
	}

	@Test
	public void widgetZeigtEinLandUndOeffnetSeineInfoseite() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		App.ersterStart();
		// A country without its information still shows, with an empty text.
		SQLiteDatabase ohne_info = new DBHelper(app, DBCreator.DB_Path, DBCreator.DB_Name).openDataBase();
		ohne_info.delete(DBCreator.InfoTable, DBCreator.KEY_LAND + " = ?", new String[] {"Germany"});
		ohne_info.close();
		shadowOf(AppWidgetManager.getInstance(app)).createWidget(Widget.class, R.layout.widgetlayout);
		// Creating the widget is expected to start the update service, whose intent is then used
		// to run it.
		Intent dienst_intent = shadowOf(app).getNextStartedService();
		assertEquals(Widget.UpdateService.class.getName(), dienst_intent.getComponent().getClassName());

		// Start id 1 runs the first update.
		ServiceController<Widget.UpdateService> dienst = Robolectric.buildService(Widget.UpdateService.class, dienst_intent).create().startCommand(0, 1);
		Intent gezeigt = shadowOf(klick(app)).getSavedIntent();
		String land = gezeigt.getStringExtra("Land");
		SQLiteDatabase db = new DBHelper(app, DBCreator.DB_Path, DBCreator.DB_Name).openDataBase();
		// The left join with ifnull yields an empty text for a country with no Info row, as for
		// Germany after the delete above.
		Cursor cursor = db.rawQuery("SELECT Capital, ifnull(Information, '') FROM Main LEFT JOIN Info USING (Land) WHERE Land = ?", new String[] {land});
		cursor.moveToFirst();
		assertEquals(cursor.getString(0), gezeigt.getStringExtra("Capital"));
		String info = cursor.getString(1);
		cursor.close();
		db.close();

		klick(app).send();
		// send() only records the started activity; it is built and taken through its lifecycle
		// here from that intent.
		WidgetInfoPage seite = Robolectric.buildActivity(WidgetInfoPage.class, shadowOf(app).getNextStartedActivity()).setup().get();
		assertEquals(land, text(seite, R.id.WidgettInfo_Land_TextView));
		assertEquals(gezeigt.getStringExtra("Capital"), text(seite, R.id.WidgettInfo_Capital_TextView));
		assertEquals(info.replace("~", "\n\n"), text(seite, R.id.WidgettInfo_Information_TextView));
		assertNotNull(((ImageView) seite.findViewById(R.id.WidgetInfo_Image_ImagevIew)).getDrawable());

		// A second start, with start id 2, must register an intent for another country.
		dienst.startCommand(0, 2);
		assertNotEquals(land, shadowOf(klick(app)).getSavedIntent().getStringExtra("Land"));
	}
}
