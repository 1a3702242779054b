/*
 * Shows 28 images one at a time, each with its sound, stepping forward on taps (wrapping from the
 * last to the first) or back (stopping at the first). The index n selects the same position in the
 * num images and the sound clips. After a one-second delay TimerFinshed shows the first image and
 * unlocks input, and two seconds later the ads load. On the third navigation tap, ChickAd may show
 * the interstitial and then close the screen.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.SolleRix.Number.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Letters extends Activity {
    private AdView Adbanner;
    private ViewStub viewStub;
    private CountDownTimer timer;
    private MediaPlayer mediaPlayer, gg;
    /**
     * Keeps the tap handlers idle until TimerFinshed has set up img and the first sound.
     */
    private boolean clicable=false;
    private Context context;
    ImageView img;
    private Bitmap bitmap;
    Animation animation;
    private InterstitialAd interstitialAd;

    int[] num={R.drawable.le1, R.drawable.le2, R.drawable.le3, R.drawable.le4, R.drawable.le5, R.drawable.le6, R.drawable.le7, R.drawable.le8, R.drawable.le9, R.drawable.le10
            , R.drawable.le11, R.drawable.le12, R.drawable.le13, R.drawable.le14, R.drawable.le15, R.drawable.le16, R.drawable.le17, R.drawable.le18, R.drawable.le19, R.drawable.le20, R.drawable.le21, R.drawable.le22
            , R.drawable.le23, R.drawable.le24, R.drawable.le25, R.drawable.le26, R.drawable.le27, R.drawable.le28};
    /**
     * n indexes num and sound together and ranges from 0 to 27.
     */
    int  n=0 ,inum=0;
    private final int[] sound = {R.raw.char1_ar, R.raw.char2_ar, R.raw.char3_ar, R.raw.char4_ar, R.raw.char5_ar, R.raw.char6_ar, R.raw.char7_ar, R.raw.char8_ar, R.raw.char9_ar, R.raw.char10_ar
            , R.raw.char11_ar, R.raw.char12_ar, R.raw.char13_ar, R.raw.char14_ar, R.raw.char15_ar, R.raw.char16_ar, R.raw.char17_ar, R.raw.char18_ar, R.raw.char19_ar, R.raw.char20_ar
            , R.raw.char21_ar, R.raw.char22_ar, R.raw.char23_ar, R.raw.char24_ar, R.raw.char25_ar, R.raw.char26_ar, R.raw.char27_ar, R.raw.char28_ar};
    /**
     * Counts navigation taps; only the tap that makes it exactly 3 calls ChickAd.
     */
    public int isads=0;
    boolean ads=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.letters1);
        Adbanner=findViewById(R.id.adView);
        animation= AnimationUtils.loadAnimation(this, R.anim.flip1);
        timer = new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long l) {
            }
            @Override
            public void onFinish() {
                TimerFinshed();
            }
        }.start();

    }

    void TimerFinshed(){
        context=this;
        interstitialAd =createNewIntAd();
        img=findViewById(R.id.imageView);
        // Decodes and shows image 0, then starts its sound directly rather than through PlaySound.
        bitmap=BitmapFactory.decodeResource(getResources(), num[n]);
        img.setImageBitmap(bitmap);
        clicable=true;
        mediaPlayer = MediaPlayer.create(context,sound[n]);
        mediaPlayer.start();
        timer.cancel();
        timer = null;
        timer = new CountDownTimer(2000, 1) {
            @Override
            public void onTick(long l) {
            }
            @Override
            public void onFinish() {
                loadIntAdd();
                AdBanner();
            }
        }.start();

    }

    public void img(View view) {
        if (clicable) {
            // Replays the sound of the image on screen.
            PlaySound(this, n);
        }
    }

    public void next(View view) {
        if (clicable) {
            isads++;
            if (isads==3){
                ChickAd();
            }
            n++;
            // Wraps forward: from n = 27 the next tap shows image 0.
            if(n>27){n=0;}
            PlaySound(this,n);
            // The new bitmap is decoded into the field first. Then the bitmap the ImageView still
            // shows is recycled to free its pixels, and finally the new one is set. The local name
            // shadows the field, so the recycle never touches the new image.
            bitmap = BitmapFactory.decodeResource(getResources(), num[n]);
            BitmapDrawable draw = (BitmapDrawable) img.getDrawable();
            Bitmap bitmap = draw.getBitmap();
            bitmap.recycle();
            img.setImageBitmap(this.bitmap);
        }
    }

    public void per(View view) {
        if (clicable) {
            isads++;
            if (isads==3){
                ChickAd();
            }
            // Going back stops at the first image instead of wrapping.
            if (n > 0)
                n--;
            PlaySound(this,n);
            bitmap = BitmapFactory.decodeResource(getResources(), num[n]);
            BitmapDrawable draw = (BitmapDrawable) img.getDrawable();
            Bitmap bitmap = draw.getBitmap();
            bitmap.recycle();
            img.setImageBitmap(this.bitmap);
        }
    }

    @Override
    protected void onPause() {
        // Any sound stops for good when the screen is left; nothing resumes it.
        RealesSound();
        super.onPause();
    }

    public void RealesSound(){
        if (mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }

    /**
     * Releases the previous player first, so only one sound plays at a time. If create returns
     * null, the activity finishes and null is returned; the callers here ignore the result.
     */
    public MediaPlayer PlaySound(Context context, int x) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = MediaPlayer.create(context, sound[x]);
            mediaPlayer.start();
        }catch (NullPointerException e){
            finish();
        } catch (IllegalStateException ee){

        }
        return mediaPlayer;
    }

    public void  back(View view){
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void AdBanner(){
        AdRequest adRequest=new AdRequest.Builder().build();
        Adbanner.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Adbanner.destroy();
        timer.cancel();
        RealesSound();
    }

    public void ChickAd(){
        // Needs a finished ad load, which can only follow the request sent two seconds after
        // setup. If the ad is not loaded at the third tap, it is never tried again on this screen.
        if (interstitialAd!=null && interstitialAd.isLoaded()) {
            final ProgressDialog progressDialog=new ProgressDialog(this);
            try {
                if (!isFinishing()){
                    progressDialog.setTitle("");
                    progressDialog.setMessage("please wait....");
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }
            catch (WindowManager.BadTokenException e) {
                finish();
            }
            // After one second the progress dialog closes, the ad shows and this screen finishes.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ads=true;
                    try {
                        if (!isFinishing()){
                            progressDialog.dismiss();
                        }
                    }catch (IllegalArgumentException e){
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

    /**
     * Created in TimerFinshed and loaded by loadIntAdd from the second timer.
     */
    private InterstitialAd createNewIntAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        return interstitialAd;
    }

    private void loadIntAdd() {
        com.google.android.gms.ads.AdRequest adRequest=new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

}
