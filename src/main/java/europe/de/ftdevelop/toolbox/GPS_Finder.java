package europe.de.ftdevelop.toolbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Shows a spinner until the first GPS fix turns GPS_noch_nicht_gefunden false, then calls the
 * listener without a location.
 */
public class GPS_Finder {
    OnGPS_SignalFound onGPS_SignalFound_Listener=null;
    Context context=null;
    LocationManager location_manager=null;
    ProgressDialog progressDialog=null;
    /**
     * Starts true; the first fix sets it false, which ends the wait loop. Volatile, so the waiting
     * thread sees the change.
     */
    volatile boolean GPS_noch_nicht_gefunden=true;

        public interface  OnGPS_SignalFound {
		public void onGPS_SignalFound();
	}
	
	public GPS_Finder(Context context,LocationManager location_manager,OnGPS_SignalFound Listener)
    {
		this.context=context;
		this.onGPS_SignalFound_Listener=Listener;
        this.location_manager =location_manager;
	}

    public void Start_GPS(){
        location_manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, location_listener);
        progressDialog=new ProgressDialog(this.context);
        progressDialog.setTitle("Searching for GPS signal");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling stops the updates and ends the background loop; without its listener
                // the loop then reports no signal.
                Toast.makeText(context, "Search was canceled",Toast.LENGTH_SHORT).show();
                location_manager.removeUpdates(location_listener);
                onGPS_SignalFound_Listener=null;
                GPS_noch_nicht_gefunden=false;

            }
        });
        progressDialog.show();

        try{
            new Thread(){
                public void run(){
                    // Busy-waits on a CPU core while the flag is true, until a fix or a cancel.
                    while(GPS_noch_nicht_gefunden){
                    }
                    //remove the progress dialog
                    progressDialog.dismiss();

                    // Passes null; the parameter is ignored anyway.
                    OnGPS_SignalFound(null);
                }
            }.start();
        }catch(Exception e){

        }


    }

    private LocationListener location_listener=new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}
        @Override
        public void onProviderEnabled(String provider) {}
        @Override
        public void onProviderDisabled(String provider) {}
        @Override
        public void onLocationChanged(Location location) {
            // The first fix ends the wait loop; no further updates are needed.
            GPS_noch_nicht_gefunden=false;
            location_manager.removeUpdates(location_listener);
        }
    };

    public void OnGPS_SignalFound(Location location){

		if (onGPS_SignalFound_Listener!=null){
            onGPS_SignalFound_Listener.onGPS_SignalFound();
		}
	}	
}
