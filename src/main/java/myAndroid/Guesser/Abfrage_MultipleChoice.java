package myAndroid.Guesser;

import DorsaVia.AbfrageDaten;
import DorsaVia.AntwortDaten;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Builds single-choice answer fields: a ScrollView wrapping a RadioGroup with one correct answer
 * and random distractors.
 */
public class Abfrage_MultipleChoice
{
	Context context = null;
	Abfrage_Page abfrage_page;
	public Abfrage_MultipleChoice(Context context,Abfrage_Page abfragepage)
	{
		this.context = context;
		abfrage_page = abfragepage;
	}
	int Color_ID;
	/**
	 * A text answer's button is a child of the RadioGroup itself; a picture answer's button is the
	 * first child of the row that holds it beside its picture.
	 */
	static RadioButton RadioButton_von(View Kind)
	{
		return (RadioButton)(Kind instanceof RadioButton ? Kind : ((LinearLayout)Kind).getChildAt(0));
	}
	/**Layout aktualisieren  */
	public void Abfrage_Layout_aktualisieren(ArrayList<AbfrageDaten> Liste)
	{

		for (int i =0 ; i<Liste.size();i++)
		{
			
			// Expects index 0 of Get_Antworten() to be the ScrollView made by
			// Antwort_Feld_setzen_MultipleChoice_Antworten_erstellen, with the RadioGroup as its
			// first child.
			ScrollView scrollview = ((ScrollView)(Liste.get(i).Antworten().Get_Antworten().get(0)));
			RadioGroup radiogroup = ((RadioGroup)(scrollview.getChildAt(0)));
			for (int j =0;j<radiogroup.getChildCount();j++)
			{
				RadioButton_von(radiogroup.getChildAt(j)).setTextSize(abfrage_page.TextSize_Input);	
				Color_ID = context.getResources().getIdentifier(abfrage_page.Farbe_MultipleChoice_TextFarbe,"color","myAndroid.Guesser");
				RadioButton_von(radiogroup.getChildAt(j)).setTextColor(context.getResources().getColor(Color_ID)); 
			}
		}
		

		
	}
	/**
	 * Antwort _Feld und Daten erstellen
	 *
	 */
	public void Antwort_Feld_setzen_MultipleChoice_Antworten_erstellen(AntwortDaten Antwort,ArrayList Antwort_Liste,int Anzahl_MultipleChoice,ScrollView antwortScrollView)
	{
		Random random = new Random();
		int i =0;
		int Position;
		// The right answer is left out of the distractors, so it shows only once. With fewer
		// distractors than buttons, the field gets one button for each.
		Antwort_Liste.remove(Antwort.Get_Antwort());
		Anzahl_MultipleChoice = Math.min(Anzahl_MultipleChoice, Antwort_Liste.size());
	
		for (i =0;i<Anzahl_MultipleChoice;i++)
		{
		
			// Throws when the list has no entry left.
			Position =  random.nextInt(Antwort_Liste.size());
			RadioButton radio_button = new RadioButton(context);
			LinearLayout radiobutton_grafik = new LinearLayout(context);
			radio_button.setPadding(42,0,0,0);
			if (!Antwort.Get_Antwort_ist_Bild())
			{
				radio_button.setText((String)Antwort_Liste.get(Position));
				radio_button.setTextSize(abfrage_page.TextSize_Input);	
				Color_ID = context.getResources().getIdentifier(abfrage_page.Farbe_MultipleChoice_TextFarbe,"color","myAndroid.Guesser");
				radio_button.setTextColor(context.getResources().getColor(Color_ID)); 
				radio_button.setOnClickListener(
						new View.OnClickListener()
						{
				
							public void onClick(View view) 
							{
								abfrage_page.RadioButton_gedrueckt((RadioButton)view);
							}
						}
						);
			}
			else
			{																					// Bild ?
				// For picture answers the drawable name is the drawn answer text without ".gif".
				int Bild_id = context.getResources().getIdentifier((((String)Antwort_Liste.get(Position)).replace(".gif", "")),"drawable",context.getPackageName());
				radiobutton_grafik.setGravity(Gravity.CENTER_VERTICAL);
				ImageView imageview = new ImageView(context);
				imageview.setLayoutParams(new ViewGroup.LayoutParams(90, 140));
				imageview.setImageDrawable(context.getResources().getDrawable(Bild_id));
				radiobutton_grafik.addView(radio_button);
				radiobutton_grafik.addView(imageview);
				radio_button.setOnClickListener
				(
					new View.OnClickListener()
					{	
						public void onClick(View view) 
						{
							abfrage_page.RadioButton_gedrueckt_Flag((RadioButton)view);
						}
					}
				);
			}
			// Removes the drawn entry so the distractors in one field are distinct. The caller
			// always passes a copy here.
			Antwort_Liste.remove(Position);
			if (!Antwort.Get_Antwort_ist_Bild())
			{
				((RadioGroup)antwortScrollView.getChildAt(0)).addView(radio_button);
			}
			else
			{
				((RadioGroup)antwortScrollView.getChildAt(0)).addView(radiobutton_grafik);
			}
		
		}
		// Picks the button that is overwritten with the correct text, and for a picture answer the
		// picture beside it with the correct picture.
		Position =  random.nextInt(Anzahl_MultipleChoice);
		Antwort.Get_Antworten().add(antwortScrollView);
		View Feld = ((RadioGroup)(antwortScrollView.getChildAt(0))).getChildAt(Position);
		RadioButton_von(Feld).setText(Antwort.Get_Antwort());
		if (Antwort.Get_Antwort_ist_Bild())
		{
			int Bild_id = context.getResources().getIdentifier(Antwort.Get_Antwort().replace(".gif", ""),"drawable",context.getPackageName());
			((ImageView)((LinearLayout)Feld).getChildAt(1)).setImageDrawable(context.getResources().getDrawable(Bild_id));
		}
		
	}
	/**
	 * Methode um alle RadioButtons eines RadioGroups zu deaktivieren
	 * @param radiogroup -> RadioGruppe
	 */
	private void RadioGroup_disablen(RadioGroup radiogroup)
	{
		for (int i =0;i<radiogroup.getChildCount();i++)
		{
			RadioButton_von(radiogroup.getChildAt(i)).setEnabled(false);
		}
	}
		
	
	public LinearLayout Antwort_Feld_setzen_MultipleChoice(AntwortDaten Antwort,ArrayList Antwort_Liste, LinearLayout Antwort_Layout)
	{
	
		
		ScrollView Antwort_ScrollView = new ScrollView (context);
		
		RadioGroup radiogroup = new RadioGroup(context);
		radiogroup.setPadding(0, 15, 0, 0);
		Antwort_ScrollView.addView(radiogroup);
		
			
			if (Antwort.Get_Antworten().size()>0)
			{
				// A field that was built earlier replaces the empty ScrollView created above. The
				// empty one is only used when no field exists yet.
				Antwort_ScrollView = (ScrollView)(Antwort.Get_Antworten().get(0));
				
				RadioGroup radiogroup1 = (RadioGroup)(Antwort_ScrollView.getChildAt(0));
				if (Antwort.Get_Antwort_Status()!=AbfrageDaten.AntwortStatus_Typ.Unbeantwortet && Antwort.Get_Antwort_Status()!=AbfrageDaten.AntwortStatus_Typ.Beantwortet_Ungeloest)
					RadioGroup_disablen(radiogroup1);
			}	

		Antwort_Layout.removeViewAt(0);	// First View removen
		Antwort_Layout.addView(Antwort_ScrollView, 0 );
		return Antwort_Layout;
	}
	

	
	/**Erstellt eine Farbige Wahlauswahl
	 * 
	 * @param Liste -> Auswahl des Controlls
	 * @param Moegliche_Antworten -> Antwort_Liste
	 * @param Anzahl_MultipleChoice
	 */
	public void Liste_initalisieren_MultipleChoice(ArrayList<AbfrageDaten> Liste,ArrayList Moegliche_Antworten,int Anzahl_MultipleChoice)
	{
		int i = 0;


		
	
		for (i =0 ; i<Liste.size();i++)
		{

			
			ScrollView Antwort_ScrollView = new ScrollView(context);

			
		
			RadioGroup radiogroup = new RadioGroup(context);
			radiogroup.setPadding(0, 15, 0, 0);
			Antwort_ScrollView.addView(radiogroup);
			
			try
			{
				// Each question gets a fresh copy, so removals in one field do not affect the
				// others. A failure on one question, such as no distractor at all, is logged and
				// the loop goes on.
				ArrayList dummy_Liste =(ArrayList)Moegliche_Antworten.clone();
				Antwort_Feld_setzen_MultipleChoice_Antworten_erstellen(Liste.get(i).Antworten(),dummy_Liste,Anzahl_MultipleChoice,Antwort_ScrollView );
			}
			catch (Exception e)
			{
				Log.e("exception ",String.valueOf(e.getMessage()));
			}
	
		}
	
	}
}
