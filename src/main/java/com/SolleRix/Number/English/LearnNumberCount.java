/*
 * Runs a ten-question counting quiz: for each question it hides the count images, plays an
 * instruction sound, then reveals the images one at a time with a sound each, and only then lets
 * the child pick the matching number from three buttons. Sounds are chained through completion
 * listeners on one shared MediaPlayer, so each step starts when the previous sound ends. The
 * Clickable flag blocks taps while a chain plays. One of three fixed sequences sets the answers,
 * arrye_num walks through it, and result counts questions that had a slip or a hint. After the
 * tenth answer a dialog shows 0 to 3 stars and offers restart or leave, with banner and
 * interstitial ads requested after setup.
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

public class LearnNumberCount extends Activity {
    private final ArrayList<int[]> random_array = new ArrayList<int[]>();
    /**
     * The answer to the current question, taken from random_arrye; it is both the number of count
     * images revealed and the value the pressed button's text must equal.
     */
    int poscnt = 1;
    /**
     * Index of the count image being revealed and, during a hint, of the number sound played;
     * PlaySound1 and imgLetter_Click reset it to 0 and Numanimation raises it until it reaches
     * poscnt.
     */
    private int num = 0;
    private CountDownTimer timer;
    private MediaPlayer mediaPlayer;
    private final String lang = "en";
    private AdView Adbanner;
    private ImageView imgwrong, imgcorrect, star_image;
    private ViewStub viewStub;
    /**
     * Clickable blocks the answer buttons, the hint and the dialog buttons while a sound chain
     * runs; Clickable_back turns true once TimerFinshed has built the first question, so onRestart
     * can rebuild it.
     */
    private boolean Clickable = false, Clickable_back = false;
    private Button btn_1, btn_2, btn_3, count_image;
    private Animation animFadein, shacking, counting;
    private int star_num = 3;
    private final int[] star_id = {R.id.star_1, R.id.star_2, R.id.star_3};
    private final String[] written = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    private final int[] sound;
    private final int[] count_id;
    private final int[] marking;
    /**
     * arrye_num is the question index 0 to 9 and, once the game ends, the star index; result
     * counts questions that had a wrong tap or hint; error is 1 once the current question had one.
     */
    private int arrye_num = 0, result = 0, error = 0, sound_num = 22;
    private InterstitialAd interstitialAd;
    MediaPlayer gg;
    private int[] random_arrye;
    /**
     * Each sequence holds twelve values from 1 to 10: the first ten are the answers in order, and
     * entries arrye_num + 1 and + 2 give the two other choices, so the last two are never answers,
     * only choices for the final questions.
     */
    private final int[] random1 = {5, 3, 6, 4, 2, 7, 1, 8, 9, 10, 5, 7};
    private final int[] random2 = {6, 2, 7, 4, 5, 8, 3, 1, 10, 9, 2, 8};
    private final int[] random3 = {3, 4, 1, 7, 10, 8, 9, 6, 5, 2, 6, 4};
    private Context context;

    public LearnNumberCount() {

        // Index n below 20 is the number sound for count n + 1 as used by Numanimation; 20 plays
        // on a right answer, 21 on a wrong one, 22 for each revealed image or star, and 23 before
        // counting starts.
        sound = new int[]{R.raw.enum1, R.raw.enum2, R.raw.enum3, R.raw.enum4, R.raw.enum5, R.raw.enum6,
                R.raw.enum7, R.raw.enum8, R.raw.enum9, R.raw.enum10, R.raw.enum11, R.raw.enum12,
                R.raw.enum13, R.raw.enum14, R.raw.enum15, R.raw.enum16, R.raw.enum17, R.raw.enum18,
                R.raw.enum19, R.raw.enum20, R.raw.correct, R.raw.wrong, R.raw.woo, R.raw.num_how};

        count_id = new int[]{R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6,
                R.id.num7, R.id.num8, R.id.num9, R.id.num10};

        marking = new int[]{R.id.marking_box_1, R.id.marking_box_2, R.id.marking_box_3,
                R.id.marking_box_4, R.id.marking_box_5, R.id.marking_box_6,
                R.id.marking_box_7, R.id.marking_box_8, R.id.marking_box_9,
                R.id.marking_box_10};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_number_count);

        Adbanner = findViewById(R.id.adView);
        // The rest of the setup waits one second in TimerFinshed; onTick is empty, so the
        // one-millisecond interval has no effect.
        timer = new CountDownTimer(1000, 1) {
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

    void TimerFinshed() {
        // context must be set before any PlaySound call, since every sound in this class is
        // created from it.
        context = this;
        interstitialAd = createNewIntAd();

        counting = AnimationUtils.loadAnimation(context, R.anim.tran);
        count_image = findViewById(count_id[num]);

        btn_1 = findViewById(R.id.button1);
        btn_2 = findViewById(R.id.button2);
        btn_3 = findViewById(R.id.button3);

        btn_1.setTextSize(50);
        btn_2.setTextSize(50);
        btn_3.setTextSize(50);


        imgcorrect = findViewById(R.id.imgcorrect);
        imgwrong = findViewById(R.id.imgwrong);
        animFadein = AnimationUtils.loadAnimation(context, R.anim.zoom_in);

        shacking = AnimationUtils.loadAnimation(context, R.anim.shacking);
        // The sequence is picked once per activity instance, so a restart through ChickAd can get
        // a different one.
        random_arrye = Random();
        CreateTest();
        Clickable_back = true;

        // The first timer has already fired; the field is reused for the two-second ad timer,
        // which onDestroy then cancels.
        timer.cancel();
        timer = null;
        timer = new CountDownTimer(2000, 1) {


            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Ads are requested only two seconds after the first question has started.
                AdBanner();
                loadIntAdd();
            }
        }.start();
    }

    void CreateTest() {
        error = 0;
        // Clearing error first means a slip on an earlier question is not counted again.
        poscnt = random_arrye[arrye_num];
        SetButtonsData(poscnt);
        PlaySound1();

    }

    public void clickbtns(View view) {

        if (Clickable) {
            Button btn = (Button) view;
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha));


            // The pressed button's text is parsed back to a number and compared with poscnt;
            // written holds plain digits, so parseInt succeeds.
            if (poscnt == Integer.parseInt(btn.getText().toString())) {
                ImageView marking_box = findViewById(marking[arrye_num]);
                marking_box.setImageResource(R.drawable.marking_box_done);

                // Adds 1 only if this question had a wrong tap or a hint, so result ends between 0
                // and 10.
                result = result + error;
                Clickable = false;
                imgcorrect.startAnimation(animFadein);
                // The next question or the game end starts only once the correct sound finishes;
                // Clickable stays false until the new count is done.
                PlaySound(context, 20).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // arrye_num 9 is the tenth question; resetting it to 0 lets the star
                        // animation reuse it as the star index.
                        if (arrye_num >= 9) {

                            arrye_num = 0;
                            GameFinshed();
                        } else {
                            arrye_num++;
                            CreateTest();
                        }
                    }
                });
            } else {
                // Only a flag, so several wrong taps on one question still add just 1 to result.
                error = 1;
                imgwrong.startAnimation(animFadein);
                Clickable = false;
                PlaySound(context, 21).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Clickable = true;
                    }
                });
            }
        }

    }

    /**
     * Where the correct answer goes depends on its value: below 5 it goes on btn_2, 5 to 7 on
     * btn_3, 8 to 10 on btn_1. For example, poscnt = 6 in random1 at arrye_num 2 gives btn_1 "9"
     * (index 4 -> 2 + 2), btn_2 "4" (index 3) and btn_3 "6".
     */
    void SetButtonsData(int pos) {

        // For example, random2 at arrye_num 0 gives poscnt 6, so btn_1 shows random2[2] = "7",
        // btn_2 random2[1] = "2" and btn_3 the answer "6". Choices are looked up as value minus
        // one in written, so every sequence value must be 1 to 10.
        if (pos < 5) {
            btn_1.setText(written[random_arrye[arrye_num + 1] - 1]);
            btn_1.setTextSize(50);
            btn_2.setText(written[poscnt - 1]);
            btn_2.setTextSize(50);
            btn_3.setText(written[random_arrye[arrye_num + 2] - 1]);
            btn_3.setTextSize(50);

        } else if (pos < 8) {
            btn_1.setText(written[random_arrye[arrye_num + 2] - 1]);
            btn_1.setTextSize(50);
            btn_2.setText(written[random_arrye[arrye_num + 1] - 1]);
            btn_2.setTextSize(50);
            btn_3.setText(written[poscnt - 1]);
            btn_3.setTextSize(50);
        } else if (pos <= 10) {
            btn_1.setText(written[poscnt - 1]);
            btn_1.setTextSize(50);
            btn_2.setText(written[random_arrye[arrye_num + 1] - 1]);
            btn_2.setTextSize(50);
            btn_3.setText(written[random_arrye[arrye_num + 2] - 1]);
            btn_3.setTextSize(50);
        }
    }

    /**
     * Reveals image num, plays a sound, and on its completion moves on until poscnt images are
     * visible, then allows answers. With numbirc true each image gets its own number sound,
     * otherwise each gets sound 22. For poscnt 3 it runs three times, with num 0, 1 and 2.
     */
    public void Numanimation(boolean numbirc) {
        count_image = findViewById(count_id[num]);
        count_image.setVisibility(View.VISIBLE);
        count_image.startAnimation(counting);
        sound_num = 22;
        if (numbirc) sound_num = num;
        PlaySound(context, sound_num).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                count_image.clearAnimation();
                num++;
                if (num < poscnt) {
                    Numanimation(numbirc);
                } else {
                    Clickable = true;
                }
            }
        });
    }

    /**
     * All ten are hidden so a smaller count after a larger one shows only its own images.
     */
    public void NumberInvisible() {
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

    /**
     * Counting restarts from image 0 after instruction sound 23; clearAnimation stops any reveal
     * animation left on the previous question's last image.
     */
    void PlaySound1() {
        num = 0;
        count_image.clearAnimation();
        NumberInvisible();
        PlaySound(context, 23).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                Numanimation(false);
            }
        });
    }

    private void GameFinshed() {
        Star();
        ShowDialoge();

    }

    /**
     * result is the number of questions with a wrong tap or hint: 0 to 2 gives three stars, 3
     * gives two, 4 or 5 gives one, and 6 or more none.
     */
    void Star() {
        if (result > 5) star_num = 0;
        else if (result > 3) {
            star_num = 1;
        } else if (result > 2) {
            star_num = 2;
        } else {
            star_num = 3;
        }
    }

    /**
     * Shows the stars one by one, from index arrye_num up to star_num, each after the previous
     * sound ends. star_num must be 1 to 3 to match star_id; ShowDialoge skips it at 0.
     */
    public void Numanimation(final Dialog dialog) {
        star_image = dialog.findViewById(star_id[arrye_num]);

        star_image.setVisibility(View.VISIBLE);
        final Animation counting = AnimationUtils.loadAnimation(context, R.anim.stare);
        star_image.startAnimation(counting);
        PlaySound(context, 22).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                star_image.clearAnimation();
                arrye_num++;
                if (arrye_num < star_num) {
                    Numanimation(dialog);
                } else {
                    Clickable = true;
                }
            }
        });
    }

    private void ShowDialoge() {
        final Dialog dialog = new Dialog(this, R.style.AppTheme);

        dialog.setContentView(R.layout.game_finsh_dialog);
        dialog.setCanceledOnTouchOutside(false);

        ImageView restart = dialog.findViewById(R.id.restart);
        ImageView next = dialog.findViewById(R.id.next);
        // With no star earned there is none to show, and the buttons work at once.
        if (star_num > 0) {
            Numanimation(dialog);
        } else {
            Clickable = true;
        }
        restart.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Clickable stays false until the last star's sound ends, so taps before then are
                // ignored.
                if (Clickable) {
                    try {
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        // If dismissing throws, the activity is closed instead.
                        finish();
                    }
                    // ChickAd starts a fresh instance of this activity, which is how the game
                    // restarts.
                    ChickAd();

                }
            }
        });
        next.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (Clickable) {
                    try {
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        finish();
                    }
                    // Leaves the quiz whether or not the dismiss succeeded.
                    finish();
                }
            }
        });

        // A BadTokenException from show is ignored, so in that case no dialog appears.
        if (!isFinishing()) {
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
            }
        }
    }

    public void back(View view) {
        finish();
    }

    public void onBackPressed() {
        finish();
    }

    /**
     * Starts the current question again after the activity returns to the foreground, because
     * onPause released its sound. Before TimerFinshed there is no question yet.
     */
    protected void onRestart() {
        super.onRestart();
        if (Clickable_back) CreateTest();
    }

    protected void onPause() {
        super.onPause();
        // The released player's listener never fires, so any count or star chain in progress stops
        // here.
        RealesSound();
    }

    public void RealesSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Only one player exists at a time. Starting a new sound releases the previous one, which also
     * drops its completion listener. MediaPlayer.create returns null on failure, so start() then
     * throws NullPointerException and the activity finishes. In that case the method returns an
     * idle player that never completes, so callers can still chain setOnCompletionListener.
     */
    public MediaPlayer PlaySound(final Context con, int soundfile) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = MediaPlayer.create(con, sound[soundfile]);
            mediaPlayer.start();
        } catch (NullPointerException e) {
            mediaPlayer = new MediaPlayer();
            finish();
        } catch (IllegalStateException e) {
        }
        return mediaPlayer;
    }

    /**
     * A tap on the picture replays the count with each image's number sound; it sets error, so a
     * question answered after a hint adds 1 to result just like a wrong tap.
     */
    public void imgLetter_Click(View v) {
        if (Clickable) {
            num = 0;
            Clickable = false;
            Numanimation(true);
            error = 1;
        }
    }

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

    /**
     * Shows a wait dialog, then after one second closes it, shows the interstitial if it has
     * loaded and restarts this activity fresh.
     */
    public void ChickAd() {
        if (interstitialAd != null) {
            final ProgressDialog progress = ProgressDialog.show(LearnNumberCount.this, "", "Please wait...", true);

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    progress.dismiss();
                    displayInterstitial();
                    // The current instance finishes before a new one starts, so the quiz begins
                    // again with a new sequence pick, result at 0 and no marked boxes.
                    finish();
                    startActivity(new Intent(LearnNumberCount.this, LearnNumberCount.class));
                }
            }, 1000);
        }
    }

    /**
     * Interstitial show
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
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
        AdRequest adRequest_face_account = new AdRequest.Builder().build();
        // Called from the two-second timer, so displayInterstitial shows an ad only if this load
        // has completed by the time restart is tapped.
        interstitialAd.loadAd(adRequest_face_account);
    }

    /**
     * Returns random1, random2 or random3, as nextInt(3) yields 0, 1 or 2.
     */
    public int[] Random() {
        random_array.add(random1);
        random_array.add(random2);
        random_array.add(random3);
        Random rand = new Random();
        int pick = rand.nextInt(3);
        return random_array.get(pick);
    }

}
