/*
 * Shows a modal number pad dialog whose buttons edit a text field, and whose OK button parses that
 * text and hands it to a listener. Every constructor funnels into createContext, which stores the
 * settings and then builds and shows the dialog, so creating an instance is what opens the pad.
 * CreateDialog puts an input row above a grid of buttons labelled from Zeichen. Button presses go
 * through Button_clicked, which inserts or deletes at the cursor. On OK, Eingabe_pruefen parses
 * the field according to the input type and passes both the raw text and the parsed value to
 * OnEingabeListener, or shows a toast if parsing fails.
 */
package europe.de.ftdevelop.toolbox;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class NumberPad {

	private Context context = null;
	private EditText Eingabefeld = null;
	private TextView Orientation_Label = null;
	private Button[] Buttons = null;
	/**
	 * Labels in grid order, row by row, so the default 4 rows of 3 read 7 8 9 / 4 5 6 / 1 2 3 / .
	 * 0 Back/C. The last label is the only one containing "Back" and "/C", which the click
	 * handlers test for.
	 */
	private String[] Zeichen = {"7","8","9","4","5","6","1","2","3",".","0","Back/C"};

	
	private String Title = "Enter time";
	private int max_x = 4;
	private int max_y = 3;
	private int Height = 60;
	private int Width = 85;
	
	private NP_InputTyp inputtype = NP_InputTyp.LONG;
	private OnEingabeListener onEingabeListener = null;
	
	/**
	 * Builds and shows the dialog at once. max_x rows times max_y columns must not exceed the
	 * twelve labels in Zeichen, since each cell reads Zeichen and Buttons at index x*max_y+y.
	 */
	public NumberPad(Context context, NP_InputTyp inputtype, int max_x, int max_y,  int Width, int Height, OnEingabeListener onEingabelistener)
	{
		createContext(context, inputtype,  max_x,  max_y, Width, Height,  onEingabelistener);
	}
	
	
	/**
	 * Uses the field defaults: 4 rows, 3 columns, and buttons 85 wide and 60 high.
	 */
	public NumberPad(Context context, NP_InputTyp inputtype, OnEingabeListener onEingabelistener)
	{
		createContext(context, inputtype, max_x, max_y, Width, Height,  onEingabelistener);
	}
	

	/**
	 * Title is assigned before createContext because CreateDialog reads it when it builds the
	 * dialog.
	 */
	public NumberPad(Context context, NP_InputTyp inputtype,  String Title, OnEingabeListener onEingabelistener)
	{
		this.Title = Title;
		createContext(context, inputtype, max_x, max_y, Width, Height, onEingabelistener);
	}
	
	private void createContext(Context context, NP_InputTyp inputtype,  int max_x, int max_y, int Width, int Height, OnEingabeListener onEingabeListener)
	{
		this.context = context;
		this.onEingabeListener = onEingabeListener;
		this.Buttons = new Button[Zeichen.length];
		this.inputtype = inputtype;
		this.max_x = max_x;
		this.max_y = max_y;
		this.Width = Width;
		this.Height = Height;
		this.CreateDialog();
	}
	
//_____Eingabezeile
	
	private View Eingabelayout(Context context, int Width)
	{
		LinearLayout Eingabezeile = new LinearLayout(context);
		TableRow.LayoutParams Tabelrow_Layout = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		Eingabezeile.setLayoutParams(Tabelrow_Layout);
		Eingabezeile.setPadding(18, 5, 5, 0);
		
		Eingabefeld = new EditText(context);
		// TYPE_NULL keeps the system keyboard from opening, so text only comes from the pad
		// buttons.
		Eingabefeld.setInputType(InputType.TYPE_NULL);
		Eingabefeld.setWidth(Width);
		
		this.Orientation_Label = new TextView(context);
		Orientation_Label.setTextSize(18);
		this.Orientation_Label.setTextColor(context.getResources().getColor(android.R.color.white));
				
		Eingabezeile.addView(Eingabefeld);
		Eingabezeile.addView(this.Orientation_Label);
		return Eingabezeile;
	}


	//----Dialog Erstellen---------------------------------------------------
	private void CreateDialog()
	{
		AlertDialog.Builder alert_builder = new AlertDialog.Builder(context);  
		Dialog dialog = new Dialog(context);
		ViewGroup Result = new TableLayout(this.context);
		alert_builder.setTitle(this.Title);
		

		// The input row is Width*2.5 wide, truncated to int; with the default 85 that is 212, two
		// and a half button widths.
		Result.addView(Eingabelayout(context, (int) (Width * 2.5F)));
		
		
		// Row x and column y map to the flat index x*max_y+y, so with 3 columns the third button
		// of the second row (x=1, y=2) is index 5, label "6".
		for (int x = 0; x<this.max_x;x++)
		{
			TableRow Zeile = new TableRow(context);
			TableRow.LayoutParams Tabelrow_Layout = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			Tabelrow_Layout.setMargins(15, 0, 0, 0);
			Zeile.setLayoutParams(Tabelrow_Layout);
			Zeile.setPadding(15,0,0,0);
			for (int y = 0; y < this.max_y;y++)
			{
				Buttons[(x*max_y)+y] = new Button(context);
				Buttons[(x*max_y)+y].setText(Zeichen[(x*max_y)+y]);
				Buttons[(x*max_y)+y].setHeight(Height);
				Buttons[(x*max_y)+y].setWidth(Width);
				Buttons[(x*max_y)+y].setOnClickListener(new Button.OnClickListener()
				{
							@Override
							public void onClick(View v) {
								Button_clicked((Button) v);	
								
							}
				});
				
				// A long press on Back/C clears the whole field, while a short press deletes one
				// character through Button_clicked. Returning true consumes the long press, so the
				// short click does not also fire.
				Buttons[(x*max_y)+y].setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						Button LongButton = (Button)v;
						if (LongButton.getText().toString().contains("/C"))
						{
							Eingabefeld.setText("");
						}
						return true;
					}
				});
				
				Zeile.addView(Buttons[(x*max_y)+y],
                    				 	ViewGroup.LayoutParams.WRAP_CONTENT,
                    				 	ViewGroup.LayoutParams.WRAP_CONTENT
                    					);
			}
			Result.addView(Zeile);
		}
		
		alert_builder.setView(Result); 
		alert_builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                        // The dialog closes on OK whether or not the value parsed. A failed parse
                        // only shows the toast, and the listener is not called.
                        if (!Eingabe_pruefen())
                        	Toast.makeText(context, "Value was not correct", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        	
                }
		});
		AlertDialog alert = alert_builder.create();
		
		alert.show();
	}
	
	private boolean Zeit_auf_Richtigkeit_pruefen(String Eingabe) {
		
		boolean Eingabe_okay = false;
		int dummy_Zahl = -1;
		String SubString = Eingabe.substring(0, 2);
		dummy_Zahl = Tools.ParseInt(SubString,-1);
		if (dummy_Zahl != -1) {
			if (dummy_Zahl >= 0 && dummy_Zahl <= 24) {
				dummy_Zahl = Tools.ParseInt(Eingabe.substring(2),-1);
				if (dummy_Zahl != -1) {
					if (dummy_Zahl >= 0 && dummy_Zahl <= 59) {
						Eingabefeld.setText(Eingabe);
						Eingabe_okay = true;
					}
				}
			}
		}
	return Eingabe_okay;
	}
