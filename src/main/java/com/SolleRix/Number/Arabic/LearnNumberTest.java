/*
 * Runs a ten-question listening quiz: a number sound plays and the user taps the button labelled
 * with that number, in one of three fixed orders picked at random. After a one-second delay
 * TimerFinshed prepares views, animations and the order, and CreateTest plays each prompt and
 * unlocks input when it ends; ads load two seconds later. clickbtns checks taps and counts
 * questions that needed a hint or a wrong try. After the tenth right answer, Star turns that count
 * into stars that ShowDialoge animates. The clickable flag blocks input while sounds and star
 * animations play.
 */
package com.SolleRix.Number.Arabic;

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
    private AdView Adbanner;
    private ViewStub viewStub;
    private CountDownTimer timer;
    /**
     * The chosen order of numbers, each from 1 to 10; random_arrye[num] is the number being asked
     * now.
     */
    private int[] random_arrye;
    private MediaPlayer mediaPlayer, gg;
    // indices 0..19 are the number sounds; 20 correct, 21 wrong, 22 star, 23 prompt
    private final int[] sound = {R.raw.num1, R.raw.num2, R.raw.num3, R.raw.num4, R.raw.num5, R.raw.num6, R.raw.num7, R.raw.num8, R.raw.num9, R.raw.num10, R.raw.num11, R.raw.num12, R.raw.num13
            , R.raw.num14, R.raw.num15, R.raw.num16, R.raw.num17, R.raw.num18, R.raw.num19, R.raw.num20, R.raw.correct, R.raw.wrong, R.raw.woo, R.raw.num_how};
    /**
     * num is the question index during the quiz and the star index in the end dialog. error
     * becomes 1 once the current question got a hint or a wrong try, and result sums these flags
     * over the round, so it ranges from 0 to 10.
     */
    private int num = 0, result = 0, error = 0;
    private final ArrayList<int[]> random_array = new ArrayList<>();
    private boolean Clickable_back = false;
    private Animation animFadein, shacking;
    private ImageView imgcorrect, imgwrong, star_image;
    /**
     * Gates every tap handler and the dialog buttons; it is set false while a sound plays and set
     * true again from completion listeners.
     */
    boolean clickable = false;
    private int[] star_id = {R.id.star_1, R.id.star_2, R.id.star_3};
    private int star_num = 3;
    /**
     * Three fixed orders of the numbers 1 to 10; a round asks only positions 0 to 9, since the
     * tenth correct answer ends it.
     */
    private final int[] random1 = {5, 3, 6, 4, 2, 7, 1, 8, 9, 10, 5, 7};
    private final int[] random2 = {6, 2, 7, 4, 5, 8, 3, 1, 10, 9, 2, 8};
    private final int[] random3 = {3, 4, 1, 7, 10, 8, 9, 6, 5, 2, 6, 4};
    private Context context;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_number_test);
        Adbanner = findViewById(R.id.adView);

        // Delays setup by one second; the timer was created on the main thread, so its callbacks
        // run there and TimerFinshed can touch views.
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

    void TimerFinshed() {
        // context is set only here, and PlaySound and the animations depend on it; clickable stays
        // false until this point, so the tap handlers do nothing before setup.
        context = this;
        interstitialAd = createNewIntAd();
        imgcorrect = findViewById(R.id.imgcorrect);
        imgwrong = findViewById(R.id.imgwrong);
        animFadein = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        shacking = AnimationUtils.loadAnimation(context, R.anim.shacking);
        random_arrye = Random();
        CreateTest();
        Clickable_back = true;
        timer.cancel();
        timer = null;
        // Second delay, so the ad requests go out about three seconds after onCreate, after the
        // first prompt has started.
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

    void CreateTest() {
        error = 0;
        // The sound index is the number minus one, so number 7 plays sound[6]. Input unlocks only
        // when this prompt finishes, so taps during playback are ignored.
        PlaySound(context, random_arrye[num] - 1).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                clickable = true;
            }
        });
    }

    /**
     * Hint button: shakes the button whose label matches the asked number and marks the question
     * as penalised.
     */
    public void btnAnashed_click(View view) {
        if (clickable) {
            int id = 0;
            int imgnumber = random_arrye[num];
            // Maps the value 1 to 10 onto the id of its answer button.
            switch (imgnumber) {
                case 1:
                    id = R.id.num1;
                    break;
                case 2:
                    id = R.id.num2;
                    break;
                case 3:
                    id = R.id.num3;
                    break;
                case 4:
                    id = R.id.num4;
                    break;
                case 5:
                    id = R.id.num5;
                    break;
                case 6:
                    id = R.id.num6;
                    break;
                case 7:
                    id = R.id.num7;
                    break;
                case 8:
                    id = R.id.num8;
                    break;
                case 9:
                    id = R.id.num9;
                    break;
                case 10:
                    id = R.id.num10;
                    break;
            }
            // Set even if the next tap is right, so a hinted question still adds 1 to result.
            error = 1;
            Button button = findViewById(id);
            button.startAnimation(shacking);
        }
    }

    public void imgLetter_Click(View view) {
        if (clickable) {
            PlaySound(context, (random_arrye[num] - 1));
        }
    }

    public void clickbtns(final View view) {
        if (clickable) {
            final Button btn = (Button) view;
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
            (view).startAnimation(animation);
            clickable = false;
            // The tapped button's label must parse as an integer, or Integer.parseInt throws
            // NumberFormatException.
            if (random_arrye[num] == Integer.parseInt(btn.getText().toString())) {
                // Adds 0 for a first-try answer and 1 if a hint or a wrong try came first. For
                // example, two hinted questions leave result at 2, which Star turns into three
                // stars.
                result += error;
                imgcorrect.startAnimation(animFadein);
                PlaySound(context, 20).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // num 9 is the tenth question, so this branch ends the round.
                        if (num >= 9) {
                            // Reset before GameFinshed because Numanimation reuses num to index
                            // star_id from 0.
                            num = 0;
                            btn.setClickable(false);
                            btn.setTextSize(50);
                            btn.startAnimation(AnimationUtils.loadAnimation(context, R.anim.hidde));
                            GameFinshed();
                        } else {
                            num += 1;
                            // The answered button is made unclickable and hidden, so each number
                            // can be picked only once per round.
                            btn.setClickable(false);
                            btn.startAnimation(AnimationUtils.loadAnimation(context, R.anim.hidde));
                            CreateTest();
                        }

                    }
                });
            } else {
                imgwrong.startAnimation(animFadein);
                // Penalises this question. Input reopens when the wrong sound ends, so the user
                // tries again on the same num.
                error = 1;

                PlaySound(context, 21).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        clickable = true;
                    }
                });
            }
        }
    }

    /**
     * Star must run first, because ShowDialoge reads star_num to decide whether to animate.
     */
    private void GameFinshed() {
        Star();
        ShowDialoge();
    }

    /**
     * Maps result to a star count: above 5 gives 0, 4 or 5 give 1, exactly 3 gives 2, and 0..2
     * gives 3.
     */
    void Star() {
        if (result > 5) star_num = 0;
        else if (result > 3) {
            star_num = 1;
        } else if (result > 2) {
            star_num = 2;
        } else
            star_num = 3;
    }

    /**
     * Shows one star per call and chains the next call from the star sound's completion, until num
     * reaches star_num. star_num must be 1 to star_id.length (3); ShowDialoge skips it at 0.
     * clickable stays false until the last star, so the dialog buttons wait for the animation.
     */
    public void Numanimation(final Dialog dialog) {
        star_image = dialog.findViewById(star_id[num]);
        star_image.setVisibility(View.VISIBLE);
        Animation a = AnimationUtils.loadAnimation(context, R.anim.stare);
        star_image.startAnimation(a);
        PlaySound(context, 22).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                star_image.clearAnimation();
                num++;
                if (num < star_num) {
                    Numanimation(dialog);
                } else {
                    clickable = true;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops audio when leaving the screen. A sound still playing is only paused and goes on
        // in onResume, so its completion listener still moves the quiz on.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
        else RealesSound();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is non-null here only when onPause paused a sound mid-play; otherwise onPause
        // released and cleared it.
        if (mediaPlayer != null) mediaPlayer.start();
    }

    /**
     * Frees the current player and clears the field, so later null checks see that no sound is
     * active.
     */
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
     * Keeps at most one active player by releasing the previous one first. If creation fails with
     * a NullPointerException, the activity finishes and an idle player that never completes is
     * returned. Callers chain setOnCompletionListener onto the result.
     */
    public MediaPlayer PlaySound(Context context, int x) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = MediaPlayer.create(context, sound[x]);
            mediaPlayer.start();
        } catch (NullPointerException e) {
            mediaPlayer = new MediaPlayer();
            finish();
        } catch (IllegalStateException ee) {
        }
        return mediaPlayer;
    }

    /**
     * Called by the second timer in TimerFinshed, not from onCreate.
     */
    public void AdBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Adbanner.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is non-null here, because TimerFinshed replaces it right after clearing it.
        Adbanner.destroy();
        timer.cancel();
        RealesSound();
    }

    private void ShowDialoge() {
        final Dialog dialog = new Dialog(this, R.style.AppTheme);
        dialog.setContentView(R.layout.game_finsh_dialog);
        // Outside touches do not close the dialog, so the user must use its restart or next
        // button.
        dialog.setCanceledOnTouchOutside(false);
        final ImageView MainMenu = dialog.findViewById(R.id.restart);
        final ImageView next = dialog.findViewById(R.id.next);
        // With no star earned there is none to show, and the buttons work at once.
        if (star_num > 0) {
            Numanimation(dialog);
        } else {
            clickable = true;
        }
        MainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Waits for the star animation to finish, then dismisses the dialog (finishing
                // instead if dismissal throws) and restarts through ChickAd.
                if (clickable) {

                    try {
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        finish();
                    }
                    ChickAd();
                }
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    try {
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        finish();
                    }
                    // Closes the dialog and ends this activity without restarting the quiz.
                    finish();
                }
            }
        });
        // Skipped on a finishing activity. A BadTokenException is swallowed, and the round then
        // ends with no dialog.
        if (!isFinishing()) {
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
            }
        }
    }

    /**
     * Restart path. A progress dialog shows for one second, then it is closed, the interstitial
     * (if loaded) is shown and this activity is replaced by a fresh instance with a new random
     * sequence. Nothing happens if interstitialAd is null.
     */
    public void ChickAd() {
        if (interstitialAd != null) {
            final ProgressDialog progress = ProgressDialog.show(this, "", "Please wait...", true);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    progress.dismiss();
                    displayInterstitial();
                    finish();
                    startActivity(new Intent(LearnNumberTest.this, LearnNumberTest.class));
                }
            }, 1000);

        }
    }


    /**
     * Shows the ad only if its load has finished; otherwise the restart goes ahead without it.
     */
    public void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Creates the interstitial without loading it; loadIntAdd sends the request two seconds later.
     */
    private InterstitialAd createNewIntAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        return interstitialAd;
    }

    /**
     * Needs the interstitialAd made in TimerFinshed, which the timer order ensures.
     */
    private void loadIntAdd() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * nextInt(3) gives 0, 1 or 2. For example, 1 picks random2, whose first question is number 6.
     */
    public int[] Random() {
        random_array.add(random1);
        random_array.add(random2);
        random_array.add(random3);
        Random rand = new Random();
        int rand_int = rand.nextInt(3);
        return random_array.get(rand_int);
    }

}
