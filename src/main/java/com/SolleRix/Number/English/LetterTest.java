/*
 * Runs a letter-recognition quiz. A chain of three one-second timers binds the views, shows the
 * background and banner, then reads the level from the launching intent and picks one of three
 * fixed letter sequences. Each question plays a letter sound and shows three letter images, one
 * tagged correct. A tap marks a progress box and plays a result sound whose completion moves on:
 * to the next question, to an interstitial after the third and sixth answers, or to the end of the
 * game after the seventh. The end turns wrong answers into stars, saves them, may unlock the next
 * level, and offers a dialog that relaunches this activity at the same or the next level.
 */
package com.SolleRix.Number.English;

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

/**
 * Quiz screen state lives in fields shared by the timer chain, the tap handlers and the media and
 * ad callbacks; Clickable gates answer, back and toy taps and is false while a result sound plays.
 */
public class LetterTest extends Activity {
    private Context context;
    private LinearLayout count_background;
    private ImageView btn_1;
    private ImageView btn_2;
    private ImageView btn_3;

    ImageView imageViewTrain;
    public ImageView imageViewScooter;
    public ImageView imageViewCar;
    public ImageView imageViewCar2;
    public ImageView imageViewDuck;
    private View imageViewTeddy;

    public TranslateAnimation scooterTranslate;
    public TranslateAnimation carTranslate;
    public TranslateAnimation car2Translate;
    public TranslateAnimation duckTranslate;
    TranslateAnimation trainTranslate;

    /**
     * Candidate sequences that Random() chooses from; filled inside Random() itself.
     */
    private final ArrayList<int[]> random_array = new ArrayList<>();
    /**
     * 1-based letter number of the current answer (1 is a, 26 is z), taken from
     * random_arrye[arrye_num]; image and sound are indexed with poscnt - 1.
     */
    int poscnt = 1;

    /**
     * Values set on the buttons by SetButtonsData and compared in clickbtns; only their equality
     * matters.
     */
    private String correctTag = "correct";
    private String wrongTag = "wrong";
    /**
     * Index of the current question, 0 to 6, also used as the index into marking; set back to 0
     * when the seventh answer ends the game.
     */
    private int num = 0;
    private boolean Clickable = false;

    private int my_stars = 3;
    private ImageView star_image;
    private final int[] star_id = {R.id.star_1, R.id.star_2, R.id.star_3};
    private final int[] image = {
            R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e,
            R.drawable.f, R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j,
            R.drawable.k, R.drawable.l, R.drawable.m, R.drawable.n, R.drawable.o,
            R.drawable.p, R.drawable.q, R.drawable.r, R.drawable.s, R.drawable.t,
            R.drawable.u, R.drawable.v, R.drawable.w, R.drawable.x, R.drawable.y,
            R.drawable.z
    };

    /**
     * Entries 0 to 25 are the letter sounds in the same order as image, so sound[n - 1] and
     * image[n - 1] belong to letter n; 26 and 27 are the correct and wrong sounds played by
     * clickbtns.
     */
    private final int[] sound = {
            R.raw.char1_en, R.raw.char2_en, R.raw.char3_en, R.raw.char4_en,
            R.raw.char5_en, R.raw.char6_en, R.raw.char7_en, R.raw.char8_en,
            R.raw.char9_en, R.raw.char10_en, R.raw.char11_en, R.raw.char12_en,
            R.raw.char13_en, R.raw.char14_en, R.raw.char15_en, R.raw.char16_en,
            R.raw.char17_en, R.raw.char18_en, R.raw.char19_en, R.raw.char20_en,
            R.raw.char21_en, R.raw.char22_en, R.raw.char23_en, R.raw.char24_en,
            R.raw.char25_en, R.raw.char26_en, R.raw.correct, R.raw.wrong,
            R.raw.woo,
    };

    /**
     * Ten progress boxes, of which only the first seven are reached because num never goes past 6.
     */
    private final int[] marking = {R.id.marking_box_1, R.id.marking_box_2, R.id.marking_box_3,
            R.id.marking_box_4, R.id.marking_box_5, R.id.marking_box_6, R.id.marking_box_7,
            R.id.marking_box_8, R.id.marking_box_9, R.id.marking_box_10};

