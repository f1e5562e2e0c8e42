package myAndroid.Guesser;

import DorsaVia.AbfrageDaten;
import DorsaVia.AntwortDaten;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import europe.de.ftdevelop.toolbox.Tools;

import java.util.ArrayList;
import java.util.Random;

/**
 * Builds multi-select answer fields, in which several RadioButtons can be checked at once, and
 * fills them on a worker thread while a progress dialog runs.
 */
public class Abfrage_MultiSelect
{
	Abfrage_Page abfragepage = null;
	ProgressDialog progressDialog = null;
	/**Progress Handler */
	private Handler progressHandler = new Handler()
	{
		// Runs on the thread that created this Handler. arg1 of -1 means the build is finished;
		// any other value is the progress position.
		public void handleMessage(Message msg)
		{
			int Anzahl = msg.arg1;

			// The worker always sends -1 last, so the dialog closes and the listener fires exactly
			// once, after the last field has been built.
			if (Anzahl ==-1)
			{
				progressDialog.dismiss();

				Created();
			}
			else
			{
				progressDialog.setProgress(Anzahl);
			}
		}
	};
	
	/**Thread zum Initalisieren der Liste */
	private class myThread extends Thread
	{
		ArrayList<AbfrageDaten> Liste;

		ArrayList Moegliche_Antworten;
		
		boolean Volle_Moegliche_Antworten;

		public myThread(ArrayList<AbfrageDaten> Liste,ArrayList Moegliche_Antworten,boolean Volle_Moegliche_Antworten)
		{
			this.Liste = Liste;
			this.Moegliche_Antworten = Moegliche_Antworten;
			this.Volle_Moegliche_Antworten = Volle_Moegliche_Antworten;
		}
	}
		
	Context context;
	public Abfrage_MultiSelect(Context context,Abfrage_Page abfragepage)
	{
		this.context = context;
		this.abfragepage = abfragepage;
	}
		
	public interface OnCreatedListener
	{
		public void Created();
	}

	OnCreatedListener onCreatedListener = null; 
	
	/**
	 * Ruft Nach erfolgreichem initalisieren den Listner 
	 */
	public void Created()
	{
		if (onCreatedListener !=null)
		{
			onCreatedListener.Created();
		}
	}

