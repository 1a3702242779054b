/*
 * Shows one of twenty number pictures at a time and plays its spoken sound, with next and per
 * stepping through them. After a one-second delay, TimerFinshed shows picture 0, plays its sound
 * and unlocks taps; two seconds later it requests the banner and interstitial ads. The third
 * navigation tap calls ChickAd, which, if the interstitial has loaded, shows a wait dialog, then
 * shows the ad one second later and closes the screen.
 */
package com.SolleRix.Number.Arabic;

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
    private Context context;

    private ViewStub viewStub;
    /**
     * Taps on the picture and the arrows do nothing until TimerFinshed has loaded the first
     * picture.
     */
    private boolean clicable =false;
    private MediaPlayer mediaPlayer;
    private Bitmap bitmap;
    ImageView img;
    int[] num = { R.drawable.a1, R.drawable.a2, R.drawable.a3,
            R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7,
            R.drawable.a8,R.drawable.a9, R.drawable.a10,R.drawable.a11
            ,R.drawable.a12,R.drawable.a13,R.drawable.a14,
            R.drawable.a15,R.drawable.a16,R.drawable.a17,R.drawable.a18,
            R.drawable.a19,R.drawable.a20
    };
    private CountDownTimer timer;
    private InterstitialAd interstitialAd;
    private AdView Adbanner;

    /**
     * Index of the shown picture and its sound, kept within 0 to 19.
     */
    int n=0;
    /**
     * Counts navigation taps. ChickAd is tried only when the count is exactly 3, so it runs at
     * most once per screen.
     */
    public int isads =0;

    private final int[] sound ={R.raw.num1,R.raw.num2,R.raw.num3,R.raw.num4,
            R.raw.num5,R.raw.num6,R.raw.num7,R.raw.num8,R.raw.num9,R.raw.num10
            ,R.raw.num11,R.raw.num12,R.raw.num13,R.raw.num14,
            R.raw.num15,R.raw.num16,R.raw.num17,R.raw.num18,R.raw.num19,
            R.raw.num20};
    MediaPlayer gg;
    boolean ads =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context=this;


        setContentView(R.layout.numbersa);
        Adbanner =findViewById(R.id.adView);

        timer =  new CountDownTimer(1000, 1) {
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
	void TimerFinshed(){
    interstitialAd =  createNewIntAd();
    img = findViewById(R.id.imageView);
    bitmap = BitmapFactory.decodeResource(getResources(),
            num[n]);
    img.setImageBitmap(bitmap);
    clicable =true;
    // Starts playback directly rather than through PlaySound; the player is kept in mediaPlayer,
    // so later calls release it.
    mediaPlayer = MediaPlayer.create(context,
            sound[n]);
    mediaPlayer.start();
    timer.cancel();
    timer=null;
    timer =  new CountDownTimer(2000, 1) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            AdBanner();
            loadIntAdd();
        }
    }.start();
}


    public void img (View view){
        if(clicable){
            PlaySound(this,n);
        }
    }
    
    public void next (View view){
        if(clicable){
            isads ++;
            // ChickAd only schedules the ad, so this tap still moves to the next picture before
            // the screen closes a second later.
            if (isads==3){
                ChickAd();}
            n++;
            // Wraps past the last picture, for example from 19 back to 0.
            if (n>19){
                n=0;
            }
            PlaySound(this,n);
            // The new bitmap is decoded first; the bitmap now shown is then recycled to free its
            // memory and replaced on the next line.
            bitmap = BitmapFactory.decodeResource(getResources(), num[n]);
            ((BitmapDrawable) img.getDrawable()).getBitmap().recycle();
            img.setImageBitmap(bitmap);
        }
    }
    public void per (View view){
        if(clicable){
            isads ++;
            if (isads==3){
                ChickAd();}
            // Stops at 0 instead of wrapping, so per on the first picture just replays it.
            if (n>0){
                n--;
            }
            PlaySound(this,n);
            bitmap = BitmapFactory.decodeResource(getResources(), num[n]);
            ((BitmapDrawable) img.getDrawable()).getBitmap().recycle();
            img.setImageBitmap(bitmap);
            
        }}
    

    @Override
    protected void onPause() {
	// Releases the sound whenever the screen leaves the foreground; nothing restarts it on return.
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
     * Releases any current player first, so only one plays at a time; id indexes sound, 0 to 19.
     * If create returns null the screen closes and null is returned.
     */
    public MediaPlayer PlaySound(Context context, int id) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = MediaPlayer.create(context, sound[id]);
            mediaPlayer.start();
        } catch (NullPointerException e) {
            finish();
        }catch (IllegalStateException d){
            // catch again
        }
        return mediaPlayer;
    }

    public void back (View view){
        finish();
    }
    @Override
    public void onBackPressed(){
        finish();     }
    
    public void AdBanner(){
        AdRequest adRequest1 = new AdRequest.Builder().build();
        Adbanner.loadAd(adRequest1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Adbanner.destroy();
        timer.cancel();
        RealesSound();
    }

    public void  ChickAd(){
        // Does nothing unless the ad has loaded, and the wait dialog cannot be cancelled.
        if (interstitialAd!=null && interstitialAd.isLoaded() ){
            final ProgressDialog progressDialog =new ProgressDialog(this);
            try{
                if (!isFinishing()){
                       progressDialog.setMessage("please wait....");
                       progressDialog.setIndeterminate(true);
                       progressDialog.setCancelable(false);
                       progressDialog.show();}
            }catch (WindowManager.BadTokenException e){
                finish();
            }
            Handler handler = new Handler();
            // After one second, removes the wait dialog, shows the ad and closes this screen.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Some stuff that will happen after 1 seconds delay
                    ads =true;
                    try{
                        if (!isFinishing()){
                            progressDialog.dismiss(); }
                    }catch (IllegalArgumentException e){
                        finish();
                    }
                    displayInterstitial();
                    finish();
                }
            }, 1000); // specify delay after which to show the ad
        }}


    public void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    // Create the interstitial ad
    private InterstitialAd createNewIntAd() {
        InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        return interstitial;
    }


    /**
     * Load intenstial
     */
    private void loadIntAdd() {
        AdRequest adRequestInt = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInt);
    }

}
