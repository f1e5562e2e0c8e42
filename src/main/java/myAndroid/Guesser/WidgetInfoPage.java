/*
 * Opened by a tap on the widget, this activity fills a flag image and three labels from the intent
 * extras "parcel", "Land", "Capital" and "Info". The Info text has its placeholder characters
 * turned into line breaks before display.
 */
package myAndroid.Guesser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class WidgetInfoPage extends Activity
{
    ImageView imageView = null;
	TextView Land_Label = null;
	TextView Capital_label = null;
	TextView Info_Label = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_infolayout); 
	    imageView = (ImageView)findViewById(R.id.WidgetInfo_Image_ImagevIew);
	    Land_Label = (TextView)findViewById(R.id.WidgettInfo_Land_TextView);
		Capital_label = (TextView)findViewById(R.id.WidgettInfo_Capital_TextView);
		Info_Label = (TextView)findViewById(R.id.WidgettInfo_Information_TextView);
	    
		// Image  und Text für das Labels holen
		Intent intent = getIntent();
		
	    Label_setzen(intent);
	    
	}

    /********************************************************************************* 
     * Platzhalter im Info-Text durch Zeilenumbrüche ersetzen
     * 
     * @param Information
     * @return formatierter Text
     *******************************************************************************/ 
    
    private String Info_string_bearbeiten(String Information)
    {
    	// "_" becomes a line break plus a tab and "~" a blank line; for example "A_B~C" becomes
    	// "A", a tabbed "B", an empty line, then "C".
    	return Information.replace("_", "\n\t").replace("~", "\n\n"); 
    }
	    
	    // Textview & ImageView füllen mit den übermittelten Informationen
	    private void Label_setzen(Intent intent)
		{
	      Bundle bundle = intent.getExtras() ;
			 
		  // A missing or unreadable bitmap is caught here, so the text labels are still filled.
		  try
		  {
		     // Image
		     Bitmap bitmap = (Bitmap)bundle.getParcelable("parcel");
		     imageView.setImageBitmap(bitmap);
			      
		  } 
		  catch (Exception ex)
		  {
		    
		  }
		     // Land
		     Land_Label.setText(intent.getStringExtra("Land"));
		      
		     // Capital
		     Capital_label.setText(bundle.getString("Capital"));
		      
		     // Info
		     Info_Label.setText(Info_string_bearbeiten(bundle.getString("Info")));
		}    
}
