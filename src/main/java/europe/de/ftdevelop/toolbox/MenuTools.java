package europe.de.ftdevelop.toolbox;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;

/**
 *   Builds menus and context menus to change size, color and font of groups of TextViews.
 */
public class MenuTools {

	/**
	 * Each MENU_ and CONTEXTMENU_ pair shares one value, so one id means the same view group and
	 * property in both the options menu and the context menu. Values must stay distinct across
	 * groups and properties, or one dispatch branch would catch another group's item.
	 */
	public static final int MENU_HEADER_TEXTSIZE = 900;
	public static final int CONTEXTMENU_HEADER_TEXTSIZE = 900;
	public static final int MENU_HEADER_TEXTCOLOR = 910;
	public static final int CONTEXTMENU_HEADER_TEXTCOLOR = 910;
	public static final int MENU_HEADER_TEXTSTYLE = 911;
	public static final int CONTEXTMENU_HEADER_TEXTSTYLE = 911;

	public static final int MENU_RESULT_TEXTSIZE = 920;
	public static final int CONTEXTMENU_RESULT_TEXTSIZE = 920;
	public static final int MENU_RESULT_TEXTCOLOR = 930;
	public static final int CONTEXTMENU_RESULT_TEXTCOLOR = 930;
	public static final int MENU_RESULT_TEXTSTYLE = 931;
	public static final int CONTEXTMENU_RESULT_TEXTSTYLE = 931;

	public static final int MENU_EDITBOX_TEXTSIZE = 940;
	public static final int CONTEXTMENU_EDITBOX_TEXTSIZE = 940;
	public static final int MENU_EDITBOX_TEXTCOLOR = 950;
	public static final int CONTEXTMENU_EDITBOX_TEXTCOLOR = 950;
	public static final int MENU_EDITBOX_TEXTSTYLE = 951;
	public static final int CONTEXTMENU_EDITBOX_TEXTSTYLE = 951;

	/**
	 * These strings are public and static, so changing them affects every MenuTools instance and
	 * every menu built afterwards.
	 */
	public static String Text_TextSize_Change = "Textsize";
	public static String Text_TextColor_Change = "Textcolor";
	public static String Text_TextStyle_Change = "Font";

	/**
	 *  OnTextStyleChangedListener informs the caller that a style property has been changed.
	 */
	public interface OnTextStyleChangedListener {
		public void TextStyleChanged();
	}

	public OnTextStyleChangedListener onTextStyleChangedListener;

	/**
	 *  OnResetListener informs the caller that the style should be reset. 
	 */
	public interface OnResetListener {
		public void Text_reset();
	}

	public OnResetListener onResetListener;

	// Style change listeners to identify event changes
	private TextStylePicker.OnTextStyleChanged textStyleListener = null;
	private TextColorPicker.OnTextColorChanged textColorListener = null;
	private TextSizePicker.OnTextSizeChanged textSizeListener = null;

	// currently selected views to undergo changes. Used by listener to know which views to change.
	private TextView[] Selection_Views = null;

	// Titles of the selection dialogs
	private String Header_Title = "Header Style";
	private String Info_Title = "Infoviews Style";
	private String Editbox_Title = "Editbox Style";

	Context context;
	TextView[] HeaderViews;
	TextView[] ResultViews;
	TextView[] EditViews;

	public MenuTools(Context context, TextView[] HeaderViews,
			TextView[] ResultViews, TextView[] EditViews) {
		this.context = context;
		this.HeaderViews = HeaderViews;
		this.ResultViews = ResultViews;
		this.EditViews = EditViews;
	}

	/**
	 * 
	 * generates a simple SubMenue with three parts to change textStyle, textcolor and textSize<br/>
	 * default
	 * 
	 * @param menu
	 *            current {@link SubMenu}
	 * @return current {@link SubMenu}
	 */
	public Menu onCreateOptionsMenu_SingleTextview(SubMenu menu) {
		menu.add(0, MENU_HEADER_TEXTCOLOR, 0, Text_TextColor_Change);
		menu.add(0, MENU_HEADER_TEXTSIZE, 0, Text_TextSize_Change);
		menu.add(0, MENU_HEADER_TEXTSTYLE, 0, Text_TextStyle_Change);
		return menu;
	}

