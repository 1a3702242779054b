/*
 * A level picker with four doors. The intent extras give the preference key for the highest
 * reached level (game_name), a prefix for the per-level star keys (game_star_name), and a kind
 * that picks the activity to launch. Setup runs as a chain of three one-second CountDownTimers:
 * setViewIds, then setViewBackground, which also starts loading an interstitial ad, then
 * setViewFunction. Taps are ignored until the last step sets clickable. Tapping an open door plays
 * a sound and builds an intent carrying game_level. It is started directly, or after the loaded ad
 * closes. onResume redraws the doors after returning from a level.
 */
package com.SolleRix.Number;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.SolleRix.Number.Arabic.LetterTest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class TestLevels extends Activity implements View.OnClickListener {
    private CustomImageLevelView customImageLevelView;
    private Ids ids;
    private String game_name, game_star_name;
    /**
     * levelBundle is reused on every tap; putInt overwrites game_level each time.
     */
    private Bundle bundle, levelBundle;
    private CountDownTimer timer;
    private Context context;
    private Intent intent;
    private InterstitialAd interstitialAd;
    private Class activityClass;
    private MediaPlayer btnSound;
    private AllSharedPreferences sharedPreferences;
    private RelativeLayout game_level_background;

    private int kind = 0;
    /**
     * reached_level defaults to 1 when nothing is stored, so level 1 is always open.
     */
    private int star_num = 0, reached_level = 1;
    private boolean btnSoundb = false, clickable = false;
    private int back_btn = 0;
    /**
     * came_back is set when a level is launched, so onResume reloads the doors only on return from
     * a level.
     */
    private boolean came_back = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_levels);
        bundle = getIntent().getExtras();
        game_name = (String) bundle.get("game_name");
        game_star_name = (String) bundle.get("game_star_name");
        // The cast unboxes the extra. A missing kind extra, or no extras at all, throws
        // NullPointerException here.
        kind = (int) bundle.get("kind");
        timer = new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                setViewIds();
            }
        };
        timer.start();
    }

    private void setViewIds() {
        context = this;
        bundle = new Bundle();
        levelBundle = new Bundle();
        btnSoundb = true;
        ids = new Ids(context);
        game_level_background = findViewById(R.id.game_level_background);
        // Cancelling the finished timer does nothing. Each setup step keeps the next timer in the
        // same field, so onDestroy always cancels whichever timer is current.
        timer.cancel();
        timer = null;
        timer = new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long l) {
            }
            @Override
            public void onFinish() {
                setViewBackground();
            }
        };
        timer.start();
    }

    private void setViewBackground() {
        game_level_background.setVisibility(View.VISIBLE);
        game_level_background.setBackgroundResource(R.drawable.bg_bubble);
        timer.cancel();
        timer = null;
        // The initialization listener is empty. The ad is created and its load requested right
        // away, without waiting for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        interstitialAd = createNewIntAd();
        loadIntAdd();
        timer = new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                setViewFunction();
            }
        };
        timer.start();
    }

    private void setViewFunction() {
        sharedPreferences = new AllSharedPreferences(context, "game_level");
        // Kinds 2 and 4 set nothing, so activityClass keeps its previous value, which is null on a
        // fresh screen.
        switch (kind) {
            case 1:
                activityClass = com.SolleRix.Number.English.LetterTest.class;
                break;
            case 2:
                break;
            case 3:
                activityClass = LetterTest.class;
                break;
            case 4:
                break;
            default:
                activityClass = LetterTest.class;
                break;
        }
        setLevels();
        clickable = true;
    }

    private void BtnSound() {
        // btnSoundb becomes true only in setViewIds, so taps before that play nothing.
        if (btnSoundb) {
            // The previous player is stopped and released before a new one is made, so at most one
            // player is held at a time.
            if (btnSound != null) {
                if (btnSound.isPlaying()) {
                    btnSound.stop();
                }
                btnSound.release();
                btnSound = null;
            }
            try {
                // MediaPlayer.create returns null on failure. start then throws
                // NullPointerException, which is caught, so the sound is simply skipped.
                btnSound = MediaPlayer.create(context, R.raw.bubble_pop);
                btnSound.start();
            } catch (java.lang.NullPointerException e) {
            } catch (IllegalStateException e) {
            }
        }
    }
    private void setLevels() {
        // Doors up to reached_level open and show the stars stored under game_star_name plus the
        // level number, defaulting to 0. For example, with reached_level 2, doors 1 and 2 are open
        // and doors 3 and 4 are closed with no stars.
        reached_level = sharedPreferences.getData(game_name, 1);
        for (int i = 1; i <= 4; i++) {
            customImageLevelView = findViewById(ids.getId("image_level_" + i, "id"));
            // Click listeners are attached here only on API 22 and below. On later versions this
            // loop attaches none.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                customImageLevelView.setOnClickListener(this);
            }
            if (i <= reached_level) {
                star_num = sharedPreferences.getData(game_star_name + i, 0);
                customImageLevelView.setImageResource(R.drawable.door_open);
            } else {
                star_num = 0;
                customImageLevelView.setImageResource(R.drawable.door_close);
            }
            customImageLevelView.setStarsAndNumber(R.drawable.star1, star_num, i);
        }
    }

    @Override
    public void onClick(View v) {
        Level(v);
    }

    public void Level(View v) {
        if (clickable) {
            // Each case clears clickable before anything else, so a second tap cannot launch
            // twice. Levels 2 to 4 return early while they are above reached_level. Level 1 has no
            // such check.
            switch (v.getId()) {
                case R.id.image_level_1:
                    clickable = false;
                    came_back = true;
                    BtnSound();
                    intent = new Intent(context, activityClass);
                    levelBundle.putInt("game_level", 1);
                    intent.putExtras(levelBundle);
                    break;
                case R.id.image_level_2:
                    if (reached_level < 2) {
                        return;
                    }
                    clickable = false;
                    came_back = true;
                    BtnSound();
                    intent = new Intent(context, activityClass);
                    levelBundle.putInt("game_level", 2);
                    intent.putExtras(levelBundle);
                    break;
                case R.id.image_level_3:
                    if (reached_level < 3) {
                        return;
                    }
                    clickable = false;
                    came_back = true;
                    BtnSound();
                    intent = new Intent(context, activityClass);
                    levelBundle.putInt("game_level", 3);
                    intent.putExtras(levelBundle);
                    break;
                case R.id.image_level_4:
                    if (reached_level < 4) {
                        return;
                    }
                    clickable = false;
                    came_back = true;
                    BtnSound();
                    intent = new Intent(context, activityClass);
                    levelBundle.putInt("game_level", 4);
                    intent.putExtras(levelBundle);
                    break;
                // Any other view id launches level 1.
                default:
                    clickable = false;
                    came_back = true;
                    BtnSound();
                    intent = new Intent(context, activityClass);
                    levelBundle.putInt("game_level", 1);
                    intent.putExtras(levelBundle);
                    break;
            }
            // The ad field is set in setViewBackground, before clickable can become true, so it is
            // never null here.
            displayInterstitial();
        }
    }


    /**
     * back does not check clickable, so it leaves the screen even during setup.
     */
    public void back(View v) {
        BtnSound();
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.clicking);
        v.startAnimation(animation);
        finish();

    }

    public void displayInterstitial() {
        // When the ad is shown, the level is started later from onAdClosed. Otherwise it starts at
        // once.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            startActivity(intent);
        }
    }

    private InterstitialAd createNewIntAd() {
        InterstitialAd intAd = new InterstitialAd(this);
        intAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        intAd.setAdListener(new MyAdListener());
        return intAd;
    }

    private void loadIntAdd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    class MyAdListener extends AdListener {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // A new ad is requested before the level starts, so a later tap may have one ready.
            loadIntAdd();
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables taps and rereads progress, so levels and stars saved by the finished level
        // show on the doors.
        if (came_back) {
            came_back = false;
            clickable = true;
            setLevels();
        }
    }

    /**
     * The setup timers stop and the pop sound is released when the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        if (btnSound != null) btnSound.release();
    }

    /**
     * System back is ignored; only back(View) leaves this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
