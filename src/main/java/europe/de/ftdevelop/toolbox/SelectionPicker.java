package europe.de.ftdevelop.toolbox;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Every constructor builds and shows the dialog at once. The item type decides which listener
 * fires and which buttons appear.
 */
public class SelectionPicker {
	Context context = null;
	AlertDialog dialog = null;
	String Title = "Make a selection";
	/**
	 * Create_Items overwrites this before the buttons are decided, so only SingleChoice keeps the
	 * OK and Cancel buttons.
	 */
	boolean createButtons = true;
	/**
	 * Stays -1 until an item is tapped, so OK without a choice calls no listener.
	 */
	int Gewaehlte_Position = -1;

	BaseAdapter adapter = null;
	OnSelectionSelected OnSelectionSelected_Listener = null;
	OnActualSelectionSelected OnActualSelection_Listener = null;
	OnAdapterSelectionSelected OnAdapter_Listener = null;
	OnActualMultiSelectionSelected OnActualMultiSelection_Listener = null;

	DialogInterface.OnDismissListener onDismissListener;
	ItemTyp itemtyp;
	String[] Inhalt;
	boolean[] Checked;

	/*
	 * Contruktor für das erstellen eines Selektors
	 * 
	 * @param context
	 *            Activity in welcher der Selektor aktiviert wird
	 * @param itemtyp
	 *            Typ des Selektors
	 * @param inhalt
	 *            Inhalt des Selektors
	 * @param title
	 *            Titel des Selektors
	 * @param OnSelectionSelected_Listener
	 *            Listener
	 * 
	 * 
	 * ACHTUNG: String array anstatt eines ArrayLists möglich: String[] =
	 * arraylist.toArray(new String[0]);
	 */
	public SelectionPicker(Context context, ItemTyp itemtyp, String[] inhalt, String title,
			OnSelectionSelected OnSelectionSelected_Listener) {
		this.context = context;
		this.itemtyp = itemtyp;
		Title = title;
		Inhalt = inhalt;
		this.OnSelectionSelected_Listener = OnSelectionSelected_Listener;
		CreateDialog();
	}

	/*
	 * Contruktor für das erstellen eines Selektors mit Multichoice, Buttons
	 * OK und ALL werden erzeugt
	 * 
	 * @param context
	 *            Activity in welcher der Selektor aktiviert wird
	 * @param inhalt
	 *            Inhalt des Selektors
	 * @param checked
	 *            vorausgewählte Elemente
	 * @param title
	 *            Titel des Selektors
	 * @param OnAcctualMultiSelected_Listener
	 *            Listener
	 */
	public SelectionPicker(Context context, String[] inhalt, boolean[] checked, String title,
			OnActualMultiSelectionSelected OnAcctualMultiSelected_Listener) {
		this.context = context;
		Title = title;
		this.itemtyp = ItemTyp.MultipleChoice;
		this.Inhalt = inhalt;
		this.Checked = checked;
		this.OnActualMultiSelection_Listener = OnAcctualMultiSelected_Listener;
		CreateDialog();
	}

	/*
	 * Contruktor für das erstellen eines Selektors mit Multichoice, Buttons
	 * OK und ALL werden erzeugt
	 * 
	 * @param context
	 *            Activity in welcher der Selektor aktiviert wird
	 * @param inhalt
	 *            Inhalt des Selektors
	 * @param title
	 *            Titel des Selektors
	 * @param OnAcctualMultiSelected_Listener
	 *            Listener
	 */

	public SelectionPicker(Context context, String[] inhalt, String title,
			OnActualMultiSelectionSelected OnAcctualMultiSelected_Listener) {
		this.context = context;
		Title = title;
		this.itemtyp = ItemTyp.MultipleChoice;
		this.Inhalt = inhalt;
		// All entries start unchecked because Java zeroes a new boolean array.
		this.Checked = new boolean[inhalt.length];
		this.OnActualMultiSelection_Listener = OnAcctualMultiSelected_Listener;
		CreateDialog();
	}