    private Bundle bundle1;
    private Intent intent;
    private Bundle bundle;
    private int arrye_num = 0;
    /**
     * Start position per level: level 1 starts at 0, 2 at 7, 3 at 14, 4 at 21, so a level's seven
     * answers come from positions start to start + 6 and their distractors from up to start + 8
     * (29 at level 4).
     */
    private int[] arrye_num_array = {0, 7, 14, 21};

    /**
     * Question and result sounds; their completion listeners drive the game, so only
     * PlaySound(Context, int) and RealesSound replace this player.
     */
    private MediaPlayer mediaPlayer;
    private MediaPlayer btnSound;
    private boolean btnSoundb = false;
    /**
     * Toy sounds get their own player, so PlaySound(int) releases only this one and leaves a
     * pending result callback on mediaPlayer intact.
     */
    private MediaPlayer carsSound;

    private int game_level = 1;
    private int reached_level = 1;
    private AllSharedPreferences sharedPreferences;
    private int wrong = 0;
    /**
     * Cleared on the first dialog button press so a second tap cannot start a second launch.
     */
    private boolean dialoge_clickable = true;

    private Animation animWrong;
    private Animation clockwise;

    private InterstitialAd interstitialAd;
    private AdView Adbanner;

    /**
     * True only while a mid-game interstitial from ChickAdLevel is showing; MyAdListener uses it
     * to choose between resuming the quiz and launching the prepared intent.
     */
    boolean ads = false;

    /**
     * Three fixed sequences of 1-based letter numbers; at each position the value is the answer
     * and the next two values are its distractors.
     */
    private final int[] random1 = {5, 3, 6, 4, 2, 7, 1, 8, 10, 9,
            13, 12, 14, 11, 15, 17, 20, 16, 18, 21, 19, 25, 22,
            24, 26, 23, 25, 24,
            12, 16, 22, 21, 19, 18};

    private final int[] random2 = {6, 2, 7, 4, 5, 3, 1, 10, 9,
            13, 11, 8, 12, 14, 17, 15, 16, 18, 20, 19, 21, 25, 26, 23, 24,
            22, 25, 24,
            12, 16, 22, 21, 19, 18};

