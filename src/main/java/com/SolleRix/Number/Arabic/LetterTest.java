/*
 * A timed Arabic letter quiz screen: the launching intent picks a level from 1 to 4, and each
 * round asks seven questions. Each question plays a letter's sound and offers three letter images,
 * one of them correct. Start-up runs as a chain of one-second CountDownTimer steps: find the
 * views, then show the background and banner, then load the interstitial ad and build the first
 * question. Each answer plays a correct or wrong sound whose completion callback moves to the next
 * question, shows a mid-round ad, or ends the round. The round's star score and any level unlock
 * are saved through AllSharedPreferences, and the end dialog rebuilds this activity through an
 * intent launched after the interstitial.
 */
package com.SolleRix.Number.Arabic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.SolleRix.Number.AllSharedPreferences;
import com.SolleRix.Number.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Random;

public class LetterTest extends Activity {

    private Context context;

    private Intent intent;
    private Bundle bundle, bundle1;
    private LinearLayout count_background;

    private CountDownTimer timer;

    private ImageView btn_1, btn_2, btn_3;
    /**
     * Holds the three order arrays once Random() adds them; one of them is picked per round.
     */
    private final ArrayList<int[]> random_array = new ArrayList<>();
    private int[] random_arrye;
    /**
     * One-based letter number of the current question, read from the picked order array;
     * image[poscnt - 1] and sound[poscnt - 1] are its picture and sound.
     */
    int poscnt = 1;
    private AllSharedPreferences sharedPreferences;

    private InterstitialAd interstitialAd;
    private String correctTag = "correct", wrongTag = "wrong";
    /**
     * Position of the current question within the round, 0 to 6; it also indexes marking, so only
     * the first seven boxes are ever set.
     */
    private int num = 0;
    private ImageView star_image;
    /**
     * Gates answer taps, the back button and the decorations; it stays false during the
     * three-second start-up and while an answer sound plays.
     */
    private boolean Clickable = false;

    /**
     * Set by GameFinshed to 1, 2 or 3, and read by Numanimation and ShowDialoge.
     */
    private int my_stars = 3;

    private final int[] star_id = {R.id.star_1, R.id.star_2, R.id.star_3};

    private final int[] image = {
            R.drawable.le1, R.drawable.le2, R.drawable.le3, R.drawable.le4, R.drawable.le5, R.drawable.le6,
            R.drawable.le7, R.drawable.le8, R.drawable.le9, R.drawable.le10, R.drawable.le11, R.drawable.le12,
            R.drawable.le13, R.drawable.le14, R.drawable.le15, R.drawable.le16, R.drawable.le17, R.drawable.le18,
            R.drawable.le19, R.drawable.le20, R.drawable.le21, R.drawable.le22, R.drawable.le23, R.drawable.le24,
            R.drawable.le25, R.drawable.le26, R.drawable.le27, R.drawable.le28};
    /**
     * Indexes 0 to 27 are the letter sounds matching image; 28 is the correct-answer sound, 29 the
     * wrong-answer sound and 30 one more clip.
     */
    private final int[] sound = {
            R.raw.char1_ar, R.raw.char2_ar, R.raw.char3_ar, R.raw.char4_ar, R.raw.char5_ar, R.raw.char6_ar,
            R.raw.char7_ar, R.raw.char8_ar, R.raw.char9_ar, R.raw.char10_ar, R.raw.char11_ar, R.raw.char12_ar,
            R.raw.char13_ar, R.raw.char14_ar, R.raw.char15_ar, R.raw.char16_ar, R.raw.char17_ar, R.raw.char18_ar,
            R.raw.char19_ar, R.raw.char20_ar, R.raw.char21_ar, R.raw.char22_ar, R.raw.char23_ar, R.raw.char24_ar,
            R.raw.char25_ar, R.raw.char26_ar, R.raw.char27_ar, R.raw.char28_ar, R.raw.correct, R.raw.wrong, R.raw.woo};

    private MediaPlayer mediaPlayer, carsSound, btnSound;
    private Animation animWrong, clockwise;

