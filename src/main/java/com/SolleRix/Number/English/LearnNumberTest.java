/*
 * Runs a listening quiz on the numbers 1 to 10. A one-second countdown delays setup; then
 * TimerFinshed picks one of three fixed orders, CreateTest speaks the current number and clickbtns
 * checks the tapped button against it. A correct tap hides that button and moves num to the next
 * round. After the tenth round, Star turns result into stars and ShowDialoge animates them and
 * offers a restart or an exit. The clickable flag blocks taps while a sound plays, and each sound
 * goes through PlaySound, which keeps one MediaPlayer in mediaPlayer; ads load two seconds after
 * setup.
 */
package com.SolleRix.Number.English;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.SolleRix.Number.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

public class LearnNumberTest extends Activity {

    private MediaPlayer mediaPlayer;
    private final String lang = "en";
    /**
     * Indexes 0 to 19 hold the spoken numbers, so a quiz value v plays sound[v - 1] (7 plays
     * R.raw.enum7). Indexes 20, 21 and 22 are the correct, wrong and star sounds, which clickbtns
     * and Numanimation request by index.
     */
    private final int[] sound = {R.raw.enum1, R.raw.enum2, R.raw.enum3, R.raw.enum4, R.raw.enum5,
            R.raw.enum6, R.raw.enum7, R.raw.enum8, R.raw.enum9, R.raw.enum10, R.raw.enum11, R.raw.enum12,
            R.raw.enum13, R.raw.enum14, R.raw.enum15, R.raw.enum16, R.raw.enum17, R.raw.enum18, R.raw.enum19, R.raw.enum20, R.raw.correct, R.raw.wrong, R.raw.woo
    };

    /**
     * num is the round index 0 to 9 during the quiz, then counts the stars shown. error becomes 1
     * once the current round has a wrong tap or a hint. result adds error each time a round is
     * answered correctly, so it ranges from 0 to 10.
     */
    private int num = 0, result = 0, error = 0;
    private Context context;
    private ViewStub viewStub;
    /**
     * Random fills this with the three fixed orders, and the chosen one is kept in random_arrye.
     */
    private final ArrayList<int[]> random_array = new ArrayList<>();
    private Animation shacking, animFadein;
    private boolean Clickable_back = false;
    private ImageView imgcorrect, imgwrong;
    private CountDownTimer timer;
    private AdView Adbanner;
    private InterstitialAd interstitialAd;
    /**
     * Becomes true when a sound finishes and false on an answer tap, so answer buttons and the
     * dialog buttons ignore taps while feedback plays.
     */
    boolean clickable = false;
    /**
     * Holds one ImageView id per star in the finish dialog; Star sets star_num to 0 to 3, and
     * Numanimation shows that many of these.
     */
    private int[] star_id = {R.id.star_1, R.id.star_2, R.id.star_3};
    private int star_num = 3;
    private ImageView star_image;
    private int[] random_arrye;

