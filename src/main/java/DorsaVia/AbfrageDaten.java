/*
 * Bundles one quiz item: a FrageDaten for the question, an AntwortDaten for answers and status,
 * and a list of possible answers. Each starts as a fresh empty object, so the getters return
 * objects until a setter replaces the reference.
 */
package DorsaVia;

import java.util.ArrayList;

// Struktur einer Abfrage im System
// Sie enthält eine Frage mit einer dazugehörigen Antwort oder Antwortliste
public class AbfrageDaten {

	public enum AbfrageTyp {MultipleChoice, Input_AutoComplete, Input_Listview,TappMode,MultiSelect};
	public enum AntwortStatus_Typ {Beantwortet_Richtig,Beantwortet_Falsch,Beantwortet_Ungeloest,Unbeantwortet,None};
	
	AntwortDaten 	_Antworten = new AntwortDaten();
	FrageDaten  	_Frage = new FrageDaten();
	
	/**
	 * Raw list, so its elements are untyped and callers cast what they read.
	 */
	ArrayList		_Moegliche_Antworten = new ArrayList();
	
	public AntwortDaten Antworten()
	{
		return _Antworten;
	}
	
	public void Antworten( AntwortDaten Antwort ){
		_Antworten = Antwort;
	}
	
	
	
	public FrageDaten Frage()
	{
		return _Frage;
	}
	
	public void Frage( FrageDaten Frage )
	{
		_Frage = Frage;
	}
	
	public ArrayList Moegliche_Antworten()
	{
		return _Moegliche_Antworten;
	}
	
	public void Moegliche_Antworten( ArrayList Liste ){
		_Moegliche_Antworten = Liste;
	}
	
}
