package europe.de.ftdevelop.toolbox;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.widget.Toast;

public class PhoneTool {
	/**
	 * Flips the stored airplane mode setting and broadcasts the change with the new state in the
	 * extra "state".
	 */
	public static void Set_AirplaneMode_On_OFF(Context context) {
		boolean isEnabled = Settings.System.getInt(context
				.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
		// Invert the boolean and convert it to an int in order to store it in
		// the settings
		Settings.System.putInt(context.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, isEnabled ? 0 : 1);

		// Post an intent to reload
		Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		intent.putExtra("state", !isEnabled);
		context.sendBroadcast(intent);
	}
	
	public static boolean SilentMode(Context context)
	{
		AudioManager audio_manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		return (audio_manager.getRingerMode() == AudioManager.RINGER_MODE_SILENT);
		
	}
	
	public static void SetRingMode(Context context, int RingMode)
	{
		AudioManager audio_manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audio_manager.setRingerMode(RingMode);
	}
	
	public static int[] Lock_Screen_Orientation(Context context) {
		int Alter_Orientation_Wert = 0;
		// Returned unchanged if the timeout setting is not set or reading it throws.
		int Alter_Timeout_wert = 6000;
		try {
			Alter_Timeout_wert = Settings.System.getInt(context
					.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, Alter_Timeout_wert);
			// Stores -1 as the screen off timeout and turns off accelerometer rotation. The old
			// values are returned so Free_Screen_Orientation can restore them.
			Settings.System.putInt(context.getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT, -1);
			Alter_Orientation_Wert = Settings.System.getInt(context
					.getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION, 0);
			Settings.System.putInt(context.getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION, 0);
		} catch (Exception ex) {
			Toast.makeText(context, "Setting exception", Toast.LENGTH_SHORT)
					.show();
		}
		// Index 0 holds the old timeout and index 1 the old rotation flag; Free_Screen_Orientation
		// reads them in that order.
		return new int[] { Alter_Timeout_wert, Alter_Orientation_Wert };
	}

	public static void Free_Screen_Orientation(Context context,
			int[] Old_Values) {
		try {
			// Expects the two-element array from Lock_Screen_Orientation; any failure is ignored.
			Settings.System.putInt(context.getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT, Old_Values[0]);
			Settings.System.putInt(context.getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION, Old_Values[1]);
		} catch (Exception ex) {

		}
	}
}
