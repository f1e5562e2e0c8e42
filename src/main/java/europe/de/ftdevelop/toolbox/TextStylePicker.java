/*
 * Shows a modal list dialog of nine text styles, each row drawn in the typeface it names. Each
 * constructor stores its arguments and then calls CreateDialog, which shows the dialog at once, so
 * every field the dialog reads must be set before that call. Picking a row turns the position into
 * a Typeface through the static get_typeface. That typeface goes to the listener and to the single
 * target view or the array of views, and the position is stored as each view's tag. The same index
 * mapping drives both the row previews and the result.
 */
package europe.de.ftdevelop.toolbox;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class TextStylePicker
{
	
	/**
	 * These values are positions in Inhalt; get_typeface compares against them, so reordering the
	 * labels means changing these numbers too.
	 */
	public static int NORMAL = 0;
	public static int NORMAL_BOLD = 1;
	public static int SANS = 2;
	public static int SANS_BOLD = 3;
	public static int SERIF = 4;
	public static int SERIF_BOLD = 5;
	public static int SERIF_ITALIC = 6;
	public static int SERIF_BOLD_ITALIC = 7;
	public static int MONOSPACE = 8;
	
	
	
	public interface OnTextStyleChanged 
	{
	    public void onTextStyleChanged(Typeface typeface);
	}
	
	/**
	 * Feeds the dialog list; each label is shown in the typeface it stands for.
	 */
	public class myAdapter extends BaseAdapter
	{
		Context context = null;
		String[] Inhalt;
		
		public myAdapter(Context context, String[] Inhalt)
		{
			this.Inhalt = Inhalt;
			this.context = context;
		}
		
		
		 @Override
		 public int getCount() 
		 {
			return Inhalt.length;
		 }
		 
		 @Override
		 public Object getItem(int position) 
		 {
			return Inhalt[position];
		 }
		 
		 @Override
		 public long getItemId(int position)
		 {
			// Every row reports id 0; the dialog's click listener works from the position instead.
			return 0;
		 }
		 
		 @Override
		 public View getView(int position, View convertView, ViewGroup parent)
		 {
			 // convertView is not reused, so every call builds a fresh TextView.
			 TextView textview = new TextView(context);
			 textview.setTextSize(19f); 
 		     textview.setPadding(5, 5, 5, 5);
			 textview.setTextColor(context.getResources().getColor(android.R.color.black));
			 // Uses the same mapping as the selection handler, so a row's preview matches the
			 // style applied when it is picked.
			 textview.setTypeface(get_typeface(position));
			 textview.setText(Inhalt[position]);
			 return textview;
		   }  	
	}
		
	String[] Inhalt = new String[] {"normal", 
							        "normal bold",
							        "sans",
							        "sans bold",
							        "serif",
							        "serif bold",
							        "serif italic",
							        "serif bold italic",
							        "monospace"};
	
	/**
	 * Holds the most recently picked typeface; set only in Ergebnis_setzen.
	 */
	Typeface actual_typface; 
	AlertDialog dialog = null;
	TextView actualtextview = null;
	TextView[] actualtextviews = null; 
	/**
	 * Default title, kept by the constructors that take no message.
	 */
	String Msg = "Select Style";
	Context context ;

    public OnTextStyleChanged onTextStyleChangedListener ;
	
	/**
	 * Msg must be assigned before CreateDialog, which reads it for the title.
	 */
	public TextStylePicker(Context context, TextView actualtextview, String Msg , OnTextStyleChanged onTextStyleChangedListener )
	{
		this.context = context;
		this.Msg = Msg;
 	    this.actualtextview = actualtextview;
	    this.onTextStyleChangedListener = onTextStyleChangedListener;
 		CreateDialog();
	}

	public TextStylePicker(Context context, TextView actualtextview, OnTextStyleChanged onTextStyleChangedListener )
	{
		this.context = context;
 	    this.actualtextview = actualtextview;
	    this.onTextStyleChangedListener = onTextStyleChangedListener ;
 	    CreateDialog();
	}
	
	/**
	 * Applies the picked style to every view in the array instead of one view.
	 */
	public TextStylePicker(Context context, OnTextStyleChanged onTextStyleChangedListener, TextView[] actualtextviews )
	{
		this.context = context;
		this.actualtextviews  =  actualtextviews;
		this.onTextStyleChangedListener = onTextStyleChangedListener ;
		CreateDialog();
	}
	
	/**
	 * Handles a pick: notifies the listener, styles and tags the targets, then closes the dialog.
	 * For example, picking "serif italic" gives position 6, a bold-free italic serif typeface, and
	 * tag 6 on each target view. dialog is set in CreateDialog before show, so it is non-null by
	 * the time a row can be clicked.
	 */
	private void Ergebnis_setzen(int position)
	{
 		actual_typface = get_typeface(position);
		ontextStyleChanged(actual_typface);
		if (actualtextview != null)
		{  actualtextview.setTypeface(actual_typface);
		   actualtextview.setTag(position);
		}
		
		// A null array is skipped, but each element must be non-null.
		if (actualtextviews != null)
		  for (int i=0; i<actualtextviews.length; ++i)
		  {
		    actualtextviews[i].setTypeface(actual_typface);
		    actualtextviews[i].setTag(position);
		  }
		dialog.dismiss();
	}

	public void CreateDialog()
	{
         
	     AlertDialog.Builder builder = new AlertDialog.Builder(context);
	     builder.setTitle(Msg);
	     
	     myAdapter adapter = new myAdapter(context, Inhalt) ;
         
         // The clicked row's position is passed straight on as the style index.
         builder.setAdapter(adapter, new DialogInterface.OnClickListener() 
	     {
			@Override
			public void onClick(DialogInterface dialog, int position)
			{
  		      Ergebnis_setzen(position); 
			}
	     });
         
         // Set the negative/no button click listener
		 builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
         {
		    	
		    	@Override
		        public void onClick(DialogInterface dialog, int which) 
		    	{
 		         // Just dismiss the alert dialog
		         dialog.cancel();
		        }
		 });
		 
		 // Keeps the dialog in the field so Ergebnis_setzen can dismiss it.
		 dialog = builder.create();
		 dialog.show();
	}
	
	/**
	 * Starts from the default normal face and overwrites it when the index matches one constant.
	 * Index 0, and any value outside 0..8 such as -1 or 9, therefore yields the default normal
	 * face. The constants are distinct, so at most one branch fires.
	 */
	public static Typeface get_typeface(int Position)
	{
		Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
	
		if (Position == NORMAL_BOLD)
	    typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
		
		if (Position == SANS)
	    typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
	
		if (Position == SANS_BOLD)
	    typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
	
		if (Position == SERIF)
	    typeface = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
	
	    if (Position == SERIF_BOLD)
	    typeface = Typeface.create(Typeface.SERIF, Typeface.BOLD);
	
		if (Position == SERIF_ITALIC)
	    typeface = Typeface.create(Typeface.SERIF, Typeface.ITALIC);
	
		if (Position == SERIF_BOLD_ITALIC)
	    typeface = Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC);
		
		if (Position == MONOSPACE)
         typeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
		
		return typeface;
	}
	
	/**
	 * The dialog is already showing after construction, so a listener set here affects only picks
	 * made afterwards.
	 */
	public void SetonTextStyleChanged(OnTextStyleChanged onTextStyleChanged)
	{
		this.onTextStyleChangedListener = onTextStyleChanged;
	}
    	
    /**
     * Without a registered listener the event is dropped.
     */
    public void ontextStyleChanged(Typeface typeface) 
    {
         
         // Send the event to the registered listener
         if (onTextStyleChangedListener != null)
             onTextStyleChangedListener.onTextStyleChanged(typeface);
     }
    
}
