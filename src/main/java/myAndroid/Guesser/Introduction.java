/*
 * Shows an introduction text read from a raw resource, lets the user change that text's style
 * through an options submenu, and closes when the back button is pressed. onCreate loads the saved
 * style from the "introduction" preferences and then fills in the text. onStop writes the style
 * back to the same preferences. The MenuTools instance made in onCreate is used by both menu
 * callbacks, so it must exist before the menu is built.
 */
package myAndroid.Guesser;

import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import europe.de.ftdevelop.toolbox.DiskTool;
import europe.de.ftdevelop.toolbox.MenuTools;
import europe.de.ftdevelop.toolbox.TextStylePicker;
import europe.de.ftdevelop.toolbox.Tools;

import java.util.ArrayList;

public class Introduction extends Activity {

	
	TextView Introduction_Textview = null;
	Button Back_Button = null;
	MenuTools menu_tools = null;

	@Override
		public void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
					
			setContentView(R.layout.aviationweather_introductionpage);
			
			Introduction_Textview = (TextView) findViewById(R.id.AviationWeather_IntroductionText_TextView);
			// Linkify.ALL makes web addresses, e-mail addresses, phone numbers and map addresses
			// in the loaded text clickable.
			Introduction_Textview.setAutoLinkMask(Linkify.ALL);			
			
			
			Back_Button = (Button)findViewById(R.id.Introduction_Back_Button);
			Back_Button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					finish();					
				}
			});
			
			// Only the introduction view is passed in, so style choices from the menu apply to
			// that view alone.
			menu_tools = new MenuTools(Introduction.this, new TextView[]{Introduction_Textview}, null, null) ;
			Tools.Load_TextProperty(getSharedPreferences("introduction",MODE_PRIVATE), new TextView[]{Introduction_Textview}, getResources().getColor(R.color.white), 18, TextStylePicker.NORMAL);
			Textdatei_lesen();
						
				
			// Result code 101 and the starting intent go back to the caller whenever this activity
			// finishes, not only through the back button.
			setResult(101, getIntent());				
			
			
		}

	
	@Override
	public void onStop() {
		super.onStop();

		
		// Runs on every stop, so a style picked from the menu is there again the next time
		// onCreate reads these preferences.
		Tools.Save_TextProperty(getSharedPreferences("introduction",MODE_PRIVATE), new TextView[]{Introduction_Textview});
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){

		boolean Ergebnis = super.onCreateOptionsMenu(menu);

		SubMenu sub_textstyle = menu.addSubMenu("Set Textstyle").setIcon(getResources().getDrawable(android.R.drawable.ic_menu_preferences));				
		menu_tools.onCreateOptionsMenu_SingleTextview_SelectionPicker(sub_textstyle,"Introduction","","");			

		return Ergebnis;

	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item){

		super.onOptionsItemSelected(item);

		// The superclass result is discarded, and the toolbox's answer alone decides whether the
		// item counts as handled.
		return menu_tools.onOptionsItemSelected_SelectionPicker(item.getItemId());		
	}


	
	
		private void Textdatei_lesen() {		
			
			// Lines of the raw resource are joined into one string before display.
			ArrayList<String> Liste = DiskTool.Textdatei_lesen_Raw(Introduction.this,R.raw.introduction);
			String Gesamt = Tools.ArrayList_to_String(Liste);			
			Introduction_Textview.setText(Gesamt);
		}	
		
	

}
