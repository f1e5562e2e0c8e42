package europe.de.ftdevelop.toolbox;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

public class DiskTool {
	
	 /**
	  * Shared static list; nothing in this class reads or writes it.
	  */
	 public static ArrayList<String>LogDateiArrayList = new ArrayList<String>();
	 
		   
	 // erstellt eine Textdatei der Einheit File
	 // Die Liste enthält den Dateiinhalt
	 // bei Erfolg True, bei Misserfolg false
	 
	 public static boolean Textdatei_schreiben_File( Context context, String Dateiname, 
			 ArrayList<String> Liste )
	 {
		 try{
			 // Dateiname must be a full path; FileWriter overwrites an existing file and uses the
			 // platform default charset.
			 File file = new File( Dateiname );
			 BufferedWriter outputStreamWriter = new BufferedWriter( new FileWriter( file ) );
			 
			 for( int i=0; i < Liste.size(); i++ )
			 {
			    outputStreamWriter.write( Liste.get( i ) +"\n");	// schreibt String erst in den Stream dann ein Return
			 }
	        
			 // Not reached on a write error, so the writer stays open when an exception occurs.
			 outputStreamWriter.close();					// schließt die Pipe
		     return(true);
		 }
		 catch (Exception e) {
		 
			String Txt = "";
			if( e.getMessage() != null )
			{
			   Txt = e.getMessage();
			}
			 
			// Errors are shown to the user in a dialog; the context must be able to show one.
			new DialogBox( context, "Failure", "Couldn´t write the data\n" + Dateiname + "\n\n" +Txt );
			return( false );
		 }
		 
	 }


	 
	    // erstellt eine Textdatei der Einheit File
		// Die Liste enthält den Dateiinhalt
		// bei Erfolg True, bei Misserfolg false

	 public static boolean Textdatei_schreiben_File( Context context, 
		        String Pfad, String Dateiname, 
				ArrayList<String> Liste )
	 {
		 try{
			 // Pfad and Dateiname are joined by File, so no separator is needed in Pfad.
			 File file = new File( Pfad, Dateiname );
			 BufferedWriter outputStreamWriter = new BufferedWriter( new FileWriter( file ) );
			 
			 for( int i=0; i < Liste.size(); i++ )
			 {
			    outputStreamWriter.write( Liste.get( i ) +"\n");	// schreibt String erst in den Stream dann ein Return
			 }
	        
			 outputStreamWriter.close();					// schließt die Pipe
		     return(true);
		 }
		 
		 catch (Exception e) {
			 
			new DialogBox( context, "Failure", "Couldn´t write the data\n" + Pfad + " " + Dateiname );
			return( false );
		 }
		 
	 }
	 
	 
	// Speichert eine Textdatei die intern in der Applikation liegt
	// Es muss ein Context übergeben werden
	
	 
	 public static boolean Textdatei_schreiben( Context context, String Dateiname, ArrayList<String> Liste, Charset charset ){
		 
		 try {
			 
		     FileOutputStream outputStream;
	
		     // MODE_APPEND adds to an existing app-private file instead of replacing it.
		     outputStream = context.openFileOutput( Dateiname, Context.MODE_APPEND);
		     
		     BufferedWriter outputStreamWriter = new BufferedWriter(new OutputStreamWriter( outputStream, charset ));
	    
		     for( int i=0; i < Liste.size(); i++ )
		     {
		        outputStreamWriter.write( Liste.get( i ) +"\n");	// schreibt String erst in den Stream dann ein Return
		     }
         
		     outputStreamWriter.close();					// schließt die Pipe
		     outputStream.close();
		     return(true);
	    } 
	    catch (Exception e) {
	      
	    	new DialogBox( context, "Failure", "Couldn´t write the data" );
	    	return( false );
	    }
	    
	 }
	 
	 
	 
