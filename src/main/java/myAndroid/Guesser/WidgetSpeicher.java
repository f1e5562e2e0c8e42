/*
 * Holds one widget entry: an image file name, two display texts and extra information. Widget
 * fills it with the flag file name, country, capital and Info text, and reads the values back
 * through the getters unchanged.
 */
package myAndroid.Guesser;

public class WidgetSpeicher 
{

  /**
   * The "" defaults are overwritten by the constructor with whatever is passed, null included.
   */
  private String image = "";
  private String Text_1 = "";
  private String Text_2 = "";
  private String Zusatz_Info = "";
  
  public WidgetSpeicher(String Image, String Text_1, String Text_2, String Zusatz_Info)
  {
	this.image = Image;
	this.Text_1 = Text_1;
	this.Text_2 = Text_2;
	this.Zusatz_Info = Zusatz_Info;
  }

  public void Set_Image(String Image)
  {
	 this.image = Image;
  }
   
  public String Get_Image()
  {
	return this.image;
  }
  
  public void Set_Text_1(String Text_1 )
  {
	this.Text_1 = Text_1; 
  }
  
  public String Get_Text_1()
  {
	return this.Text_1;
  }

  public void Set_Text_2(String Text_2 )
  {
	this.Text_2 = Text_2; 
  }
  
  public String Get_Text_2()
  {
	return this.Text_2;
  }
  
  
  public void Set_ZusatzInfo(String Zusatz_Info)
  {
	this.Zusatz_Info = Zusatz_Info;
  }
  
  public String Get_ZusatzInfo()
  {
	return this.Zusatz_Info;
  }
  
}