//Eingabe Prüfen
	private boolean Eingabe_pruefen_decimal(String Value)
	{
		double L;
		try
		{
			L = Double.parseDouble(Value);
		}
		catch (Exception Ex)
		{
			return false;
		}
		NumberPadEingabe(Value, L);
		return true;
	}
	
	private boolean Eingabe_pruefen_long(String Value)
	{
		long L;
		try
		{
			L = Long.parseLong(Value);
		}
		catch (Exception Ex)
		{
			return false;
		}
		NumberPadEingabe(Value, L);
		return true;
	}
	
	private boolean Eingabe_pruefen_int(String Value)
	{
		int L;
		try
		{
			L = Integer.parseInt(Value);
		}
		catch (Exception Ex)
		{
			return false;
		}
		NumberPadEingabe(Value, L);
		return true;
	}
	
	/**
	 * Returns true only when the text parsed for the chosen type, after the listener has received
	 * the raw text and the parsed value. For example, "42" with INT delivers ("42", Integer 42),
	 * while "4.2" with INT fails parseInt and returns false.
	 */
	private boolean Eingabe_pruefen()
	{
		boolean eingabe_okay = false;
		String Eingabe = Eingabefeld.getText().toString();
		if (this.inputtype == NP_InputTyp.DECIMNAL) eingabe_okay = Eingabe_pruefen_decimal(Eingabe);
		else if (this.inputtype == NP_InputTyp.LONG) eingabe_okay = Eingabe_pruefen_long(Eingabe);
		else if (this.inputtype == NP_InputTyp.INT) eingabe_okay = Eingabe_pruefen_int(Eingabe);
		else if (this.inputtype == NP_InputTyp.CT_HHMM) 
		{
			// CT_HHMM skips parsing and passes the raw text as both arguments, so any text, even
			// empty, counts as valid.
			eingabe_okay = true; NumberPadEingabe(Eingabe, Eingabe);
		}
		return eingabe_okay;
	}

	/**
	 * Deletes the character to the left of the cursor: "123" with the cursor at 3 becomes "12"
	 * with the cursor at 2. At position 0 nothing changes.
	 */
	private void Back_Button() {
		try {
			StringBuilder Zeichenkette;
			int alte_Position = Eingabefeld.getSelectionStart();
			if (alte_Position > 0) {
				Zeichenkette = new StringBuilder(Eingabefeld.getText());
				Zeichenkette = Zeichenkette.delete(alte_Position - 1, alte_Position);
				Eingabefeld.setText(Zeichenkette.toString());
				Eingabefeld.setSelection(alte_Position - 1);
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Inserts the label at the cursor and moves the cursor past it: "12" with the cursor at 1,
	 * plus "5", gives "152" with the cursor at 2. The +1 holds because every label that reaches
	 * here is one character long.
	 */
	private void Sonstige_Button(String Zeichen) {
		try {
			StringBuilder Zeichenkette;
			int alte_Position = Eingabefeld.getSelectionStart();
			Zeichenkette = new StringBuilder(Eingabefeld.getText());
			Zeichenkette = Zeichenkette.insert(alte_Position, Zeichen);
			Eingabefeld.setText(Zeichenkette.toString());
			Eingabefeld.setSelection(alte_Position + 1);
		} catch (Exception ex) {
			Log.e("excedption", "back");
		}
	}
	
	/**
	 * Any label containing "Back" deletes a character; every other label is inserted as text.
	 */
	private void Button_clicked(Button button)
	{
		if (button.getText().toString().contains("Back"))
		{
			Back_Button();
		}
		else
		{
			Sonstige_Button(button.getText().toString());
		}
		
	}
	
	
	/**
	 * Forwards to the listener if one was given; with none, a valid entry is accepted without
	 * further effect.
	 */
	private void NumberPadEingabe(String Eingabe_string,  Object Eingabe_Object)
	{
		if (onEingabeListener != null) onEingabeListener.NumberPadEingabe(Eingabe_string, Eingabe_Object);
	}
	

	public interface OnEingabeListener
	{
		public void NumberPadEingabe(String Eingabe_string,  Object Eingabe_Object);
	}
	
	/**
	 * Selects how Eingabe_pruefen parses the field when OK is pressed.
	 */
	public enum NP_InputTyp
	{
		FT_HOBBS,
		FT_HH_MM,
		CT_HHMM,
		LONG,
		INT,
		DECIMNAL
	}

}
