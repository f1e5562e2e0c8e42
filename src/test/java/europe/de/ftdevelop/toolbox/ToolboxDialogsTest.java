/*
 * Robolectric tests that build a plain Activity and drive each toolbox dialog the way a user
 * would: pressing dialog buttons, tapping list rows and pressing number-pad keys by their labels.
 * Every dialog is reached through ShadowDialog's latest dialog, and callbacks are recorded in
 * calls (or values) so the tests can assert both results and order. The helpers idle the main
 * looper after each click, so posted callbacks and dismissals run before any assertion.
 */
package europe.de.ftdevelop.toolbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The toolbox dialogs, driven through their buttons and lists as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxDialogsTest {

	/**
	 * JUnit builds a new instance per test, so each test gets its own activity and an empty calls
	 * list.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> calls = new ArrayList<String>();

	/**
	 * Each toolbox constructor shows its dialog, so the latest dialog is the one just built.
	 */
	private static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		// Runs any work the click posted, such as the callback or the dismiss, before the test
		// goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(AlertDialog d, int position) {
		ListView list = d.getListView();
		// Lays out the rows so that getChildAt(position) returns a real view to click.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses the pad keys with these labels, then OK. */
	private static void keys(AlertDialog d, String... labels) {
		for (String label : labels) {
			// Searches the whole window, so a pad key is found by its text however deeply it is
			// nested.
			find(d.getWindow().getDecorView(), label).performClick();
		}
		press(d, AlertDialog.BUTTON_POSITIVE);
	}

	/**
	 * Depth-first search that returns the first Button whose text equals the label, or null.
	 */
	private static View find(View view, String label) {
		if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
			return view;
		}
		// The instanceof check stops the loop at once for a leaf view.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void dialogBox() {
		// Only the pressed buttons call back, giving "ok", "cancel" and "yes" in order.
		new DialogBox(activity, "Title", "Msg", () -> calls.add("ok"));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		new DialogBox(activity, DialogBox.ButtonTyp.OkCancel, "Title", "Msg", () -> calls.add("ok"), () -> calls.add("cancel"));
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		new DialogBox(activity, DialogBox.ButtonTyp.YesNO, "Title", "Msg", () -> calls.add("yes"), () -> calls.add("no"));
		assertEquals("No", dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("ok", "cancel", "yes"), calls);
	}

	@Test
	public void inputBox() {
		// The field starts with the given text; it is changed before OK, so the callback must
		// receive "Anna".
		new InputBox(activity, "Name", "Otto", 0, input -> calls.add(input));
		EditText edit = (EditText) shadowOf(dialog()).getView();
		assertEquals("Otto", edit.getText().toString());
		edit.setText("Anna");
		press(dialog(), AlertDialog.BUTTON_POSITIVE);

		new InputBox(activity, "Login", "User", "Password", (one, two) -> calls.add(one + "/" + two));
		LinearLayout fields = (LinearLayout) shadowOf(dialog()).getView();
		((EditText) fields.getChildAt(0)).setText("otto");
		((EditText) fields.getChildAt(1)).setText("geheim");
		press(dialog(), AlertDialog.BUTTON_POSITIVE);

		// "/" and ":" are forbidden, so "a/b" gives the toast and no callback, and calls holds
		// only two entries.
		new InputBox(activity, "File", 0, new String[] {"/", ":"}, input -> calls.add(input));
		((EditText) shadowOf(dialog()).getView()).setText("a/b");
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("A not allowed character was entered!", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Anna", "otto/geheim"), calls);
	}

	@Test
	public void numberPad() {
		List<Object> values = new ArrayList<Object>();
		new NumberPad(activity, NumberPad.NP_InputTyp.LONG, "Count", (text, value) -> values.add(value));
		// "1.5" on a LONG pad is rejected with the toast, and nothing is added to values.
		keys(dialog(), "1", ".", "5");
		assertEquals("Value was not correct", ShadowToast.getTextOfLatestToast());

		for (NumberPad.NP_InputTyp typ : new NumberPad.NP_InputTyp[] {NumberPad.NP_InputTyp.LONG,
				NumberPad.NP_InputTyp.INT, NumberPad.NP_InputTyp.DECIMNAL, NumberPad.NP_InputTyp.CT_HHMM}) {
			new NumberPad(activity, typ, (text, value) -> values.add(value));
			// Back/C removes the 9, so every pad reads "1230"; each type returns its own class:
			// Long, Integer, Double, and a String for CT_HHMM.
			keys(dialog(), "1", "2", "9", "Back/C", "3", "0");
		}
		assertEquals(Arrays.<Object>asList(1230L, 1230, 1230.0, "1230"), values);
	}

	@Test
	public void locationNumberPad() {
		LocationNumberPad.EingabeListener listener =
				(decimal, geo, grad, minute, second, typ) -> calls.add(decimal + " " + geo + " " + typ);
		new LocationNumberPad(activity, true, LocationNumberPad.Location_InputType.Decimal, listener);
		// 90.5 is rejected with the toast, while 45 below passes and appears as 45°0'0.0''.
		keys(dialog(), "9", "0", ".", "5");
		assertEquals("Value was not correct", ShadowToast.getTextOfLatestToast());

		new LocationNumberPad(activity, true, LocationNumberPad.Location_InputType.Decimal, listener);
		keys(dialog(), "4", "5");
		// Within a degree of 0 the sign must survive the trip through degrees and minutes.
		new LocationNumberPad(activity, true, LocationNumberPad.Location_InputType.Auto, listener);
		// 0.5 South must come out as -0.5, shown as -0°30', even though the degree part is 0.
		keys(dialog(), "0", ".", "5", "South");
		new LocationNumberPad(activity, false, LocationNumberPad.Location_InputType.Sexagesimal, listener);
		// 0°30' West gives -0.5 as well; in this mode the seconds are shown with two digits.
		keys(dialog(), "0", "° / '", "3", "0", "West");
		assertEquals(Arrays.asList("45.0 45°0'0.0'' Decimal", "-0.5 -0°30'0.0'' Decimal", "-0.5 -0°30'00'' Sexagesimal"), calls);

		// 12 + 30/60 + 15/3600 = 12.504167.
		assertEquals(12.504167f, LocationNumberPad.geo_to_decimal_float("12°30'15''"), 1e-5f);
		// -0.5 splits into degrees "-0", minutes "30" and seconds "0.00", with the sign kept on
		// the zero degrees.
		assertArrayEquals(new String[] {"-0", "30", "0.00"}, (String[]) LocationNumberPad.decimal_to_geo("-0.5", false));
		// Input that is not a number gives null.
		assertNull(LocationNumberPad.decimal_to_geo("north", true));
	}

	@Test
	public void selectionPicker() {
		String[] items = {"A", "B", "C"};
		new SelectionPicker(activity, SelectionPicker.ItemTyp.SingleChoice, items, "Pick", (s, p) -> calls.add("single " + s + p));
		// Single choice reports only on OK, here with item B at position 1.
		tap(dialog(), 1);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		new SelectionPicker(activity, SelectionPicker.ItemTyp.NormalItem, items, "Pick", (s, p) -> calls.add("plain " + s + p));
		// A normal item reports straight on the tap, with no OK.
		tap(dialog(), 2);
		new SelectionPicker(activity, items, "Pick", (all, checked) -> calls.add("multi " + Arrays.toString(checked)));
		// Tapping rows 0 and 2, then OK, gives [true, false, true].
		tap(dialog(), 0);
		tap(dialog(), 2);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		new SelectionPicker(activity, items, new boolean[] {false, true, false}, "Pick", (all, checked) -> calls.add("all " + Arrays.toString(checked)));
		// The neutral button checks every row, so the preset [false, true, false] comes back all
		// true.
		press(dialog(), AlertDialog.BUTTON_NEUTRAL);
		// The multiple type through a constructor that takes no checked array.
		new SelectionPicker(activity, SelectionPicker.ItemTyp.MultipleChoice, items, "Pick", (s, p) -> calls.add("none"));
		// This listener never fires; calls holds no "none".
		tap(dialog(), 1);
		press(dialog(), AlertDialog.BUTTON_NEUTRAL);
		new SelectionPicker(activity, SelectionPicker.ItemTyp.Adapter,
				new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items), "Pick", p -> calls.add("adapter " + p));
		// The adapter form reports only the position.
		tap(dialog(), 1);
		MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "Name"});
		cursor.addRow(new Object[] {1, "EDDM"});
		cursor.addRow(new Object[] {2, "EDDF"});
		new SelectionPicker(activity, SelectionPicker.ItemTyp.SingleChoice, cursor, "Name", "Pick",
				(s, p) -> calls.add("cursor " + s + p), (s, p) -> calls.add("actual " + s + p));
		// The second listener fires on the tap and the first on OK, so "actual" comes before
		// "cursor".
		tap(dialog(), 1);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		cursor.close();
		assertEquals(Arrays.asList("single B1", "plain C2", "multi [true, false, true]", "all [true, true, true]",
				"adapter 1", "actual EDDF1", "cursor EDDF1"), calls);
	}

	@Test
	public void menuTools() {
		TextView header = new TextView(activity), result = new TextView(activity), edit = new TextView(activity);
		MenuTools tools = new MenuTools(activity, new TextView[] {header}, new TextView[] {result}, new TextView[] {edit});

		Menu menu = new RoboMenu(activity);
		tools.onCreateOptionsMenu(menu, true, true, true);
		// Item 1 of the first submenu must be the result text-colour entry.
		assertEquals(MenuTools.MENU_RESULT_TEXTCOLOR, menu.getItem(0).getSubMenu().getItem(1).getItemId());
		assertTrue(tools.onOptionsItemSelected(MenuTools.MENU_HEADER_TEXTSIZE, null, size -> calls.add("size " + size), null));
		// Row 3 of the size picker is 16 sp; it reads back as 16 px on the header, which holds at
		// a density factor of 1.
		tap(dialog(), 3);
		assertEquals(16f, header.getTextSize(), 0f);

		// Through the selection picker: the result group, then "Font", then monospace.
		tools.onOptionsItemSelected_SelectionPicker(MenuTools.MENU_HEADER_TEXTSIZE + 1, () -> calls.add("changed"));
		// Row 2, then the row at TextStylePicker.MONOSPACE, chooses "Font" and then monospace for
		// the result views.
		tap(dialog(), 2);
		tap(dialog(), TextStylePicker.MONOSPACE);
		assertEquals(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL), result.getTypeface());
		// The chosen style is also stored as the view's tag.
		assertEquals(TextStylePicker.MONOSPACE, result.getTag());
		tools.onOptionsItemSelected_SelectionPicker(MenuTools.MENU_HEADER_TEXTSIZE + 3, null, null, null, () -> calls.add("reset"));

		ContextMenuBuilder context = new ContextMenuBuilder(activity);
		// Builds the context menu for the edit view; item 1 must be its text-colour entry.
		tools.onCreateContextMenu(context, edit);
		assertEquals(MenuTools.CONTEXTMENU_EDITBOX_TEXTCOLOR, context.getItem(1).getItemId());
		assertTrue(tools.onContextItemSelected(context.getItem(1)));
		// Row 5 of the colour picker is red.
		tap(dialog(), 5);
		assertEquals(Color.RED, edit.getCurrentTextColor());
		// An item from the options menu is not a context item, so nothing is handled.
		assertFalse(tools.onContextItemSelected(menu.getItem(0)));
		// Only the size, changed and reset callbacks added entries, in that order.
		assertEquals(Arrays.asList("size 16.0", "changed", "reset"), calls);
	}
}
