/*
 * Robolectric tests of the two country lists opened from the main activity's menu. A tapped row in
 * the flag list is checked against the info page it opens, by name, one flag pixel and the start
 * of the info text. The boundary list's adapter is checked for one entry per country and one
 * nested row per neighbour.
 */
package myAndroid.Guesser;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListenTest {

	/**
	 * Reads pixel (1, 1) of the shown bitmap; the cast fails if the drawable is not a
	 * BitmapDrawable. Equal samples from the list row and the info page are taken as showing the
	 * same flag.
	 */
	private static int farbe(ImageView bild) {
		return ((BitmapDrawable) bild.getDrawable()).getBitmap().getPixel(1, 1);
	}

	@Test
	public void flaggenlisteOeffnetDieInfoseiteDesAngetipptenLandes() throws Exception {
		Guesser_act main = App.ersterStart();
		shadowOf(main).clickMenuItem(100);
		List_Page liste = App.geoeffnet(main);
		ListView view = liste.getListView();
		assertEquals(33, view.getAdapter().getCount());
		// Lays out the rows so that getChildAt can reach row 11, which holds Germany.
		shadowOf(view).populateItems();

		View zeile = view.getChildAt(11);
		// The row's second child holds the texts, with the country name first and the capital
		// second.
		LinearLayout texte = (LinearLayout) ((LinearLayout) zeile).getChildAt(1);
		assertEquals("Germany", ((TextView) texte.getChildAt(0)).getText().toString());
		assertEquals("Berlin", ((TextView) texte.getChildAt(1)).getText().toString());
		int flagge = farbe((ImageView) zeile.findViewById(R.id.selection_imageview));

		// Taps the index just inspected, so the info page must describe Germany.
		shadowOf(view).performItemClick(11);
		Info_Page info = App.geoeffnet(liste);
		assertEquals("Germany", ((TextView) info.findViewById(R.id.InfoPage_Landname)).getText().toString());
		assertEquals(flagge, farbe((ImageView) info.findViewById(R.id.InfoPage_Imagevirew)));
		assertTrue(((TextView) info.findViewById(R.id.InfoPage_Info)).getText().toString()
				.startsWith("Location: Central Europe, between the Netherlands and Poland\nLanguages: German\n"));
		info.findViewById(R.id.Info_Back_Button).performClick();
		assertTrue(info.isFinishing());
	}

	@Test
	public void grenzlisteZeigtJedesLandEinmalMitSeinenNachbarn() throws Exception {
		Guesser_act main = App.ersterStart();
		shadowOf(main).clickMenuItem(110);
		Boundary_Page grenzen = App.geoeffnet(main);
		ListView view = grenzen.findViewById(R.id.BoundaryPage_Listview);
		assertEquals(33, view.getAdapter().getCount());

		// getView is called with no recycled view, so the adapter builds a fresh entry for index
		// 24, Portugal. Child 0 is the name and each further child is one neighbour row, so
		// Portugal with only Spain gives 2.
		LinearLayout portugal = (LinearLayout) view.getAdapter().getView(24, null, view);
		assertEquals("Portugal", ((TextView) portugal.getChildAt(0)).getText().toString());
		assertEquals(2, portugal.getChildCount());
		LinearLayout zeile = (LinearLayout) portugal.getChildAt(1);
		assertEquals("Spain", ((TextView) zeile.getChildAt(0)).getText().toString());
		assertEquals("1214 / 754", ((TextView) zeile.getChildAt(1)).getText().toString());
		// Germany at index 11 gives 10 children: its name plus nine neighbour rows.
		assertEquals(10, ((LinearLayout) view.getAdapter().getView(11, null, view)).getChildCount());
	}
}