	/**
	 * Funktion zum erstellen eines Antwortfeldes !!
	 * @param Antwort	-> Klasse mit allen daten drin
	 * @param Moegliche_Antworten	-> Liste der Möglichen Antworten, Liste muss mehr Antworten enthalten als am Ende 
	 * im Multiple_Select angezeigt werden, werden aus Liste Entnommen
	 * @param RadioButton_Container -> Einbindung aller RadioButtons in einem LinearLayout
	 */
	public void AntwortFeld_erstellen(AntwortDaten Antwort,ArrayList Moegliche_Antworten,LinearLayout RadioButton_Container)
	{
		// Fills the container with Get_Anzahl_RB_MultiSelect() buttons whose texts are drawn from
		// Moegliche_Antworten, then overwrites randomly chosen buttons with the correct answers.
		Random random = new Random();
		int i = 0;
		int Position;
		// The right answers are left out of the distractors, so none of them shows twice once
		// they are placed below.
		Moegliche_Antworten.removeAll(Antwort.Get_MultiAntwort());

		for (i=0;i<Antwort.Get_Anzahl_RB_MultiSelect();i++)
		{
			// This result is thrown away, so it only advances the random sequence.
			random.nextInt(Moegliche_Antworten.size());
			// Throws if the list is empty. The list must hold one entry for every button drawn.
			Position = random.nextInt(Moegliche_Antworten.size());

			RadioButton radio_button = new RadioButton(context);
			radio_button.setPadding(42,0,0,0);
			radio_button.setText((String)Moegliche_Antworten.get(Position));	
			radio_button.setTextSize(abfragepage.TextSize_Input);	
			int Color_ID = context.getResources().getIdentifier(abfragepage.Farbe_MultipleChoice_TextFarbe,"color","myAndroid.Guesser");
			radio_button.setTextColor(context.getResources().getColor(Color_ID)); 

			// A plain RadioButton cannot be unchecked by the user. The tag "true"/"false" records
			// the state before the click, so a second click clears the check. A null tag is
			// treated as "false".
			radio_button.setOnClickListener
			(
				new View.OnClickListener()
				{
					public void onClick(View view)
					{
						if (view.getTag()==null)
						{
							view.setTag("false");
						}
						if (view.getTag().toString().equals("true"))
						{
							((RadioButton)view).setChecked(false);
							view.setTag("false");
						}
						else
						{
							view.setTag("true");
						}
					}
				}
			);
			// The drawn text is removed so that one field never shows the same distractor twice.
			// The caller's list therefore shrinks.
			Moegliche_Antworten.remove(Position);
			RadioButton_Container.addView(radio_button);
		}
	
		/**Liste erstellen
		 * 0 > Number of RadioButtons - 1
		 */
		ArrayList<Integer> ZahlenListe = new ArrayList<Integer>();
		for (i=0;i<Antwort.Get_Anzahl_RB_MultiSelect();i++)
		{
			ZahlenListe.add(i);
		}
	
		
		int dummy_Anzahl=0;
		// Uses min(number of correct answers, number of buttons), so no index is drawn from an
		// empty ZahlenListe. For example, 5 correct answers and 4 buttons give 4 replacements.
		if (Antwort.Get_MultiAntwort().size()>=Antwort.Get_Anzahl_RB_MultiSelect())
		{
			dummy_Anzahl= Antwort.Get_Anzahl_RB_MultiSelect();
		}
		else
		{
			dummy_Anzahl = Antwort.Get_MultiAntwort().size();
		}

		for (i=0;i<dummy_Anzahl;i++)
		{
	
			Position = random.nextInt(ZahlenListe.size());
			((TextView)(RadioButton_Container.getChildAt(ZahlenListe.get(Position)))).setText((String)(Antwort.Get_MultiAntwort().get(i)));
			ZahlenListe.remove(Position);
		}
	
	
		// Get_Antworten() index 0 then holds this container, and
		// Antwort_Feld_setzen_MultipleSelect reads it from there.
		Antwort.Get_Antworten().add(RadioButton_Container);
	
	
		
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Methode um alle RadioButtons eines Layouts zu deaktivieren
	 * @param radiogroup -> Layout mit den RadioButtons
	 */
	private void RadioButton_disablen(LinearLayout radiogroup)
	{
		for (int i =0;i<radiogroup.getChildCount();i++)
		{
			((RadioButton)radiogroup.getChildAt(i)).setEnabled(false);
		}
	}

	/**Erstellt über ein Objekt der AbfrageDaten die Antworten eines Multiple_Select 
	 * @param Antwort_Layout -> Layout, dessen erste View ersetzt wird
	 */
	public LinearLayout Antwort_Feld_setzen_MultipleSelect(AntwortDaten Antwort,ArrayList Antwort_Liste,LinearLayout Antwort_Layout)
	{
		// Detaches the old content first, so the stored container has no parent when it is added
		// to a new ScrollView. Otherwise addView would throw.
		try // remove al Views in ScrollView
		{
			((ScrollView)Antwort_Layout.getChildAt(0)).removeAllViews();
		}
		catch (Exception e)
		{
		}
		ScrollView Antwort_ScrollView = new ScrollView (context);
		try
		{
			Antwort_ScrollView.addView((LinearLayout)Antwort.Get_Antworten().get(0) );
		}
		catch (Exception e)
		{
		}
		if (Antwort.Get_Antworten().size()>0)
		{
			// Only Unbeantwortet and Beantwortet_Ungeloest stay clickable. Any other status
			// freezes the buttons.
			if (Antwort.Get_Antwort_Status()!=AbfrageDaten.AntwortStatus_Typ.Unbeantwortet && Antwort.Get_Antwort_Status()!=AbfrageDaten.AntwortStatus_Typ.Beantwortet_Ungeloest)
			{
				RadioButton_disablen((LinearLayout)Antwort.Get_Antworten().get(0));
			}
		}	
			
		// Assumes Antwort_Layout already has a child at index 0, which this ScrollView replaces.
		Antwort_Layout.removeViewAt(0);	// First View removen
		Antwort_Layout.addView(Antwort_ScrollView, 0 );
		return Antwort_Layout;
	}

	/**Erstellt eine Farbige Wahlauswahl
	 * 
	 * @param Liste -> Auswahl des Controlls
	 * @param Moegliche_Antworten -> Antwort_Liste
	 */
	public void Liste_initalisieren(ArrayList<AbfrageDaten> Liste,ArrayList Moegliche_Antworten,boolean Volle_Moegliche_Antworten,OnCreatedListener onCreatedListener)
	{
		this.onCreatedListener = onCreatedListener;
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("Creating..");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(Liste.size());
		// Show Progress Dialog
		progressDialog.show();
		try
		{
			new myThread(Liste,Moegliche_Antworten,Volle_Moegliche_Antworten)
			{
				public void run ()
				{

					int Zaehler = 0;
					// In the partial mode each field draws from a private copy. The copy is
					// refilled from the full list before it shrinks below a field's button count
					// plus its right answers, which are taken out of the draw.
					ArrayList dummy_Moegliche_Antworten = (ArrayList)Moegliche_Antworten.clone();
					for (int i =0 ; i<Liste.size();i++)
					{
						LinearLayout RadioButton_Container = new LinearLayout(context);
						RadioButton_Container.setOrientation(LinearLayout.VERTICAL);

						// In the full mode every field draws from its own copy of the whole list.
						if (Volle_Moegliche_Antworten)
							AntwortFeld_erstellen(Liste.get(i).Antworten(),(ArrayList)Moegliche_Antworten.clone(),RadioButton_Container );
						else
						{
							if (dummy_Moegliche_Antworten.size()<Liste.get(i).Antworten().Get_Anzahl_RB_MultiSelect()+Liste.get(i).Antworten().Get_MultiAntwort().size())
								dummy_Moegliche_Antworten=(ArrayList)Moegliche_Antworten.clone();


							AntwortFeld_erstellen(Liste.get(i).Antworten(),dummy_Moegliche_Antworten,RadioButton_Container );
						}
						// Sends progress only every sixth field, which keeps the message traffic
						// to the UI thread low.
						if (++Zaehler>5)
						{
							Message msg = Tools.GetMsg(i, -1);
							progressHandler.sendMessage(msg);
							Zaehler=0;
						}
					}

					Message msg = Tools.GetMsg(-1, -1); 
					progressHandler.sendMessage(msg);
				}
			}.start();
		}
		catch (Exception e)
		{
			Toast.makeText(context,"Exception progress",Toast.LENGTH_SHORT).show();
		}
	}
	
}