	 public static boolean Textdatei_schreiben( Context context, String Dateiname, ArrayList<String> Liste ){
		 return( Textdatei_schreiben( context, Dateiname, Liste, Charset.forName("UTF-8")) );
	 }
	 
	 
	 /**
	  * Instance method, unlike the other writers, so it needs a DiskTool object; a null array
	  * throws outside the try.
	  */
	 public boolean Textdatei_schreiben( Context context, String Dateiname, String[] Items ){
		 ArrayList<String> Liste = new ArrayList<String>( Arrays.asList( Items ) );
		 return( Textdatei_schreiben( context, Dateiname, Liste, Charset.forName("UTF-8")) );
	 }
	
	 
	 
	 
	 public static boolean Textdatei_schreiben( Context context, String Dateiname, String Zeile ){
		 try {
			 
		     FileOutputStream outputStream;
	
		     // Appends one line with "\n" to the app-private file.
		     outputStream = context.openFileOutput( Dateiname, Context.MODE_APPEND);
		     
		     BufferedWriter outputStreamWriter = new BufferedWriter(
		            new OutputStreamWriter( outputStream, Charset.forName("UTF-8")));
	    	  
		     outputStreamWriter.write( Zeile + "\n" );
         
		     outputStreamWriter.close();
		     outputStream.close();
		     return(true);
	    } 
	    catch (Exception e) {
	      
	    	new DialogBox( context, "Failure", "Couldn´t write the data" );
	    	return( false );
	    }
	    
	 }
	 

	 // Liest Textdatei ein
	 // isExternal = true, bei einem Pfad der für den File Objekt verstanden wird ( komplett )
	 // isExternal = false, bei einem App internem String 
	 
	 public static ArrayList<String> Textdatei_lesen( Context context, String Dateiname, boolean isExternal, 
			                 Charset charset ){
	
		 ArrayList<String> Inhalt = new ArrayList<String>();
		 
		 try {
	    
			    FileInputStream inputStream;
			    
			    if( isExternal == true )
			    {
			       inputStream = new FileInputStream( Dateiname );
		    	}
			    else
			    {
			       inputStream = context.openFileInput( Dateiname );
			    }
			    
		        BufferedReader inputStreamReader = new BufferedReader(new InputStreamReader( inputStream, charset ));
		        String Zeile;
		        
		        // readLine strips line endings; the loop stops at the first null, end of stream.
		        do{
		    	Zeile = inputStreamReader.readLine() ;	    	  
		    	if( Zeile != null )
		    	{
		    		Inhalt.add( Zeile );	    	// hängt die gelesene Zeile an die Liste an
		    	}
		        } while( Zeile != null ) ;	
         
		        inputStreamReader.close();					// schließt die Pipe
		        inputStream.close();
		        return( Inhalt );
         
		   } 
	        catch (Exception e) {
	           return( Inhalt );
	   
		   }
	    
	 }
	 

	 public static ArrayList<String> Textdatei_lesen( Context context, String Dateiname, boolean isExternal ){
		 return( Textdatei_lesen( context, Dateiname, isExternal, Charset.forName("UTF-8" ) ));
	 }
	 
	
	 
	 public static ArrayList<String> Textdatei_lesen_Raw( Context context, int id ){
		 
		 ArrayList<String> Inhalt = new ArrayList<String>();
		 
		 try {
	        // Any error yields an empty or partial list without notice.
	        InputStreamReader inputStreamReader = new InputStreamReader( context.getResources().openRawResource( id ),
	        		             Charset.forName("UTF-8" ));
	        
	        BufferedReader inputStream;
		    
		    inputStream = new BufferedReader( inputStreamReader );
		    
		    String Zeile;
		    
	        do{
		    	Zeile = inputStream.readLine();	  
		    	if( Zeile != null )
		    	{
		    		Inhalt.add( Zeile );	    	// hängt die gelesene Zeile an die Liste an
		    	}
		    } while( Zeile != null ) ;	
		    
		    inputStream.close();
		    inputStreamReader.close();
	    } 
	    catch (Exception e) {
	      
	    }
	    
	    return( Inhalt );
	 }
	    
	 
	
	
	 public static ArrayList<String> Textdatei_lesen_Raw( Context context, String Dateiname ){
		 
		 // getIdentifier returns 0 for an unknown name, and reading resource 0 fails quietly into
		 // an empty list.
		 int resID = context.getResources().getIdentifier(Dateiname, "raw", context.getPackageName());
		
		 return( Textdatei_lesen_Raw( context, resID) );
	 }
	 
	 
	 /**
	  * Kopiert eine Datei
	  * @param in
	  * @param out
	  * @return true, wenn die Datei kopiert wurde
	  */
	 
