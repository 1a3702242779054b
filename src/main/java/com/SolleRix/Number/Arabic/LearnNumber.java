/*
 * Teaches the numerals one to ten, one screen per numeral: it shows the Eastern Arabic numeral,
 * speaks it, then reveals that many counting markers one after another, with a sound for each. A
 * one-second timer delays setup until TimerFinshed, which starts the first playback and, two
 * seconds later, the banner ad load. Playback is a chain of completion listeners: PlaySound1
 * speaks the numeral, and each sound's completion calls Numanimation for the next marker. The
 * chain shares num as the marker index and poscnt as the target count. The arrow buttons change
 * poscnt with wrap-around and restart the chain, and repeat works only after Clickable is set at
 * the chain's end.
 */
package com.SolleRix.Number.Arabic;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.SolleRix.Number.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LearnNumber extends Activity {
    CountDownTimer timer;
    /**
     * poscnt is the numeral on screen, 1 to 10. It indexes written and sound as poscnt - 1 and is
     * also the number of markers the chain reveals.
     */
    int poscnt=1;
    private Button btn,count_image;
    private Animation counting;
    /**
     * num is the index of the next marker to reveal, reset to 0 before each playback.
     */
    private int  num = 0;
    private Context context;
    MediaPlayer gg;
    /**
     * Clickable becomes true only after the last marker of a playback, so click_repeat ignores
     * taps until the sequence has finished.
     */
    private  boolean Clickable=false;
    private ViewStub viewStub;
    protected String written[] = {"١", "٢", "٣", "٤",
            "٥", "٦", "٧", "٨", "٩", "١٠"};
    protected int sound[] = {R.raw.num1, R.raw.num2, R.raw.num3, R.raw.num4, R.raw.num5,R.raw.num6, R.raw.num7,
            R.raw.num8, R.raw.num9, R.raw.num10,R.raw.num11, R.raw.num12, R.raw.num13, R.raw.num14, R.raw.num15,
            R.raw.num16, R.raw.num17, R.raw.num18, R.raw.num19, R.raw.num20,R.raw.woo};
    private final int count_id[] = {R.id.num1, R.id.num2, R.id.num3, R.id.num4,
            R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9,R.id.num10};
    /**
     * finshed is set by TimerFinshed; the arrow handlers ignore taps before then, since btn is
     * only looked up there.
     */
    private boolean finshed=false;
    private MediaPlayer mediaPlayer;
    private AdView Adbanner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_number);
        Adbanner = findViewById(R.id.adView);
        timer=new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                TimerFinshed();
            }
        };
        timer.start();

    }
    /**
     * Runs once, from the startup timer, and sets context and counting before PlaySound1 starts a
     * chain that needs both.
     */
    void TimerFinshed() {
        context=this;
        counting = AnimationUtils.loadAnimation(this, R.anim.tran);
        btn=findViewById(R.id.imgletter);
        btn.setText(written[0]);
        btn.setTextSize(100);
        finshed=true;
        PlaySound1();
        timer.cancel();
        timer=null;
        // A second, two-second timer defers the banner ad request until the first numeral is
        // already playing.
        timer=new CountDownTimer(2000, 1) {
            @Override
            public void onTick(long l) {

            }
            @Override
            public void onFinish() {
                AdBanner();

            }
        };
        timer.start();
    }

    public void Numanimation() {
        // Reveals marker num and plays sound 20, the last entry of sound; its completion advances
        // num. Example: poscnt 3 reveals markers 0, 1 and 2, and after the third sound Clickable
        // is set.
        count_image = findViewById(count_id[num]);

        count_image.setVisibility(View.VISIBLE);
        count_image.startAnimation(counting);
        MediaPlayer m = PlaySound(context, 20);
        m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                count_image.clearAnimation();
                num++;
                if (num < poscnt) {
                    Numanimation();
                } else {
                    Clickable=true;
                }
            }
        });
    }
    public void NumberInvisible (){
        findViewById(count_id[0]).setVisibility(View.INVISIBLE);
        findViewById(count_id[1]).setVisibility(View.INVISIBLE);
        findViewById(count_id[2]).setVisibility(View.INVISIBLE);
        findViewById(count_id[3]).setVisibility(View.INVISIBLE);
        findViewById(count_id[4]).setVisibility(View.INVISIBLE);
        findViewById(count_id[5]).setVisibility(View.INVISIBLE);
        findViewById(count_id[6]).setVisibility(View.INVISIBLE);
        findViewById(count_id[7]).setVisibility(View.INVISIBLE);
        findViewById(count_id[8]).setVisibility(View.INVISIBLE);
        findViewById(count_id[9]).setVisibility(View.INVISIBLE);

    }
    void PlaySound1() {
        num = 0;
        // The first call, from TimerFinshed, comes before any marker was assigned to count_image.
        if (count_image ==null) {
            count_image = findViewById(count_id[0]);
        }
        count_image.clearAnimation();
        // setnavigation also clears Clickable, so repeat stays disabled while this playback runs.
        setnavigation();
        // Hides all ten markers so that a lower count than the previous screen's starts with none
        // showing.
        NumberInvisible ();
        // poscnt - 1 selects the spoken numeral, e.g. poscnt 4 plays sound[3]; the counting chain
        // starts only when it finishes.
        MediaPlayer m = PlaySound(context, poscnt - 1);
        m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                Numanimation();
            }
        });
    }




    /**
     * Dims to half alpha and disables the arrow that would go past an end of the range: right at
     * 1, left at 10 and above. Both are active in between.
     */
    void setnavigation() {

        Button btnRight= findViewById(R.id.btnRight);
        Button btnLeft= findViewById(R.id.btnLeft);
        Clickable=false;
        if(poscnt==1) {
            btnRight.setAlpha(0.5f);
            btnLeft.setAlpha(1);
            btnRight.setClickable(false);
            btnLeft.setClickable(true);
        }
        else if(poscnt>=10) {
            btnRight.setAlpha(1);
            btnLeft.setAlpha(0.5f);
            btnRight.setClickable(true);
            btnLeft.setClickable(false);
        }
        else {
            btnRight.setAlpha(1);
            btnLeft.setAlpha(1);
            btnRight.setClickable(true);
            btnLeft.setClickable(true);
        }
    }
    /**
     * Moves to the next numeral, wrapping from 10 back to 1, and restarts playback from the spoken
     * numeral.
     */
    public void btnClickL (View v){

        if(finshed) {
            num=0;

            v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.anim_alpha));
            poscnt++;
            if (poscnt>10) poscnt=1;
            btn.setText(written[poscnt-1]);
            btn.setTextSize(100);
            PlaySound1();
        }
    }
    /**
     * Moves to the previous numeral, wrapping from 1 round to 10, and restarts playback.
     */
    public void btnClickR (View v){

        if(finshed) {
            num=0;

            v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.anim_alpha));
            poscnt--;
            if (poscnt<1) poscnt=10;
            btn.setText(written[poscnt-1]);
            btn.setTextSize(100);
            PlaySound1();
        }
    }

    /**
     * Replays the current numeral and its markers from the start.
     */
    public void click_repeat (View v){

        if(Clickable) {
            
            v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.anim_alpha));
            num=0;
            Clickable=false;
            PlaySound1();
        }
    }
    public void back(View view){
        finish();
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Replays from the start because onPause released the player, cutting off the sequence.
        // Before TimerFinshed there is nothing to replay: its own call plays the first numeral.
        if (finshed) PlaySound1();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the player silences it and drops its pending completion listener, so the chain
        // halts until onRestart.
        RealesSound ();
    }

    public void RealesSound (){
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Only one player is alive at a time: the previous one is released before the next is created,
     * so starting a new sound stops the old one and its completion listener never fires. When the
     * sound cannot be created the screen closes, and callers get an idle player that never
     * completes.
     */
    public MediaPlayer PlaySound (Context context,int num){

        if(mediaPlayer!=null) {
            mediaPlayer.release();
            mediaPlayer=null;
        }
        try {
            mediaPlayer = MediaPlayer.create(context, sound[num]);
            mediaPlayer.start();
        }
        catch (NullPointerException e){
            mediaPlayer = new MediaPlayer();
            finish();
        }
        catch (java.lang.IllegalStateException e) {

        }
        return mediaPlayer;
    }

    /**
     * Builds a default request and loads it into the layout's banner view.
     */
    public void AdBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Adbanner.loadAd(adRequest);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Adbanner.destroy();
        // Cancelling stops a pending startup or ad timer if the screen closes within its first
        // three seconds.
        timer.cancel();
        RealesSound();
    }

}
