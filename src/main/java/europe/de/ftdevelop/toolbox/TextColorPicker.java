/*
 * Shows a colour dialog as soon as a picker is built, and applies the picked colour to the given
 * text views. The constructor stores the context, listener and target views, then CreateDialog
 * builds an AlertDialog whose rows come from myAdapter over the parallel arrays Namen and Farben.
 * A tapped row's position goes to Ergebnis_setzen, which takes the colour at that index, reports
 * it, sets it on every target view and dismisses the dialog. Cancel closes the dialog with no
 * callback.
 */
package europe.de.ftdevelop.toolbox;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Shows a dialog listing named colours and applies the picked colour to the given text views.
 */
public class TextColorPicker
{
	/**
	 * Receives the picked colour as a packed ARGB int, the same value that is set on the views.
	 */
	public interface OnTextColorChanged 
	{
	    public void onTextColorChanged(int color);
	}
	
	/**
	 * An inner class, so its rows can read Namen, Farben and the picker's context.
	 */
	public class myAdapter extends BaseAdapter
	{
		 @Override
		 public int getCount() 
		 {
			return Namen.length;
		 }
		 
		 @Override
		 public Object getItem(int position) 
		 {
			return Namen[position];
		 }
		 
		 @Override
		 public long getItemId(int position)
		 {
			return position;
		 }
		 
		 @Override
		 public View getView(int position, View convertView, ViewGroup parent)
		 {
			 // Each row is a swatch of its colour, its name in black or white, whichever reads.
			 int Farbe = Farben[position];
			 TextView textview = new TextView(context);
			 textview.setTextSize(19f); 
 		     textview.setPadding(5, 5, 5, 5);
			 textview.setBackgroundColor(Farbe);
			 // Weighted brightness: the weights 299, 587 and 114 add up to 1000, so the sum runs
			 // from 0 to 255000, and below 128000 (about half) counts as dark. For example, blue
			 // gives 114*255 = 29070 and gets white text; yellow gives (299+587)*255 = 225930 and
			 // gets black text.
			 boolean dunkel = Color.red(Farbe) * 299 + Color.green(Farbe) * 587 + Color.blue(Farbe) * 114 < 128000;
			 textview.setTextColor(dunkel ? Color.WHITE : Color.BLACK);
			 textview.setText(Namen[position]);
			 return textview;
		   }  	
	}
		
	/**
	 * Namen and Farben must keep the same length and order, because one list position indexes
	 * both.
	 */
	String[] Namen = new String[] {"white", "light gray", "gray", "dark gray", "black",
								   "red", "green", "blue", "yellow", "cyan", "magenta"};
	int[] Farben = new int[] {Color.WHITE, Color.LTGRAY, Color.GRAY, Color.DKGRAY, Color.BLACK,
							  Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};
	
	/**
	 * Kept so that Ergebnis_setzen can dismiss the dialog; CreateDialog sets it before any row can
	 * be tapped.
	 */
	AlertDialog dialog = null;
	/**
	 * When null, the colour only goes to the listener.
	 */
	TextView[] actualtextviews = null; 
	Context context ;

    public OnTextColorChanged onTextColorChangedListener ;
	
	/**
	 * The dialog is built and shown before the constructor returns, so the context must be able to
	 * show a dialog.
	 */
	public TextColorPicker(Context context, OnTextColorChanged onTextColorChangedListener, TextView[] actualtextviews )
	{
		this.context = context;
		this.actualtextviews  =  actualtextviews;
		this.onTextColorChangedListener = onTextColorChangedListener ;
		CreateDialog();
	}
	
	private void Ergebnis_setzen(int position)
	{
		// The listener is called first, then the views are updated; either may be null and is then
		// skipped.
		if (onTextColorChangedListener != null)
			onTextColorChangedListener.onTextColorChanged(Farben[position]);
		if (actualtextviews != null)
		  for (int i=0; i<actualtextviews.length; ++i)
		    actualtextviews[i].setTextColor(Farben[position]);
		dialog.dismiss();
	}

	public void CreateDialog()
	{
	     AlertDialog.Builder builder = new AlertDialog.Builder(context);
	     builder.setTitle("Select Color");
         // The click listener gets the row's position, which matches the index into Farben because
         // rows are built in array order.
         builder.setAdapter(new myAdapter(), new DialogInterface.OnClickListener() 
	     {
			@Override
			public void onClick(DialogInterface dialog, int position)
			{
  		      Ergebnis_setzen(position); 
			}
	     });
		 // A null listener means Cancel only closes the dialog.
		 builder.setNegativeButton("Cancel", null);
		 dialog = builder.create();
		 dialog.show();
	}
}