	/**
	 * 
	 * generates a simple SubMenue with three parts to change textStyle, textcolor and textSize<br/>
	 * which can be selected individually
	 * 
	 * @param menu
	 *            current {@link SubMenu}
	 * @return current {@link SubMenu}
	 */
	public Menu onCreateOptionsMenu_SingleTextview(SubMenu menu,
			boolean Header, boolean Result, boolean Editbox) {

		if (Header) {
			menu.add(0, MENU_HEADER_TEXTCOLOR, 0, "Header:  color");
			menu.add(0, MENU_HEADER_TEXTSIZE, 0, "Header:  size");
			menu.add(0, MENU_HEADER_TEXTSTYLE, 0, "Header:  font");
		}
		if (Result) {
			menu.add(0, MENU_RESULT_TEXTCOLOR, 0, "Infotext:  color");
			menu.add(0, MENU_RESULT_TEXTSIZE, 0, "Infotext:  size");
			menu.add(0, MENU_RESULT_TEXTSTYLE, 0, "Infotext:  font");
		}
		if (Editbox) {
			menu.add(0, MENU_EDITBOX_TEXTCOLOR, 0, "Editor:  color");
			menu.add(0, MENU_EDITBOX_TEXTSIZE, 0, "Editor:  size");
			menu.add(0, MENU_EDITBOX_TEXTSTYLE, 0, "Editor:  font");
		}
		return menu;
	}

	/**
	 * generates a grouped SubMenue containing each part to change<br/>
	 * textStyle, textcolor and textSize for the option menu. With this way Each group contains lists for 
	 * Headerviews, Resultviews and EditBoxViews
	 * 
	 * @param menu
	 *            current {@link Menu}
	 * @param Header
	 *            {@link boolean} if true, items for the header elements are added
	 * @param Result
	 *            {@link boolean} if true, items for the result elements are added
	 * @param Editbox
	 *            {@link boolean} if true, items for the Editbox elements are added
	 * @return current {@link Menu}
	 */
	public Menu onCreateOptionsMenu(Menu menu, boolean Header, boolean Result,
			boolean Editbox) {

		// All three submenus get item id 0, which none of the dispatch methods react to; only
		// their child items carry real ids.
		SubMenu SubMenue_Textcolor = menu.addSubMenu(0, 0, 0,
				Text_TextColor_Change);
		SubMenu SubMenue_TextSize = menu.addSubMenu(0, 0, 0,
				Text_TextSize_Change);
		SubMenu SubMenue_TextStyle = menu.addSubMenu(0, 0, 0,
				Text_TextStyle_Change);

		if (Header) {
			SubMenue_Textcolor.add(0, MENU_HEADER_TEXTCOLOR, 0, "Headers");
			SubMenue_TextSize.add(0, MENU_HEADER_TEXTSIZE, 0, "Headers");
			SubMenue_TextStyle.add(0, MENU_HEADER_TEXTSTYLE, 0, "Headers");
		}
		if (Result) {
			SubMenue_Textcolor.add(0, MENU_RESULT_TEXTCOLOR, 0,
					"Information Text");
			SubMenue_TextSize.add(0, MENU_RESULT_TEXTSIZE, 0,
					"Information Text");
			SubMenue_TextStyle.add(0, MENU_RESULT_TEXTSTYLE, 0,
					"Information Text");
		}
		if (Editbox) {
			SubMenue_Textcolor.add(0, MENU_EDITBOX_TEXTCOLOR, 0, "Editbox");
			SubMenue_TextSize.add(0, MENU_EDITBOX_TEXTSIZE, 0, "EditBox");
			SubMenue_TextStyle.add(0, MENU_EDITBOX_TEXTSTYLE, 0, "EditBox");
		}
		return menu;

	}