	/*
	 * Constuktor für das Erzeugen einer Liste direkt aus einer Cursor Column
	 * 
	 * @param context Activity in welcher der Selektor aktiviert wird
	 * 
	 * @param itemtyp Typ des Selektors
	 * 
	 * @param cursor Liste als Cursor
	 * 
	 * @param column_name Name der Spalte im Cursor
	 * 
	 * @param title Titel des Selektors
	 * 
	 * @param OnSelectionSelected_Listener Listener
	 * 
	 * @param onDismissListener listener
	 */
	public SelectionPicker(Context context, ItemTyp itemtyp, Cursor cursor, String column_name,
			String title, OnSelectionSelected OnSelectionSelected_Listener,
			OnActualSelectionSelected OnActualListener, DialogInterface.OnDismissListener onDismissListener) {
		this.context = context;
		this.itemtyp = itemtyp;
		Title = title;

		this.OnSelectionSelected_Listener = OnSelectionSelected_Listener;
		OnActualSelection_Listener = OnActualListener;
		this.onDismissListener = onDismissListener;

		// getColumnIndex gives -1 for an unknown column name, and reading column -1 then fails in
		// Inhalt_setzen.
		Inhalt_setzen(cursor, cursor.getColumnIndex(column_name));
		CreateDialog();
	}

	/*
	 * Constuktor für das Erzeugen einer Liste direkt aus einer Cursor Column
	 * 
	 * @param context Activity in welcher der Selektor aktiviert wird
	 * 
	 * @param itemtyp Typ des Selektors
	 * 
	 * @param cursor Liste als Cursor
	 * 
	 * @param column_name Name der Spalte im Cursor
	 * 
	 * @param title Titel des Selektors
	 * 
	 * @param OnSelectionSelected_Listener Listener
	 */
	public SelectionPicker(Context context, ItemTyp itemtyp, Cursor cursor, String column_name,
			String title, OnSelectionSelected OnSelectionSelected_Listener,
			OnActualSelectionSelected onActualSelection) {
		this.context = context;
		this.itemtyp = itemtyp;
		Title = title;

		this.OnSelectionSelected_Listener = OnSelectionSelected_Listener;
		OnActualSelection_Listener = onActualSelection;

		Inhalt_setzen(cursor, cursor.getColumnIndex(column_name));
		CreateDialog();
	}

	/*
	 * Constuktor für das Erzeugen einer Liste direkt aus einer Cursor Column
	 * 
	 * @param context Activity in welcher der Selektor aktiviert wird
	 * 
	 * @param itemtyp Typ des Selektors
	 * 
	 * @param cursor Liste als Cursor
	 * 
	 * @param Column_Index Index aus welcher die Daten übernommen werden
	 * 
	 * @param title Titel des Selektors
	 * 
	 * @param onSelectionSelected_Listener Listener
	 */
	public SelectionPicker(Context context, ItemTyp itemtyp, Cursor cursor, int Column_Index,
			String title, OnSelectionSelected onSelectionSelected_Listener,
			OnActualSelectionSelected onActualSelected_Listener) {
		this.context = context;
		this.itemtyp = itemtyp;
		Title = title;

		OnSelectionSelected_Listener = onSelectionSelected_Listener;
		OnActualSelection_Listener = onActualSelected_Listener;
		Inhalt_setzen(cursor, Column_Index);
		CreateDialog();
	}

	/*
	 * Konstuktor für individuellen Adapter
	 * 
	 * 
	 * Ein List Adapter wird übergeben unter welchem der Benutzer ein item
	 * auswählen kann
	 * 
	 * @param context Activity in welcher der Selektor aktiviert wird
	 * 
	 * @param itemtyp Typ des Selektors
	 * 
	 * @param adapter Adapter
	 * 
	 * @param title Titel des Selektors
	 * 
	 * @param onAdapterListener Listener
	 */
	public SelectionPicker(Context context, ItemTyp itemtyp, BaseAdapter adapter, String title,
			OnAdapterSelectionSelected onAdapterListener) {

		this.context = context;
		this.itemtyp = itemtyp;
		Title = title;
		OnAdapter_Listener = onAdapterListener;
		this.adapter = adapter;
		CreateDialog();
	}