    private final int[] marking = {R.id.marking_box_1, R.id.marking_box_2, R.id.marking_box_3, R.id.marking_box_4,
            R.id.marking_box_5, R.id.marking_box_6, R.id.marking_box_7, R.id.marking_box_8, R.id.marking_box_9, R.id.marking_box_10};

    /**
     * Index into the picked order array for the current question; entries arrye_num + 1 and
     * arrye_num + 2 supply the two wrong choices.
     */
    private int arrye_num = 0;
    /**
     * Start offset per level, indexed by game_level - 1, so each level covers its own seven
     * letters.
     */
    private int[] arrye_num_array = {0, 7, 14, 21};
    private boolean btnSoundb = false;

    /**
     * wrong counts wrong answers in the round and sets the stars; reached_level is the highest
     * unlocked level read from preferences.
     */
    private int game_level = 1, reached_level = 1, wrong = 0;
    /**
     * Lets only the first tap on either dialog button act, so the next activity is not launched
     * twice.
     */
    private boolean dialoge_clickable = true;

    /**
     * True only while a mid-round interstitial from ChickAdLevel is showing, so MyAdListener
     * resumes the quiz instead of launching the intent.
     */
    boolean ads = false;

    /**
     * In all three arrays, the first 28 entries hold each letter 1 to 28 exactly once, in groups
     * of seven per level. A question's letter and its two neighbours therefore differ. Level 4's
     * last questions read the padding entries up to index 29.
     */
    private final int[] random1 = {5, 3, 6, 4, 2, 7, 1,
            8, 10, 9, 13, 12, 14, 11, 15, 17, 20, 16, 18, 21, 19, 25, 22, 24, 26, 23, 27, 28,
            25, 22, 21, 23, 24, 22};
    private final int[] random2 = {6, 2, 7, 4, 5, 3, 1,
            10, 9, 13, 11, 8, 12, 14, 17, 15, 16, 18, 20, 19, 21, 25, 26, 23, 24, 22, 28, 27,
            25, 24, 21, 23, 24, 22};
    private final int[] random3 = {3, 4, 1, 7, 6, 5, 2,
            13, 10, 8, 9, 12, 14, 11, 17, 20, 18, 19, 21, 16, 15, 22, 25, 24, 26, 23, 28, 27,
            25, 24, 21, 23, 24, 22};

    /**
     * Set to 1 whenever an interstitial is shown; MyAdListener reloads the ad on a mid-round close
     * only when it is 1.
     */
    private int ad_unite = 0;

    private AdView Adbanner;

    public TranslateAnimation scooterTranslate;
    public TranslateAnimation carTranslate;
    public TranslateAnimation car2Translate;
    public TranslateAnimation duckTranslate;
    public ImageView imageViewDuck;
    public ImageView imageViewCar;
    public ImageView imageViewCar2;
    public ImageView imageViewScooter;
    private View imageViewTeddy;

    ImageView imageViewTrain;
    TranslateAnimation trainTranslate;

