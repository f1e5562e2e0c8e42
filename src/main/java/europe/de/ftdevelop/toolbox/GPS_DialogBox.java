/*
 * Fetches one location from the network provider while a cancelable spinner is shown. get()
 * registers for updates, sets the shared flag, shows the dialog and starts a thread that waits for
 * the flag to turn false, then dismisses the dialog and unregisters. The first update clears the
 * flag and hands the location to the caller's MLocationListener. Cancelling the dialog also
 * unregisters and clears the flag.
 */
package europe.de.ftdevelop.toolbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

public class GPS_DialogBox {
	private Context _context=null;
	/**
	 * Static, so every instance shares one flag; the background thread polls it and
	 * onLocationChanged clears it. Volatile, so the polling thread sees the change.
	 */
	public static volatile boolean  GPS_noch_nicht_gefunden = false;
	private ProgressDialog progressDialog;
    private LocationManager location_manager;
    private MLocationListener mLocationListener=null;
	
	/**
	 * Callback that receives the first location delivered after get().
	 */
	public interface  MLocationListener{
		public void LocationChanged(Location location);
	}
	
	public GPS_DialogBox(Context context,MLocationListener listener){
		mLocationListener=listener;	
		_context=context;
	}
	
	public void get(){
		
		location_manager=(LocationManager)_context.getSystemService(Context.LOCATION_SERVICE);			
		// A minimum time and distance of 0 ask for every update the provider sends;
		// location_listener is already set by its field initializer.
		location_manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, location_listener);
		
        progressDialog=new ProgressDialog(_context);
        progressDialog.setTitle("Searching for GPS signal");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				Toast.makeText(_context, "GPS Signal search was canceled",Toast.LENGTH_SHORT).show();
				location_manager.removeUpdates(location_listener);
				// Ends the waiting loop as well.
				GPS_noch_nicht_gefunden=false;
			}
		});		
		// Set before the thread starts, so a false value left by an earlier run cannot end the new
		// loop at once.
		GPS_noch_nicht_gefunden=true;
		progressDialog.show();						
			try{ 					
					new Thread(){
						public void run(){
							// Busy-waits on a CPU core until a location arrives or the dialog is
							// cancelled.
							while(GPS_noch_nicht_gefunden){
								}
							progressDialog.dismiss();
							// Covers the case where MLocationListener skipped removeUpdates
							// because no listener was given.
							remove_listener();										
						}
					}.start();
			}catch(Exception e){
			}			
		}
	
	/**
	 * location_manager stays null until get() runs, so an earlier call does nothing.
	 */
	public void remove_listener(){
		if(location_manager!=null){
			location_manager.removeUpdates(location_listener);
		}		
	}

	private LocationListener location_listener=new LocationListener() {
		
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			
		}
		
		@Override
		public void onProviderEnabled(String provider) {
			
		}
		
		@Override
		public void onProviderDisabled(String provider) {
			
		}
		
		@Override
		public void onLocationChanged(Location location) {				
			GPS_noch_nicht_gefunden=false;
			MLocationListener(location);
		}
	};

    /**
     * Forwards and unregisters only when a listener was supplied; otherwise updates stay
     * registered until the waiting thread calls remove_listener.
     */
    public void MLocationListener(Location location) {
	    if (mLocationListener!=null){    	    	
	    	mLocationListener.LocationChanged(location);           
	    	location_manager.removeUpdates(location_listener);           
	    }			
	}	
}
