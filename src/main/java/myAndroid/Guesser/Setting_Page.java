/*
 * Settings screen with check boxes for answer feedback and moving on, spinners for three text
 * sizes (12 to 19) and spinners for four colors. onCreate binds the widgets, fills the spinners
 * and restores their state from the starting Intent's extras. On Back, onKeyDown copies the
 * current state into a result Intent, saves it to the Guess_Pref shared preferences and returns it
 * with RESULT_OK. Intent_schreiben must run before Save_Preference, because it refreshes the
 * TextSize fields that the save reads. A listener keeps the right and wrong message boxes
 * unchecked while SolveAtOnce is off.
 */
package myAndroid.Guesser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class Setting_Page extends Activity
{

	CheckBox SolveAtOnce_Checkbox=null;
	CheckBox ShowWrongMsg_CheckBox=null;
	CheckBox ShowRightMsg_CheckBox=null;
	CheckBox MoveToNextQuestion_Checkbox=null;
	Spinner TextSize_Comment_Spinner=null;
	Spinner TextSize_Input_Spinner=null;
	Spinner TextSize_Frage_Spinner=null;
	Spinner Frage_TextFarbe_Spinner=null;
	Spinner Frage_BackColor_Spinner=null;
	Spinner Antwort_TextFarbe_Spinner=null;
	Spinner MultipleChoice_TextFarbe_Spinner=null;
	/**
	 * Last sizes read from the Intent or parsed from the spinners; Save_Preference stores these
	 * fields, not the spinner selections.
	 */
	int TextSize_Frage=14;
	int TextSize_Comment=14;
	int TextSize_Input=15;
	/**
	 * Fallback when the Intent carries no size extra; 15 sits at index 3 of the size list.
	 */
	int TextSize_Default=15;
	

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_page);

		SolveAtOnce_Checkbox = (CheckBox) findViewById(R.id.SettingPage_SolveAtOnce_CheckBox);
		SolveAtOnce_Checkbox.setOnCheckedChangeListener(Checked_Listener);
		
		ShowRightMsg_CheckBox = (CheckBox) findViewById(R.id.SettingPage_ShowRightMsg_Checkbox);
		ShowRightMsg_CheckBox.setOnCheckedChangeListener(Checked_Listener);
		
		ShowWrongMsg_CheckBox = (CheckBox) findViewById(R.id.SettingPage_ShowWrongMsg_CheckBox);
		ShowWrongMsg_CheckBox.setOnCheckedChangeListener(Checked_Listener);

		// This box gets no listener, so it can be set independently of the others.
		MoveToNextQuestion_Checkbox = (CheckBox) findViewById(R.id.SettingPage_MoveToNextQuestion_CheckBox);
		
		
		// Shared by all three size spinners; a restored size has to be one of these values to be
		// found.
		Integer[] Textgroessen={12,13,14,15,16,17,18,19};
		TextSize_Frage_Spinner= (Spinner) findViewById(R.id.SettingPage_FrageSize_Spinner);
		
		TextSize_Frage_Spinner.setAdapter(new ArrayAdapter<Integer>(this, android.R.layout.simple_spinner_item,Textgroessen));
		
		TextSize_Comment_Spinner= (Spinner) findViewById(R.id.SettingPage_TextsizeComment_Spinner);
		TextSize_Comment_Spinner.setAdapter(new ArrayAdapter<Integer>
		(this, android.R.layout.simple_spinner_item,Textgroessen));
		
		TextSize_Input_Spinner= (Spinner) findViewById(R.id.SettingPage_TextsizeInput_Spinner);
		TextSize_Input_Spinner.setAdapter(new ArrayAdapter<Integer>
		(this, android.R.layout.simple_spinner_item,Textgroessen));
		
		Frage_TextFarbe_Spinner = (Spinner) findViewById(R.id.SettingPage_QuestionTextcolor_Spinner);
		// Each color spinner gets its own ColorAdapter listing the names of the color resources.
		Frage_TextFarbe_Spinner.setAdapter(new ColorAdapter(this));
		
		Frage_BackColor_Spinner= (Spinner) findViewById(R.id.SettingPage_QuestionBackcolor_Spinner);
		Frage_BackColor_Spinner.setAdapter(new ColorAdapter(this));
		
		Antwort_TextFarbe_Spinner= (Spinner) findViewById(R.id.SettingPage_AnswerTextColor_Spinner);
		Antwort_TextFarbe_Spinner.setAdapter(new ColorAdapter(this));
		
		MultipleChoice_TextFarbe_Spinner = (Spinner) findViewById(R.id.SettingPage_MultipleChoiceTextColor_Spinner);
		MultipleChoice_TextFarbe_Spinner.setAdapter(new ColorAdapter(this));
		
		// Restoring runs last, once every spinner has its adapter, because it selects positions
		// within them.
		Intent_auslesen(getIntent());
		
	}

	/**
	 * Keeps the rule that ShowRight and ShowWrong can be checked only while SolveAtOnce is
	 * checked.
	 */
	private CompoundButton.OnCheckedChangeListener Checked_Listener = new CompoundButton.OnCheckedChangeListener()
	{

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			if (buttonView == SolveAtOnce_Checkbox)
			{
				// Unchecking SolveAtOnce clears both message boxes; each clear calls this listener
				// again, which leaves them unchecked.
				if (!SolveAtOnce_Checkbox.isChecked())
				{
					ShowRightMsg_CheckBox.setChecked(false);
					ShowWrongMsg_CheckBox.setChecked(false);
				}
			}
			if ((buttonView==ShowRightMsg_CheckBox||buttonView==ShowWrongMsg_CheckBox))
			{
				// Checking a message box while SolveAtOnce is off is undone at once.
				if (!SolveAtOnce_Checkbox.isChecked())
					buttonView.setChecked(false);
			}

		}
	};
	/**
	 * Sizes go through toString and parseInt because the spinner items are Integers; for example,
	 * a selected 17 becomes both the extra TextFrageSize and the field TextSize_Frage.
	 */
	private void Intent_schreiben(Intent intent)
	{
		intent.putExtra("SolveAtOnce", SolveAtOnce_Checkbox.isChecked());
		intent.putExtra("ShowRightMsg", ShowRightMsg_CheckBox.isChecked());
		intent.putExtra("ShowWrongMsg", ShowWrongMsg_CheckBox.isChecked());
		intent.putExtra("MoveToNextQuestion", MoveToNextQuestion_Checkbox.isChecked());
		
		TextSize_Frage=Integer.parseInt(TextSize_Frage_Spinner.getSelectedItem().toString());
		intent.putExtra("TextFrageSize", TextSize_Frage);
		TextSize_Comment=Integer.parseInt(TextSize_Comment_Spinner.getSelectedItem().toString());
		intent.putExtra("TextCommentSize", TextSize_Comment);
		TextSize_Input=Integer.parseInt(TextSize_Input_Spinner.getSelectedItem().toString());
		intent.putExtra("TextInputSize", TextSize_Input);	
		// Colors travel as resource names, not as color values.
		intent.putExtra("TextColor_Frage", Frage_TextFarbe_Spinner.getSelectedItem().toString());
		intent.putExtra("BackColor_Frage", Frage_BackColor_Spinner.getSelectedItem().toString());
		intent.putExtra("TextColor_Input",Antwort_TextFarbe_Spinner.getSelectedItem().toString() );
		intent.putExtra("TextColor_MultipleChoice", MultipleChoice_TextFarbe_Spinner.getSelectedItem().toString());
		
		
	}
	/**
	 * Defaults when extras are absent: SolveAtOnce true, the other boxes false, sizes 15. The
	 * single try wraps every step, so an exception stops the remaining restores and leaves those
	 * widgets as laid out.
	 */
	private void Intent_auslesen(Intent intent)
	{
		try
		{
			SolveAtOnce_Checkbox.setChecked(intent.getBooleanExtra("SolveAtOnce", true));
			ShowRightMsg_CheckBox.setChecked(intent.getBooleanExtra("ShowRightMsg", false));
			ShowWrongMsg_CheckBox.setChecked(intent.getBooleanExtra("ShowWrongMsg", false));
			MoveToNextQuestion_Checkbox.setChecked(intent.getBooleanExtra("MoveToNextQuestion", false));
			
			TextSize_Frage=intent.getIntExtra("TextFrageSize", TextSize_Default);
			// Looks up the list index of the stored size, so 15 gives index 3 in 12 to 19; a size
			// that is not in the list gives -1.
			TextSize_Frage_Spinner.setSelection(Find_item_in_adapter((ArrayAdapter<Integer>) TextSize_Comment_Spinner.getAdapter(), TextSize_Frage));
			TextSize_Comment=intent.getIntExtra("TextCommentSize", TextSize_Default);
			TextSize_Comment_Spinner.setSelection(Find_item_in_adapter((ArrayAdapter<Integer>) TextSize_Comment_Spinner.getAdapter(), TextSize_Comment));
			TextSize_Input=intent.getIntExtra("TextInputSize", TextSize_Default);
			TextSize_Input_Spinner.setSelection(Find_item_in_adapter((ArrayAdapter<Integer>) TextSize_Comment_Spinner.getAdapter(), TextSize_Input));
			
			// Stored color names are matched by content against the adapter's resource names.
			Frage_TextFarbe_Spinner.setSelection(Find_item_in_adapter((ColorAdapter) Frage_TextFarbe_Spinner.getAdapter(), intent.getStringExtra("TextColor_Frage")));
			Frage_BackColor_Spinner.setSelection(Find_item_in_adapter((ColorAdapter) Frage_BackColor_Spinner.getAdapter(), intent.getStringExtra("BackColor_Frage")));
			Antwort_TextFarbe_Spinner.setSelection(Find_item_in_adapter((ColorAdapter) Antwort_TextFarbe_Spinner.getAdapter(), intent.getStringExtra("TextColor_Input")));
			MultipleChoice_TextFarbe_Spinner.setSelection(Find_item_in_adapter((ColorAdapter) Antwort_TextFarbe_Spinner.getAdapter(), intent.getStringExtra("TextColor_MultipleChoice")));
			
		}
		catch (Exception e)
		{

		}

		
	}
	/**
	 * Writes the same state to Guess_Pref; commit writes synchronously. The message boxes are
	 * stored under ShowRightAnswer and ShowWrongAnswer here, unlike the ShowRightMsg and
	 * ShowWrongMsg extras.
	 */
	private void Save_Preference()
	{
		SharedPreferences setting=getSharedPreferences("Guess_Pref", MODE_PRIVATE);
		SharedPreferences.Editor edit=setting.edit();
		edit.putBoolean("SolveAtOnce", SolveAtOnce_Checkbox.isChecked());
		edit.putBoolean("ShowRightAnswer", ShowRightMsg_CheckBox.isChecked());
		edit.putBoolean("ShowWrongAnswer", ShowWrongMsg_CheckBox.isChecked());
		edit.putBoolean("MoveToNextQuestion", MoveToNextQuestion_Checkbox.isChecked());
		
		edit.putInt("TextFrageSize", TextSize_Frage);
		edit.putInt("TextCommentSize", TextSize_Comment);
		edit.putInt("TextInputSize",TextSize_Input);
		
		edit.putString("TextColor_Frage", Frage_TextFarbe_Spinner.getSelectedItem().toString());
		edit.putString("BackColor_Frage", Frage_BackColor_Spinner.getSelectedItem().toString());
		edit.putString("TextColor_Input",Antwort_TextFarbe_Spinner.getSelectedItem().toString() );
		edit.putString("TextColor_MultipleChoice",MultipleChoice_TextFarbe_Spinner.getSelectedItem().toString() );
		edit.commit();
		

	}
	/**
	 * Linear search returning the first index whose value equals item, or -1 when none does.
	 */
	private int Find_item_in_adapter(ArrayAdapter<Integer> adapter, Integer item)
	{
		for (int i=0;i<adapter.getCount();i++)
			if (adapter.getItem(i).compareTo(item)==0)
			  return i;
		return -1;
		
	}
	private int Find_item_in_adapter(ColorAdapter adapter, String item)
	{
		for (int i=0;i<adapter.getCount();i++)
			if (((String) adapter.getItem(i)).contentEquals(item))
			  return i;
		return -1;
		
	}
	/**
	 * The result is set before super handles the Back key, so the caller receives RESULT_OK with
	 * the extras when the activity closes; other keys go straight to super.
	 */
	public boolean  onKeyDown (int keyCode, KeyEvent event) {
		
		if (keyCode==KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent();
			Intent_schreiben(intent);
			Save_Preference();
			setResult(RESULT_OK, intent);
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Spinner adapter whose items are the field names of R.color, read by reflection, so adding a
	 * color resource adds an entry.
	 */
	public class ColorAdapter extends BaseAdapter 
	{
		ArrayList<String> Farben = new ArrayList<String>();
		 Context context;
		 public ColorAdapter(Context context)
		 {
			this.context=context; 
			Farben_initalisieren();
		 }
		// every color resource name becomes one entry
		private void  Farben_initalisieren()
		{
			 Field[] fields = R.color.class.getFields();
			 for (int i=0;i<fields.length;i++)
				 Farben.add(fields[i].getName());
		}

	
		public int getCount() {
			return Farben.size();
		}

	
		public Object getItem(int position) {
			return Farben.get(position);
		}

		/**
		 * Positions double as ids.
		 */
		public long getItemId(int position) {
			return position;
		}

		
		/**
		 * Builds a new TextView on every call without reusing convertView, and looks up the name
		 * as a color resource in package myAndroid.Guesser so each entry is drawn in its own
		 * color.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			
			TextView textview = new TextView(this.context);
			int Color_ID = context.getResources().getIdentifier(Farben.get(position), "color", "myAndroid.Guesser");
			textview.setTextColor(context.getResources().getColor(Color_ID));
			textview.setTextSize(16);
			textview.setText(Farben.get(position));
			return textview;
		}
		
		
		
	}

}