	/**
	 * 
	 * directly pass the menu_id and leave the rest to internal listener (textcolor, textstyle, textsize)<br/>
	 * Used for simply pass through of the menu_ids without own listeners
	 * 
	 * @param menu_id
	 *            current {@link MenuItem#getItemId()}
	 * @return {@link boolean} if successful
	 */
	public boolean onOptionsItemSelected(int menu_id) {
		// Passing null listeners leaves any handling of the change to the pickers themselves.
		return onOptionsItemSelected(menu_id, null, null, null);
	}

	/**
	 * 
	 * directly pass the menu_id and leave the rest to internal listener (textcolor, textstyle, textsize)<br/>
	 * 
	 * @param menu_id
	 *            current {@link MenuItem#getItemId()}
	 * @param textColorListener
	 *            {@link TextColorPicker.OnTextColorChanged} listener to pass<br/>
	 *            can be null for default
	 * @param textSizeListener
	 *            {@link TextSizePicker.OnTextSizeChanged} listener to pass<br/>
	 *            can be null for default
	 * @param textStyleListener
	 *            {@link TextStylePicker.OnTextStyleChanged} listener to pass<br/>
	 *            can be null for default
	 *            
	 * @return {@link boolean} if successful
	 */
	public boolean onOptionsItemSelected(int menu_id,
			TextColorPicker.OnTextColorChanged textColorListener,
			TextSizePicker.OnTextSizeChanged textSizeListener,
			TextStylePicker.OnTextStyleChanged textStyleListener) {
		boolean Ergebnis = false;

		// The checks are independent ifs rather than else-ifs; this works only because every
		// constant is distinct, so at most one branch fires.
		if (menu_id == MENU_HEADER_TEXTSIZE) {
			new TextSizePicker(context, textSizeListener, HeaderViews);
			Ergebnis = true;
		}
		if (menu_id == MENU_HEADER_TEXTCOLOR) {
			new TextColorPicker(context, textColorListener, HeaderViews);
			Ergebnis = true;
		}
		if (menu_id == MENU_HEADER_TEXTSTYLE) {
			new TextStylePicker(context, textStyleListener, HeaderViews);
			Ergebnis = true;
		}

		if (menu_id == MENU_RESULT_TEXTSIZE) {
			new TextSizePicker(context, textSizeListener, ResultViews);
			Ergebnis = true;
		}
		if (menu_id == MENU_RESULT_TEXTCOLOR) {
			new TextColorPicker(context, textColorListener, ResultViews);
			Ergebnis = true;
		}
		if (menu_id == MENU_RESULT_TEXTSTYLE) {
			new TextStylePicker(context, textStyleListener, ResultViews);
			Ergebnis = true;
		}

		if (menu_id == MENU_EDITBOX_TEXTSIZE) {
			new TextSizePicker(context, textSizeListener, EditViews);
			Ergebnis = true;
		}
		if (menu_id == MENU_EDITBOX_TEXTCOLOR) {
			new TextColorPicker(context, textColorListener, EditViews);
			Ergebnis = true;
		}
		if (menu_id == MENU_EDITBOX_TEXTSTYLE) {
			new TextStylePicker(context, textStyleListener, EditViews);
			Ergebnis = true;
		}
		return Ergebnis;
	}

	/**
	 * 
	 * generates a SubMenue with one item per non-empty text, each opening a SelectionPicker<br/>
	 * no reset item is added.
	 * 
	 * @param menu
	 *            current {@link SubMenu}
	 * @return current {@link SubMenu}
	 */
	public Menu onCreateOptionsMenu_SingleTextview_SelectionPicker(
			SubMenu menu, String Header, String Result, String Editbox) {
		return onCreateOptionsMenu_SingleTextview_SelectionPicker(menu, Header,
				Result, Editbox, false);
	}

