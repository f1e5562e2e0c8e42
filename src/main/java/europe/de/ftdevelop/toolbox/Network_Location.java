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
 * Gets the location found by Network (3G and WiFi)<br/>
 * which is faster than GPS.
 */
public class Network_Location {

	private Context context;

	private volatile boolean Gefunden = false;
	private ProgressDialog progressDialog = null;
	private LocationManager NetWork_manager;

	public LocationFound_Listener locationfound_Listener;

	public interface LocationFound_Listener {
		public void Location_Found(Location location);
	}

	public Network_Location(Context context, LocationFound_Listener locationfound_Listener) {
		this.context = context;
		this.locationfound_Listener = locationfound_Listener;
		Start();
	}

	/**
	 * Starts network location updates and shows a progressDialog for waiting. Will be dismissed on location found
	 */
	public void Start() {
		NetWork_manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// A minimum time of 0 and distance of 0 ask for every update; the listener removes itself
		// after the first fix.
		NetWork_manager
				.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0,
						0, NetworkLocation_Listener);

		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("Searching for network signal...");
		progressDialog.setMessage("3G or WiFi required.");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				Toast.makeText(context, "Search was canceled",
						Toast.LENGTH_SHORT).show();
				NetWork_manager.removeUpdates(NetworkLocation_Listener);
				// Ends the waiting loop as well.
				Gefunden = true;
			}
		});

		progressDialog.show();

		// The background thread busy-waits on the volatile flag and dismisses the dialog once a
		// location arrives or the search is canceled.
		try {
			new Thread() {
				@Override
				public void run() {
					while (Gefunden == false)
						;
					progressDialog.dismiss();
				}
			}.start();
		} catch (Exception ex) {
		}

	}

	private LocationListener NetworkLocation_Listener = new LocationListener() {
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
			// The flag is set before the callback so the waiting thread can stop even if the
			// listener call throws.
			Gefunden = true;
			Location_Found(location);
			NetWork_manager.removeUpdates(NetworkLocation_Listener);
		}
	};

	public void Location_Found(Location location) {
		if (locationfound_Listener != null) {
			locationfound_Listener.Location_Found(location);
		}
	}

}
