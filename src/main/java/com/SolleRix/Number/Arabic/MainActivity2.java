/*
 * A menu screen that shows ten level buttons a second after it opens and then, two seconds later,
 * loads a banner ad and an interstitial ad. Each button's onClick handler plays a click sound and
 * starts its level screen, then shows the interstitial if one has loaded. The clickable flag and
 * the timer field are shared between the timers, the handlers and the lifecycle methods. One
 * handler passes game settings to TestLevels in the bundle field.
 */
package com.SolleRix.Number.Arabic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.SolleRix.Number.R;
import com.SolleRix.Number.TestLevels;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity2 extends Activity {
	MediaPlayer 		clickSound;
	/**
	 * Gate for the tap handlers. Each handler runs only while it is true and clears it at once, so
	 * a double tap opens one screen. onResume and the end of the first timer set it again.
	 */
	private boolean 	clickable = false;
	private Context 	context;
	private AdView 		Adbanner;
	private InterstitialAd interstitialAd;
	/**
	 * Created when the first timer ends. LetterTest fills it with the level extras and hands it to
	 * TestLevels.
	 */
	private Bundle 		bundle;
	private Intent 		intent;
	private int 		id;

	/**
	 * Holds whichever countdown is running, so onDestroy can cancel it.
	 */
	private CountDownTimer	timer;
	
	Button	levelButton1,	levelButton2,	levelButton3,	levelButton4,	levelButton5;
	Button  levelButton6, 	levelButton7,	levelButton8, 	levelButton9, 	levelButton10,	levelButton11;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arabic);
		
		Adbanner	=findViewById(R.id.adView);
		context = this;
		interstitialAd = createNewIntAd();	
		
		levelButton1 	=	findViewById(R.id.bt1);
		levelButton2 	=	findViewById(R.id.bt2);
		levelButton3 	=	findViewById(R.id.bt3);
		levelButton4 	=	findViewById(R.id.bt4);
		levelButton5 	=	findViewById(R.id.bt5);
		levelButton6 	=	findViewById(R.id.bt6);
		levelButton7 	=	findViewById(R.id.bt7);
		levelButton8 	=	findViewById(R.id.bt8);
		levelButton9 	=	findViewById(R.id.bt9);
		levelButton10 =	findViewById(R.id.bt10);		
		
		// Waits one second before making the ten level buttons visible. onTick is empty, so the 1
		// ms interval does no work.
		timer = new CountDownTimer(1000, 1) {
		     public void onTick(long millisUntilFinished) {

		     }
		     public void onFinish() {
		 		levelButton1.setVisibility(View.VISIBLE);
		 		levelButton2.setVisibility(View.VISIBLE);
		 		levelButton3.setVisibility(View.VISIBLE);
		 		levelButton4.setVisibility(View.VISIBLE);
		 		levelButton5.setVisibility(View.VISIBLE);
		 		levelButton6.setVisibility(View.VISIBLE);
		 		levelButton7.setVisibility(View.VISIBLE);
		 		levelButton8.setVisibility(View.VISIBLE);
		 		levelButton9.setVisibility(View.VISIBLE);
		 		levelButton10.setVisibility(View.VISIBLE);
		 		// The second stage starts only after the buttons are shown.
		 		TimerFinshed();
		     }
		  }.start();
	}
	
	void TimerFinshed()
	{
		bundle= new Bundle();
		clickable=true;
		// The first timer has already finished here. Replacing the reference leaves timer pointing
		// at the two-second countdown, which is the one onDestroy cancels.
		timer.cancel();
		timer=null;
		// Ad loading waits two more seconds, so both ads are requested about three seconds after
		// onCreate.
		timer = new CountDownTimer(2000, 1) {
		     public void onTick(long millisUntilFinished) {

		     }
		     public void onFinish() {		 		
		    	loadIntAdd();
		    	AdBanner();
		     }
		  }.start();
	}
	
	public void LetterTest(View view)
	{ 		
		// Every tap handler below follows these steps: check and clear clickable, play the click
		// sound, start one screen, then try to show the interstitial.
		if (clickable == true) {
			clickable=false;
			try{
				// A new MediaPlayer is made on each tap; onResume releases it. If create returns
				// null, start throws NullPointerException and the screen closes instead of opening
				// the level.
				clickSound = MediaPlayer.create(this, R.raw.effect_backspace);
				clickSound.start();
			}       catch (NullPointerException e) {
			    finish();   }
			catch (IllegalStateException  e) {}
			
			 intent=new Intent(this, TestLevels.class);
			 // TestLevels receives the values under the keys kind, game_name and game_star_name.
			 // The same bundle object is reused if this handler runs again.
			 bundle.putInt("kind", 3);
			 bundle.putString("game_name", "letter_test_ar");
			 bundle.putString("game_star_name", "letter_star_ar");
			 intent.putExtras(bundle);
			startActivity(intent);
			// displayInterstitial does nothing when no ad has loaded, so the level screen still
			// opens without an ad.
			displayInterstitial();
		}
	}
	public void NumbersTest(View view)
	{ 		
		if (clickable == true) {
			clickable=false;
			try{
				clickSound = MediaPlayer.create(this, R.raw.effect_backspace);
				clickSound.start();
			}       catch (NullPointerException e) {
			    finish();   }
			catch (IllegalStateException  e) {}
			
			startActivity(new Intent (context, LearnNumberTest.class));				
			displayInterstitial();
		}
	}
	public void Letters(View view)
	{ 		
		if (clickable == true) {
			clickable=false;
			try{
				clickSound = MediaPlayer.create(this, R.raw.effect_backspace);
				clickSound.start();
			}       catch (NullPointerException e) {
			    finish();   }
			catch (IllegalStateException  e) {}
			
			startActivity(new Intent (context, Letters.class));				
			displayInterstitial();
		}
	}
	public void Numbers(View view)
	{ 		
		if (clickable == true) {
			clickable=false;
			try{
				clickSound = MediaPlayer.create(this, R.raw.effect_backspace);
				clickSound.start();
			}       catch (NullPointerException e) {
			    finish();   }
			catch (IllegalStateException  e) {}
			
			startActivity(new Intent (context, Numbers.class));				
			displayInterstitial();
		}
	}
	public void caluclte(View view)
	{ 		
		if (clickable == true) {
			clickable=false;
			try{
				clickSound = MediaPlayer.create(this, R.raw.effect_backspace);
				clickSound.start();
			}       catch (NullPointerException e) {
			    finish();   }
			catch (IllegalStateException  e) {}
			
			startActivity(new Intent (context, LearnNumber.class));				
			displayInterstitial();
		}
	}
	public void caluclteTest(View view)
	{ 		
		if (clickable == true) {
			clickable=false;
			try{
				clickSound = MediaPlayer.create(this, R.raw.effect_backspace);
				clickSound.start();
			}       catch (NullPointerException e) {
			    finish();   }
			catch (IllegalStateException  e) {}
			
			startActivity(new Intent (context, LearnNumberCount.class));				
			displayInterstitial();
		}
	}
	public void WritLetters(View view)
	{ 		
		if (clickable == true) {
			clickable=false;
			try{
				clickSound = MediaPlayer.create(this, R.raw.effect_backspace);
				clickSound.start();
			}       catch (NullPointerException e) {
			    finish();   }
			catch (IllegalStateException  e) {}
			
			startActivity(new Intent (context, DrawingLetters.class));				
			displayInterstitial();
		}
	}
	public void WritNumbers(View view)
	{ 		
		if (clickable == true) {
			clickable=false;
			try{
				clickSound = MediaPlayer.create(this, R.raw.effect_backspace);
				clickSound.start();
			}       catch (NullPointerException e) {
			    finish();   }
			catch (IllegalStateException  e) {}
			
			startActivity(new Intent (context, DrawingNumbers.class));				
			displayInterstitial();
		}
	}
	public void Game(View view)
	{ 		
		if (clickable == true) {
			clickable=false;
			try{
				clickSound = MediaPlayer.create(this, R.raw.effect_backspace);
				clickSound.start();
			}       catch (NullPointerException e) {
			    finish();   }
			catch (IllegalStateException  e) {}
			
			startActivity(new Intent (context, MemoryGame1.class));				
			displayInterstitial();
		}
	}
	public void game2(View view)
	{
		if (clickable == true) {
			clickable=false;
			try{
				clickSound = MediaPlayer.create(this, R.raw.effect_backspace);
				clickSound.start();
			}       catch (NullPointerException e) {
			    finish();   }
			catch (IllegalStateException  e) {}
						
			startActivity(new Intent (context, Shapes.class));				
			displayInterstitial();
		}
	}
	/**
	 * The on-screen back button and the system back key both close this menu.
	 */
	public void back(View view)
	{ 		
		finish();
	}
	@Override
	public void onBackPressed() 
	{
		finish();
	}
	/**
	 * This is called only when the second timer ends, not from onCreate.
	 */
	public void AdBanner()
	{
	    AdRequest adbannerRequest=new AdRequest.Builder().build();
		Adbanner.loadAd(adbannerRequest);
	}
	@Override
	protected void onDestroy() {
			super.onDestroy();			
			// Both fields are set by the time onDestroy can run, because onCreate assigns them.
			Adbanner.destroy();
			timer.cancel();
	}
	
	public void displayInterstitial() {
	    // isLoaded stays false until the request from loadIntAdd completes, so taps in the first
	    // seconds show no ad.
	    if (interstitialAd.isLoaded()) {
	        interstitialAd.show();
	    }
	}

	/**
	 * Only sets the ad unit id. Nothing is requested until loadIntAdd runs.
	 */
	private InterstitialAd createNewIntAd() {
	    InterstitialAd interstitialAdd = new InterstitialAd(this);
	    interstitialAdd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
	    return interstitialAdd;
	}

	private void loadIntAdd() {
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // This is the only load request for this activity's interstitial. It is made once, when
	    // the second timer ends.
	    interstitialAd.loadAd(adRequest);
	}
	@Override
	protected void onResume() {
			super.onResume();
			// Taps are allowed again when the user returns from a level screen.
			clickable=true;
			// The click sound of the tap that left this screen has played out by now.
			if (clickSound != null) {clickSound.release();clickSound = null;}
	}
	
	public void ads(View view)
	{ 
		try {
		    // Tries the store app's market scheme first. If no app handles it, the web store page
		    // is tried, and if that also fails the screen closes.
		    startActivity(new Intent(Intent.ACTION_VIEW,
		    Uri.parse("market://details?id=com.example.kidsapp")));
			} 
			catch (ActivityNotFoundException anfe) {
			    try{
			    startActivity(new Intent(Intent.ACTION_VIEW, 
			    Uri.parse("https://play.google.com/store/apps/details?id=com.example.kidsapp")));
			    }
			    catch (ActivityNotFoundException anfee) {
			        finish();
			    }
		    }
		// The fade is applied whichever branch ran, including after finish.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
