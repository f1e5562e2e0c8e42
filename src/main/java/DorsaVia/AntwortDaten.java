/*
 * Holds the answer side of one question: the expected answer as text or list, a flag for image
 * answers, the entered and the selected answers, a result status starting at Unbeantwortet, and a
 * button count for multi-select. Setters store the passed references as they are. The two
 * _als_String methods flatten the entered or the selected list into newline-terminated text.
 */
package DorsaVia;

import java.util.ArrayList;

// Die Klasse enthält alle Daten zu den Antworten auf ein Frage
public class AntwortDaten {
	
	private ArrayList _AntwortListe = new ArrayList();
	private String _Antwort =  "";
	
	private boolean _Antwort_ist_Bild = false;
	
	
	private ArrayList _MultiAntwort = new ArrayList();				// in diese steht die Liste der Antworten aus der Eingabebox
	private ArrayList _Gewaehlte_Antworten = new ArrayList();		// in diese kommen die markierten Antworten
	private String 	  _Gewaehlte_Antwort = "";
	
	
	/**
	 * Defaults to 9 until Set_Anzahl_RB_MultiSelect changes it; no range is checked.
	 */
	int _Anzahl_RadioButtons_MultiSelect = 9;
	
	private AbfrageDaten.AntwortStatus_Typ _Antwort_Status = 
			 	 AbfrageDaten.AntwortStatus_Typ.Unbeantwortet;

	public AntwortDaten()
	{
		
	}
	
	
	public AntwortDaten( String Antwort )
	{
		_Antwort = Antwort;
	}
	
	public void Set_Antwort_ist_Bild( boolean Antwort_ist_Bild )
	{
		_Antwort_ist_Bild = Antwort_ist_Bild;
	}
	
	public boolean Get_Antwort_ist_Bild()
	{
		return( _Antwort_ist_Bild );
	}
	
	public void Set_Anzahl_RB_MultiSelect( int Anzahl_RB_MultiSelect )
	{
		_Anzahl_RadioButtons_MultiSelect = Anzahl_RB_MultiSelect;
	}
	
	public int Get_Anzahl_RB_MultiSelect()
	{
		return( _Anzahl_RadioButtons_MultiSelect );
	}
	
	public void set_Antworten( ArrayList Antworten )
	{
		_AntwortListe = Antworten;
	}
	
	
	public ArrayList Get_Antworten()
	{
		return(_AntwortListe);
	}
	
	
	public String Get_Antwort()
	{
		return( _Antwort  );
	}
	
	public void Set_MultiAntwort( ArrayList MultiAntwort )
	{
		_MultiAntwort = MultiAntwort;
	}
	
	public ArrayList Get_Gewaehlte_Antworten()
	{
		return( _Gewaehlte_Antworten );
	}

	/**
	 * Appends each selected answer followed by a line break, so ["A", "B"] gives "A\nB\n" and an
	 * empty list gives an empty string; an element that is not a String makes the cast throw
	 * ClassCastException.
	 */
	public String Get_Gewaehlte_Antwort_als_String(){
		String temp_String = "";
		for( int i=0; i<_Gewaehlte_Antworten.size();i++)
		{
			temp_String += (String) _Gewaehlte_Antworten.get(i) + "\n" ;
		}
	    return( temp_String );
	}
	
	public void Set_Gewaehlte_Antworten( ArrayList Gewaehlte_Antworten )
	{
		_Gewaehlte_Antworten = Gewaehlte_Antworten;
	}
	
	public ArrayList Get_MultiAntwort()
	{
		return( _MultiAntwort );
	}
	
	
/**
 * Same joining as for the selected answers, applied to the entered list.
 */
public String Get_MultiAntwort_als_String(){
		
		String temp_String = "";
		
		for( int i=0; i<_MultiAntwort.size();i++)
		{
			temp_String += (String) _MultiAntwort.get(i) + "\n" ;
		}
		
	    return( temp_String );
	}
	
	
	
	public void Set_Antwort( String Antwort )
	{
		_Antwort = Antwort;
	}
	
	
	public AbfrageDaten.AntwortStatus_Typ Get_Antwort_Status()
	{
		return( _Antwort_Status );
	}
	
	public void Set_Antwort_Status( AbfrageDaten.AntwortStatus_Typ Antwort_Status ){
		_Antwort_Status = Antwort_Status;
	}
	
	
	public String Get_Gewaehlte_Antwort()
	{
		return( _Gewaehlte_Antwort );
	}
	
	
	public void Set_Gewaehlte_Antwort( String Gewaehlte_Antwort )
	{
		
		_Gewaehlte_Antwort = Gewaehlte_Antwort;
		
	}
	
	

}
