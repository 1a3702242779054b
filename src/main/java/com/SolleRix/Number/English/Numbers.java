/*
 * Shows a cycle of 20 pictures one at a time, each with a matching sound. After a one-second
 * delay, TimerFinshed displays and plays the first entry and enables the buttons; next, per and
 * img then move through the list or replay the current sound, sharing the index n and the single
 * mediaPlayer. Two seconds after that, the banner and an interstitial are loaded. On the third
 * next or per tap, if the interstitial has loaded, it is shown and the screen closes.
 */
package com.SolleRix.Number.English;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;

import com.SolleRix.Number.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Numbers extends Activity {
	private CountDownTimer timer;
	private MediaPlayer gg;
	/**
	 * Counts next and per taps; ChickAd runs only when the count equals exactly 3, so later taps
	 * never trigger it again.
	 */
	public int isads = 0;
	private Context context;
	ImageView img;
	private InterstitialAd interstitialAd;
	private AdView Adbanner;
	private Bitmap bitmap;
	private ViewStub viewStub;
	/**
	 * Pictures and sounds line up by index; n, from 0 to 19, picks the current entry of both.
	 */
	int[] num = { R.drawable.e1, R.drawable.e2, R.drawable.e3, R.drawable.e4,
			R.drawable.e5, R.drawable.e6, R.drawable.e7, R.drawable.e8,
			R.drawable.e9, R.drawable.e10, R.drawable.e11, R.drawable.e12,
			R.drawable.e13, R.drawable.e14, R.drawable.e15, R.drawable.e16,
			R.drawable.e17, R.drawable.e18, R.drawable.e19, R.drawable.e20 };
	int n = 0;
	private final int[] sound = new int[] { R.raw.enum1, R.raw.enum2,
			R.raw.enum3, R.raw.enum4, R.raw.enum5, R.raw.enum6, R.raw.enum7,
			R.raw.enum8, R.raw.enum9, R.raw.enum10, R.raw.enum11,
			R.raw.enum12, R.raw.enum13, R.raw.enum14, R.raw.enum15,
			R.raw.enum16, R.raw.enum17, R.raw.enum18, R.raw.enum19,
			R.raw.enum20 };
	private MediaPlayer mediaPlayer;
	/**
	 * Stays false until TimerFinshed, so taps before the first picture appears are ignored.
	 */
	private boolean clicable = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.numberse);
		Adbanner = findViewById(R.id.adView);
		timer = new CountDownTimer(1000, 1) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				TimerFinshed();

			}
		};
		timer.start();

	}

	boolean ads = false;

	/**
	 * Shows and plays entry 0, then replaces the first timer with a two-second one that loads the
	 * ads.
	 */
	void TimerFinshed() {
		context = this;

		interstitialAd = createNewIntAd();

		img = findViewById(R.id.imageView);

		bitmap = BitmapFactory.decodeResource(getResources(), num[n]);
		img.setImageBitmap(bitmap);
		clicable = true;
		mediaPlayer = MediaPlayer.create(context,sound[n]);
		mediaPlayer.start();
		timer.cancel();
		timer = null;
		timer = new CountDownTimer(2000, 1) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				loadIntAdd();
				AdBanner();
			}
		};
		timer.start();

	}

	public void img(View v) {
		if (clicable) {
			PlaySound(this, n);
		}

	}

	// function when press next or back button
	public void next(View v) {

		if (clicable) {
			isads++;
			if (isads == 3) {
				ChickAd();
			}

			n++;
			// next wraps from 19 back to 0, while per stops at 0.
			if (n > 19) {
				n = 0;
			}
			PlaySound(Numbers.this, n);
			bitmap = BitmapFactory.decodeResource(getResources(), num[n]);
			((BitmapDrawable) img.getDrawable()).getBitmap().recycle();
			img.setImageBitmap(bitmap);
		}
	}

	public void per(View v) {
		if (clicable) {
			isads++;
			if (isads == 3) {
				ChickAd();

			}

			if (n > 0) {
				n--;
			}
			PlaySound(Numbers.this, n);
			bitmap = BitmapFactory.decodeResource(getResources(), num[n]);
			((BitmapDrawable) img.getDrawable()).getBitmap().recycle();
			img.setImageBitmap(bitmap);
		}
	}

	@Override
	protected void onPause() {
		// The sound is released rather than paused, so leaving the screen stops it for good.
		RealesSound();
		super.onPause();
	}

	// FUNCTION when user id in other activity the sound should be stoped
	public void RealesSound() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;

		}
	}

	// plays the sound at the given index, releasing the previous one
	public MediaPlayer PlaySound(Context context, int id) {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		try {

			mediaPlayer = MediaPlayer.create(context, sound[id]);
			mediaPlayer.start();

		} catch (NullPointerException ex) {
			// MediaPlayer.create returns null on failure, so start throws and the screen closes;
			// the caller then gets null.
			this.finish();
		} catch (IllegalStateException ex) {

		}
		return mediaPlayer;

	}

	public void back(View v) {
		Numbers.this.finish();

	}

	// closes the activity when the back button is pressed
	@Override
	public void onBackPressed() {

		Numbers.this.finish();

	}

	// function to make the banner ad
	public void AdBanner() {

		AdRequest adRequest = new AdRequest.Builder().build();
		Adbanner.loadAd(adRequest);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		Adbanner.destroy();
		timer.cancel();
		RealesSound();
	}

	public void ChickAd() {
		// If the ad has not loaded by the third tap nothing happens, and browsing goes on.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			final ProgressDialog progressDialog = new ProgressDialog(Numbers.this);
			try{
			if (!isFinishing()) {
				progressDialog.setTitle("");
				progressDialog.setMessage("please wait....");
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(false);
				progressDialog.show();
			}
			}catch(WindowManager.BadTokenException ex){
				Numbers.this.finish();
			}

			final Handler handler = new Handler();
			// One second later the wait dialog is dismissed, the ad is shown and the screen
			// closes.
			handler.postDelayed(new Runnable() {
				

				@Override
				public void run() {

					ads = true;

					try {
						if (!isFinishing()) {
							progressDialog.dismiss();
						}
					} catch (IllegalArgumentException ex) {
						Numbers.this.finish();

					}
					displayInterstitial();
					Numbers.this.finish();
					
					

				}
			}, 1000);

		}
	}

	public void displayInterstitial() {

		if (interstitialAd.isLoaded()) {
			
			interstitialAd.show();
		}

	}

	private InterstitialAd createNewIntAd() {
		InterstitialAd interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		return interstitialAd;
	}

	private void loadIntAdd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

}