	/*
	 * Constuktor ohne set Title
	 * 
	 * @param context Activity in welcher der Selektor aktiviert wird
	 * 
	 * @param itemtyp Typ des Selektors
	 * 
	 * @param liste Liste aus welcher ausgewählt werden kann
	 * 
	 * @param OnSelectionSelected_Listener Listener, gibt den String und Positon zurück
	 */
	public SelectionPicker(Context context, ItemTyp itemtyp, ArrayList<String> liste,
			OnSelectionSelected OnSelectionSelected_Listener) {
		this.context = context;
		this.itemtyp = itemtyp;
		// Title stays at its default because this constructor does not set it.
		Inhalt = liste.toArray(new String[0]);
		this.OnSelectionSelected_Listener = OnSelectionSelected_Listener;
		CreateDialog();
	}

	/*
	 * Constuktor ohne set Title
	 * 
	 * @param context Activity in welcher der Selektor aktiviert wird
	 * 
	 * @param itemtyp Typ des Selektors
	 * 
	 * @param inhalt Liste aus welcher ausgewählt werden kann
	 * 
	 * @param OnSelectionSelected_Listener Listener, gibt den String und Positon zurück
	 */
	public SelectionPicker(Context context, ItemTyp itemtyp, String[] inhalt,
			OnSelectionSelected OnSelectionSelected_Listener) {
		this.context = context;
		this.itemtyp = itemtyp;
		Inhalt = inhalt;
		this.OnSelectionSelected_Listener = OnSelectionSelected_Listener;
		CreateDialog();
	}

	/*
	 * Constuktor ohne set Title
	 * 
	 * @param context Activity in welcher der Selektor aktiviert wird
	 * 
	 * @param itemtyp Typ des Selektors
	 * 
	 * @param inhalt Liste aus welcher ausgewählt werden kann
	 * 
	 * @param OnSelectionSelected_Listener Listener, gibt den String und Positon zurück
	 * 
	 * @param onDismissListener listener
	 */
	public SelectionPicker(Context context, ItemTyp itemtyp, String[] inhalt,
			OnSelectionSelected OnSelectionSelected_Listener, DialogInterface.OnDismissListener onDismissListener) {
		this.context = context;
		this.itemtyp = itemtyp;
		Inhalt = inhalt;
		this.OnSelectionSelected_Listener = OnSelectionSelected_Listener;
		this.onDismissListener = onDismissListener;
		CreateDialog();
	}

	/**
	 * Equivalent to new boolean[n], since Java already fills new arrays with false.
	 */
	public static boolean[] create_boolarray(String[] itemen) {
		boolean[] Result = new boolean[itemen.length];
		for (int z = 0; z < itemen.length; z++)
			Result[z] = false;
		return Result;
	}

	/**
	 * Reads every row from the first, leaving the cursor after the last row. The caller keeps
	 * ownership and must close it.
	 */
	private void Inhalt_setzen(Cursor cursor, int Index) {
		if (cursor.getCount() == 0)
			Inhalt = new String[0];
		else {
			Inhalt = new String[cursor.getCount()];
			cursor.moveToFirst();
			for (int z = 0; z < cursor.getCount(); z++) {
				Inhalt[z] = cursor.getString(Index);
				cursor.moveToNext();
			}
		}
	}

	private void CreateDialog() {
		AlertDialog.Builder alert_builder = new AlertDialog.Builder(context);
		alert_builder.setTitle(Title);
		// Must run before the button check, because it sets createButtons for the chosen item
		// type.
		Create_Items(alert_builder, itemtyp, Inhalt);
		if (createButtons || (itemtyp == ItemTyp.MultipleChoice))
			Create_Buttons(alert_builder);
		dialog = alert_builder.create();
		// Most constructors leave the listener null, which the dialog accepts as no listener.
		dialog.setOnDismissListener(onDismissListener);
		dialog.show();
	}

