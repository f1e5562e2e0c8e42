/*
 * Builds and immediately shows an Android AlertDialog from a title, a message and a ButtonTyp.
 * Each constructor stores its arguments, sets button labels through Button_Name_setzen except
 * where labels are passed in, then calls Create_Dialog, which adds positive and negative buttons
 * according to the type and shows the dialog. Button clicks go through OnOkButtonListener and
 * OnCancelButtonListener, which call the stored callbacks only when they are not null.
 */
package europe.de.ftdevelop.toolbox;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogBox {
	
	/**
	 * Callback for the negative button; it receives no information about the dialog.
	 */
	public interface OnCancelButtonListener 
	{
	    void OnCancelButton_Listener();
	}
	
	
	public interface OnOkButtonListener 
	{
	    void OnOkButton_Listener();
	}
	

	/**
	 * Selects which buttons Create_Dialog adds: OK gets one positive button, while OkCancel and
	 * YesNO get a positive and a negative one.
	 */
	public enum ButtonTyp { OK, OkCancel, YesNO, Choice1Choice2 };
	
	private Context context;
	
	private String Title 	= "";
	private String	Msg 	= "";

	/**
	 * Initial labels, overwritten by Button_Name_setzen for OK, OkCancel and YesNO.
	 */
	private String Button1_Text = "OK";
	private String Button2_Text = "Cancel";
	
	private Dialog dialog = null;
	private ButtonTyp buttontyp;
	
	OnOkButtonListener onOkButtonListener = null;
	OnCancelButtonListener onCancelButtonListener = null;
	

	/**
	 * Without a cancel callback, a negative button still closes the dialog but calls nothing.
	 */
	public DialogBox( Context context, ButtonTyp buttontyp, String Title, String Msg, 
			          OnOkButtonListener onOkButtonListener )
	{
		this.context = context;
		this.buttontyp = buttontyp;
		this.Title = Title;
		this.Msg = Msg;
		this.onOkButtonListener = onOkButtonListener;

		// Button-Names neu zuweisen
		Button_Name_setzen( buttontyp );
		Create_Dialog();
	}
	
	
	
	public DialogBox( Context context, ButtonTyp buttontyp, String Title, String Msg, 
			          OnOkButtonListener onOkButtonListener, 
			          OnCancelButtonListener onCancelButton_Listener)
	{
		this.context = context;
		this.buttontyp = buttontyp;
		this.Title = Title;
		this.Msg = Msg;
		this.onOkButtonListener = onOkButtonListener;
		this.onCancelButtonListener = onCancelButton_Listener; 
		
		// Button-Names neu zuweisen
		Button_Name_setzen( buttontyp );
		Create_Dialog();
	}
	
	
	

	/**
	 * Skips Button_Name_setzen so the passed labels survive; they appear on OkCancel and YesNO
	 * dialogs.
	 */
	public DialogBox( Context context, ButtonTyp buttontyp,  
			          String Button1_Text, String Button2_Text, 
			          String Title, 
			          String Msg, 
			          OnOkButtonListener onOkButtonListener, 
			          OnCancelButtonListener onCancelButton_Listener )
	{
		this.context = context;
		this.buttontyp = buttontyp;
		
		this.Button1_Text = Button1_Text;
		this.Button2_Text = Button2_Text;
		
		this.Title = Title;
		this.Msg = Msg;
		this.onOkButtonListener = onOkButtonListener;
		this.onCancelButtonListener = onCancelButton_Listener; 
		Create_Dialog();
	}
	
	
	public DialogBox(Context context, String Title, String Msg, 
			         OnOkButtonListener onOkButtonListener )
	{
		this.context = context;
		
		this.buttontyp = ButtonTyp.OK;
		this.Title = Title;
		this.Msg = Msg;
		
		this.onOkButtonListener = onOkButtonListener;
		
		Button_Name_setzen( buttontyp );
		Create_Dialog();
	}
	

	/**
	 * With no callback, pressing OK only closes the dialog.
	 */
	public DialogBox(Context context, String Title, String Msg )
	{
		this.context = context;
		
		this.buttontyp = ButtonTyp.OK;
		this.Title = Title;
		this.Msg = Msg;
		
		this.onOkButtonListener = null;
		
		Button_Name_setzen( buttontyp );
		Create_Dialog();
	}
	

	
	/**
	 * For OkCancel the labels end as OK and Cancel, and for YesNO as Yes and No; other types keep
	 * whatever labels the fields hold.
	 */
	private void Button_Name_setzen( ButtonTyp buttontyp )
	{
		if( ( buttontyp == ButtonTyp.OK ) || ( buttontyp == ButtonTyp.OkCancel ) ){
			Button1_Text = "OK";
			Button2_Text = "Cancel";
		}
		
		if( buttontyp == ButtonTyp.YesNO )
		{
			Button1_Text = "Yes";
			Button2_Text = "No";
		}

	}
	
	
	private void Create_Dialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setTitle( Title );
		builder.setMessage( Msg );

		
		
		if( buttontyp == ButtonTyp.OK ){
			// The positive label is the literal OK here, so Button1_Text is not used for this
			// type.
			builder.setPositiveButton("OK", 
					     new DialogInterface.OnClickListener() { 
			                    public void onClick(DialogInterface dialog, int which) {
			                       OnOkButtonListener();
			                    }
			    });
		}
		
		if( buttontyp == ButtonTyp.OkCancel ){
			builder.setPositiveButton( Button1_Text, 
					     new DialogInterface.OnClickListener() { 
			                    public void onClick(DialogInterface dialog, int which) {
			                       OnOkButtonListener();
			                    }});
			
			
			builder.setNegativeButton( Button2_Text, 
				     new DialogInterface.OnClickListener() { 
		                    public void onClick(DialogInterface dialog, int which) {
		                       OnCancelButtonListener();
		                    }} );
		}
		
		

		
		if( buttontyp == ButtonTyp.YesNO ){
			builder.setPositiveButton( Button1_Text, 
				     new DialogInterface.OnClickListener() { 
		                    public void onClick(DialogInterface dialog, int which) {
		                       OnOkButtonListener();
		                    }});
			
			builder.setNegativeButton( Button2_Text, 
				     new DialogInterface.OnClickListener() { 
		                    public void onClick(DialogInterface dialog, int which) {
		                       OnCancelButtonListener();
		                    } });
		}
		
		// Showing happens inside the constructor, so building a DialogBox displays it at once and
		// the instance needs no further call.
		dialog = builder.create();
		dialog.show();
	}
	
	
	/**
	 * Public, so callers can trigger the OK callback directly; the null check makes it do nothing
	 * when no listener was given.
	 */
	public void OnOkButtonListener()
	{
		if( onOkButtonListener != null )
		{
		    onOkButtonListener.OnOkButton_Listener();
		}
	}

	
	public void OnCancelButtonListener()
	{
		if( onCancelButtonListener != null )
		{
		    onCancelButtonListener.OnCancelButton_Listener();
		}
	}

}
