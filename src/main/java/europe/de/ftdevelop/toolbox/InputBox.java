package europe.de.ftdevelop.toolbox;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Builds and shows an AlertDialog right in the constructor, with one text field or two, and passes
 * the OK result to a callback.
 */
public class InputBox {
	AlertDialog dialog;
	Context context;
    String Msg="Enter text:"; //The Dialog Text
    String Base_Value=""; //The default value
    EditText edit=null; //The first Edit text control (dialog)
    EditText edit2=null; //The sec. Edit text control (dialog)
    String Edit_1_Hint=""; //The Hintext of the first control (dialog)
    String Edit_2_Hint=""; //The Hintext of the sec control (dialog)
    String[] Forbidden_chars=null; //Forbidden characters in the  first controll
    boolean ShowKeyboard=false; //Should the keyboard show when pressing on the edit controll?

    int inputtype; //The input type (TYPE_CLASS...)
    OnInputBox_Input onInputBox_InputListener=null; //The external call event
    public OnInputBox_InputDual onInputBox_InputDualListener=null; //Second external call event
	
	
public interface  OnInputBox_Input {
		public void onInputBox_Input(String Input);
}

public interface OnInputBox_InputDual{
        public void onInputBox_InputDual(String Input1,String Input2);
}


/**
 * A simple dialog for inputting a string - one input field, with the default message
 * @param context The Android-context the dialog will be called in
 * @param ExternalCall A call back event for adopting the Input value
 */
public InputBox(Context context, OnInputBox_Input ExternalCall)
//Constructor
{
    this.context=context;
    this.onInputBox_InputListener=ExternalCall;
    // 0 means no explicit input type; Create_Dialog then leaves the EditText default.
    this.inputtype=0;
    Create_Dialog();
}

/**
 * A simple dialog for inputting a string - one input field
 * @param context The Android-context the dialog will be called in
 * @param Message The text in the dialog
 * @param InputType The input format: TYPE_CLASS_TEXT,TYPE_CLASS_NUMBER etc.
 * @param ExternalCall A call back event for adopting the Input value
 */
	public InputBox(Context context,String Message,int InputType, OnInputBox_Input ExternalCall)
	//Constructor
	{
		this.context=context;		
		this.onInputBox_InputListener=ExternalCall;		
		this.Msg=Message;		
		this.inputtype=InputType;		
		Create_Dialog();
	}

/**A simple dialog for inputting a string - one input field
 * @param context The Android-context the dialog will be called in
 * @param Message The text in the dialog
 * @param InputType The input format: TYPE_CLASS_TEXT,TYPE_CLASS_NUMBER etc.
 * @param ForbiddenChars Characters which can't be in the input string
 * @param ExternalCall A call back event for adopting the Input value
 */
public InputBox(Context context,String Message,int InputType,String[] ForbiddenChars, OnInputBox_Input ExternalCall)
//Constructor
{
    this.context=context;
    this.onInputBox_InputListener=ExternalCall;
    this.Msg=Message;
    this.inputtype=InputType;
    this.Forbidden_chars = ForbiddenChars;
    Create_Dialog();
}

/**
 * A simple dialog for inputting a string - one input field
 * @param context The Android-context the dialog will be called in
 * @param Message The text in the dialog
 * @param ExternalCall A call back event for adopting the Input value
 * This constructor creates a TYPE_CLASS_TEXT dialog
 */
public InputBox(Context context,String Message, OnInputBox_Input ExternalCall)
//Constructor
{
    this.context=context;
    this.onInputBox_InputListener=ExternalCall;
    this.Msg=Message;
    this.inputtype=0;
    Create_Dialog();
}

/**
 * A simple dialog for inputting a string - one input field
 * @param context The Android-context the dialog will be called in
 * @param Message The text in the dialog
 * @param Base_value The default value
 * @param InputType The input format: TYPE_CLASS_TEXT,TYPE_CLASS_NUMBER etc.
 * @param ExternalCall A call back event for adopting the Input value
 */
public InputBox(Context context,String Message,String Base_value,int InputType, OnInputBox_Input ExternalCall)
//Constructor
{
    this.context=context;
    this.onInputBox_InputListener=ExternalCall;
    this.Msg=Message;
    this.inputtype=InputType;
    this.Base_Value=Base_value;
    Create_Dialog();
}

