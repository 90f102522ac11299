/*
 * Checks two effects of the app once Robolectric has started it: the Parse installation gets
 * saved, and a Parse push becomes a notification whose tap opens Tamago. The first test reads the
 * parse preferences that ParseInstallation writes. The second starts PushService by hand, then
 * inspects the shadow NotificationManager and the activity that the shadow application records as
 * started next.
 */
package tom.tamago.deluxe.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.parse.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TamagoApplicationTest {

	@Test
	public void startSavesThisDevicesInstallation() throws InterruptedException {
		SharedPreferences parse = RuntimeEnvironment.getApplication().getSharedPreferences("parse", Context.MODE_PRIVATE);
		// saveInBackground writes savedInstallationId from its own thread, so this polls up to 100
		// times with 50 ms waits, about 5 seconds, before asserting.
		for (int i = 0; i < 100 && !parse.contains("savedInstallationId"); i++) {
			Thread.sleep(50);
		}
		assertNotNull(parse.getString("installationId", null));
		assertEquals(parse.getString("installationId", null), parse.getString("savedInstallationId", null));
	}

	@Test
	public void pushPostsANotificationWhoseTapOpensTamago() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent(app, PushService.class).putExtra("data", "{\"alert\":\"Keep tapping!\"}");
		// startCommand(0, 1) passes start id 1, which the service uses as the notification id;
		// get(0) below reads this only notification.
		Robolectric.buildService(PushService.class, push).create().startCommand(0, 1);
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("Keep tapping!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Sending the content intent records the activity start in the shadow application, which
		// the last assertion reads back.
		notification.contentIntent.send();
		assertEquals(Tamago.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