    MediaPlayer gg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elearn_number_test);
        Adbanner = findViewById(R.id.adView);


        // The tick interval does nothing because onTick is empty; only onFinish after one second
        // matters.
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

    void TimerFinshed() {

        // context must be set before CreateTest, because PlaySound and the star animation load
        // resources through it.
        context = this;

        interstitialAd = createNewIntAd();
        imgcorrect = findViewById(R.id.imgcorrect);
        imgwrong = findViewById(R.id.imgwrong);

        animFadein = AnimationUtils.loadAnimation(context,
                R.anim.zoom_in);
        shacking = AnimationUtils.loadAnimation(context,
                R.anim.shacking);
        // The order is chosen once per activity; a restart launches a new activity, which may get
        // a different order.
        random_arrye= Random();
        CreateTest();
        Clickable_back = true;

        // The first countdown is replaced, so onDestroy always cancels whichever countdown is
        // current.
        timer.cancel();
        timer = null;

        timer = new CountDownTimer(2000, 1) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                AdBanner();
                loadIntAdd();


            }
        }.start();

    }

    void CreateTest() {
        // Resetting error here means each round adds at most 1 to result; taps stay blocked until
        // the spoken number has finished.
        error = 0;
        PlaySound(this.context, random_arrye[num] - 1).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                clickable = true;
            }
        });



    }


    /**
     * Shakes the button for the current number as a hint. Because it sets error, the round counts
     * against result even if the next tap is right.
     */
    public void btnAnashed_click(View v) {

        if (clickable) {

            int view_id = 0;

            switch (random_arrye[num]) {

                case 1:
                    view_id = R.id.num1;
                    break;
                case 2:
                    view_id = R.id.num2;
                    break;
                case 3:
                    view_id = R.id.num3;
                    break;

                case 4:
                    view_id = R.id.num4;
                    break;

                case 5:
                    view_id = R.id.num5;
                    break;

                case 6:
                    view_id = R.id.num6;
                    break;

                case 7:
                    view_id = R.id.num7;
                    break;

                case 8:
                    view_id = R.id.num8;
                    break;

                case 9:
                    view_id = R.id.num9;
                    break;

                case 10:
                    view_id = R.id.num10;
                    break;

            }

            // clickable is left true, so the user can still answer after the hint.
            error = 1;


            final Button button3 = findViewById(view_id);
            button3.startAnimation(shacking);

        }
    }

    public void imgLetter_Click(View view) {
        if (clickable) {

            // Replays the current number and leaves error unchanged.
            PlaySound(this.context, random_arrye[num] - 1);
        }
    }

    public void clickbtns(View view) {
        if (clickable) {

            final Button btn = (Button) view;
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha));

            clickable = false;

            // The button's text must be its number, so parseInt of the text is compared with the
            // current quiz value.
            if (random_arrye[num] == Integer.parseInt(btn.getText().toString())) {
                // A round with a wrong tap or a hint adds 1; a clean round adds 0.
                result = result + error;
                imgcorrect.startAnimation(animFadein);


                PlaySound(this.context, 20).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // num 9 is the tenth round. num goes back to 0 before GameFinshed because
                        // Numanimation uses num as the index of the star to show.
                        if (num >= 9) {
                            num = 0;
                            // The answered button stops taking clicks, so each number can be
                            // chosen only once per quiz.
                            btn.setClickable(false);
                            btn.startAnimation(AnimationUtils.loadAnimation(LearnNumberTest.this.context, R.anim.hidde));
                            GameFinshed();
                        } else {
                            num++;
                            btn.setClickable(false);
                            btn.startAnimation(AnimationUtils.loadAnimation(LearnNumberTest.this.context, R.anim.hidde));
                            CreateTest();
                        }
                    }

                });


            } else {
                imgwrong.startAnimation(animFadein);
                // No point is added yet; result grows only when the round is finally answered.
                // Taps resume after the wrong sound ends.
                error = 1;
                PlaySound(this.context, 21).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        clickable = true;

                    }
                });

            }
        }
    }

    private void GameFinshed() {
        Star();
        ShowDialoge();
    }
    /**
     * Maps errors to stars: 0-2 gives 3, 3 gives 2, 4 or 5 give 1 and 6 or more give none.
     */
    void Star(){
        // For example, result 4 fails the first test and passes the second, giving one star.
        if(result>5){

            star_num = 0;
        }
        else if(result>3){
            star_num = 1;
        }else if(result >2){
            star_num = 2;
        }else{

            star_num = 3;
        }

    }

    /**
     * Shows one star at a time and calls itself from the sound completion until num reaches
     * star_num. It needs num to start at 0 and star_num to be 1 to 3, the size of star_id;
     * ShowDialoge skips it at 0.
     */
    public void Numanimation(final Dialog dialog) {
        star_image = dialog.findViewById(star_id[num]);
        star_image.setVisibility(View.VISIBLE);
        star_image.startAnimation(AnimationUtils.loadAnimation(context, R.anim.stare));
        PlaySound(context, 22).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // star_image always holds the star shown last, so this stops that star's animation
                // before the next one starts.
                star_image.clearAnimation();
                // With star_num 2: star_1 shows, then num becomes 1 and star_2 shows; num then
                // becomes 2, and the dialog buttons are unlocked.
                num++;
                if (num < star_num) {
                    Numanimation(dialog);
                } else {
                    clickable = true;
                }

            }
        });
    }

    /**
     * A sound still playing is only paused and goes on in onResume, so its completion listener
     * still moves the quiz on; any other player is released.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
        else RealesSound();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause leaves mediaPlayer non-null only when it paused a playing sound, so start here
        // resumes that sound; on the first resume it is null.
        if (mediaPlayer != null) mediaPlayer.start();
    }

    public void RealesSound() {
        if (mediaPlayer != null) {

            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    public void back(View view) {

        finish();
    }


    @Override
    public void onBackPressed() {


        finish();
    }

    /**
     * Releases any earlier player first, so only one sound plays at a time. MediaPlayer.create
     * returns null on failure; start then throws NullPointerException and the activity closes. The
     * chained setOnCompletionListener calls then get an idle player that never completes.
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
            mediaPlayer = new MediaPlayer();
            finish();
        } catch (IllegalStateException e2) {

        }

        return mediaPlayer;

    }

    public void AdBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        Adbanner.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the current countdown keeps TimerFinshed or the ad loading from running after
        // the activity is gone.
        super.onDestroy();
        Adbanner.destroy();
        timer.cancel();
        RealesSound();

    }

    private void ShowDialoge() {
        // clickable is still false from the last answer tap, so both dialog buttons wait for
        // Numanimation to finish.
        final Dialog dialog = new Dialog(this, R.style.AppTheme);
        dialog.setContentView(R.layout.game_finsh_dialog);

        dialog.setCanceledOnTouchOutside(false);
        ImageView restart = dialog.findViewById(R.id.restart);
        ImageView next_lo = dialog.findViewById(R.id.next);

        // With no star earned there is none to show, and the buttons work at once.
        if (star_num > 0) {
            Numanimation(dialog);
        } else {
            clickable = true;
        }
        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    try {
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                    } catch (final IllegalArgumentException e) {
                        finish();
                    }
                    // ChickAd replaces this activity with a fresh one, which resets every field
                    // and starts a new quiz.
                    ChickAd();
                }

            }
        });
        next_lo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickable) {
                    try {
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                    } catch (final IllegalArgumentException e) {
                        finish();
                    }

                    // The exit button closes the activity with no ad.
                    finish();
                }
            }
        });
        // If the window token is no longer valid, show throws BadTokenException; it is ignored,
        // and the activity stays open without the dialog.
        if (!isFinishing()) {
            try {
                dialog.show();
            } catch (final WindowManager.BadTokenException e) {

            }

        }
    }


    public void ChickAd() {


        if (interstitialAd != null) {
            // The progress dialog is dismissed a second later, before the activity finishes.
            final ProgressDialog progress = ProgressDialog.show(this, "",
                    "Please wait...", true);

            // After one second the progress dialog closes and the interstitial is shown if loaded.
            // This activity then finishes and a new instance of it starts.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    progress.dismiss();
                    displayInterstitial();
                    finish();
                    startActivity(new Intent(LearnNumberTest.this, LearnNumberTest.class));
                }
            }, 1000);

        }

    }

    public void displayInterstitial() {
        // If the ad has not loaded yet, nothing is shown and the restart goes ahead without it.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private InterstitialAd createNewIntAd() {
        // The ad is created here but not loaded; loadIntAdd requests it when the two-second
        // countdown ends.
        InterstitialAd mIntAd = new InterstitialAd(this);
        mIntAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        return mIntAd;
    }

    private void loadIntAdd() {

        // Needs interstitialAd to be set, which TimerFinshed does before starting the countdown
        // that calls this method.
        interstitialAd.loadAd(new AdRequest.Builder().build());

    }

    /**
     * In each order, the first ten entries hold 1 to 10 once each, and only those are read, since
     * num stops at 9. nextInt(3) picks index 0, 1 or 2.
     */
    public int[] Random() {
        int[] random1 = {5, 3, 6, 4, 2, 7, 1, 8, 9, 10, 5, 7};
        int[] random2 = {6, 2, 7, 4, 5, 8, 3, 1, 10, 9, 2, 8};
        int[] random3 = {3, 4, 1, 7, 10, 8, 9, 6, 5, 2, 6, 4};
        random_array.add(random1);
        random_array.add(random2);
        random_array.add(random3);
        Random r = new Random();

        int rand_int = r.nextInt(3);



        return random_array.get(rand_int);
    }


}
