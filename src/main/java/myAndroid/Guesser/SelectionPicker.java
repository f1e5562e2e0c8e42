/*
 * Shows an AlertDialog of string choices as soon as it is constructed and reports the chosen entry
 * and its index to an OnSelectionSelected listener. The constructor stores its arguments and calls
 * CreateDialog, which adds the items through Create_Items and then adds OK and Cancel only if that
 * step left createButtons true. For SingleChoice a tap only records Gewaehlte_Position and OK
 * delivers it; for NormalItem a tap delivers at once and no buttons are added. MultipleChoice
 * matches neither branch, so its dialog has no items but keeps the buttons.
 */
package myAndroid.Guesser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

@SuppressWarnings("unchecked")
public class SelectionPicker {

	public enum ItemTyp{
		SingleChoice,
		MultipleChoice,
		NormalItem
	};
	public interface OnSelectionSelected
	{
		public void onSelectionSelected (String Selection, int Position) ;
	}
	
	
	Context context=null;
	AlertDialog dialog=null;
	ItemTyp itemtyp;
	/**
	 * Kept by the shorter constructor, which sets no title.
	 */
	String Title="Make a selection";
	String[] Inhalt;
	boolean createButtons=true;
	/**
	 * Index of the last tapped row; -1 means nothing was chosen yet, which makes OK do nothing.
	 */
	int Gewaehlte_Position=-1;
	OnSelectionSelected OnSelectionSelected_Listener=null;

	public SelectionPicker(Context context,ItemTyp itemTyp ,String[]Inhalt,String title,OnSelectionSelected lisenter)
	{
	
		this.context=context;
		this.itemtyp=itemTyp;
		this.Title=title;
		this.Inhalt=Inhalt;
		this.OnSelectionSelected_Listener=lisenter;
		CreateDialog();
	}
	
	public SelectionPicker(Context context,ItemTyp itemTyp ,String[]Inhalt, OnSelectionSelected lisenter)
	{
	
		this.context=context;
		this.itemtyp=itemTyp;
		this.Inhalt=Inhalt;
		this.OnSelectionSelected_Listener=lisenter;
		CreateDialog();
	}


	private void CreateDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setTitle(Title);
		Create_Items(builder,itemtyp,Inhalt);

		// Create_Items must run before this check because it is what sets createButtons for the
		// item type.
		if (createButtons)
			Create_Buttons(builder);
		dialog = builder.create();
		dialog.show();
	}

	private void Create_Buttons(AlertDialog.Builder builder) {
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				// nothing was chosen yet
				if (Gewaehlte_Position < 0)
					return;
				OnSelectionSelected(
						Inhalt[Gewaehlte_Position],
						Gewaehlte_Position);

			}

		});
		builder.setNegativeButton("Cancel", null);
	}

	private void Create_Items(AlertDialog.Builder builder, ItemTyp itemtyp, final String[] Inhalt) {

		if (itemtyp == ItemTyp.SingleChoice) {
			createButtons = true;
			builder.setSingleChoiceItems(Inhalt, -1,

			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					Gewaehlte_Position = which;

				}
			});
		}
		if (itemtyp == ItemTyp.NormalItem) {
			createButtons = false;
			builder.setItems(Inhalt,
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					Gewaehlte_Position = which;
					OnSelectionSelected(Inhalt[Gewaehlte_Position],
							Gewaehlte_Position);

				}
			});

		}

	}
	public void SetOnSelection_Changed(OnSelectionSelected listener)
	{
		OnSelectionSelected_Listener=listener;
	}
	/**
	 * The callbacks read the listener field at click time, so a listener set later through
	 * SetOnSelection_Changed still receives the selection; with no listener set, the selection is
	 * dropped.
	 */
	public void OnSelectionSelected(String Selection, int Position)
	{
	  if (OnSelectionSelected_Listener!=null)
		  OnSelectionSelected_Listener.onSelectionSelected(Selection, Position);
	}
}
