/*
 * Shows a menu that opens English learning screens, with a banner ad and a full-page ad. A
 * one-second CountDownTimer reveals ten level buttons and creates the interstitial, then
 * TimerFinshed starts a two-second timer that loads both ads. Each button handler uses the
 * clickable flag to ignore repeat taps, plays a click sound, starts its screen and then shows the
 * interstitial if it has loaded. onResume turns taps back on and releases the last sound, and ads
 * opens a store listing with a web fallback.
 */
package com.SolleRix.Number.English;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.SolleRix.Number.R;
import com.SolleRix.Number.TestLevels;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity2 extends Activity {

	/**
	 * Assigned in the first timer's onFinish, where only the first ten are looked up;
	 * levelButton11 is never assigned here.
	 */
	Button levelButton1, levelButton2, levelButton3, levelButton4,
			levelButton5, levelButton6, levelButton7, levelButton8,
			levelButton9, levelButton10,levelButton11;
	private InterstitialAd interstitialAd;
	private Bundle bundle;
	private Context context;
	private AdView Adbanner;
	Animation fadeAnimation;
	MediaPlayer clickSound;
	private Intent intent;
	private CountDownTimer timer;
	/**
	 * Each handler sets this to false before starting its screen, so a second tap is ignored until
	 * onResume sets it back to true.
	 */
	private boolean clickable = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.english);

		context = this;

		// The banner view is found now, but its ad is only requested once the second timer
		// finishes.
		Adbanner = findViewById(R.id.adView);
		// Show the menu buttons after a one second delay
		timer = new CountDownTimer(1000, 1) {
			// Both timers tick every millisecond, but only onFinish does any work, so these empty
			// callbacks are all the ticks cost.
			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {

				// The interstitial is created here but not loaded until the second timer fires, so
				// interstitialAd is null for the first second.
				interstitialAd = createNewIntAd();
				levelButton1 = findViewById(R.id.bt1);
				levelButton2 = findViewById(R.id.bt2);
				levelButton3 = findViewById(R.id.bt3);

				levelButton4 = findViewById(R.id.bt4);
				levelButton5 = findViewById(R.id.bt5);
				levelButton6 = findViewById(R.id.bt6);
				levelButton7 = findViewById(R.id.bt7);

				levelButton8 = findViewById(R.id.bt8);
				levelButton9 = findViewById(R.id.bt9);
				levelButton10 = findViewById(R.id.bt10);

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

				// Runs after the buttons are shown and the interstitial field is assigned.
				TimerFinshed();
			}
		}.start();

	}

	void TimerFinshed() {

		// Created here and filled only by LetterTest; the same instance is reused on each tap, so
		// the keys are overwritten rather than added.
		bundle = new Bundle();
		clickable = true;
		// Cancelling the finished first timer lets the field point to the ad-loading timer, which
		// is the one onDestroy cancels.
		timer.cancel();
		timer = null;
		// Load the ads two seconds after the buttons appear
		timer = new CountDownTimer(2000, 1) {
			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {
				// The interstitial is loaded first; without this call isLoaded stays false and
				// displayInterstitial never shows it.
				loadIntAdd();
				AdBanner();
			}
		}.start();
	}

	/**
	 * Unlike the other handlers, this one passes extras to TestLevels: kind 1 and the two name
	 * keys that select the English letter test.
	 */
	public void LetterTest(View view) {
		if (clickable) {
			clickable = false;
			try {
				// MediaPlayer.create returns null if the sound cannot be prepared, so start throws
				// NullPointerException and finish closes this menu. Execution continues, so the
				// test screen still opens.
				clickSound = MediaPlayer.create(MainActivity2.this,
						R.raw.effect_backspace);
				clickSound.start();
			} catch (NullPointerException e) {
				finish();
			} catch (IllegalStateException e) {

			}
			// An IllegalStateException from start is ignored, so the screen opens without the
			// sound.
			intent = new Intent(MainActivity2.this, TestLevels.class);
			bundle.putInt("kind", 1);
			bundle.putString("game_name", "letter_test_en");
			bundle.putString("game_star_name", "letter_star_en");
			intent.putExtras(bundle);
			startActivity(intent);
			// Called after startActivity, so any loaded interstitial is shown as the new screen
			// appears; if it is not loaded yet, nothing is shown.
			displayInterstitial();
		}
	}

	/**
	 * Same gate, sound, start and ad sequence as LetterTest, but it starts the activity with no
	 * extras. The handlers below differ only in the screen they open.
	 */
	public void NumbersTest(View view) {
		if (clickable) {
			clickable = false;
			try {
				clickSound = MediaPlayer.create(MainActivity2.this,
						R.raw.effect_backspace);
				clickSound.start();
			} catch (NullPointerException e) {
				finish();
			} catch (IllegalStateException e) {

			}
			startActivity(new Intent(context, LearnNumberTest.class));
			displayInterstitial();
		}
	}

	public void Letters(View view) {
		if (clickable) {
			clickable = false;
			try {
				clickSound = MediaPlayer.create(MainActivity2.this,
						R.raw.effect_backspace);
				clickSound.start();
			} catch (NullPointerException e) {
				finish();
			} catch (IllegalStateException e) {

			}
			startActivity(new Intent(context, Letters.class));

			displayInterstitial();

		}

	}

	public void Numbers(View view) {
		if (clickable) {
			clickable = false;
			try {
				clickSound = MediaPlayer.create(MainActivity2.this,
						R.raw.effect_backspace);
				clickSound.start();
			} catch (NullPointerException e) {
				finish();
			} catch (IllegalStateException e) {

			}

			startActivity(new Intent(context, Numbers.class));
			displayInterstitial();
		}
	}

	/**
	 * Opens LearnNumber; caluclteTest below opens LearnNumberCount.
	 */
	public void caluclte(View view) {
		if (clickable) {
			clickable = false;
			try {
				clickSound = MediaPlayer.create(MainActivity2.this,
						R.raw.effect_backspace);
				clickSound.start();
			} catch (NullPointerException e) {
				finish();
			} catch (IllegalStateException e) {

			}
			startActivity(new Intent(context, LearnNumber.class));
			displayInterstitial();
		}
	}

	public void caluclteTest(View view) {
		if (clickable) {
			clickable = false;
			try {
				clickSound = MediaPlayer.create(MainActivity2.this,
						R.raw.effect_backspace);
				clickSound.start();
			} catch (NullPointerException e) {
				finish();
			} catch (IllegalStateException e) {
			}

			startActivity(new Intent(context, LearnNumberCount.class));
			displayInterstitial();
		}

	}

	/**
	 * WritLetters and WritNumbers open the drawing screens for letters and for numbers.
	 */
	public void WritLetters(View view) {
		if (clickable) {
			clickable = false;
			try {
				clickSound = MediaPlayer.create(MainActivity2.this,
						R.raw.effect_backspace);
				clickSound.start();

			} catch (NullPointerException e) {
				finish();
			} catch (IllegalStateException e) {
			}
			startActivity(new Intent(context, DrawingLetters.class));

			displayInterstitial();
		}

	}

	public void WritNumbers(View view) {
		if (clickable) {
			clickable = false;
			try {
				clickSound = MediaPlayer.create(MainActivity2.this,
						R.raw.effect_backspace);
				clickSound.start();
			} catch (NullPointerException e) {
				finish();
			} catch (IllegalStateException e) {
			}
			startActivity(new Intent(context, DrawingNumbers.class));

			displayInterstitial();
		}
	}

	public void Game(View view) {
		if (clickable) {
			clickable = false;
			try {
				clickSound = MediaPlayer.create(MainActivity2.this,
						R.raw.effect_backspace);
				clickSound.start();
			} catch (NullPointerException e) {
				finish();
			} catch (IllegalStateException e) {
			}
			startActivity(new Intent(context, MemoryGame1.class));

			displayInterstitial();
		}

	}

	public void shape(View view) {
		if (clickable) {
			clickable = false;
			try {
				clickSound = MediaPlayer.create(MainActivity2.this,
						R.raw.effect_backspace);
				clickSound.start();
			} catch (NullPointerException e) {
				finish();
			} catch (IllegalStateException e) {
			}

			startActivity(new Intent(context, shapesE.class));
			displayInterstitial();
		}

	}

	/**
	 * The on-screen back button and the system back key both just close the menu.
	 */
	public void back(View view) {
		finish();

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	public void AdBanner() {
		// A plain request with no extra options; the interstitial uses an identical one.
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		// Load ads into Banner
		Adbanner.loadAd(adRequest);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops a pending ad load if the menu closes before the two-second
		// delay ends.
		Adbanner.destroy();
		timer.cancel();
	}

	// Full page ad
	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	private InterstitialAd createNewIntAd() {
		// The local variable shadows the field; the caller stores the returned ad in the field.
		InterstitialAd interstitialAd = new InterstitialAd(MainActivity2.this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		return interstitialAd;
	}

	private void loadIntAdd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		// Must run after createNewIntAd, because it uses the interstitialAd field assigned there.
		interstitialAd.loadAd(adRequest);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tapping a button turns this off, so returning from a child screen makes the menu
		// tappable again. The click sound of that tap has played out by now.
		clickable = true;
		// Each tap creates a new MediaPlayer, so without this release the next tap would overwrite
		// the reference and leave the old player unreleased.
		if (clickSound != null) {
			clickSound.release();
			clickSound = null;
		}
	}

	/**
	 * The market URI is tried first; if no app handles it, the web URL is used, and if that also
	 * fails the menu closes.
	 */
	public void ads(View v) {
		try {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.example.learnarabicforkids")));

		} catch (ActivityNotFoundException anfe) {
			try {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=com.example.learnarabicforkids")));
			} catch (ActivityNotFoundException e) {
				finish();
			}
		}
		// Applied in every case, whether a store page opened or the menu is closing.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

}