    public InputBox(Context context,String Message,int InputType, boolean Show_Keyboard,OnInputBox_Input ExternalCall)
    //Constructor
    {
        this.context=context;
        this.onInputBox_InputListener=ExternalCall;
        this.Msg=Message;
        this.inputtype=InputType;
        this.ShowKeyboard= Show_Keyboard;
        Create_Dialog();
    }

public InputBox(Context context,String Message,String Hint1,String Hint2,OnInputBox_InputDual ExternalCall)
        //Constructor
{
    this.context=context;
    this.Msg=Message;
    this.Edit_1_Hint=Hint1;
    this.Edit_2_Hint=Hint2;
    this.onInputBox_InputDualListener=ExternalCall;
    // The two-field dialog reports through the dual listener; the single-input listener stays
    // null.
    Create_Dialog2();
}

/**
 * Returns true if the input contains any listed string as a substring, so entries may be longer
 * than one character.
 */
private boolean Falsches_Zeichen_vorhanden(String Eingabe){
         //Test if input contains any forbidden character
    boolean result=false;
    if(Eingabe!=null){
        // Forbidden_chars must not be null here; callers check it first.
        for (int i = 0; i < Forbidden_chars.length; i++) {
            if (Eingabe.contains(Forbidden_chars[i])) {
                return true;
            }
        }
    }
    return result;
}

private void Create_Dialog()
{
	AlertDialog.Builder builder = new AlertDialog.Builder(context);
	builder.setTitle(Msg);
	edit=new EditText(context);
    // Forcing the soft keyboard on focus and hiding it on blur is used only when ShowKeyboard was
    // set at construction.
    if (ShowKeyboard==true){
	edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (edit.hasFocus()!=true){
				imm.hideSoftInputFromWindow(edit.getWindowToken(),0);
			}else{
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}			
		}
	}
	);
    }

    if (inputtype!=0)
	{
	 edit.setInputType(inputtype);
	}
	
	// A null or empty default leaves the field blank.
	if(Base_Value!=null)
	{
		if (Base_Value.length()>0){
			edit.setText(Base_Value);
			}
		}

        builder.setView(edit);

		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	        	   if (Forbidden_chars!=null){
	        		   if (Falsches_Zeichen_vorhanden(edit.getText().toString())==true){
	        			   Toast.makeText(context,"A not allowed character was entered!",Toast.LENGTH_SHORT).show();
	        			   // Returning without dismiss normally still closes the dialog, because
	        			   // AlertDialog buttons close it after onClick.
	        			   return;
	        		   }
	        	   }
	        	   
	        	   // getText().toString() does not return null, so this branch always runs.
	        	   if (edit.getText().toString()!=null)
	        	   {
	        		   OnInputBox_Input(edit.getText().toString());
	        	   }
	        	   dialog.dismiss();
	           }
	       });
		
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	                dialog.cancel();
	           }
	       });
	       dialog = builder.create();
	       dialog.show();
  }

    private void Create_Dialog2()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(Msg);

        LinearLayout layout=new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        edit=new EditText(context);
        edit2=new EditText(context);
        edit.setHint(this.Edit_1_Hint);
        edit2.setHint(this.Edit_2_Hint);

        if (ShowKeyboard==true){
            edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (edit.hasFocus()!=true){
                        imm.hideSoftInputFromWindow(edit.getWindowToken(),0);
                    }else{
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                }
            }
            );
        }

        // inputtype and Base_Value apply only to the first field; this constructor never sets
        // them, so they stay 0 and empty.
        if (inputtype!=0)
        {
            edit.setInputType(inputtype);
        }

        if(Base_Value!=null)
        {
            if (Base_Value.length()>0){
                edit.setText(Base_Value);
            }
        }

        layout.addView(edit);
        layout.addView(edit2);

        builder.setView(layout);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Only the first field is checked for forbidden characters, and Forbidden_chars is
                // always null for the two-field dialog.
                if (Forbidden_chars!=null){
                    if (Falsches_Zeichen_vorhanden(edit.getText().toString())==true){
                        Toast.makeText(context,"A not allowed character was entered!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (edit.getText().toString()!=null)
                {
                    OnInputBox_InputDual(edit.getText().toString(),edit2.getText().toString());
                }
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        dialog = builder.create();
        dialog.show();
    }

public void SetonInputbox_InputListener (OnInputBox_Input Listener)       
{
        onInputBox_InputListener=Listener;
}

public void OnInputBox_Input(String Input)  
	{
	    if (onInputBox_InputListener!=null)
		{
	    	onInputBox_InputListener.onInputBox_Input(Input);
		}
	}

public void SetonInputbox_InputDualListener (OnInputBox_InputDual Listener)
{
    onInputBox_InputDualListener=Listener;
}

public void OnInputBox_InputDual(String Input1,String Input2)
{
    if (onInputBox_InputDualListener!=null)
    {
        onInputBox_InputDualListener.onInputBox_InputDual(Input1,Input2);
    }
}

}
