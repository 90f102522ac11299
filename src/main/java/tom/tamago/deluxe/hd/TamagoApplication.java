/*
 * Initializes Parse when the app process starts, opens Tamago from push notifications and saves
 * this device's installation in the background.
 */
package tom.tamago.deluxe.hd;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParseInstallation;
import com.parse.PushService;

public class TamagoApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
		PushService.setDefaultPushCallback(this, Tamago.class);
		ParseInstallation.getCurrentInstallation().saveInBackground();
	}

}
