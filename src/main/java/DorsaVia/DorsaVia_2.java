package DorsaVia;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable has no effect on these static fields, which are never written by default
 * serialization.
 */
public class DorsaVia_2 implements Serializable {

	// globales statisches Objekt um übergreifend auf die Listen im Programm zugreifen zu können
	
	private static ArrayList _Liste_1 = new ArrayList();		// HauptDaten
	/**
	 * Static, so both lists are shared process-wide and survive as long as the class is loaded;
	 * setters replace the reference, they do not copy.
	 */
	private static ArrayList _Liste_2 = new ArrayList();		// Nebendaten
	
	
	
	public static void Set_List_1( ArrayList Liste )
	{
		_Liste_1 = Liste;
	}
	
	public static ArrayList Get_List_1()
	{
		return(_Liste_1);
	}
	
	public static ArrayList Get_List_2()
	{
		return(_Liste_2);
	}
	
	public static void Set_List_2( ArrayList Liste )
	{
		_Liste_2 = Liste;
	}
	
	
	
}
