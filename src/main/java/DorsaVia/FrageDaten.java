/*
 * Describes the question side of a quiz item: a base question, a question text and an optional
 * BitmapDrawable with an intended width and height. The constructors and setters only store
 * values; the texts start empty, the image null and both sizes -1.
 */
package DorsaVia;

import android.graphics.drawable.BitmapDrawable;

// Die Klasse enthält die Daten zu Frage
public class FrageDaten {
	
	private BitmapDrawable 		_Frage_Bild = null;
	private String		   		_Frage_Text = "";
	private String				_Grundfrage = "";
	
	/**
	 * -1 marks that no size was given; only the constructors and the Set_Frage_Bild overload that
	 * take sizes change these two fields.
	 */
	private int 				_Image_Width_X = -1;
	private int 				_Image_Width_Y = -1;
	
	
	public FrageDaten()
	{
		
	}
	
	public FrageDaten( BitmapDrawable Frage_Bild )
	{
		_Frage_Bild = Frage_Bild;
	}
	
	public FrageDaten( BitmapDrawable Frage_Bild, int Image_Width_X, int Image_Width_Y )
	{
		_Frage_Bild = Frage_Bild;
		_Image_Width_X = Image_Width_X;
		_Image_Width_Y = Image_Width_Y;
	}
	

	
	/**
	 * Leaves both sizes at -1.
	 */
	public FrageDaten( String Grundfrage, String Frage_Text, BitmapDrawable Frage_Bild )
	{
		_Grundfrage = Grundfrage;
		_Frage_Text = Frage_Text;
		_Frage_Bild = Frage_Bild;
	}
	
	public FrageDaten( String Grundfrage, String Frage_Text, BitmapDrawable Frage_Bild, int Image_Width_X, 
			int Image_Width_Y )
	{
		_Grundfrage = Grundfrage;
		_Frage_Text = Frage_Text;
		_Frage_Bild = Frage_Bild;
		_Image_Width_X = Image_Width_X;
		_Image_Width_Y = Image_Width_Y;
	}
	
	
	public String Get_Frage_Text()
	{
		return(_Frage_Text);
	}

	
	public void Set_Grundfrage( String Grundfrage )
	{
		_Grundfrage = Grundfrage;
	}
	
	public String Get_Grundfrage()
	{
		return( _Grundfrage );
	}
	
	
	public void Set_Frage_Text( String Frage_Text )
	{
		_Frage_Text = Frage_Text;
	}
	
	public BitmapDrawable Get_Frage_Bild()
	{
		return(_Frage_Bild );
	}

	/**
	 * Replaces only the image, so sizes stored for an earlier image are kept.
	 */
	public void Set_Frage_Bild( BitmapDrawable Frage_Bild )
	{
		_Frage_Bild = Frage_Bild;
	}
	
	
	public void Set_Frage_Bild( BitmapDrawable Frage_Bild, int Image_Width_X, int Image_Width_Y )
	{
		_Frage_Bild = Frage_Bild;
		_Image_Width_X = Image_Width_X;
		_Image_Width_Y = Image_Width_Y;
	}
	
	
	public int Get_Image_Width_X()
	{
		return( _Image_Width_X );
	}
	
	
	public int Get_Image_Width_Y()
	{
		return( _Image_Width_Y );
	}
	
	

}