	/**
	 * 
	 * generates a SubMenue with one item per non-empty text, each opening a SelectionPicker<br/>
	 * 
	 * @param menu
	 *            current {@link SubMenu}
	 * @param Default
	 *            if true, a "Reset" item is added
	 * 
	 * @return current {@link SubMenu}
	 */
	public Menu onCreateOptionsMenu_SingleTextview_SelectionPicker(
			SubMenu menu, String Header, String Result, String Editbox,
			boolean Default) {

		// Header, Result and Editbox must be non-null; an empty string leaves the item out and
		// keeps the title set earlier. A non-empty text also becomes the dialog title, e.g.
		// "Labels" gives "Labels Style".
		if (Header.length() > 0) {
			menu.add(0, MENU_HEADER_TEXTSIZE, 0, Header);
			Header_Title = Header + " Style";
		}
		if (Result.length() > 0) {
			// Item ids in the selection picker mode reuse MENU_HEADER_TEXTSIZE as a base: 900
			// opens the header group, 901 the result group, 902 the editbox group and 903 the
			// reset item. 901 lies between 900 and 910, so it does not clash with the other menu
			// constants.
			menu.add(0, MENU_HEADER_TEXTSIZE + 1, 0, Result);
			Info_Title = Result + " Style";
		}
		if (Editbox.length() > 0) {
			menu.add(0, MENU_HEADER_TEXTSIZE + 2, 0, Editbox);
			Editbox_Title = Editbox + " Style";
		}
		if (Default) {
			menu.add(0, MENU_HEADER_TEXTSIZE + 3, 0, "Reset");
		}

		return menu;
	}

	/**
	 * 
	 * generates a SubMenue preselected by Booleans, each item opening a SelectionPicker<br/>
	 * 
	 * @param menu
	 *            current {@link SubMenu}
	 * @param Header
	 *            {@link boolean} if true, an item for the header elements is added
	 * @param Result
	 *            {@link boolean} if true, an item for the result elements is added
	 * @param Editbox
	 *            {@link boolean} if true, an item for the Editbox elements is added
	 * @return current {@link SubMenu}
	 */
	public Menu onCreateOptionsMenu_SingleTextview_SelectionPicker(SubMenu menu, boolean Header,
			boolean Result, boolean Editbox) {

		if (Header) {
			menu.add(0, MENU_HEADER_TEXTSIZE, 0, "Labels");
			Header_Title = "Header Style";
		}
		if (Result) {
			menu.add(0, MENU_HEADER_TEXTSIZE + 1, 0, "Infoviews");
			Info_Title = "Infoviews Style";
		}
		if (Editbox) {
			menu.add(0, MENU_HEADER_TEXTSIZE + 2, 0, "Editor");
			Editbox_Title = "Editbox Style";
		}
		return menu;
	}

	/**
	 * 
	 * onOptionSelected handler  
	 * 
	 * @param menu_id
	 *            current {@link MenuItem#getItemId()}
	 * @return {@link boolean} if successful
	 */
	public boolean onOptionsItemSelected_SelectionPicker(int menu_id) {
		return onOptionsItemSelected_SelectionPicker(menu_id, null, null, null);
	}

	/**
	 * 
	 * onOptionSelected handler  
	 * 
	 * @param menu_id
	 *            current {@link MenuItem#getItemId()}
	 * @param onTextStyleChangedListener
	 * 			 {@link OnTextStyleChangedListener} listener to pass<br/>
	 *            can be null for default
	 * @return {@link boolean} if successful
	 */
	public boolean onOptionsItemSelected_SelectionPicker(int menu_id,
			OnTextStyleChangedListener onTextStyleChangedListener) {
		// The picker listeners below report every change through TextStyleChanged to this listener.
		this.onTextStyleChangedListener = onTextStyleChangedListener;
		return onOptionsItemSelected_SelectionPicker(menu_id,
				new TextColorPicker.OnTextColorChanged() {
					public void onTextColorChanged(int color) { TextStyleChanged(); } },
				new TextSizePicker.OnTextSizeChanged() {
					public void onTextSizeChanged(float size) { TextStyleChanged(); } },
				new TextStylePicker.OnTextStyleChanged() {
					public void onTextStyleChanged(Typeface typeface) { TextStyleChanged(); } });
	}

	public boolean onOptionsItemSelected_SelectionPicker(int menu_id,
			TextColorPicker.OnTextColorChanged textColorListener,
			TextSizePicker.OnTextSizeChanged textSizeListener,
			TextStylePicker.OnTextStyleChanged textStyleListener) {

		// The reset listener set in the public field is kept.
		return onOptionsItemSelected_SelectionPicker(menu_id, textColorListener,
				textSizeListener, textStyleListener, onResetListener);

	}