    private final int[] random3 = {3, 4, 1, 7, 6, 5, 2, 13, 10, 8,
            9, 12, 14, 11, 17, 20, 18, 19, 21, 16,
            15, 22, 25, 24, 26, 23, 25, 24,
            12, 16, 22, 21, 19, 18};
    /**
     * Set to 1 whenever an interstitial is shown; after a mid-game ad closes it triggers a reload
     * so another ad can show later.
     */
    private int ad_unite = 0;
    /**
     * Current step of the startup chain; each step cancels and replaces it before scheduling the
     * next.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alphabet_find);
        // onTick is empty, so only onFinish matters: setViewIds, setViewBackground and
        // setViewFunction each run one second after the previous, and the first question appears
        // about three seconds after launch.
        timer = new CountDownTimer(1000, 1) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                setViewIds();
            }
        }.start();
    }

    /**
     * Binds the layout views and loads the shake and rotate animations used for wrong and correct
     * answers, then schedules the next startup step.
     */
    private void setViewIds() {
        context = LetterTest.this;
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
        timer.cancel();
        timer = null;
        // Next link of the chain; setViewBackground relies on count_background and Adbanner being
        // bound here.
        timer = new CountDownTimer(1000, 1) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                setViewBackground();
            }
        }.start();
    }

    /**
     * Starts loading the banner and reveals the quiz background, then schedules the step that
     * starts the game.
     */
    private void setViewBackground() {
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

    /**
     * Relies on the earlier steps: context is assigned in setViewIds and is needed for the
     * preferences and the sounds.
     */
    private void setViewFunction() {
        btnSoundb = true;
        interstitialAd = createNewIntAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        loadIntAdd1();
        bundle = getIntent().getExtras();
        // game_level must be an int extra from 1 to 4; arrye_num_array[game_level - 1] and the
        // star and unlock keys depend on that range.
        game_level = (int) bundle.get("game_level");
        sharedPreferences = new AllSharedPreferences(context, "game_level");
        // Highest unlocked level, 1 when nothing is stored yet; GameFinshed compares it with
        // game_level.
        reached_level = sharedPreferences.getData("letter_test_en", 1);

        random_arrye = Random();
        num = 0;
        arrye_num = arrye_num_array[game_level - 1];
        CreateTest();
        // Set right after CreateTest starts the first sound, so the first question takes taps at
        // once, while later ones wait for PlaySound1's completion listener.
        Clickable = true;
    }

    /**
     * Does nothing until setViewFunction sets btnSoundb; the previous click sound is stopped and
     * released first, so only one is held.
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
            } catch (NullPointerException ignored) {
            } catch (IllegalStateException ignored) {
            }
        }
    }

    /**
     * Example: level 2 with random1 gives arrye_num 7, so poscnt = random1[7] = 8, the answer
     * image is image[7] and the distractors are letters random1[8] = 10 and random1[9] = 9.
     */
    void CreateTest() {
        poscnt = random_arrye[arrye_num];
        SetButtonsData();
        PlaySound1();
    }

    /**
     * Handler for the three answer buttons; clearing Clickable first blocks further taps until the
     * result sound completes and the next question sound finishes.
     */
    public void clickbtns(View view) {
        if (Clickable) {
            Clickable = false;
            ImageView iv = (ImageView) view;
            // A button's tag matches the image it got in SetButtonsData, so this decides the
            // answer without comparing images.
            if (iv.getTag().equals(correctTag)) {
                ImageView marking_box = findViewById(marking[num]);
                marking_box.setImageResource(R.drawable.marking_box_done);
                iv.startAnimation(clockwise);
                try {
                    PlaySound(context, 26).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // After answers num goes 1 to 6; the answer given at num 6 is the
                            // seventh and ends the game, and the third and sixth answers go
                            // through ChickAdLevel before the next question.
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
                    // A null player from PlaySound makes setOnCompletionListener throw, and the
                    // activity then closes instead of hanging with taps disabled.
                    finish();
                } catch (IllegalStateException ignored) {

                }
            } else {
                // Same flow as a correct answer, except the mistake is counted for the star rating
                // and the box is marked as missed.
                wrong += 1;
                ImageView marking_box = findViewById(marking[num]);
                marking_box.setImageResource(R.drawable.marking_box_non_done);
                iv.startAnimation(animWrong);
                try {
                    PlaySound(context, 27).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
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

    /**
     * Puts the answer on a random button and the next two sequence values on the others; for
     * example correct = 2 places poscnt on btn_3 and tags only btn_3 as correct.
     */
    void SetButtonsData() {
        Random rand = new Random();
        int correct = rand.nextInt(3) + 1;
        switch (correct) {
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

    /**
     * Plays the current letter and re-enables taps only when that sound completes.
     */
    void PlaySound1() {
        try {
            PlaySound(context, poscnt - 1).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Clickable = true;
                }
            });
        } catch (NullPointerException e) {
            finish();
        }
    }

    /**
     * Stars from mistakes: 0 or 1 wrong gives 3, 2 or 3 gives 2, 4 or more gives 1, so 3 wrong
     * gives 2 stars.
     */
    private void GameFinshed() {
        Clickable = false;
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
        // Keeps the best result per level; a worse replay leaves the stored stars unchanged.
        if (sharedPreferences.getData("letter_star_en" + game_level, 0) < my_stars) {
            sharedPreferences.setData("letter_star_en" + game_level, my_stars);
        }

        // Unlocks only when playing the highest unlocked level with at least 2 stars and not on
        // level 4, the same rule that hides the next button in ShowDialoge.
        if (reached_level == game_level && my_stars >= 2 && game_level != 4) {
            sharedPreferences.setData("letter_test_en", reached_level + 1);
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

    /**
     * The dialog cannot be cancelled, so its restart and next buttons are the only way on; both
     * build an intent and pass through ChickAd.
     */
    private void ShowDialoge() {
        final Dialog dialog = new Dialog(this, R.style.dialogStyle);
        dialog.setContentView(R.layout.game_finsh_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        ImageView restart = dialog.findViewById(R.id.restart);
        ImageView next = dialog.findViewById(R.id.next);

        if (my_stars < 2 || game_level == 4) {
            next.setVisibility(View.GONE);
        }

        Numanimation(dialog);

        restart.setOnClickListener(new View.OnClickListener() {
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
                    BtnSound();
                    ChickAd(true);
                }
            }

        });
        if (!isFinishing()) {
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException ignored) {
            }
        }
    }

    /**
     * Only builds the relaunch intent for the same level; displayInterstitial or MyAdListener
     * starts it.
     */
    private void Restart() {
        intent = new Intent(LetterTest.this, LetterTest.class);
        bundle1.putInt("game_level", game_level);
        intent.putExtras(bundle1);
    }

    /**
     * Asks for game_level + 1; ShowDialoge hides next on level 4, so this never asks for level 5
     * from the dialog.
     */
    private void Next() {
        intent = new Intent(LetterTest.this, LetterTest.class);
        bundle1.putInt("game_level", (game_level + 1));
        intent.putExtras(bundle1);
    }

    /**
     * Ignored while Clickable is false, so back cannot interrupt a result sound.
     */
    public void back(View view) {
        if (Clickable) {
            BtnSound();
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bounce));
            bundle1.putInt("kind", 1);
            bundle1.putString("game_name", "letter_test_en");
            bundle1.putString("game_star_name", "letter_star_en");
            finish();
        }
    }

    @Override
    protected void onPause() {
        // A sound still playing is only paused and goes on in onResume, so its completion
        // callback still sets Clickable or moves to the next question; any other player is
        // released.
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
        else RealesSound();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mediaPlayer != null) mediaPlayer.start();
    }

    /**
     * Releases all three players; timer still holds the last, finished startup step.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        RealesSound();
        if (btnSound != null) btnSound.release();
        if (carsSound != null) carsSound.release();
    }

    public void RealesSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Index s selects from sound; releasing the previous player also drops its completion
     * listener, so only the newest sound can advance the game. Returns null when the player cannot
     * be created.
     */
    public MediaPlayer PlaySound(Context context, int s) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = MediaPlayer.create(context, sound[s]);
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
     * Takes a raw resource id directly rather than an index into sound.
     */
    public void PlaySound(int sound) {
        if (carsSound != null) {
            carsSound.release();
            carsSound = null;
        }
        try {
            carsSound = MediaPlayer.create(context, sound);
            carsSound.start();
        } catch (NullPointerException e) {
            finish();
        } catch (IllegalStateException ignored) {

        }
    }

    /**
     * Closes at once, without the Clickable guard used by back().
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Prepares the restart or next intent first, because displayInterstitial and MyAdListener both
     * launch it.
     */
    public void ChickAd(boolean isNext) {
        if (isNext) {
            Next();
        } else {
            Restart();
        }
        displayInterstitial();
    }

    /**
     * Runs after the third and sixth answers; with no loaded ad the quiz goes straight on,
     * otherwise MyAdListener resumes it when the ad closes.
     */
    public void ChickAdLevel() {


        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            ad_unite = 1;
            ads = true;
        } else {
            CreateTest();
        }
    }

    private int[] random_arrye;

    /**
     * Returns one of the three sequences, each with equal chance; setViewFunction calls it once
     * per activity.
     */
    public int[] Random() {
        random_array.add(random1);
        random_array.add(random2);
        random_array.add(random3);
        Random rand = new Random();
        int randomnum = rand.nextInt(3);
        return (random_array.get(randomnum));
    }

    /**
     * Toy taps are matched by view id and ignored while Clickable is false.
     */
    public void Cars(View view) {
        if (Clickable) {
            switch (view.getId()) {
                case R.id.imageViewTrain:
                    setTrainAnimation();
                    break;

                case R.id.imageViewScooter:
                    setScooterAnimation();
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

                case R.id.imageViewTeddy:
                    setTeddyAnimation();
                    break;
            }
        }
    }

    /**
     * teddy animation Fail sound
     */
    private void setTeddyAnimation() {
        // Uses the toy player, so a pending question or result sound keeps playing.
        PlaySound(R.raw.wrong);
        Animation imageWrong = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        imageViewTeddy.startAnimation(imageWrong);
    }

    /**
     * Train Animation
     */
    private void setTrainAnimation() {
        // The view stays unclickable until the second slide ends, so repeated taps cannot restart
        // it midway.
        imageViewTrain.setClickable(false);
        trainTranslate = new TranslateAnimation(1800, 0, 0, 0);
        trainTranslate.setDuration(2000);
        trainTranslate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageViewTrain.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Slides the train 2500 px left over 2 s, then the end listener starts the return from
        // 1800 px right back to its place, about 4 s in all.
        TranslateAnimation translate = new TranslateAnimation(0, -2500, 0, 0);
        translate.setDuration(2000);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageViewTrain.startAnimation(trainTranslate);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageViewTrain.startAnimation(translate);

    }

    /**
     * scooter animation
     */
    private void setScooterAnimation() {
        // Same two-leg pattern as the train, with clicks blocked until the return ends.
        imageViewScooter.setClickable(false);
        scooterTranslate = new TranslateAnimation(-1800, 0, 0, 0);
        scooterTranslate.setDuration(2000);
        scooterTranslate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageViewScooter.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Out 2000 px to the right, then back in from 1800 px left.
        TranslateAnimation translate = new TranslateAnimation(0, 2000, 0, 0);
        translate.setDuration(2000);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageViewScooter.startAnimation(scooterTranslate);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageViewScooter.startAnimation(translate);
    }

    /**
     * Car 1 animation
     */
    private void setCarAnimation() {
        // Same two-leg pattern as the train, with clicks blocked until the return ends.
        imageViewCar.setClickable(false);
        carTranslate = new TranslateAnimation(-2500, 0, 0, 0);
        carTranslate.setDuration(2000);
        carTranslate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageViewCar.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Out 2000 px to the right, then back in from 2500 px left.
        TranslateAnimation translate = new TranslateAnimation(0, 2000, 0, 0);
        translate.setDuration(2000);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageViewCar.startAnimation(carTranslate);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageViewCar.startAnimation(translate);
    }

    /**
     * Car 2 animation
     */
    private void setCar2Animation() {
        // Same two-leg pattern as the train, with clicks blocked until the return ends.
        imageViewCar2.setClickable(false);
        car2Translate = new TranslateAnimation(3000, 0, 0, 0);
        car2Translate.setDuration(2000);
        car2Translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageViewCar2.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Out 1800 px to the left, then back in from 3000 px right.
        TranslateAnimation translate = new TranslateAnimation(0, -1800, 0, 0);
        translate.setDuration(2000);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageViewCar2.startAnimation(car2Translate);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageViewCar2.startAnimation(translate);
    }

    /**
     * Ducks animation
     */
    private void setDuckAnimation() {
        // Same two-leg pattern as the train, with clicks blocked until the return ends.
        imageViewDuck.setClickable(false);
        duckTranslate = new TranslateAnimation(2500, 0, 0, 0);
        duckTranslate.setDuration(2000);
        duckTranslate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageViewDuck.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Out 1800 px to the left, then back in from 2500 px right.
        TranslateAnimation translate = new TranslateAnimation(0, -1800, 0, 0);
        translate.setDuration(2000);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageViewDuck.startAnimation(duckTranslate);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageViewDuck.startAnimation(translate);
    }


    /**
     * Initializes the ads library with an empty callback and loads the banner; Adbanner must
     * already be bound by setViewIds.
     */
    public void AdBanner() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        Adbanner.loadAd(adRequest);
    }

    /**
     * With a loaded ad, the launch waits until MyAdListener sees the ad close with ads false;
     * otherwise the prepared intent starts now and this screen closes.
     */
    public void displayInterstitial() {

        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            ad_unite = 1;
        } else {
            startActivity(intent);
            finish();
        }
    }

    /**
     * Attaches MyAdListener so closing the ad drives either the quiz or the relaunch.
     */
    private InterstitialAd createNewIntAd(String s) {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(s);
        MyAdListener myAdListener = new MyAdListener();
        interstitialAd.setAdListener(myAdListener);
        return interstitialAd;
    }

    /**
     * Loads into the interstitialAd field, so it must follow createNewIntAd.
     */
    private void loadIntAdd1() {
        AdRequest AdRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(AdRequest);
    }


    /**
     * Resumes the flow after an interstitial closes; which way depends on ads.
     */
    class MyAdListener extends AdListener {
        public MyAdListener() {

        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();

            // Mid-game ad: reload for the next chance, then continue with the question arrye_num
            // now points to.
            if (ads) {
                ads = false;
                if (ad_unite == 1) {
                    loadIntAdd1();
                }
                ad_unite = 0;
                CreateTest();

            } else {
                // End-of-game ad: launch the restart or next intent that ChickAd prepared; with no
                // intent yet nothing happens.
                if (intent != null) {
                    startActivity(intent);
                    finish();
                }
            }
        }
    }
}
