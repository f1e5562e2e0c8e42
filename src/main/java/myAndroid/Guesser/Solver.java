/*
 * Grades quiz answers of several input kinds: tap mode, single choice, auto-complete, list view
 * and multi-select. Each answer is checked against the solution held in its AntwortDaten, which
 * also records the chosen text and a right or wrong status, and the views are coloured green or
 * red. Each kind has an _Einzeln method for one answer and an _Alle method that grades every
 * question in a list and returns the pair {right, wrong}. The input view sits at index 0 of
 * Get_Antworten(), and each kind casts it to its own view type.
 */
package myAndroid.Guesser;

import DorsaVia.AbfrageDaten;
import DorsaVia.AntwortDaten;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class Solver 
{
  
  /**
   * Tap mode does no grading; it writes the solution into each question's first answer view.
   */
  public static void Antwort_ueberpruefen_TappMode(ArrayList<AbfrageDaten> Liste)
  {
    for (int i=0; i<Liste.size(); ++i)
    {
      TextView textview = (TextView) Liste.get(i).Antworten().Get_Antworten().get(0);
      textview.setText(Liste.get(i).Antworten().Get_Antwort());
    }
  }
 
  /**
   * Returns the first button whose text equals Wert exactly, or null when none does.
   */
  private static RadioButton find_RadioButton_by_Text(RadioGroup radiogroup, String Wert)
  {
    RadioButton rb = null;
    
    for (int i=0; i<radiogroup.getChildCount(); ++i)
      if (Abfrage_MultipleChoice.RadioButton_von(radiogroup.getChildAt(i)).getText().toString().equals(Wert))
      {
        rb = Abfrage_MultipleChoice.RadioButton_von(radiogroup.getChildAt(i));
        break;
      }
    
    return rb;
  } 
  
  /**
   * Every child is a radio button or a picture answer's row that holds one.
   */
  private static void RadioButton_disablen(ViewGroup radiogroup)
  {
	  // Disabling every option stops the answer from being changed after it has been graded.
	  for (int i=0; i<radiogroup.getChildCount(); ++i)
	       Abfrage_MultipleChoice.RadioButton_von(radiogroup.getChildAt(i)).setEnabled(false);
  }
  
  public static boolean  Antwort_ueberpruefen_MultipleChoice_Einzeln(Context context, AntwortDaten Antwort)
  {
    // Expects a ScrollView whose first child is the RadioGroup of options.
    ScrollView aktueller_Antwort_ScrollView = (ScrollView)Antwort.Get_Antworten().get(0);
       
    String Ergebnis_1 = "";
    
    boolean getroffen = false;
    String Loesung = Antwort.Get_Antwort();
    // getCheckedRadioButtonId returns -1 when nothing is checked, and Ergebnis_1 then stays "".
    int Selektierter_RadioButton = ((RadioGroup)aktueller_Antwort_ScrollView.getChildAt(0)).getCheckedRadioButtonId();
    
    if (Selektierter_RadioButton>-1)
       Ergebnis_1 = ((RadioButton)(aktueller_Antwort_ScrollView.findViewById(Selektierter_RadioButton))).getText().toString();
    
    
    // Records the chosen text, or "" when nothing was selected, before any grading.
    Antwort.Set_Gewaehlte_Antwort(Ergebnis_1);
    
    // alle Radiobuttons deaktivieren
    RadioButton_disablen((RadioGroup)aktueller_Antwort_ScrollView.getChildAt(0));

    // contentEquals is an exact, case-sensitive match.
    if (Loesung.contentEquals(Ergebnis_1))
    {
       ((RadioButton)(aktueller_Antwort_ScrollView.findViewById(Selektierter_RadioButton))).setTextColor(context.getResources().getColor(R.color.green));
       Antwort.Set_Antwort_Status(AbfrageDaten.AntwortStatus_Typ.Beantwortet_Richtig);
       getroffen = true;
    }
    else
    {
      // Marks the correct option green so the solution shows even after a wrong pick.
      RadioButton radio_button = find_RadioButton_by_Text((RadioGroup)aktueller_Antwort_ScrollView.getChildAt(0), Loesung);
      radio_button.setTextColor(context.getResources().getColor(R.color.green));
      Antwort.Set_Antwort_Status(AbfrageDaten.AntwortStatus_Typ.Beantwortet_Falsch);
      // With no selection the id is -1, findViewById finds no view, and the failing call is
      // caught; the wrong status set above stands.
      try
      {
    	  ((RadioButton)(aktueller_Antwort_ScrollView.findViewById(Selektierter_RadioButton))).setTextColor(context.getResources().getColor(R.color.red));
      }
      catch (Exception ex)  {}
      
    }
      
    return getroffen;
  }
  
 /**
  * Grades every question in turn; for example, three questions with one right give {1, 2}, and an
  * empty list gives {0, 0}.
  */
 public static int[] Antwort_ueberpruefen_MultipleChoice_Alle(Context context, ArrayList<AbfrageDaten> Liste)
 {
   int Anzahl_Richtig  = 0;
   int Anzahl_Falsch = 0;
   
   for (int i=0; i<Liste.size(); ++i)
     if (Antwort_ueberpruefen_MultipleChoice_Einzeln(context, Liste.get(i).Antworten()))
        ++Anzahl_Richtig;
     else
        ++Anzahl_Falsch;
   
   return new int[] {Anzahl_Richtig, Anzahl_Falsch};
 }
 
 
 
///// Auto complete Views checken /////
 public static boolean Antwort_ueberpruefen_AutoComplete_Einzeln(Context context, AntwortDaten Antwort)
 {
   boolean getroffen = false;
   
   String Loesung = Antwort.Get_Antwort();
   String Eingabe = ((AutoCompleteTextView)Antwort.Get_Antworten().get(0)).getText().toString();
   
   Antwort.Set_Gewaehlte_Antwort(Eingabe);
    
   // Exact match only, so an input with a trailing space counts as wrong.
   if (Loesung.contentEquals(Eingabe))
   {
     ((AutoCompleteTextView)Antwort.Get_Antworten().get(0)).setTextColor(context.getResources().getColor(R.color.green));
     Antwort.Set_Antwort_Status(AbfrageDaten.AntwortStatus_Typ.Beantwortet_Richtig);
     getroffen = true;
   }
   else
   {
	 // rot einfärben
	 ((AutoCompleteTextView)Antwort.Get_Antworten().get(0)).setTextColor(context.getResources().getColor(R.color.red));
	 // After a wrong entry, a green TextView with the solution is appended after the input view,
	 // so index 0 still holds the input. Grading the same answer again appends another one.
	 TextView Richtige_Antwort = new TextView(context);
	 Richtige_Antwort.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
     Richtige_Antwort.setTextColor(context.getResources().getColor(R.color.green));
	 Richtige_Antwort.setText(Antwort.Get_Antwort());
     Antwort.Set_Antwort_Status(AbfrageDaten.AntwortStatus_Typ.Beantwortet_Falsch);
     Antwort.Get_Antworten().add(Richtige_Antwort);
   }
  
   return getroffen;
 }
 
 public static int[] Antwort_ueberpruefen_AutoComplete_Alle(Context context, ArrayList<AbfrageDaten> Liste)
 {
    int Anzahl_Richtig  = 0;
    int Anzahl_Falsch = 0;
    
    for (int i=0; i<Liste.size(); ++i)
       if (Antwort_ueberpruefen_AutoComplete_Einzeln(context, Liste.get(i).Antworten()))
          ++Anzahl_Richtig;
       else
          ++Anzahl_Falsch;
    
    return new int[] {Anzahl_Richtig, Anzahl_Falsch};
 }  
 
///// Listviews bearbeiten /////
 
 public static boolean Antwort_ueberpruefen_Listview_Einzeln(Context context, AntwortDaten Antwort)
 {
	boolean getroffen = false;
	   
	String Loesung = Antwort.Get_Antwort();
	// Reads the text currently shown in the list answer's TextView.
	String Eingabe = ((TextView)Antwort.Get_Antworten().get(0)).getText().toString();
	   
	Antwort.Set_Gewaehlte_Antwort(Eingabe);
	    
	if (Loesung.contentEquals(Eingabe))
	{
	   ((TextView)Antwort.Get_Antworten().get(0)).setTextColor(context.getResources().getColor(R.color.green));
	   Antwort.Set_Antwort_Status(AbfrageDaten.AntwortStatus_Typ.Beantwortet_Richtig);
	   getroffen = true;
	}
	else
	{
	 ((TextView)Antwort.Get_Antworten().get(0)).setTextColor(context.getResources().getColor(R.color.red));
	 // Unlike the auto-complete case, this appends the solution String itself rather than a view.
	 Antwort.Get_Antworten().add(Antwort.Get_Antwort());
	 Antwort.Set_Antwort_Status(AbfrageDaten.AntwortStatus_Typ.Beantwortet_Falsch);
	}
	  
	return getroffen;
 }
 
 public static int[] Antwort_ueberpruefen_Listview_Alle(Context context, ArrayList<AbfrageDaten> Liste)
 {
   int Anzahl_Richtig  = 0;
   int Anzahl_Falsch = 0;
	    
	for (int i=0; i<Liste.size(); ++i)
	   if (Antwort_ueberpruefen_Listview_Einzeln(context, Liste.get(i).Antworten()))
	       ++Anzahl_Richtig;
	   else
	       ++Anzahl_Falsch;
	    
   return new int[] {Anzahl_Richtig, Anzahl_Falsch};
 }  
  
/********************************************************************************* 
 * Pruefen ob ein bestimmter String in einer Liste
 * vorhanden ist
 * 
 * @param Liste
 * @param Wert
 * @return Index in der Liste (-1, wenn nicht vorhanden)
 *******************************************************************************/
 
 public static int Liste_contains_String(ArrayList<String> Liste, String Wert)
 { 
	// Exact equals comparison; with duplicates the first index is returned.
	for (int i = 0; i <Liste.size(); i++)
	if (Liste.get(i).equals(Wert)) return i;
	return -1;
 }
///// MultiSelect checken /////
public static boolean Antwort_ueberpruefen_MultiSelect_Einzeln(Context context, AntwortDaten Antwort)
{
	  // Every child of this container is cast to RadioButton, so it may hold nothing else.
	  LinearLayout radiobutton_container = (LinearLayout)Antwort.Get_Antworten().get(0);
	  // Any checked wrong choice or unchecked right choice makes the answer wrong.
	  boolean Beantwortet = true;
	  // Example: with solutions {A, B} and A and C checked, A turns green, C turns red, B turns
	  // red as a missed answer, and the result is false. An unchecked wrong option keeps its
	  // colour.
	  for (int i=0; i<radiobutton_container.getChildCount(); ++i)
	  {
	     RadioButton radio_button = (RadioButton)radiobutton_container.getChildAt(i);
	     if (radio_button.isChecked())
	     {
	      // Appends to the chosen-answer list without clearing it first, so grading twice adds
	      // duplicates.
	      Antwort.Get_Gewaehlte_Antworten().add(radio_button.getText().toString()); 
	      if (Liste_contains_String(Antwort.Get_MultiAntwort(), radio_button.getText().toString()) > -1)
	      {
	        radio_button.setTextColor(context.getResources().getColor(R.color.green));
	      }
	     
	      else
	      {
	       radio_button.setTextColor(context.getResources().getColor(R.color.red));
	       Beantwortet = false;
	      }
	     }
	       else
	       {
	          if (Liste_contains_String(Antwort.Get_MultiAntwort(), radio_button.getText().toString()) > -1)
	          {
	           radio_button.setTextColor(context.getResources().getColor(R.color.red));
	           Beantwortet = false;
	          }
	       }
	   }
	 
	  if (!Beantwortet)
	      Antwort.Set_Antwort_Status(AbfrageDaten.AntwortStatus_Typ.Beantwortet_Falsch);
	  else
	      Antwort.Set_Antwort_Status(AbfrageDaten.AntwortStatus_Typ.Beantwortet_Richtig);
	 
	  return Beantwortet;
 }

public static int[] Antwort_ueberpruefen_MultiSelect_Alle(Context context, ArrayList<AbfrageDaten> Liste)
{
	 int Anzahl_Richtig  = 0;
	 int Anzahl_Falsch = 0;
	    
	 for (int i=0; i<Liste.size(); ++i)
	 if (Antwort_ueberpruefen_MultiSelect_Einzeln(context, Liste.get(i).Antworten()))
	     ++Anzahl_Richtig;
	 else
	     ++Anzahl_Falsch;
	    
	 return new int[] {Anzahl_Richtig, Anzahl_Falsch};
}  

  
}
