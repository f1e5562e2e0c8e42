/*
 * Shows a dialog with a button keypad for entering one latitude or longitude, either as decimal
 * degrees or as degrees, minutes and seconds, and reports the checked value to a listener. The
 * constructor builds and shows the dialog at once. Each key press goes through Button_clicked,
 * which edits the text field at its cursor, and the OK button runs Eingabe_pruefen. Validation
 * writes the shared fields Decimal_Eingabe, Seximal_Eingabe and the three sexagesimal parts, so
 * after a decimal entry both forms are filled; onEingabe passes those fields on. The static
 * converters geo_to_decimal_float and decimal_to_geo link the two notations.
 */
package europe.de.ftdevelop.toolbox;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class LocationNumberPad {
	private Context context=null;
	private EditText Eingabefeld=null;
	private TextView Orientation_Label=null;
	/**
	 * One button per key label, sized from Zeichen_Latitude, so the grid can hold at most 16 keys.
	 */
	private Button [] Buttons=null;
	/**
	 * Key labels in row order, four per row; the two tables differ only in the direction keys.
	 */
	private String [] Zeichen_Latitude={
		"1","2","3","North",
		"4","5","6","South",
		"7","8","9","° / '",
		"-","0","Back","."};
	private String [] Zeichen_Longitude={
			"1","2","3","East",
			"4","5","6","West",
			"7","8","9","° / '",
			"-","0","Back","."};
	/**
	 * max_x is the number of table rows and max_y the keys per row; max_x*max_y must not exceed
	 * 16, or the index into Buttons and the label tables runs past their end.
	 */
	private int max_x=0;
	private int max_y=0;
	/**
	 * Pixel size of each key; the text field is made 2.5 times Width.
	 */
	private int Height=0;
	private int Width=0;
	private boolean isLatitude=true;
	/**
	 * Auto is replaced by Decimal or Sexagesimal the first time OK is pressed, so the listener
	 * receives the resolved type.
	 */
	private Location_InputType location_InputType=Location_InputType.Auto;
	private EingabeListener eingabeListener=null;
	/**
	 * Results of the last validation, overwritten on each OK press and passed as they are to the
	 * listener.
	 */
	private float Decimal_Eingabe=0;
	private String Seximal_Eingabe="";
	private int Seximal_Hour=0;
	private int Seximal_Minute=0;
	private float Seximal_Second=0;
	/**
	 * Set by Decimal_pruefen from the sign of the value.
	 */
	private String Orientation="";
	public enum Location_InputType {Decimal, Sexagesimal, Auto};
	/**
	 * Receives the decimal value, the sexagesimal text, its degree, minute and second parts, and
	 * the input type that was used.
	 */
	public interface EingabeListener{
		public void onEingabe(float Decimal, String Seximal, int GeoHour, int GeoMinute, float GeoSeconds, LocationNumberPad.Location_InputType location_InputType);		
	}
	public LocationNumberPad(Context context, boolean isLatitude, Location_InputType location_InputType, int max_x, int max_y, int Width, int Height, EingabeListener eingabelistener){
		this.context=context;
		this.eingabeListener=eingabelistener;
		Buttons=new Button[Zeichen_Latitude.length];
		this.isLatitude=isLatitude;
		this.location_InputType=location_InputType;
		this.max_x=max_x;
		this.max_y=max_y;
		this.Width=Width;
		this.Height=Height;
		CreateDialog();
	}
	/**
	 * Defaults to four rows of four keys, each 60 by 70; the dialog is built by the new instance
	 * created here, not by this one.
	 */
	public LocationNumberPad(Context context, boolean isLatitude, Location_InputType location_InputType, EingabeListener eingabelistener){
		new LocationNumberPad(context, isLatitude, location_InputType, 4, 4, 60, 70, eingabelistener);		
	}
	private View Eingabelayout(Context context, int Width){
		LinearLayout layout=new LinearLayout(context);
		layout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
		layout.setPadding(5, 0, 5, 0);
		Eingabefeld=new EditText(context);
		// TYPE_NULL keeps the system keyboard from editing the field, so the text only changes
		// through the keypad handlers.
		Eingabefeld.setInputType(InputType.TYPE_NULL);
		Eingabefeld.setWidth(Width);
		Orientation_Label=new TextView(context);
		Orientation_Label.setTextSize(18);
		Orientation_Label.setTextColor(context.getResources().getColor(android.R.color.white));
		Orientation_Label.setPadding(10, 0, 0, 0);
		layout.addView(Eingabefeld);
		layout.addView(Orientation_Label);
		return layout;
	}
	private void CreateDialog(){
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		Dialog dialog=new Dialog(context);
		TableLayout vg=new TableLayout(context);
			if(isLatitude){
				builder.setTitle("Enter latitude");
			}else{
				builder.setTitle("Enter longitude");
			}
			// The text field row comes first; with the default Width of 60 it is 150 wide.
			vg.addView(Eingabelayout(context, (int) (Width * 2.5F)));
			for(int i=0;i<max_x;i++){
				TableRow tr=new TableRow(context);
				tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));				
				for(int j=0;j<max_y;j++){
					// Row-major index: with four keys per row, row 2 column 3 gives 11, the "° /
					// '" key.
					int index=max_y*i+j;
					Buttons[index]=new Button(context);
					if(isLatitude){
						Buttons[index].setText(Zeichen_Latitude[index]);
					}else{
						Buttons[index].setText(Zeichen_Longitude[index]);
					}
					Buttons[index].setHeight(Height);
					Buttons[index].setWidth(Width);
					Buttons[index].setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							Button_clicked((Button) v);							
						}});
					tr.addView(Buttons[index], TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
				}
				vg.addView(tr);
			}
		builder.setView(vg);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {	
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Validation fills the shared result fields that the listener call reads next, so
				// this order is required. The AlertDialog closes on OK either way; on failure only
				// the toast remains.
				if(Eingabe_pruefen(Eingabefeld.getText().toString())){
					onEingabe(Decimal_Eingabe, Seximal_Eingabe, Seximal_Hour, Seximal_Minute, Seximal_Second, location_InputType);
				}else{
					Toast.makeText(context, "Value was not correct", Toast.LENGTH_SHORT).show();
				}
			}});
		builder.create().show();
	}
	private boolean Decimal_pruefen(String Eingabe){
		boolean Ergebnis=false;
		try{
			// Any text Float.parseFloat rejects, including an empty field, makes this return
			// false.
			this.Decimal_Eingabe=Float.parseFloat(Eingabe);
		}catch(Exception e){
			Ergebnis=false;
			return Ergebnis;
		}
		// Negative values map to South or West, zero and positive ones to North or East; anything
		// outside ±90 or ±180 leaves Ergebnis false.
		if(isLatitude){
			if(Decimal_Eingabe>=-90 && Decimal_Eingabe<0){
				Orientation="South";
				Ergebnis=true;
			}
			if(Decimal_Eingabe>=0 && Decimal_Eingabe<=90){
				Orientation="North";
				Ergebnis=true;
			}
		}
		if(!isLatitude){
			if(Decimal_Eingabe>=-180 && Decimal_Eingabe<0){
				Orientation="West";
				Ergebnis=true;
			}
			if(Decimal_Eingabe>=0 && Decimal_Eingabe<=180){
				Orientation="East";
				Ergebnis=true;
			}
		}		
		if(Ergebnis){
			// Converting to sexagesimal and parsing it back fills the degree, minute and second
			// fields; it also replaces Decimal_Eingabe with the value recomputed from that text.
			Seximal_Eingabe=(String) decimal_to_geo(String.valueOf(Decimal_Eingabe), true);
			SeximalEingabe_pruefen(Seximal_Eingabe);
		}		
		return Ergebnis;	
	}
	/**
	 * Both bounds are inclusive, so 60 minutes and -90 degrees pass.
	 */
	private boolean Zahl_in_Range(float Wert, float floor, float cap){
		if(Wert>=floor && Wert<=cap){
			return true;
		}else{
			return false;
		}
	}
	private boolean SeximalEingabe_pruefen(String Eingabe){
		boolean return_value=false;
		// Every "°" and "'" becomes "_", so "12°30'15''" turns into "12_30_15__"; split drops the
		// trailing empty strings and gives three fields, while "12°30'" gives two.
		Eingabe=Eingabe.replace("'", "_").replace("''", "_").replace("°", "_");
		String [] Einzelne_Werte=Eingabe.split("_");
		if(Einzelne_Werte.length==3){
			try{
				// Fields are trimmed because text from decimal_to_geo has a space after each mark.
				Seximal_Hour=Integer.parseInt(Einzelne_Werte[0].trim());				
				if(isLatitude && !Zahl_in_Range(Seximal_Hour, -90, 90)){
					return_value=false;
				}else if(!isLatitude && !Zahl_in_Range(Seximal_Hour, -180, 180)){
					return_value=false;
				}else{
					Seximal_Minute=Integer.parseInt(Einzelne_Werte[1].trim());
					// Minutes and seconds are accepted from 0 to 60 inclusive.
					if(!Zahl_in_Range(Seximal_Minute, 0, 60)){
						return_value=false;
					}else{
						Seximal_Second=Float.parseFloat(Einzelne_Werte[2].trim());
						if(!Zahl_in_Range(Seximal_Second, 0, 60)){
							return_value=false;
						}else{
							// The fields are rebuilt into one canonical form so
							// geo_to_decimal_float can parse them, whatever separators were typed.
							// The degrees keep their text, so "-0" stays south or west.
							Seximal_Eingabe=Einzelne_Werte[0].trim()+"°"+String.valueOf(Seximal_Minute)+"'"+String.valueOf(Seximal_Second)+"''";
							Decimal_Eingabe=geo_to_decimal_float(Seximal_Eingabe);
							return_value=true;
						}
					}
				}
			}catch(Exception e){return_value=false;}
		}else{
			// Two fields mean degrees and minutes only, and the seconds are set to zero.
			if(Einzelne_Werte.length==2){
				try{
					Seximal_Hour=Integer.parseInt(Einzelne_Werte[0]);					
					if(isLatitude && !Zahl_in_Range(Seximal_Hour, -90, 90)){
						return_value=false;
					}else if(!isLatitude && !Zahl_in_Range(Seximal_Hour, -180, 180)){
						return_value=false;
					}else{
						Seximal_Minute=Integer.parseInt(Einzelne_Werte[1]);
						if(!Zahl_in_Range(Seximal_Minute, 0, 60)){
							return_value=false;
						}else{
							Seximal_Second=0;
							Seximal_Eingabe=Einzelne_Werte[0]+"°"+String.valueOf(Seximal_Minute)+"'"+"00''";
							Decimal_Eingabe=geo_to_decimal_float(Seximal_Eingabe);
							return_value=true;
						}
					}
			}catch (Exception e){return_value=false;}
			}else{
				return_value=false;
			}
		}
		return return_value;
	}
	/**
	 * In Auto mode the "°" decides: with it the text is read as sexagesimal, without it as
	 * decimal, and the choice is stored in location_InputType.
	 */
	private boolean Eingabe_pruefen(String Eingabe){
		if(location_InputType==Location_InputType.Decimal){
			return Decimal_pruefen(Eingabefeld.getText().toString());
		}else{
			if(location_InputType==Location_InputType.Sexagesimal){
				return SeximalEingabe_pruefen(Eingabefeld.getText().toString());
			}else{
				if(location_InputType==Location_InputType.Auto){
					if(Eingabe.contains("°")){
						location_InputType=Location_InputType.Sexagesimal;
						return SeximalEingabe_pruefen(Eingabefeld.getText().toString());
					}else{
						location_InputType=Location_InputType.Decimal;
						return Decimal_pruefen(Eingabefeld.getText().toString());
					}
				}
			}
		}
		return false;
	}
	/**
	 * Direction keys set the label and the sign. North or East removes the minus and moves the
	 * cursor back one, but not below 0. South or West prepends a minus and moves the cursor
	 * forward one.
	 */
	private void OrientationLabel(Button view){
		String Button_text=view.getText().toString();
		Orientation_Label.setText(Button_text);
		if(Button_text.contains("North") || Button_text.contains("East")){
			if(Eingabefeld.getText().toString().contains("-")){
			int alte_Position=Eingabefeld.getSelectionStart();
			Eingabefeld.setText(Eingabefeld.getText().toString().replace("-", ""));
			Eingabefeld.setSelection(Math.max(alte_Position-1, 0));
			}
		}
		if(Button_text.contains("South") || Button_text.contains("West")){
			if(!Eingabefeld.getText().toString().contains("-")){
			int alte_Position=Eingabefeld.getSelectionStart();
			Eingabefeld.setText("-"+Eingabefeld.getText().toString());
			Eingabefeld.setSelection(alte_Position+1);	
			}
		}
	}
	/**
	 * Only adds a minus; pressing it again does nothing, so removing the sign needs the North or
	 * East key.
	 */
	private void Minuszeichen(Button view){
		int alte_Position=Eingabefeld.getSelectionStart();
		if(!Eingabefeld.getText().toString().contains("-")){
		Eingabefeld.setText("-"+Eingabefeld.getText().toString());
			if(alte_Position==0){
				Eingabefeld.setSelection(1);
			}else{
				Eingabefeld.setSelection(alte_Position+1);
			}
			if(isLatitude){
				Orientation_Label.setText("South");
			}else{
				Orientation_Label.setText("West");
			}
		}
	}
	/**
	 * Deletes the character before the cursor; at position 0 nothing changes.
	 */
	private void Back_Button(){
		try{
		int alte_Position=Eingabefeld.getSelectionStart();
		if(alte_Position>0){
			StringBuilder builder=new StringBuilder(Eingabefeld.getText());
			builder=builder.delete(alte_Position-1, alte_Position);
			Eingabefeld.setText(builder.toString());
			Eingabefeld.setSelection(alte_Position-1);
		}
		}catch(Exception e){}
	}
	/**
	 * Inserts at the cursor and moves the cursor past it. The +1 assumes a single character, which
	 * holds for every label that reaches here: digits, "°", "'" and ".".
	 */
	private void Sonstige_Button(String Zeichen){
		try{
		int alte_Position=Eingabefeld.getSelectionStart();
		StringBuilder builder=new StringBuilder(Eingabefeld.getText());
		builder=builder.insert(alte_Position, Zeichen);
		Eingabefeld.setText(builder.toString());
		Eingabefeld.setSelection(alte_Position+1);
	}catch(Exception e){
		Log.e("excedption", "back");
		}
	}
	/**
	 * The first press inserts "°" and every later press inserts "'", so seconds are marked by
	 * pressing twice: 12, key, 30, key, 15, key, key gives "12°30'15''".
	 */
	private void Degree_Zeichen(){
		if(Eingabefeld.getText().toString().contains("°")){						
			Sonstige_Button("'");
		}else{
			Sonstige_Button("°");
		}
	}
	/**
	 * Allows only one decimal point in the field.
	 */
	private void Decimal_Punkt(){
		if(!Eingabefeld.getText().toString().contains(".")){
			Sonstige_Button(".");
		}
	}
	/**
	 * Labels are matched by substring, so the checks run in this order: direction words first,
	 * then the degree key, point, Back and minus; any other label, a digit, is inserted as typed.
	 */
	private void Button_clicked(Button view){
		if(view.getText().toString().contains("North") || view.getText().toString().contains("South") || view.getText().toString().contains("West") || view.getText().toString().contains("East")){
			OrientationLabel(view);		
		}else{
			if(view.getText().toString().contains("°")){															
				Degree_Zeichen();
			}else{
				if(view.getText().toString().contains(".")){
					Decimal_Punkt();
				}else{
					if(view.getText().toString().contains("Back")){
						Back_Button();
					}else{
						if(view.getText().toString().contains("-")){
							Minuszeichen(view);
						}else{
							Sonstige_Button(view.getText().toString());
						}
					}
				} 
			}
		}
	}
	/**
	 * Converts "D°M'S''" to decimal degrees. For example, "12°30'15''" gives seconds 15/60=0.25
	 * and minutes (30+0.25)/60≈0.5042, so the result is ≈12.5042. With negative degrees the
	 * fraction is subtracted, so "-12°30'0''" gives -12.5 and "-0°30'0''" gives -0.5. If the text
	 * has no "°" or no "'", parsing fails and 0 is returned.
	 */
	public static float geo_to_decimal_float(String Value){ 
		String [] Zeit_Stunde=Value.split("°");
		String [] Zeit_Minute=new String[2];
		if(Zeit_Stunde.length==2){
		 // Splitting "30'15''" on "'" gives ["30","15"]. If "°" is missing, Zeit_Minute keeps null
		 // entries and parsing throws.
		 Zeit_Minute=Zeit_Stunde[1].split("'");
		}
		float Sekunde_temp=0;
		float Minute_temp=0;
		float Stunde_temp=0;
		try{
		Sekunde_temp=Float.parseFloat(Zeit_Minute[1]);
		Sekunde_temp=Sekunde_temp/60;
		Minute_temp=Float.parseFloat(Zeit_Minute[0]);
		Minute_temp=(Minute_temp+Sekunde_temp)/60;
		Stunde_temp=Float.parseFloat(Zeit_Stunde[0]);
		// Float.compare puts -0 below 0, so "-0" degrees also subtract.
		if(Float.compare(Stunde_temp, 0)>=0){
		Stunde_temp=Stunde_temp+Minute_temp;
		}else{
		Stunde_temp=Stunde_temp-Minute_temp;
		}
		}catch(Exception e){}		
		return Stunde_temp;
	}
	/**
	 * Returns null when Value is not a number. Otherwise, chosen by Return_as_String, it returns a
	 * "D° M' S''" string or a three-element array holding the degree, minute and second texts.
	 */
	public static Object decimal_to_geo(String Value, boolean Return_as_String){
		float temp_value=0;
		try{
		temp_value=Float.parseFloat(Value);
		}catch(Exception e){			
			Log.e("parse", e.getMessage());
			return null;
		}
		// The cast truncates toward zero, so the sign stays on the degrees; between 0 and -1 the
		// degrees are written "-0" to keep it.
		int Ganzzahl=(int)temp_value;
		String Grad=(temp_value<0 && Ganzzahl==0) ? "-0" : String.valueOf(Ganzzahl);
		// Example: 12.75 gives degrees 12, minutes 0.75*60=45 and seconds 0; -12.75 gives "-12"
		// with the same 45 minutes, since the fraction is taken from absolute values.
		float Minute=(Math.abs(temp_value)-Math.abs(Ganzzahl))*60;			
		float Sekunde=(Minute-(int)Minute)*60;
		if(Return_as_String){			
			String Ergebnis=Grad+"° "+String.valueOf((int)Minute)+"' "+Tools.Zahl_kuerzen(Sekunde, 2)+"''";				
			return Ergebnis;
		}else{
			String [] Ergebnis=new String [3];
				Ergebnis[0]=Grad;
				Ergebnis[1]=String.valueOf((int)Minute);
				Ergebnis[2]=Tools.Zahl_kuerzen(Sekunde, 2);
				return Ergebnis;
		}
	}
	/**
	 * Forwards only when a listener was given; without one, the checked values stay in the fields.
	 */
	private void onEingabe(float Decimal, String Seximal, int GeoHour, int GeoMin, float GeoSeconds, Location_InputType location_InputType){
		if(eingabeListener!=null){
			eingabeListener.onEingabe(Decimal, Seximal, GeoHour, GeoMin, GeoSeconds, location_InputType);
		}
	}
}
