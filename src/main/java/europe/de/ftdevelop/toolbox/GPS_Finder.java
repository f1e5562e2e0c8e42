package europe.de.ftdevelop.toolbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Toast;

/**
 * Shows a spinner until GPS_noch_nicht_gefunden turns false, then calls the listener without a
 * location.
 */
public class GPS_Finder {
    OnGPS_SignalFound onGPS_SignalFound_Listener=null;
    Context context=null;
    LocationManager location_manager=null;
    ProgressDialog progressDialog=null;
    /**
     * Starts true and nothing shown here sets it false, so the wait loop ends only if package code
     * clears it.
     */
    boolean GPS_noch_nicht_gefunden=true;

        public interface  OnGPS_SignalFound {
		public void onGPS_SignalFound();
	}
	
	public GPS_Finder(Context Context,LocationManager location_manager,OnGPS_SignalFound Listener)
    {
		this.context=Context;
		this.onGPS_SignalFound_Listener=Listener;
        this.location_manager =location_manager;
	}

    public void Start_GPS(){
        progressDialog=new ProgressDialog(this.context);
        progressDialog.setTitle("Searching for GPS signal");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling only shows a toast; the flag stays true and the background loop keeps
                // running.
                Toast.makeText(context, "Search was canceled",Toast.LENGTH_SHORT).show();

            }
        });
        progressDialog.show();

        try{
            new Thread(){
                public void run(){
                    // Busy-waits on a CPU core while the flag is true.
                    while(GPS_noch_nicht_gefunden){
                    }
                    //remove the progress dialog
                    progressDialog.dismiss();

                    // Passes null because this class never receives a fix itself; the parameter is
                    // ignored anyway.
                    OnGPS_SignalFound(null);
                }
            }.start();
        }catch(Exception e){

        }


    }

    public void OnGPS_SignalFound(Location loction){

		if (onGPS_SignalFound_Listener!=null){
            onGPS_SignalFound_Listener.onGPS_SignalFound();
		}
	}	
}
