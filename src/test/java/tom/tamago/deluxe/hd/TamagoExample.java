/*
 * Dumps the launched app's screen to standard output as an indented text tree. start resolves the
 * launcher activity's class through the package manager and takes it through its lifecycle with
 * setup(). It then drains the main looper so that posted work has run. Last, it walks the content
 * view with print and, if one is showing, the latest dialog's decor view.
 */
package tom.tamago.deluxe.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (mvn -q test -Dtest=TamagoExample): Robolectric creates the manifest's application and
 * launches its launcher activity; once the main looper has run, this prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TamagoExample {

	@Test
	public void start() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Class.forName with asSubclass turns the launcher's class name into an Activity class;
		// asSubclass throws ClassCastException if the class is not one.
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(app.getClass().getName() + " launched " + activity.getClass().getName() + ":");
		print(activity.findViewById(android.R.id.content), "  ");
		// Only the most recent dialog is printed; any earlier dialog still open is left out.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog on top:");
			print(dialog.getWindow().getDecorView(), "  ");
		}
	}

	/** Prints the views that have an id of the app's or show a text, indented by depth. */
	private static void print(View view, String indent) {
		String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
		// App-defined ids carry 0x7f in their top byte, so for example 0x7f0a0012 >>> 24 is 0x7f.
		// Framework ids such as android.R.id.content fail this test, and so does a view without an
		// id, since -1 >>> 24 is 0xff.
		boolean appId = view.getId() >>> 24 == 0x7f;
		if (appId || !text.isEmpty()) {
			String id = appId ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
			// Newlines are flattened so that every view stays on one output line.
			System.out.println(indent + view.getClass().getSimpleName() + id + (text.isEmpty() ? "" : ": " + text.replace("\n", " ")));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Each level of depth adds two spaces to the indent.
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