	 public static boolean copyFile(File in, File out) {
	     try {
	            FileChannel inChannel = new FileInputStream(in).getChannel();
	            FileChannel outChannel = new FileOutputStream(out).getChannel();
	            // A single transferTo call may copy fewer bytes than the size; an error returns
	            // false.
	            inChannel.transferTo( 0, inChannel.size(), outChannel);

	            if (inChannel != null)
	                    inChannel.close();
	            if ( outChannel != null)
	                    outChannel.close();
	            return true;
	     } catch(Exception e) {
	    	 return false;
	     }
	 }
	   

	 /**
	  * Erstellt ein Verzeichnis entsprechend des eingegebenen Pfades
	  * 
	  * @param Directory_Path 
	  * full path of the directory to be created
	  * 
	  * @param Create
	  * create the directory if it does not exist
	  *
	  * @return boolean indication if the directory already existed or have been created
	  */
	 
	 
	 public static boolean Directory_exists( String Directory_Path, Boolean Create )
	 {
		 boolean Exists;
		 
		 File directory = new File( Directory_Path );
		 
		 if (!directory.exists()) { 
			
		     if( Create == true )
			 {
		    	 // mkdir creates only the last level; missing parent directories make it return
		    	 // false.
		    	 Exists = directory.mkdir(); 
			 }
			 else
			 {
				Exists = false;
			 }
		 }
		 else
		 {
			Exists = true;
		 }

		 return( Exists );
	 }

	 

	 
	 /**
	  * Walks the path one level at a time from the root, e.g. "/a/b" checks "/a" then "/a/b".
	  * Relative paths are treated as absolute.
	  */
	 public static boolean isDirectoryAvailable( String Path , boolean Create ){
		 
		 String FileSplit[] = Path.split( "/" );
		 
		 boolean Exists = false;
		 
		 String dummyPath = "";
		 for( int i=0; i < FileSplit.length; i++ )
		 {
			 if( FileSplit[i].length() > 0 )
			 {
				dummyPath += "/" + FileSplit[i];
				
				File directory = new File( dummyPath );
				 
				if (!directory.exists()) { 
						
				   if( Create == true )
				   {
					  // The result reflects only the last level; a level that cannot be made
					  // makes the deeper ones fail too.
					  Exists = directory.mkdir();
				   }
				   else
				   {
					  Exists = false;
				   }
				}
				
				else
				{
					Exists = true;
				}
			}
		 }
			 
		return( Exists );	 
	 }
	 
	 
	/**
	  * Löscht ein Verzeichnis mit allen darin befindlichen Dateien.
	  * @param Path 
	  * the directory to be deleted
	  * 
	  * @return boolean indicating success or failure    
	  * 
	  */
	 
		public static boolean deleteDirectory( String Path )
		{
			 File directory = new File( Path ); 
			 
		     File[] files = directory.listFiles();
		     if( files != null )
		     {
	         // Only the direct entries are deleted; a subdirectory that is not empty cannot be
	         // deleted, and then the final delete also fails.
	         for( int i=0; i < files.length; i++ )
	         {
				 files[i].delete();
	   
		     }
		     }
		     
		     return directory.delete(); 
		}

		
		/**
		 * Löscht die entsprechende Datei, oder bei Pfadangabe das Verzeichnis
		 * 
		 * @param Path
		 * @return true, wenn die Datei bzw. das Verzeichnis gelöscht wurde
		 */
		
		public static boolean deleteFileOrDirectory( String Path )
		{
			 File file = new File( Path ); 
			 
			 if( file.isDirectory() == true )
			 {
				// A directory is deleted with its files, and that result is returned.
				return deleteDirectory( Path );
			 }
		     
			 return file.delete();
			 
		}
		
		
		/**
		 * Schreibt den übergebenen Inhalt in die Log-Datei
		 * @param context
		 * @return immer true
		 */
		
		public static boolean LogDatei_schreiben( Context context, String Dateiname, ArrayList<String> Inhalt )
		{	
			// Dateiname is the full path of the log file; its content is replaced.
			DiskTool.Textdatei_schreiben_File( 
		    		context,
		    		Dateiname, 
		    		Inhalt );
			
			
		    return( true );
		}		
					
		
}
