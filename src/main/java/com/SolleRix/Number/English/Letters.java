/*
 * Shows the letters a to z one at a time as images with spoken sounds; the index n selects from
 * the num images and the sound clips together. After a one-second countdown, TimerFinshed shows
 * and speaks the first letter and unlocks taps, and two seconds later the ads load. next steps
 * forward and wraps from z to a, while per steps back and stops at a; both replay the sound and
 * swap the bitmap. On the third navigation tap ChickAd runs, and if the interstitial has loaded,
 * it closes the activity a second later.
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

public class Letters extends Activity {
    ImageView img;
    private MediaPlayer gg;
    private MediaPlayer mediaPlayer;
    private Bitmap bitmap;
    private boolean clicable = false;
    /**
     * num and sound both hold 26 entries and share the index n, so entry n of each is the same
     * letter.
     */
    int[] num = {R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h, R.drawable.i,
            R.drawable.j, R.drawable.k, R.drawable.l, R.drawable.m, R.drawable.n, R.drawable.o, R.drawable.p, R.drawable.q,R.drawable.r
    ,R.drawable.s,R.drawable.t,R.drawable.u,R.drawable.v,R.drawable.w,R.drawable.x,R.drawable.y,R.drawable.z};
    int n = 0;
    private Context context;
    private ViewStub viewStub;
    /**
     * Counts next and per taps; ChickAd runs only on the tap that brings the count to 3.
     */
    public int isads = 0;
    private CountDownTimer timer;
    private AdView Adbanner;
    private InterstitialAd interstitialAd;

    private final int[] sound = {R.raw.char1_en, R.raw.char2_en,
            R.raw.char3_en, R.raw.char4_en, R.raw.char5_en, R.raw.char6_en,
            R.raw.char7_en, R.raw.char8_en, R.raw.char9_en,
            R.raw.char10_en,R.raw.char11_en, R.raw.char12_en,R.raw.char13_en,R.raw.char14_en,R.raw.char15_en
    ,R.raw.char16_en,R.raw.char17_en,R.raw.char18_en,R.raw.char19_en,R.raw.char20_en,R.raw.char21_en,
            R.raw.char22_en,R.raw.char23_en,R.raw.char24_en,R.raw.char25_en,R.raw.char26_en};
    boolean ads = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.letterse);
        Adbanner = findViewById(R.id.adView);

        timer = new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                TimerFinshed();



            }
        }.start();



    }
    void TimerFinshed(){
        context = this;


        interstitialAd = createNewIntAd();
        img = findViewById(R.id.imageView);

        bitmap = BitmapFactory.decodeResource(getResources(),
                num[n]);
        img.setImageBitmap(bitmap);
        // Taps are unlocked here. The first sound is created directly rather than through
        // PlaySound and is released by the next PlaySound call or by onPause.
        clicable = true;
        mediaPlayer = MediaPlayer.create(this, sound[n]);
        mediaPlayer.start();
        timer.cancel();
        timer = null;

        // Ads are requested two seconds after the first letter appears.
        timer = new CountDownTimer(2000, 1) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                loadIntAdd();
                AdBanner();


            }
        }.start();

    }

    public void img(View v) {
        if (clicable) {
            PlaySound(this, n);
        }
    }

    public void next(View v) {

        if (clicable) {
            isads++;
            // Only the value 3 is checked, so if the interstitial has not loaded then, later taps
            // do not try again. ChickAd returns at once, so this tap still changes the letter.
            if (isads == 3) {
                ChickAd();
            }


            n++;
            // For example, n 25 becomes 26, fails the range and goes back to 0, showing a again.
            if (n > 25) {
                n = 0;
            }
            PlaySound(this, n);
            bitmap = BitmapFactory.decodeResource(getResources(),
                    num[n]);
            // img holds a BitmapDrawable because every image was set with setImageBitmap; the old
            // bitmap is recycled just before the new one replaces it.
            BitmapDrawable bmpDraw = (BitmapDrawable) img.getDrawable();
            Bitmap  btmp = bmpDraw.getBitmap();
            btmp.recycle();
            img.setImageBitmap(bitmap);
        }
    }

    public void per(View v) {
        if (clicable) {
            isads++;
            if (isads == 3) {
                ChickAd();
            }

            // At n 0 the index stays at 0, so per replays a and reloads its image.
            if (n > 0) {
                n--;
            }
            PlaySound(this, n);
            bitmap = BitmapFactory.decodeResource(getResources(),
                    num[n]);
            BitmapDrawable bmpDraw = (BitmapDrawable) img.getDrawable();
            Bitmap  btmp = bmpDraw.getBitmap();
            btmp.recycle();
            img.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onPause() {
        // The sound is released here and is not resumed later, so a letter cut off by a pause
        // stays silent until the next tap.
        RealesSound();
        super.onPause();
    }

    public void RealesSound() {
        if (mediaPlayer != null) {

            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Releases any earlier player so only one sound plays. If create returns null, start throws
     * NullPointerException and the activity finishes; callers ignore the returned player.
     */
    public MediaPlayer PlaySound(Context context, int soundid) {
        if (mediaPlayer != null) {

            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = MediaPlayer.create(context, sound[soundid]);
            mediaPlayer.start();
        } catch (NullPointerException e) {
            finish();
        } catch (IllegalStateException e2) {

        }

        return mediaPlayer;

    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {


        finish();
    }
    public void AdBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        Adbanner.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Adbanner.destroy();
        // Cancelling the current countdown keeps TimerFinshed or the ad loading from running after
        // the activity is gone.
        timer.cancel();
        RealesSound();
    }

    public void ChickAd() {


        // The progress dialog cannot be cancelled by the user. If it cannot be shown because the
        // window token is gone, the activity finishes.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            final ProgressDialog dialog = new ProgressDialog(this);


            try {
                if (!isFinishing()) {
                    dialog.setMessage("please wait....");
                    dialog.setIndeterminate(true);
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } catch (final WindowManager.BadTokenException e) {
                finish();
            }

            // After one second the flag is set, the progress dialog closes, the interstitial is
            // shown if it is still loaded, and the activity finishes.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    ads = true;
                    try {
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                    } catch (final IllegalArgumentException e) {
                        finish();
                    }
                    displayInterstitial();
                    finish();

                }
            }, 1000);

        }

    }
    public void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }



    private InterstitialAd createNewIntAd()
    {
        InterstitialAd mIntAd = new InterstitialAd(this);
        // The ad is created here but not loaded; loadIntAdd requests it when the two-second
        // countdown ends.
        mIntAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        return mIntAd;
    }

    private void loadIntAdd()
    {

        // Needs interstitialAd to be set, which TimerFinshed does before starting the countdown
        // that calls this method.
        interstitialAd.loadAd(new AdRequest.Builder().build());

    }
}
