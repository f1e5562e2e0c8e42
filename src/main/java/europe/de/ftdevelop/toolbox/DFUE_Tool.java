package europe.de.ftdevelop.toolbox;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DFUE_Tool {
	
	// Prüft ob im Geräte eine Internetverbindung z.B. über WLAN 
	// verfüberbar ist
	
	public static boolean DFUE_verfuegbar( Context context ){
		
	    ConnectivityManager conMgr = (ConnectivityManager) 
		    context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    
	    // Geräte ohne Mobilfunk oder WLAN liefern hier null
	    NetworkInfo mobileInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		    
	    if ( (mobileInfo != null && mobileInfo.isConnectedOrConnecting ()) ||
	         (wifiInfo != null && wifiInfo.isConnectedOrConnecting())  )
	    {
	     	return true ;
	    }
	    else
	    {
	    	return false ;
	    }
	}
	
}