	private void Create_Buttons(AlertDialog.Builder alert_builder) {
		alert_builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				if (itemtyp == ItemTyp.MultipleChoice)
					onActualMultiSelection(Inhalt, Checked);
				else if (Gewaehlte_Position >= 0)
					OnSelectionSelected(Inhalt[Gewaehlte_Position], Gewaehlte_Position);
			}
		});

		if (itemtyp != ItemTyp.MultipleChoice) {
			// Cancel has no handler and only closes the dialog.
			alert_builder.setNegativeButton("Cancel", null);
		} else {
			alert_builder.setNeutralButton("All", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Marks every entry checked and reports at once; the dialog closes without the
					// OK handler running.
					for (int z = 0; z < Checked.length; z++)
						Checked[z] = true;
					onActualMultiSelection(Inhalt, Checked);
				}
			});
		}
	}

	private void Create_Items(AlertDialog.Builder alert_builder, ItemTyp itemtyp,
			String[] thisinhalt) {
		if (itemtyp == ItemTyp.SingleChoice) {
			createButtons = true;
			// -1 preselects nothing. A tap only records the position and reports it as the current
			// choice; OnSelectionSelected fires only on OK.
			alert_builder.setSingleChoiceItems(thisinhalt, -1, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Gewaehlte_Position = which;
					onActualSelection(Inhalt[which], Gewaehlte_Position);
				}
			});
		}

		if (itemtyp == ItemTyp.NormalItem) {
			// Plain items close the dialog on tap and report directly, so no buttons are added.
			createButtons = false;
			alert_builder.setItems(thisinhalt, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Gewaehlte_Position = which;
					OnSelectionSelected(Inhalt[Gewaehlte_Position], Gewaehlte_Position);
				}
			});
		}
		if (itemtyp == ItemTyp.MultipleChoice) {
			createButtons = false;
			// The dialog writes into Checked, so a caller-supplied array is changed in place. It
			// must be at least as long as Inhalt; constructors that take none start unchecked.
			if (Checked == null)
				Checked = create_boolarray(thisinhalt);
			alert_builder.setMultiChoiceItems(thisinhalt, Checked,
					new DialogInterface.OnMultiChoiceClickListener() {
						public void onClick(DialogInterface dialog, int which, boolean isChecked) {
							Checked[which] = isChecked;
						}
					});
		}
		if (itemtyp == ItemTyp.Adapter) {
			createButtons = false;
			alert_builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					onAdapterSelection(which);
				}
			});
		}
	}

	public void SetOnSelection_Changed(OnSelectionSelected listener) {
		this.OnSelectionSelected_Listener = listener;
	}

	/**
	 * Public dispatchers skip a null listener, so every listener is optional.
	 */
	public void OnSelectionSelected(String selection, int position) {
		if (OnSelectionSelected_Listener != null)
			OnSelectionSelected_Listener.onSelectionSelected(selection, position);
	}

	public void SetOnActualSelection_Changed(OnActualSelectionSelected listener) {
		this.OnActualSelection_Listener = listener;
	}

	public void onActualSelection(String inhalt, int position) {
		if (OnActualSelection_Listener != null)
			OnActualSelection_Listener.onActualSelection(inhalt, position);
	}

	public void SetOnAdapterSelection_Changed(OnAdapterSelectionSelected listener) {
		this.OnAdapter_Listener = listener;
	}

	public void onAdapterSelection(int position) {
		if (OnAdapter_Listener != null)
			OnAdapter_Listener.onAdapterSelection(position);
	}

	public void SetOnActualMultiSelection_Changed(OnActualMultiSelectionSelected listener) {
		this.OnActualMultiSelection_Listener = listener;
	}

	public void onActualMultiSelection(String[] Inhalt, boolean[] Checked) {
		if (OnActualMultiSelection_Listener != null)
			OnActualMultiSelection_Listener.onActualMultiSelection(Inhalt, Checked);
	}

	// ##### CALLBACK ######
	public interface OnSelectionSelected {
		void onSelectionSelected(String Inhalt, int Position);
	}

	public interface OnActualSelectionSelected {
		void onActualSelection(String Inhalt, int Position);
	}

	public interface OnAdapterSelectionSelected {
		void onAdapterSelection(int Position);
	}

	public interface OnActualMultiSelectionSelected {
		void onActualMultiSelection(String[] Inhalt, boolean[] Checked);
	}

	// ##### ITEMstyle #####
	public enum ItemTyp {
		SingleChoice, MultipleChoice, NormalItem, Adapter
	}
}
