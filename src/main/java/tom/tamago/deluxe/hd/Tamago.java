/*
 * Runs a countdown game whose count lives in the "GAME" preferences under "NUMBER" and starts at
 * 100000 when nothing is stored. Taps in decrease and shakes detected from the accelerometer each
 * lower the count by one, write it back and show it again as read from storage. At 1 the button
 * turns into a treasure chest and the next tap opens a link. A MoPub interstitial is shown on its
 * first load, at certain counts and on back press, where the end flag makes any dismissal, click
 * or failure finish the activity. A banner, mobileCore stickees and analytics sessions in onStart
 * and onStop run alongside.
 */
package tom.tamago.deluxe.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.OnReadyListener;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MCMoPubPlugin;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.text.DecimalFormat;

import tom.tamago.deluxe.hd.deluxe.hd.R;

public class Tamago extends Activity implements MoPubInterstitial.InterstitialAdListener, CustomEventInterstitial.CustomEventInterstitialListener  {

	@Override
	public void onLeaveApplication() {
	}

	
	
	/**
	 * Created by setupAds and used by loadAds, decrease and onBackPressed, so setupAds has to run
	 * before any of them.
	 */
	public static MoPubInterstitial interstitial; 
	private MoPubView mAdView;
	private DecimalFormat nf = new DecimalFormat();
	boolean backPressed = false;
	boolean first = false;
	public static MoPubInterstitial interstitial_end; 
	CallbackResponse cb;
	/**
	 * True until the first load callback shows the interstitial, so only the first load is shown
	 * automatically.
	 */
	boolean start = true;
	/**
	 * Set by onBackPressed just before the exit interstitial is shown; while true, the ad
	 * callbacks finish the activity.
	 */
	boolean end = false;

