/*
 * Runs a ten-round counting quiz on the Eastern Arabic numerals one to ten. After a one-second
 * delay, TimerFinshed picks one of three fixed orderings and starts round 0. CreateTest fills
 * three answer buttons, plays a prompt, and reveals poscnt markers through a chain of
 * sound-completion listeners that ends by setting Clickable. A correct tap plays a sound and moves
 * arrye_num to the next round. A wrong tap or a spoken replay sets error, which adds one to result
 * when the round is solved. After the tenth round, result becomes zero to three stars shown in a
 * dialog; its buttons either restart the quiz after an interstitial or close the screen.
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

public class LearnNumberCount extends Activity {
    private final ArrayList<int[]> random_array = new ArrayList<int[]>(); //create array lest for Random method
    private CountDownTimer timer;
    /**
     * poscnt is the answer for the current round, 1 to 10, copied from the chosen ordering.
     */
    int poscnt = 1;
    private Button btn_1, btn_2, btn_3, count_image;
    private Animation counting,animFadein,shacking;
    private final String lang="ar";
    /**
     * arrye_num is the round index 0 to 9 and later the star counter. result counts rounds with an
     * error, error is 0 or 1 for the current round, sound_num is the sound played per marker, and
     * star_num is the number of stars earned.
     */
    private int num = 0, arrye_num = 0, result=0, error=0,sound_num=22,star_num=3;
    private int[] random_arrye;
    private Context context;
    /**
     * Clickable gates the answer buttons, the replay tap and the dialog buttons. Clickable_back
     * records that TimerFinshed has run, for onRestart.
     */
    private boolean Clickable = false ,Clickable_back=false;
    private ImageView imgcorrect, imgwrong,star_image;
    MediaPlayer gg;
    private ViewStub viewStub;
    private final int star_id[]={R.id.star_1,R.id.star_2,R.id.star_3};
    private final String written[] = {"١", "٢", "٣", "٤",
            "٥", "٦", "٧", "٨", "٩", "١٠"};
    /**
     * Indices 0 to 19 are spoken numbers, 20 is the correct sound, 21 the wrong sound, 22 the
     * neutral marker and star sound, and 23 the question prompt.
     */
    private final int sound[] = {R.raw.num1, R.raw.num2, R.raw.num3, R.raw.num4, R.raw.num5, R.raw.num6, R.raw.num7,
            R.raw.num8, R.raw.num9, R.raw.num10, R.raw.num11, R.raw.num12, R.raw.num13, R.raw.num14, R.raw.num15,
            R.raw.num16, R.raw.num17, R.raw.num18, R.raw.num19, R.raw.num20,R.raw.correct,R.raw.wrong,R.raw.woo,
            R.raw.num_how};
    private final int count_id[] = {R.id.num1, R.id.num2, R.id.num3, R.id.num4,
            R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9,R.id.num10};

    private final int marking[]={R.id.marking_box_1,R.id.marking_box_2,R.id.marking_box_3,R.id.marking_box_4,
            R.id.marking_box_5,R.id.marking_box_6,R.id.marking_box_7,R.id.marking_box_8,R.id.marking_box_9,R.id.marking_box_10};

    /**
     * Each ordering has 12 entries, and its first ten hold 1 to 10 once each, one per round. Round
     * i takes entries i+1 and i+2 as wrong choices, so the last two entries only serve as
     * distractors, reaching index 11 in round 9. In all three tables these distractors differ from
     * the answer and from each other.
     */
    private final int random1[]={5,3,6,4,2,7,1,8,9,10,5,7};
    private final int random2[]={6,2,7,4,5,8,3,1,10,9,2,8};
    private final int random3[]={3,4,1,7,10,8,9,6,5,2,6,4};


    private MediaPlayer mediaPlayer;
    private AdView Adbanner;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_number_count);
        Adbanner = findViewById(R.id.adView);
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

    /**
     * Runs once, from the startup timer, and looks up every view and animation the later steps use
     * before starting round 0.
     */
    void TimerFinshed() {
        context = this;
        interstitialAd = createNewIntAd();
        counting = AnimationUtils.loadAnimation(context, R.anim.tran);
        // count_image must be set before CreateTest, because PlaySound1 clears its animation.
        count_image = findViewById(count_id[num]);
        btn_1 = findViewById(R.id.button1);
        btn_2 = findViewById(R.id.button2);
        btn_3 = findViewById(R.id.button3);
        btn_1.setTextSize(50);
        btn_2.setTextSize(50);
        btn_3.setTextSize(50);
        imgcorrect = findViewById(R.id.imgcorrect);
        imgwrong = findViewById(R.id.imgwrong);
         animFadein = AnimationUtils.loadAnimation(context,
                R.anim.zoom_in);
         shacking= AnimationUtils.loadAnimation(context,
                R.anim.shacking);
        // The ordering is chosen once here and fixes the sequence of answers for the whole game.
        random_arrye=Random();
        CreateTest();
        Clickable_back=true;
        timer.cancel();
        timer=null;
        // Both ads are requested two seconds later, once the first round is already playing.
        timer=new CountDownTimer(2000, 1) {
            @Override
            public void onTick(long l) {

            }
            @Override
            public void onFinish() {
                loadIntAdd();
                AdBanner();

            }
        };
        timer.start();
    }
    void CreateTest (){
        error=0;
        // Example: with random1 and arrye_num 2, poscnt is 6.
        poscnt=random_arrye[arrye_num];
        SetButtonsData(poscnt);
        PlaySound1();
    }

    public void clickbtns(View v) {
        if (Clickable) {
            Button btnclick = (Button) v;
            v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.anim_alpha));
            // Integer.parseInt reads the Arabic-Indic digits on the buttons as decimal digits, so
            // "١٠" becomes 10 and compares directly with poscnt.
            if (poscnt == Integer.parseInt(btnclick.getText().toString())) {
                ((ImageView)findViewById(marking[arrye_num])).setImageResource(R.drawable.marking_box_done);
                // error is 1 if this round had a wrong tap or a spoken replay, so each round adds
                // at most one to result.
                result+=error;
                Clickable = false;
                imgcorrect.startAnimation(animFadein);
                MediaPlayer m = PlaySound(context, 20);
                m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // arrye_num 9 is the tenth round. It is reset to 0 before GameFinshed
                        // because the star reveal reuses it as its counter.
                        if (arrye_num >= 9) {
                            arrye_num=0;
                            GameFinshed();
                        }
                        else {
                            arrye_num++;
                            CreateTest();

                        }
                    }
                });
            } else {
                // Clickable stays false until the wrong sound ends, so taps during it are ignored.
                error = 1;
                imgwrong.startAnimation(animFadein);
                Clickable = false;
                MediaPlayer m = PlaySound(context,21);
                m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Clickable=true;
                    }
                });


            }

        }
    }

    /**
     * The correct numeral's button depends on its value: below 5 it is the middle one, 5 to 7 the
     * third, and 8 to 10 the first. The other two buttons get the next two entries of the
     * ordering. Example: random1, round 2, poscnt 6 gives buttons ٢, ٤, ٦.
     */
    void SetButtonsData(int buttons_data) {
        if (buttons_data < 5 ) {
            btn_1.setText(written[random_arrye[arrye_num+1]-1]);
            btn_1.setTextSize(50);
            btn_2.setText(written[poscnt-1]);
            btn_2.setTextSize(50);
            btn_3.setText(written[random_arrye[arrye_num+2]-1]);
            btn_3.setTextSize(50);
        } else if (buttons_data < 8) {
            btn_1.setText(written[random_arrye[arrye_num+2]-1]);
            btn_1.setTextSize(50);
            btn_2.setText(written[random_arrye[arrye_num+1]-1]);
            btn_2.setTextSize(50);
            btn_3.setText(written[poscnt-1]);
            btn_3.setTextSize(50);
        } else if (buttons_data <=10){
            btn_1.setText(written[poscnt-1]);
            btn_1.setTextSize(50);
            btn_2.setText(written[random_arrye[arrye_num+1]-1]);
            btn_2.setTextSize(50);
            btn_3.setText(written[random_arrye[arrye_num+2]-1]);
            btn_3.setTextSize(50);
        }
    }
    /**
     * With numbirc true, each marker speaks its count via sound[num], so marker 0 says one. With
     * numbirc false, the neutral sound 22 plays instead. Each completion advances num until poscnt
     * markers are shown, then enables the answers.
     */
    public void Numanimation(final boolean numbirc) {
        count_image = findViewById(count_id[num]);
        count_image.setVisibility(View.VISIBLE);
        count_image.startAnimation(counting);
        sound_num=22;
        if (numbirc) {sound_num=num;}
        MediaPlayer m = PlaySound(context, sound_num);
        m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
    void PlaySound1() {
        num = 0;
        count_image.clearAnimation();
        NumberInvisible();
        // The question prompt, sound 23, plays first, and the counting with neutral sounds starts
        // only on its completion.
        MediaPlayer m = PlaySound(context, 23);
        m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Numanimation(false);
            }
        });
    }
    /**
     * Scores before showing the dialog, because ShowDialoge reads star_num to decide whether to
     * animate stars.
     */
    private void GameFinshed() {
        Star();
        ShowDialoge ();
    }
    /**
     * result ranges 0..10. A value above 5 gives no star, 4 or 5 give 1 star, exactly 3 gives 2,
     * and 2 or fewer gives 3.
     */
    void Star () {
        if(result>5){star_num=0;}
        else if(result>3){star_num=1;}
        else if(result>2){star_num=2;}
        else {star_num=3;}
    }
    /**
     * Reveals stars one by one using arrye_num as the counter, which GameFinshed's caller reset to
     * 0. ShowDialoge calls it only when star_num is at least 1, and index star_num must stay
     * within star_id's 3 entries.
     */
    public void Numanimation(final Dialog dialog) {
        star_image = dialog.findViewById(star_id[arrye_num]);
        star_image.setVisibility(View.VISIBLE);
        star_image.startAnimation(AnimationUtils.loadAnimation(context, R.anim.stare));
        MediaPlayer m = PlaySound(context, 22);
        m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
    private void ShowDialoge (){
        final Dialog dialog = new Dialog(this, R.style.AppTheme);
        dialog.setContentView(R.layout.game_finsh_dialog);
        // Outside touches do not close the dialog, so the game ends only through its restart or
        // next buttons.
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
            @Override
            public void onClick(View v) {
                // Both dialog buttons wait for Clickable, so they do nothing until the star reveal
                // has finished.
                if (Clickable) {
                    try {
                        if (!isFinishing())
                            dialog.dismiss();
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
                if (Clickable) {
                    try {
                        if (!isFinishing())
                            dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        finish();
                    }
                    // next leaves the quiz by closing this screen.
                    finish();
                }
            }
        });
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
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the current round's playback; arrye_num and result are kept. Before
        // TimerFinshed there is no round yet, and its own call starts the first.
        if (Clickable_back) CreateTest();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause ends the running sound chain; onRestart replays the current round.
        RealesSound();
    }

    public void RealesSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public MediaPlayer PlaySound(Context context, int num) {

        // Releasing the previous player before creating the next drops its completion listener, so
        // any chain still running stops there.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = MediaPlayer.create(context, sound[num]);
            mediaPlayer.start();
        } catch (NullPointerException e) {
            // The sound cannot be created: the screen closes, and callers get an idle player
            // that never completes.
            mediaPlayer = new MediaPlayer();
            finish();
        } catch (java.lang.IllegalStateException e) {

        }
        return mediaPlayer;
    }
    /**
     * Replays the count with spoken numbers. Because this helps the player, error is set, and the
     * round counts against the stars even if the next tap is correct.
     */
    public void imgLetter_Click(View v) {
        if (Clickable) {
            num = 0;
            Clickable=false;
            Numanimation(true);
            error=1;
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
        // The player is released last so no sound outlives the screen.
        RealesSound();
    }
        /**
         * Replaces this screen with a fresh instance of itself. The new instance picks a new
         * ordering and starts with result at zero; the interstitial is shown first if it has
         * loaded.
         */
        public void ChickAd(){
        if(interstitialAd!=null) {
            // The progress dialog is dismissed a second later, before the activity finishes.
            final ProgressDialog progress = ProgressDialog.show(this, "", "Please wait...", true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progress.dismiss();
                    displayInterstitial();
                    finish();
                    startActivity(new Intent(LearnNumberCount.this,LearnNumberCount.class));
                }
            }, 1000);
        }
    }
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    /**
     * Creates a new interstitial with its ad unit id.
     */
    private InterstitialAd createNewIntAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        return interstitialAd;
    }
    /**
     * Called from the two-second timer together with the banner, so the ad has the whole game to
     * load before ChickAd may show it.
     */
    private void loadIntAdd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Picks one of the three orderings with equal chance: nextInt(3) returns 0, 1 or 2, which
     * index the three tables added first.
     */
    public int[] Random (){

        random_array.add(random1);//add random1 in to array list
        random_array.add(random2);//add random2 in to array list
        random_array.add(random3);//add random3 in to array list

        java.util.Random random = new java.util.Random();
        int randomNumber= random.nextInt(3);

        return random_array.get(randomNumber);

    }
}