	/**
	 * 
	 * onOptionSelectedHandler with SelectionPicker 
	 * 
	 * @param menu_id
	 *            current {@link MenuItem#getItemId()}
	 * @param textColorListener
	 *            {@link TextColorPicker.OnTextColorChanged} listener to pass<br/>
	 *            set to null if default is needed
	 * @param textSizeListener
	 *            {@link TextSizePicker.OnTextSizeChanged} listener to pass<br/>
	 *            set to null if default is needed
	 * @param textStyleListener
	 *            {@link TextStylePicker.OnTextStyleChanged} listener to pass<br/>
	 *            set to null if default is needed
	 * @param onResetListener
	 *            {@link OnResetListener} listener to pass<br/>
	 *            set to null if default is needed
	 * @return {@link boolean} if successful
	 */
	public boolean onOptionsItemSelected_SelectionPicker(int menu_id,
			TextColorPicker.OnTextColorChanged textColorListener,
			TextSizePicker.OnTextSizeChanged textSizeListener,
			TextStylePicker.OnTextStyleChanged textStyleListener,
			OnResetListener onResetListener) {

		// The listeners are kept in fields because OnSelectionSelected_Listener runs later, after
		// this method returns, and has to hand them on to the chosen picker. Each call overwrites
		// the previous listeners, including with null.
		this.textSizeListener = textSizeListener;
		this.textColorListener = textColorListener;
		this.textStyleListener = textStyleListener;
		this.onResetListener = onResetListener;

		boolean Ergebnis = false;
		if (menu_id == MENU_HEADER_TEXTSIZE) {
			Selection_Views = HeaderViews;
			new SelectionPicker(context, SelectionPicker.ItemTyp.NormalItem, new String[] {
					"Size", "Color", "Font" }, Header_Title,
					OnSelectionSelected_Listener);
			Ergebnis = true;
		}

		if (menu_id == MENU_HEADER_TEXTSIZE + 1) {
			Selection_Views = ResultViews;
			new SelectionPicker(context, SelectionPicker.ItemTyp.NormalItem, new String[] {
					"Size", "Color", "Font" }, Info_Title,
					OnSelectionSelected_Listener);
			Ergebnis = true;
		}

		if (menu_id == MENU_HEADER_TEXTSIZE + 2) {
			Selection_Views = EditViews;
			new SelectionPicker(context, SelectionPicker.ItemTyp.NormalItem, new String[] {
					"Size", "Color", "Font" }, Editbox_Title,
					OnSelectionSelected_Listener);
			Ergebnis = true;
		}

		// Reset only forwards to onResetListener; with a null listener, id 903 still returns true
		// but nothing changes.
		if (menu_id == MENU_HEADER_TEXTSIZE + 3) {
			Text_reset();
			Ergebnis = true;
		}

		return Ergebnis;

	}

	/**
	 * opens the picker chosen in the SelectionPicker for the currently selected views
	 */
	private SelectionPicker.OnSelectionSelected OnSelectionSelected_Listener = new SelectionPicker.OnSelectionSelected() {
		@Override
		public void onSelectionSelected(String Selection, int Position) {
			// The strings compared here must match the item texts passed to SelectionPicker
			// exactly, "Size", "Color" and "Font", or no picker opens.
			if (Selection.equals("Size")) {
				new TextSizePicker(context, textSizeListener, Selection_Views);
			}
			if (Selection.equals("Color")) {
				new TextColorPicker(context, textColorListener,
						Selection_Views);
			}
			if (Selection.equals("Font")) {
				new TextStylePicker(context, textStyleListener,
						Selection_Views);
			}
		}
	};

	/**
	 * informs the reset listener, if one is set, that the TextViews should be reset
	 */
	public void Text_reset() {
		if (onResetListener != null) {
			onResetListener.Text_reset();
		}
	}

	private void TextStyleChanged() {
		if (onTextStyleChangedListener != null) {
			onTextStyleChangedListener.TextStyleChanged();
		}
	}

	public enum ViewTyp {
		Header, Result, EditBox
	}