	/**
	 * Static and replaced with the tablet ID in onCreate before setupAds reads it.
	 */
	private static String MOPUB_ID = "YOUR_MOPUB_INTERSTITIAL_ID" ;   
	TextView t;   
	int soundID;
	ImageButton button;
	int nr;
	int koeder1;
	int koeder2;
	int koeder3;
	boolean loaded;
	SoundPool soundPool;
	boolean solved;
	Animation animation;
	private SensorManager mSensorManager;
	private float mAccel; // acceleration apart from gravity
	private float mAccelCurrent; // current acceleration including gravity
	private float mAccelLast; // last acceleration including gravity


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tamago);
		MCMoPubPlugin.init(getApplicationContext(), "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION,  MobileCore.AD_UNITS.ALL_UNITS);
		// Must come before setupAds, which builds the interstitial from MOPUB_ID.
		if(isTablet()){
			MOPUB_ID = "YOUR_MOPUB_TABLET_INTERSTITIAL_ID" ;   // Tablet
		}
		setupAds();
		mAdView = findViewById(R.id.adview);
		mAdView.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID"); // Enter your Ad Unit ID from www.mopub.com
		mAdView.loadAd();

		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH" , MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.ALL_UNITS);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Allows up to three sounds at once, such as the tick together with one of the bait
		// sounds.
		soundPool = new SoundPool( 3, AudioManager.STREAM_MUSIC , 0);  
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId,
					int status) {
				loaded = true;

			}
		});
		soundID = soundPool.load(this, R.raw.tick, 0);  
		koeder1 = soundPool.load(this,R.raw.growl, 1);
		koeder2 = soundPool.load(this,R.raw.warp, 2);
		koeder3 = soundPool.load(this,R.raw.kazoo, 3);
		button = findViewById(R.id.imageButton1);
		SharedPreferences pref = getSharedPreferences("GAME", MODE_PRIVATE);
		// The default of -1 tells a missing key apart from a stored count, so only the first run
		// starts at 100000.
		if(pref.getInt("NUMBER", -1) == -1){
			nr = 100000;
		}
		else{
			nr = pref.getInt("NUMBER", 0);
		}
		animation = AnimationUtils.loadAnimation(this, R.anim.scale);
		t=findViewById(R.id.tv);
		t.setTypeface(Typeface.createFromAsset(getAssets(),"AgentOrange.ttf"));
		t.setText(nf.format(getNr()));
		// Stores the starting count, so getNr and formatString read it from here on.
		setNr();
		nr = getNr();
		// Compares the displayed text with "0", which is what the format above gives when no count
		// had been stored, and replaces it with "100.000".
		if(t.getText().equals("0")){
			t.setText("100.000");
		}
		EasyTracker.getInstance(this).activityStart(this); 
		mSensorManager = (SensorManager)
				getSystemService(Context.SENSOR_SERVICE);
		mSensorManager.registerListener(mSensorListener,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
		mAccel = 0.00f;
		mAccelCurrent = SensorManager.GRAVITY_EARTH;
		mAccelLast = SensorManager.GRAVITY_EARTH;
		// The load leads to onInterstitialLoaded in setupAds, which shows the ad while start is
		// still true.
		loadAds();
		// Each time a stickee is ready it is shown at once.
		MobileCore.setStickeezReadyListener(new OnReadyListener(){

			@Override
			public void onReady(MobileCore.AD_UNITS arg0) {
				showSticker();
				
			}});
		
	}
	public void showSticker(){
		MobileCore.showStickee(this);
	}
	public void setupAds(){
		interstitial = new MoPubInterstitial(this, MOPUB_ID);
		interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {

			@Override
			public void onInterstitialLoaded(MoPubInterstitial arg0) {
				Log.v("ads", "start loaded");
				// Only the first load is shown; later loads just keep an ad ready for decrease or
				// onBackPressed.
				if(start){
					interstitial.show();
					start = false;
				}

			}

			@Override
			public void onInterstitialShown(MoPubInterstitial arg0) {

			}

			@Override
			public void onInterstitialClicked(MoPubInterstitial arg0) {
				if(end){
					finish();
				}

			}

			@Override
			public void onInterstitialDismissed(MoPubInterstitial interstitial) {
				// On back press the activity finishes; the reload below still runs in both cases.
				if(end){
					finish();
				} 
				loadAds();
				Log.v("ads", "ads loaded");


			}

			@Override
			public void onInterstitialFailed(MoPubInterstitial interstitial,
					MoPubErrorCode error) {
				if(end){
					finish();
				}

			}
		});

	}
	private final SensorEventListener mSensorListener = new SensorEventListener() {

		public void onSensorChanged(SensorEvent se) {
			float x = se.values[0];
			float y = se.values[1];
			float z = se.values[2];
			mAccelLast = mAccelCurrent;
			// Magnitude of the acceleration vector; a phone lying still reads about 9.81, the
			// value used to seed both fields.
			mAccelCurrent = (float) Math.sqrt(x*x + y*y + z*z);
			float delta = mAccelCurrent - mAccelLast;
			// Each event keeps 90% of the previous value and adds the change; from 0, a jump from
			// 9.81 to 15 gives 5.19, then 4.67 and 4.20 if it holds, so three decrements, and 3.78
			// stops them.
			mAccel = mAccel * 0.9f + delta; // perform low-cut filter
			// Shakes stop at 1 and never set solved; only a tap at 1 turns the button into the
			// chest.
			if(mAccel > 4 && nr > 1){

				nr--;
				setNr();
				t.setText(formatString());

			}
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};
	@Override 
	public void onDestroy() { 
		if (interstitial != null) { 
			interstitial.destroy(); 
		} 
		if (interstitial_end != null) { 
			interstitial_end.destroy(); 
		} 
		mAdView.destroy();
		soundPool.release();
		super.onDestroy(); 
	} 
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

	}

	@Override
	public void onBackPressed(){
		// Set before the check so that the listener finishes the activity once the shown
		// interstitial is dismissed, clicked or fails.
		end = true;
		if(interstitial.isReady()){
			interstitial.show();
		}
		else{
			// With no ad ready, the flag is cleared and the default back handling closes the
			// activity.
			end = false;
			super.onBackPressed();
		}
	}
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this); 
		FlurryAgent.onEndSession(this);


	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v("ads", "resume");
		// Matches the unregister in onPause, so shakes are counted only while the activity is
		// resumed.
		mSensorManager.registerListener(mSensorListener,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	private void loadAds() {

		interstitial.load();
	}
	@Override
	protected void onPause() {
		mSensorManager.unregisterListener(mSensorListener);
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_tamago, menu);
		return true;
	}

	public void decrease(View v){
		FlurryAgent.logEvent("Clicked");
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Plays at the current music volume as a fraction, e.g. level 7 of 15 gives about 0.47 for
		// both channels.
		float volume = actualVolume / maxVolume;
		soundPool.play(soundID, volume, volume, 1, 0, 1f);
		// Checked before the decrement, so the bait sounds play on the taps after 99, 999 and 2499
		// taps from 100000.
		if(nr == 99901){
			soundPool.play(koeder1, volume, volume, 1, 0, 1f);
		}
		if(nr == 99001){
			soundPool.play(koeder2, volume, volume, 1, 0, 1f);
		}
		if(nr == 97501){
			soundPool.play(koeder3, volume, volume, 1, 0, 1f);
		}
		// Checked before the count changes, so the tap after the chest appears opens the link, and
		// each later tap opens it again.
		if(solved){
			FlurryAgent.logEvent("Solved");
			Intent intent = new Intent(Intent.ACTION_VIEW,  
					Uri.parse("https://www.youtube.com/watch?v=vq8eI9jTt10"));  
			startActivity(intent); 
		}
		button.startAnimation(animation);
		if(nr > 1){

			nr--;
			setNr();
			t.setText(formatString());

		}
		else{
			button = findViewById(R.id.imageButton1);
			button.setImageResource(R.drawable.treasure);
			t.setTextSize(15);
			t.setText("     Congratulations!\n\nClick the treasure chest!");
			solved=true;

		}
		// These checks use the count after the decrement; 99940 is reached after 60 steps from
		// 100000.
		if(nr == 99940){
			interstitial.show();
			loadAds();

		}
		// Shows the interstitial at every multiple of 350, such as 99750, and starts the next load
		// right away.
		if(nr % 350 == 0){
			interstitial.show();
			loadAds();
		}
		// Shows a stickee at every multiple of 200, such as 99800.
		if(nr % 200 == 0){
			MobileCore.showStickee(this);
		}

	}
	public int getNr(){
		SharedPreferences pref = getSharedPreferences("GAME", MODE_PRIVATE);

		// Returns 0 when no count has been stored yet.
		return pref.getInt("NUMBER", 0);
	}
	public void setNr(){
		SharedPreferences pref = getSharedPreferences("GAME", MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putInt("NUMBER", nr);
		// commit writes synchronously, so the getNr in formatString right after reads the new
		// value.
		edit.commit();
	}
	public String formatString(){
		// Formats the stored value, not the field; after setNr both hold the same count.
		return nf.format(getNr());
	}


	private boolean isTablet() {
		// A large or xlarge screen counts as a tablet.
		return (getApplicationContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}



	@Override
	public void onInterstitialClicked(MoPubInterstitial arg0) {
		// These callbacks of the activity itself follow the same rule as the listener in setupAds:
		// with end set, a click, dismissal or failure finishes the activity.
		if(end){
			finish();
		}

	}



	@Override
	public void onInterstitialDismissed(MoPubInterstitial arg0) {
		if(end){
			finish();
			Log.v("ads", "oid");
		} 
		
	}



	@Override
	public void onInterstitialFailed(MoPubInterstitial arg0, MoPubErrorCode arg1) {
		if(end){
			finish();
		}
	}



	@Override
	public void onInterstitialLoaded(MoPubInterstitial arg0) {
		
	}



	@Override
	public void onInterstitialShown(MoPubInterstitial arg0) {
		
	} 
	/**
	 * Callbacks without arguments; only a dismissal acts, finishing the activity when end is set.
	 */
	@Override
	public void onInterstitialClicked() {
		
	}



	@Override
	public void onInterstitialDismissed() {
		if(end){
			finish();
		}
		
	}



	@Override
	public void onInterstitialFailed(MoPubErrorCode errorCode) {
		
	}



	@Override
	public void onInterstitialLoaded() {
		
	}



	@Override
	public void onInterstitialShown() {
		
	} 

}
