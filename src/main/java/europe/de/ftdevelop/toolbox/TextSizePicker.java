/*
 * Shows a dialog of text sizes and applies the picked size to the given text views, in the same
 * way as the colour picker. The constructor stores the context, listener and views, and then
 * CreateDialog shows a list backed by myAdapter over Groessen. Tapping a row sends Groessen at
 * that position to the listener and to setTextSize on every target view, and then dismisses the
 * dialog.
 */
package europe.de.ftdevelop.toolbox;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Shows a dialog listing text sizes in sp and applies the picked size to the given text views.
 */
public class TextSizePicker
{
	/**
	 * Receives the picked size in sp, the unit that setTextSize(float) takes.
	 */
	public interface OnTextSizeChanged 
	{
	    public void onTextSizeChanged(float size);
	}
	
	public class myAdapter extends BaseAdapter
	{
		 @Override
		 public int getCount() 
		 {
			return Groessen.length;
		 }
		 
		 @Override
		 public Object getItem(int position) 
		 {
			return Groessen[position];
		 }
		 
		 @Override
		 public long getItemId(int position)
		 {
			return position;
		 }
		 
		 @Override
		 public View getView(int position, View convertView, ViewGroup parent)
		 {
			 // Each row is shown in the size it stands for.
			 TextView textview = new TextView(context);
			 // setTextSize(float) works in scaled pixels, so each row previews the size it offers.
			 textview.setTextSize(Groessen[position]); 
 		     textview.setPadding(5, 5, 5, 5);
			 // The row text is always black, whatever the theme.
			 textview.setTextColor(context.getResources().getColor(android.R.color.black));
			 // The label drops the fraction, so 10f shows as "10"; every listed size is whole, so
			 // no value loses a fraction.
			 textview.setText(String.valueOf((int) Groessen[position]));
			 return textview;
		   }  	
	}
		
	/**
	 * Sizes in sp; a row's list position is its index here.
	 */
	float[] Groessen = new float[] {10, 12, 14, 16, 18, 20, 24, 28, 32};
	
	AlertDialog dialog = null;
	TextView[] actualtextviews = null; 
	Context context ;

    public OnTextSizeChanged onTextSizeChangedListener ;
	
	public TextSizePicker(Context context, OnTextSizeChanged onTextSizeChangedListener, TextView[] actualtextviews )
	{
		this.context = context;
		this.actualtextviews  =  actualtextviews;
		this.onTextSizeChangedListener = onTextSizeChangedListener ;
		CreateDialog();
	}
	
	private void Ergebnis_setzen(int position)
	{
		// The listener and the views are each skipped when null.
		if (onTextSizeChangedListener != null)
			onTextSizeChangedListener.onTextSizeChanged(Groessen[position]);
		if (actualtextviews != null)
		  for (int i=0; i<actualtextviews.length; ++i)
		    actualtextviews[i].setTextSize(Groessen[position]);
		// The dialog closes only after the size has been applied.
		dialog.dismiss();
	}

	public void CreateDialog()
	{
	     AlertDialog.Builder builder = new AlertDialog.Builder(context);
	     builder.setTitle("Select Size");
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
