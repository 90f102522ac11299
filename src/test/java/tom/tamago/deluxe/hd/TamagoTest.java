/*
 * Drives the Tamago activity through Robolectric and checks its countdown game and its ads from
 * the outside. It looks at the count shown in view tv and stored under NUMBER in the GAME
 * preferences, and at the sounds a tap plays. It also covers shakes from the accelerometer, the
 * treasure at the end, the options menu, and when interstitials, the offerwall dialog and stickees
 * appear. Every test starts with launch, which can seed a stored count, and then acts through
 * taps, sensor events or back presses. It calls idle after each step, so work posted to the main
 * looper, including MobileCore's ad loads, has run before the assertions.
 */
package tom.tamago.deluxe.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.text.DecimalFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import tom.tamago.deluxe.hd.deluxe.hd.R;

@RunWith(RobolectricTestRunner.class)
public class TamagoTest {

	/** Stores the count (none when 0), launches Tamago and lets its ads load. */
	private Tamago launch(int stored) {
		// A count of 0 or less writes nothing, so the activity starts as on a first run. commit
		// writes synchronously, so the value is in place before the activity is built.
		if (stored > 0) {
			RuntimeEnvironment.getApplication().getSharedPreferences("GAME", Context.MODE_PRIVATE).edit().putInt("NUMBER", stored).commit();
		}
		Tamago tamago = Robolectric.buildActivity(Tamago.class).setup().get();
		// Runs the messages posted during setup, so ad units that load at start are ready when
		// launch returns.
		idle();
		return tamago;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(Tamago tamago) {
		tamago.findViewById(R.id.imageButton1).performClick();
		idle();
	}

	private static String count(Tamago tamago) {
		return ((TextView) tamago.findViewById(R.id.tv)).getText().toString();
	}

	private static int stored(Tamago tamago) {
		// -1 means no count was ever stored.
		return tamago.getSharedPreferences("GAME", Context.MODE_PRIVATE).getInt("NUMBER", -1);
	}

	/** Backs out of the offerwall on top, so that the next interstitial loads. */
	private static void backOutOfOfferwall() {
		// Cancelling, rather than pressing Close, goes through the dialog's cancel listener, which
		// MobileCore reports as OFFERWALL_BACK.
		ShadowDialog.getLatestDialog().cancel();
		idle();
	}

	private static int stickees(Tamago tamago) {
		// The minus one leaves out the activity's own layout, so every other child of the content
		// frame counts as a stickee added with addContentView.
		return ((ViewGroup) tamago.findViewById(android.R.id.content)).getChildCount() - 1;
	}

	@Test
	public void firstStartShowsAndStoresTheFullCountAndTheNextStartShowsTheStoredOne() {
		Tamago first = launch(0);
		assertEquals("100.000", count(first));
		// A first start stores the full 100000 as well as showing it, which is why the next launch
		// can read a stored count back.
		assertEquals(100000, stored(first));
		// Later counts are compared through the default locale's DecimalFormat, for example 12345
		// with that locale's grouping separator.
		assertEquals(new DecimalFormat().format(12345), count(launch(12345)));
	}

	@Test
	public void tapTakesOneOffAndPlaysTheTickAndTheGrowlFrom99901() {
		// Starting at 99901, one tap lands on 99900, where the test expects the growl beside the
		// tick but no warp.
		Tamago tamago = launch(99901);
		tap(tamago);
		assertEquals(new DecimalFormat().format(99900), count(tamago));
		assertEquals(99900, stored(tamago));
		assertTrue(shadowOf(tamago.soundPool).wasResourcePlayed(R.raw.tick));
		assertTrue(shadowOf(tamago.soundPool).wasResourcePlayed(R.raw.growl));
		assertFalse(shadowOf(tamago.soundPool).wasResourcePlayed(R.raw.warp));
	}

	@Test
	public void strongShakeTakesOneOffDownToOneAndRestDoesNot() {
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The sensor is added before launch, so it exists when setup builds and resumes the
		// activity.
		shadowOf(sensors).addSensor(accelerometer);
		Tamago tamago = launch(2);
		// A reading of 9.81 on z, roughly gravity at rest, must leave the count at 2, while 20
		// must take one off.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 9.81f}).build());
		assertEquals(2, stored(tamago));
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 20}).build());
		assertEquals(1, stored(tamago));
		// Two more strong shakes at a count of 1 are expected to leave it at 1, so a shake does
		// not take the last one.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 20}).build());
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 20}).build());
		assertEquals(1, stored(tamago));
	}

	@Test
	public void tapAtOneShowsTheTreasureAndTheNextTapOpensTheVideo() {
		Tamago tamago = launch(1);
		// The tap from 1 reaches the end: the text shows Congratulations! and the button shows the
		// treasure, but no activity starts yet.
		tap(tamago);
		assertTrue(count(tamago).contains("Congratulations!"));
		assertEquals(R.drawable.treasure, shadowOf(((ImageButton) tamago.findViewById(R.id.imageButton1)).getDrawable()).getCreatedFromResId());
		assertNull(shadowOf(tamago).getNextStartedActivity());
		// Only the tap after the treasure appears opens the video link.
		tap(tamago);
		assertEquals("https://www.youtube.com/watch?v=vq8eI9jTt10", shadowOf(tamago).getNextStartedActivity().getDataString());
	}

	@Test
	public void optionsMenuHoldsSettings() {
		RoboMenu menu = new RoboMenu();
		// onCreateOptionsMenu must return true for the menu to be displayed.
		assertTrue(launch(0).onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle());
	}

	@Test
	public void firstInterstitialShowsAtStartAndBackingOutLoadsTheNextWhichATapTo99940ShowsAndBackingOutOfThatLoadsAgain() {
		// 99941 is one tap above 99940, the count at which the test expects the next interstitial
		// to show.
		Tamago tamago = launch(99941);
		Dialog atStart = ShadowDialog.getLatestDialog();
		assertTrue(atStart.isShowing());
		// At start only the offerwall dialog shows, and Tamago.interstitial is expected to stay
		// not ready until the offerwall is left.
		assertFalse(Tamago.interstitial.isReady());
		backOutOfOfferwall();
		assertTrue(Tamago.interstitial.isReady());
		tap(tamago);
		// A different dialog is showing after the tap, so the interstitial opened a new one.
		assertNotSame(atStart, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		backOutOfOfferwall();
		// Backing out of the second offerwall loads the interstitial once more.
		assertTrue(Tamago.interstitial.isReady());
	}

	@Test
	public void stickeeShowsWhenReadyAndATapToAMultipleOf350And200ShowsInterstitialAndStickee() {
		// 1401 is one above 1400, which is a multiple of both 350 and 200 (1400 = 4 × 350 = 7 ×
		// 200).
		Tamago tamago = launch(1401);
		// One stickee is already present, because the STICKEEZ unit finished loading during
		// launch's idle.
		assertEquals(1, stickees(tamago));
		backOutOfOfferwall();
		Dialog before = ShadowDialog.getLatestDialog();
		tap(tamago);
		// The tap adds a second stickee beside the first.
		assertEquals(2, stickees(tamago));
		assertNotSame(before, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void backWithAnInterstitialReadyShowsItAndQuittingItFinishes() {
		Tamago tamago = launch(0);
		backOutOfOfferwall();
		// With an interstitial ready, back is expected to show it instead of finishing.
		tamago.onBackPressed();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(tamago.isFinishing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button is the quit choice; in MobileCore's dialog it reports
		// OFFERWALL_QUIT, and the activity is expected to finish once the looper has run.
		idle();
		assertTrue(tamago.isFinishing());
	}

	@Test
	public void backWithNoInterstitialReadyFinishesAtOnce() {
		Tamago tamago = launch(0);
		// The offerwall was not left, so no interstitial is ready yet and back finishes at once.
		tamago.onBackPressed();
		assertTrue(tamago.isFinishing());
	}
}