	/**
	 * adds the Texttool menu to ContextMenu
	 * @param menu current {@link Menu}
	 * @param viewtyp to identify the correct menu part
	 * @return current {@link Menu}
	 */
	public Menu createTextViewmenu(Menu menu, ViewTyp viewtyp) {
		if (viewtyp == ViewTyp.Header) {
			menu.add(0, CONTEXTMENU_HEADER_TEXTSIZE, 0, Text_TextSize_Change);
			menu.add(0, CONTEXTMENU_HEADER_TEXTCOLOR, 0, Text_TextColor_Change);
			menu.add(0, CONTEXTMENU_HEADER_TEXTSTYLE, 0, Text_TextStyle_Change);
		}
		if (viewtyp == ViewTyp.Result) {
			menu.add(0, CONTEXTMENU_RESULT_TEXTSIZE, 0, Text_TextSize_Change);
			menu.add(0, CONTEXTMENU_RESULT_TEXTCOLOR, 0, Text_TextColor_Change);
			menu.add(0, CONTEXTMENU_RESULT_TEXTSTYLE, 0, Text_TextStyle_Change);
		}
		if (viewtyp == ViewTyp.EditBox) {
			menu.add(0, CONTEXTMENU_EDITBOX_TEXTSIZE, 0, Text_TextSize_Change);
			menu.add(0, CONTEXTMENU_EDITBOX_TEXTCOLOR, 0, Text_TextColor_Change);
			menu.add(0, CONTEXTMENU_EDITBOX_TEXTSTYLE, 0, Text_TextStyle_Change);
		}
		return menu;
	}

	/**
	 * onCreateMenuHandler
	 * @param menu current {@link ContextMenu}
	 * @param view current {@link View}
	 */
	public void onCreateContextMenu(ContextMenu menu, View view) {

		// Views found in more than one array get the first matching group in the order header,
		// result, editbox; a view in none of them adds no items.
		if (Tools.arrayContainsView(HeaderViews, view)) {
			createTextViewmenu(menu, ViewTyp.Header);
		} else if (Tools.arrayContainsView(ResultViews, view)) {
			createTextViewmenu(menu, ViewTyp.Result);
		} else if (Tools.arrayContainsView(EditViews, view)) {
			createTextViewmenu(menu, ViewTyp.EditBox);
		}
	}

	/**
	 * onContextItems handler
	 * @param item current {@link MenuItem}
	 * @return if successful 
	 */
	public boolean onContextItemSelected(MenuItem item) {
		boolean Ergebnis = false;
		// The context menu always passes null listeners, unlike the options menu paths.
		switch (item.getItemId()) {

			case CONTEXTMENU_HEADER_TEXTSIZE:
				new TextSizePicker(context, null, HeaderViews);
				Ergebnis = true;
				break;
			case CONTEXTMENU_HEADER_TEXTCOLOR:
				new TextColorPicker(context, null, HeaderViews);
				Ergebnis = true;
				break;
			case CONTEXTMENU_HEADER_TEXTSTYLE:
				new TextStylePicker(context, null, HeaderViews);
				Ergebnis = true;
				break;
	
			case CONTEXTMENU_RESULT_TEXTSIZE:
				new TextSizePicker(context, null, ResultViews);
				Ergebnis = true;
				break;
			case CONTEXTMENU_RESULT_TEXTCOLOR:
				new TextColorPicker(context, null, ResultViews);
				Ergebnis = true;
				break;
			case CONTEXTMENU_RESULT_TEXTSTYLE:
				new TextStylePicker(context, null, ResultViews);
				Ergebnis = true;
				break;
	
			case CONTEXTMENU_EDITBOX_TEXTSIZE:
				new TextSizePicker(context, null, EditViews);
				Ergebnis = true;
				break;
			case CONTEXTMENU_EDITBOX_TEXTCOLOR:
				new TextColorPicker(context, null, EditViews);
				Ergebnis = true;
				break;
			case CONTEXTMENU_EDITBOX_TEXTSTYLE:
				new TextStylePicker(context, null, EditViews);
				Ergebnis = true;
				break;
		}
		return Ergebnis;
	}

}