    protected int spareCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alphabet_find);

        // First of three chained one-second waits; onTick is empty and only onFinish matters. Each
        // step cancels the old timer and starts the next, so the first question appears about
        // three seconds after creation.
        timer = new CountDownTimer(1000, 1) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                setViewIds();
            }
        }.start();
    }

    private void setViewIds() {
        context = this;

        Adbanner = findViewById(R.id.adView);

        bundle1 = new Bundle();
        count_background = findViewById(R.id.test_background);
        btn_1 = findViewById(R.id.button1);
        btn_2 = findViewById(R.id.button2);
        btn_3 = findViewById(R.id.button3);

        imageViewTrain = findViewById(R.id.imageViewTrain);
        imageViewScooter = findViewById(R.id.imageViewScooter);
        imageViewCar = findViewById(R.id.imageViewCar);
        imageViewCar2 = findViewById(R.id.imageViewCar2);
        imageViewDuck = findViewById(R.id.imageViewDuck);
        imageViewTeddy = findViewById(R.id.imageViewTeddy);
        imageViewTrain = findViewById(R.id.imageViewTrain);
        imageViewScooter = findViewById(R.id.imageViewScooter);
        imageViewCar = findViewById(R.id.imageViewCar);
        imageViewCar2 = findViewById(R.id.imageViewCar2);
        imageViewDuck = findViewById(R.id.imageViewDuck);
        imageViewTeddy = findViewById(R.id.imageViewTeddy);
        animWrong = AnimationUtils.loadAnimation(this, R.anim.shake);
        clockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise);

        // The finished timer is replaced rather than restarted, so the timer field always holds
        // the latest step for onDestroy to cancel.
        timer.cancel();
        timer = null;

        timer = new CountDownTimer(1000, 1) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                setViewBackground();
            }
        }.start();
    }

    private void setViewBackground() {
        // Starts the banner request before the third one-second wait, so the banner can load while
        // the quiz is still being set up.
        AdBanner();

        count_background.setVisibility(View.VISIBLE);
        count_background.setBackgroundResource(R.drawable.back3);

        timer.cancel();
        timer = null;
        timer = new CountDownTimer(1000, 1) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                setViewFunction();
            }
        }.start();
    }

    private void setViewFunction() {
        // ----------add Sound To Button And Sound Back----------
        btnSoundb = true;

        // The interstitial is created and loaded before any question, so it may be ready by the
        // third answer, when ChickAdLevel first checks it.
        interstitialAd = createNewIntAd("ca-app-pub-0000000000000000/0000000000");

        // --------------- Load Adds -------------------------

        loadIntAdd1();

        bundle = getIntent().getExtras();

        // The launching intent must carry "game_level" from 1 to 4, because it indexes
        // arrye_num_array below; a missing extra throws here.
        game_level = (int) bundle.get("game_level");

        sharedPreferences = new AllSharedPreferences(context, "game_level");

        // Defaults to 1, so only level 1 counts as unlocked until a round saves a higher value.
        reached_level = sharedPreferences.getData("letter_test_ar", 1);

        random_arrye = Random();
        num = 0;

        // For example, level 2 starts at index 7; with random1 that entry is 8, so the first
        // question plays char8_ar and shows le8 among le10 and le9.
        arrye_num = arrye_num_array[game_level - 1];

        // ------------- Creat The Test --------------------
        CreateTest();

        // Answers are enabled right away, without waiting for the letter sound that PlaySound1
        // started to finish.
        Clickable = true;
    }

    /**
     * Uses its own player, so a click sound never cuts off the shared letter or answer sound in
     * mediaPlayer. The previous click player is released first.
     */
    private void BtnSound() {
        if (btnSoundb) {
            if (btnSound != null) {
                if (btnSound.isPlaying()) {
                    btnSound.stop();
                }
                btnSound.release();
                btnSound = null;
            }

            try {
                btnSound = MediaPlayer.create(context, R.raw.bubble_pop);
                if (btnSound != null) {
                    btnSound.start();
                }
            } catch (NullPointerException | IllegalStateException ignored) {
            }
        }
    }

    void CreateTest() {
        // arrye_num must already point at this question; clickbtns advances it before calling here
        // again.
        poscnt = random_arrye[arrye_num];

        // -------------Set Buttons Data--------------
        SetButtonsData();


        // ----------------Play Sound---------------
        PlaySound1();
    }

    public void clickbtns(View view) {
        if (Clickable) {
            // Blocks further taps until a completion callback builds the next question and
            // PlaySound1 enables answers again.
            Clickable = false;
            ImageView btn = (ImageView) view;

            String answer = (String) btn.getTag();

            // The tags were set by SetButtonsData, so the grading depends on the tag alone and not
            // on which button was tapped.
            if (answer.equals(correctTag)) {

                // ---- Marking
                ImageView i = findViewById(marking[num]);
                i.setImageResource(R.drawable.marking_box_done);

                // ---- button
                btn.startAnimation(clockwise);

                // ---- Sound Right
                try {
                    // PlaySound returns null when the clip cannot be created, so the listener call
                    // throws NullPointerException and the catch closes the screen.
                    MediaPlayer mp = PlaySound(context, 28);
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // -------------Next Test-----------------
                            if (num >= 6) {
                                num = 0;
                                GameFinshed();
                            } else {
                                num++;
                                arrye_num++;
                                if (num % 3 == 0) {
                                    ChickAdLevel();
                                } else {
                                    CreateTest();
                                }
                            }
                        }
                    });
                } catch (NullPointerException e) {
                    finish();
                } catch (IllegalStateException ignored) {
                }

            } else {
                // Counted for the star score in GameFinshed; a wrong answer still advances, so
                // every round has exactly seven answers.
                wrong++;
                // ---- Marking
                ImageView i = findViewById(marking[num]);
                i.setImageResource(R.drawable.marking_box_non_done);

                // ---- button
                btn.startAnimation(animWrong);

                // ---- Sound Wrong
                try {
                    // Same flow as the correct branch, using the wrong-answer sound at index 29.
                    MediaPlayer mp = PlaySound(context, 29);
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // ---- Next Test
                            if (num >= 6) {
                                num = 0;
                                GameFinshed();
                            } else {
                                num++;
                                arrye_num++;
                                if (num % 3 == 0) {
                                    ChickAdLevel();
                                } else {
                                    CreateTest();
                                }
                            }
                        }
                    });
                } catch (NullPointerException e) {
                    finish();
                } catch (IllegalStateException ignored) {
                }
            }

        }
    }

    void SetButtonsData() {
        Random rand = new Random();

        // Picks where the correct letter goes. A value of 1 puts it on btn_2, 2 on btn_3 and 3 on
        // btn_1. Each time, the other two buttons get the two following entries of the order
        // array.
        int value = rand.nextInt(3) + 1;

        switch (value) {
            case 1:
                btn_1.setImageResource(image[random_arrye[arrye_num + 1] - 1]);
                btn_2.setImageResource(image[poscnt - 1]);
                btn_3.setImageResource(image[random_arrye[arrye_num + 2] - 1]);

                btn_1.setTag(wrongTag);
                btn_2.setTag(correctTag);
                btn_3.setTag(wrongTag);
                break;
            case 2:
                btn_1.setImageResource(image[random_arrye[arrye_num + 2] - 1]);
                btn_2.setImageResource(image[random_arrye[arrye_num + 1] - 1]);
                btn_3.setImageResource(image[poscnt - 1]);

                btn_1.setTag(wrongTag);
                btn_2.setTag(wrongTag);
                btn_3.setTag(correctTag);
                break;
            case 3:
                btn_1.setImageResource(image[poscnt - 1]);
                btn_2.setImageResource(image[random_arrye[arrye_num + 1] - 1]);
                btn_3.setImageResource(image[random_arrye[arrye_num + 2] - 1]);

                btn_1.setTag(correctTag);
                btn_2.setTag(wrongTag);
                btn_3.setTag(wrongTag);
                break;
        }
    }

    void PlaySound1() {
        try {
            // Plays the current letter's sound through the shared player; its completion enables
            // the answers again.
            MediaPlayer mp = PlaySound(context, poscnt - 1);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Clickable = true;
                }
            });
        } catch (NullPointerException e) {
            finish();
        } catch (IllegalStateException ignored) {
        }
    }

    private void GameFinshed() {
        Clickable = false;

        // With 0 or 1 wrong answers the round earns 3 stars, with 2 or 3 it earns 2, and with 4 to
        // 7 it earns 1; for example, 3 wrong gives 2 stars.
        if (wrong < 2) {
            my_stars = 3;
        } else if (wrong < 4) {
            my_stars = 2;
        } else {
            my_stars = 1;
        }

        if (!isFinishing()) {
            try {
                ShowDialoge();
            } catch (WindowManager.BadTokenException ignored) {
            }
        }

        // Keeps the best star count per level, so a weaker replay never lowers the stored value.
        int pervious_stars = sharedPreferences.getData("letter_star_ar" + game_level, 0);
        if (pervious_stars < my_stars) {
            sharedPreferences.setData("letter_star_ar" + game_level, my_stars);
        }

        // Unlocks the next level only on the highest level reached so far, with at least 2 stars,
        // and never past level 4; replaying an earlier level changes nothing.
        if (reached_level == game_level) {
            if (my_stars >= 2 && game_level != 4)
                sharedPreferences.setData("letter_test_ar", reached_level + 1);
        }
    }

    /**
     * Makes the first my_stars of the dialog's stars visible (1 to 3).
     */
    public void Numanimation(final Dialog dialog) {
        for (int i = 0; i < my_stars; i++) {
            star_image = dialog.findViewById(star_id[i]);
            star_image.setVisibility(View.VISIBLE);
        }

    }

    private void ShowDialoge() {
        // -----------create dialog---------
        final Dialog dialog = new Dialog(LetterTest.this, R.style.dialogStyle);
        dialog.setContentView(R.layout.game_finsh_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // -------------set dialog views-------------
        ImageView restart = dialog.findViewById(R.id.restart);
        ImageView next = dialog.findViewById(R.id.next);

        // Hides Next under the same condition that keeps GameFinshed from unlocking a level, so
        // game_level + 1 never passes 4.
        if (my_stars < 2 || game_level == 4) {
            next.setVisibility(View.GONE);
        }

        // ------------set Star--------
        Numanimation(dialog);

        // --------------onclick Listener--------------
        restart.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The dialog is dismissed before the restart intent is built; ChickAd then
                // launches it either directly or after the interstitial closes.
                if (dialoge_clickable) {
                    dialoge_clickable = false;
                    try {
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        finish();
                    }

                    // ------------add Sound To Button-----------
                    BtnSound();

                    ChickAd(false);

                }

            }
        });

        next.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (dialoge_clickable) {
                    dialoge_clickable = false;
                    try {
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        finish();
                    }

                    // ------------add Sound To Button-----------
                    BtnSound();

                    ChickAd(true);
                }

            }
        });

        // -----------show dialog---------
        try {
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (WindowManager.BadTokenException ignored) {
        }

    }

    /**
     * Only builds the intent for the same level; displayInterstitial or MyAdListener starts it.
     */
    private void Restart() {
        intent = new Intent(this, LetterTest.class);
        bundle1.putInt("game_level", game_level);
        intent.putExtras(bundle1);
    }

    /**
     * Builds the intent for the following level, which the dialog offers only when that level was
     * unlocked.
     */
    private void Next() {


        intent = new Intent(this, LetterTest.class);
        bundle1.putInt("game_level", game_level + 1);
        intent.putExtras(bundle1);
    }

    public void back(View view) {
        // Ignored during start-up and while an answer sound plays, because Clickable is false
        // then.
        if (Clickable) {
            // ------------add Sound To Button-----------
            BtnSound();


            Animation animTranslate = AnimationUtils.loadAnimation(context, R.anim.bounce);
            view.startAnimation(animTranslate);
            bundle1.putInt("kind", 3);
            bundle1.putString("game_name", "letter_test_ar");
            bundle1.putString("game_star_name", "letter_star_ar");
            finish();
        }
    }

    /**
     * A sound still playing is only paused and goes on in onResume, so its completion callback
     * still enables the answers or moves to the next question; any other player is released.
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
        // When onPause released the player, the field is null and nothing restarts; a paused
        // player picks up where it stopped.
        if (mediaPlayer != null) mediaPlayer.start();
    }

    /**
     * The timers are cancelled and every player is released when the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        RealesSound();
        if (btnSound != null) btnSound.release();
        if (carsSound != null) carsSound.release();
    }

    /**
     * Releases the shared answer and letter player when the screen is paused or closed.
     */
    public void RealesSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Function to play a sound
     *
     * @param c
     * @param PlayNum
     */
    public MediaPlayer PlaySound(Context c, int PlayNum) {
        // All letter and answer sounds share this single player, so starting one releases the one
        // before. Callers attach their completion listener to the returned player, which is null
        // when creation fails.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        try {
            // create the media player
            mediaPlayer = MediaPlayer.create(c, sound[PlayNum]);

            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (NullPointerException e) {
            finish();

        } catch (IllegalStateException ignored) {
        }

        return mediaPlayer;
    }

    /**
     * Takes a raw resource id rather than an index into sound, and uses the separate carsSound
     * player. A failed create throws at start() and closes the screen.
     */
    public void PlaySound(int num) {
        if (carsSound != null) {
            carsSound.release();
            carsSound = null;
        }

        try {
            // create the media player
            carsSound = MediaPlayer.create(context, num);

            carsSound.start();

        } catch (NullPointerException e) {
            finish();
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Builds the restart or next-level intent first, because displayInterstitial launches it
     * either at once or when the ad closes.
     */
    public void ChickAd(boolean next) {

        if (next) {
            Next();
        } else {
            Restart();
        }

        displayInterstitial();
    }

    /**
     * Runs only after the third and sixth answers. With no loaded ad the next question is built at
     * once; otherwise ads is set so that MyAdListener builds it when the ad closes.
     */
    public void ChickAdLevel() {

        if ((interstitialAd == null) || (!interstitialAd.isLoaded())) {
            CreateTest();
        } else {
            interstitialAd.show();
            ad_unite = 1;
            ads = true;
        }
    }

    /**
     * Function Random
     *
     * @return Array
     */
    public int[] Random() {
        // Called once per round, in setViewFunction. nextInt(3) returns 0, 1 or 2, so each of the
        // three order arrays is equally likely.
        random_array.add(random1);
        random_array.add(random2);
        random_array.add(random3);

        Random generator = new Random();

        int i = generator.nextInt(3);

        return random_array.get(i);
    }

    /**
     * The view slides 1800 px left over 2 s, then comes back from 3000 px to the right over
     * another 2 s. It is not clickable until the return slide ends, so taps during the four-second
     * trip are ignored.
     */
    private void setCar2Animation() {
        imageViewCar2.setClickable(false);
        car2Translate = new TranslateAnimation(3000.0f, 0.0f, 0.0f, 0.0f);
        car2Translate.setDuration(2000);
        car2Translate.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                imageViewCar2.setClickable(true);
            }
        });
        TranslateAnimation translate8 = new TranslateAnimation(0.0f, -1800.0f, 0.0f, 0.0f);
        translate8.setDuration(2000);
        translate8.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                imageViewCar2.startAnimation(car2Translate);
            }
        });
        imageViewCar2.startAnimation(translate8);
    }

    /**
     * Same out-and-back pattern: out 2000 px to the right, then back in from 2500 px on the left.
     */
    private void setCarAnimation() {
        imageViewCar.setClickable(false);
        carTranslate = new TranslateAnimation(-2500.0f, 0.0f, 0.0f, 0.0f);
        carTranslate.setDuration(2000);
        carTranslate.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                imageViewCar.setClickable(true);
            }
        });
        TranslateAnimation translate6 = new TranslateAnimation(0.0f, 2000.0f, 0.0f, 0.0f);
        translate6.setDuration(2000);
        translate6.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                imageViewCar.startAnimation(carTranslate);
            }
        });
        imageViewCar.startAnimation(translate6);
    }

    /**
     * Out 1800 px to the left, then back in from 2500 px on the right.
     */
    private void setDuckAnimation() {
        imageViewDuck.setClickable(false);
        duckTranslate = new TranslateAnimation(2500.0f, 0.0f, 0.0f, 0.0f);
        duckTranslate.setDuration(2000);
        duckTranslate.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                imageViewDuck.setClickable(true);
            }
        });
        TranslateAnimation translate10 = new TranslateAnimation(0.0f, -1800.0f, 0.0f, 0.0f);
        translate10.setDuration(2000);
        translate10.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                imageViewDuck.startAnimation(duckTranslate);
            }
        });
        imageViewDuck.startAnimation(translate10);
    }

    /**
     * Out 2000 px to the right, then back in from 1800 px on the left.
     */
    private void setScooterAnimation() {
        imageViewScooter.setClickable(false);
        scooterTranslate = new TranslateAnimation(-1800.0f, 0.0f, 0.0f, 0.0f);
        scooterTranslate.setDuration(2000);
        scooterTranslate.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                imageViewScooter.setClickable(true);
            }
        });
        TranslateAnimation translate4 = new TranslateAnimation(0.0f, 2000.0f, 0.0f, 0.0f);
        translate4.setDuration(2000);
        translate4.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                imageViewScooter.startAnimation(scooterTranslate);
            }
        });
        imageViewScooter.startAnimation(translate4);
    }

    /**
     * Plays the wrong-answer clip on carsSound, so it does not replace a sound in the shared quiz
     * player.
     */
    private void setTeddyAnimation() {
        PlaySound(R.raw.wrong);
        imageViewTeddy.startAnimation(AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.shake));
    }

    /**
     * Out 2500 px to the left, then back in from 1800 px on the right.
     */
    private void setTrainAnimation() {
        imageViewTrain.setClickable(false);
        trainTranslate = new TranslateAnimation(1800.0f, 0.0f, 0.0f, 0.0f);
        trainTranslate.setDuration(2000);
        trainTranslate.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                imageViewTrain.setClickable(true);
            }
        });
        TranslateAnimation translate2 = new TranslateAnimation(0.0f, -2500.0f, 0.0f, 0.0f);
        translate2.setDuration(2000);
        translate2.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                imageViewTrain.startAnimation(trainTranslate);
            }
        });
        imageViewTrain.startAnimation(translate2);
    }

    /**
     * Decorations react only while Clickable is true, so they stay still during start-up and while
     * an answer sound plays.
     */
    public void Cars(View paramView) {
        if (Clickable) {
            switch (paramView.getId()) {
                default:
                    break;

                case R.id.imageViewCar:
                    setCarAnimation();
                    break;
                case R.id.imageViewCar2:
                    setCar2Animation();
                    break;
                case R.id.imageViewDuck:
                    setDuckAnimation();
                    break;
                case R.id.imageViewScooter:
                    setScooterAnimation();
                    break;
                case R.id.imageViewTeddy:
                    setTeddyAnimation();
                    break;
                case R.id.imageViewTrain:
                    setTrainAnimation();
                    break;
            }
        }
    }

    /**
     * Starts Mobile Ads initialization and then requests a banner; the completion callback does
     * nothing, and the request does not wait for it.
     */
    public void AdBanner() {


        // ---------------Load Adds------------------
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        Adbanner.loadAd(adRequest);
    }

    /**
     * Without a loaded ad, the prepared intent starts at once and this screen closes. Otherwise
     * the ad shows, and MyAdListener starts the intent when the ad closes, because ads is false
     * here.
     */
    public void displayInterstitial() {

        if ((interstitialAd == null) || (!interstitialAd.isLoaded())) {
            startActivity(intent);
            finish();
        } else {
            interstitialAd.show();

            ad_unite = 1;
        }
    }

    /**
     * Every interstitial gets a MyAdListener, so the close callback decides between resuming the
     * quiz and launching the next screen.
     */
    private InterstitialAd createNewIntAd(String adUnit) {
        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(adUnit);
        ad.setAdListener(new MyAdListener());
        return ad;
    }

    // --------------- Load Adds-------------------------
    private void loadIntAdd1() {

        // Used for the first load and again after a mid-round ad closes, so a second ad can be
        // ready by the sixth answer.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Closes the screen directly, without the Clickable check that the back button applies.
     */
    public void onBackPressed() {
        finish();
    }

    /**
     * onAdClosed drives what follows an ad. A mid-round ad reloads the interstitial and builds the
     * next question. An end-of-round ad starts the intent that Restart or Next prepared.
     */
    class MyAdListener extends AdListener {
        public void onAdClosed() {
            super.onAdClosed();

            // ads is cleared before building the question, so a later end-of-round close takes the
            // intent branch.
            if (ads) {
                ads = false;
                if (ad_unite == 1) {
                    loadIntAdd1();
                }
                ad_unite = 0;
                CreateTest();
            } else if (intent != null) {
                startActivity(intent);
                finish();
            }

        }
    }

}
