/*
 * Runs a card-matching game on twelve tiles that hide six pairs of pictures, each picture with its
 * own sound. onCreate waits one second, then TimerFinshed deals the cards. After that, taps go
 * through Clicking into ChickChosedTag, which turns tiles with Flip and keeps at most two face-up
 * tiles in clicking. A match opens the helper overlay, and Exite closes it, retires the pair and
 * counts it in done; after six pairs the result dialog animates the stars kept and offers a replay
 * or the next level. The shared flag clickable blocks taps while a turn, the overlay or the star
 * sequence runs, and one MediaPlayer is reused for every sound.
 */
package com.SolleRix.Number.Arabic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SolleRix.Number.FlipButtonData;
import com.SolleRix.Number.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

public class MemoryGame2 extends Activity {

    MediaPlayer gg;
    private int done = 0;
    private int click_num = 0;
    /**
     * Stars still held. HiddenStars takes one away at each tap threshold, so the value ends
     * between 0 and 3 and sets how many stars the final dialog plays.
     */
    private int my_stars = 3;
    private final int pluse =5;
    private final  int[] memory_image ={R.drawable.ana1,R.drawable.ana2,R.drawable.ana3,R.drawable.ana4,
            R.drawable.ana5,R.drawable.ana6,R.drawable.ana7,R.drawable.ana8,R.drawable.ana9,R.drawable.ana10,
            R.drawable.ana11,R.drawable.ana12,R.drawable.ana13,R.drawable.ana14, R.drawable.c1,R.drawable.c2,
            R.drawable.c3,R.drawable.c4,R.drawable.c5,R.drawable.c6,
            R.drawable.c7,R.drawable.c8,R.drawable.c9,R.drawable.c10
    };
    /**
     * Holds one sound per picture at the same index as memory_image, plus a 25th entry at index 24
     * that Numanimation plays for each star.
     */
    private final  int[] sound ={R.raw.an1,R.raw.an2,R.raw.an3,R.raw.an4,R.raw.an5,R.raw.an6,R.raw.an7,R.raw.an8,R.raw.an9,R.raw.an10,
            R.raw.an11,R.raw.an12,R.raw.an13,R.raw.an14,R.raw.c1,R.raw.c2,
            R.raw.c3,R.raw.c4,R.raw.c5,R.raw.c6,
            R.raw.c7,R.raw.c8,R.raw.c9,R.raw.c10,R.raw.woo};
    private ArrayList<Integer> arrayList = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private InterstitialAd interstitialAd;

    /**
     * Tags still to be dealt: 101 to 106 and 201 to 206, that is, two tags for each pair index 0
     * to 5.
     */
    private ArrayList list_tag;

    private RelativeLayout helper;
    private ImageView image ;
    private Button exite ;

    private Context context;

    /**
     * Maps a pair index to a picture: slot k holds the position in memory_image and sound for the
     * tiles tagged 101+k and 201+k.
     */
    private int[] chosed_image =new int[6];
    /**
     * Number of pairs to find; IsGameFinshed compares done against it.
     */
    private int box_num =4 ;
    private boolean Clickable_back =false;
    private CountDownTimer timer;
    /**
     * Gate checked by Clicking and the dialog buttons. It is cleared on every tap and set again
     * when the turn, the overlay or the star sequence ends.
     */
    private boolean clickable =false;
    private ViewStub viewStub;
    /**
     * Pair index of the last tapped tile, replayed by Sound and Name.
     */
    private int num;
    /**
     * Tiles now face up, at most two, each stored as its view id and pair index.
     */
    private ArrayList<FlipButtonData> clicking;
    /**
     * Set to the same list object as clicking when a match is made, so Exite reads the matched
     * pair through it, and clearing one clears both.
     */
    private ArrayList<FlipButtonData> clicking1;

    private final int[] ids = {R.id.flip_box_1, R.id.flip_box_2, R.id.flip_box_3, R.id.flip_box_4, R.id.flip_box_5, R.id.flip_box_6,
            R.id.flip_box_7, R.id.flip_box_8, R.id.flip_box_9, R.id.flip_box_10, R.id.flip_box_11, R.id.flip_box_12 };
    private final  int[] star_id ={R.id.star_1,R.id.star_2,R.id.star_3};

    private ImageView star_image;
    private int stare_1;
    private int stare_2;
    private int stare_3;
    private AdView Adbanner;
    /**
     * Index of the next star to animate in the result dialog.
     */
    private int num1 =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.memory_game_level_2);
        Adbanner =findViewById(R.id.adView);
        // create a 1 second timer
        timer =  new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // Setup runs once the timer ends; until then clickable is false, so taps on tiles
                // do nothing.
                TimerFinshed();
            }
        };
        // start the timer
        timer.start();
    }


    void TimerFinshed(){
        context =this;
        interstitialAd =  createNewIntAd();
        // get view
        helper =findViewById(R.id.helper);
        image  =findViewById(R.id.image);
        exite  =findViewById(R.id.exite);


        clicking =new ArrayList<FlipButtonData>();
        // A star is lost when the tap count reaches 19, 23 and then 27. With six pairs the fewest
        // possible taps is 12, so a player who finishes in at most 18 taps keeps all three.
        stare_1 =19;
        stare_2 =23;
        stare_3 =27;
        MakeCopules();
        clickable =true;
        Clickable_back = true;
        // Replaces the finished start-up timer with a two-second one, so the ad requests go out
        // after the board is ready; onDestroy cancels whichever timer is current.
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


        public void Clicking (View view){
            if (clickable) {
                clickable =false;
                // The two tiles of a pair carry tags 101+k and 201+k, so both branches reduce to
                // the pair index k; for example, 203 and 103 both give 2.
                int tag = (int) view.getTag();
                num = tag;
                if (tag > 200) {
                    tag = tag - 200 - 1;
                    num = tag;
                    ChickChosedTag(view, tag);
                } else {
                    tag = tag - 100 - 1;
                    num = tag;
                    ChickChosedTag(view, tag);
                }
            }}

    void ChickChosedTag(View view,int tag){
        int id =view.getId();
        // Branches on how many tiles are face up. Tapping a tile that is already face up turns it
        // back and returns early, without counting a tap or checking the stars.
        int size =clicking.size();
        if(size==0){
            clicking.add(new FlipButtonData(id,tag));
            Flip(view,memory_image[chosed_image[tag]]);
            click_num ++ ;}
        else if(size==1){
            // still the same number
            if(id==clicking.get(0).id){
                clicking.remove(0);
                Flip(view,R.drawable.bake_tair1);
                return;
            }else{
                clicking.add(new FlipButtonData(id,tag));
                click_num ++ ;
                // Equal pair indices mean a match, so this Flip variant ends by opening the helper
                // overlay instead of enabling taps again.
                if(clicking.get(0).tag==clicking.get(1).tag){
                    Flip(view,memory_image[chosed_image[tag]],tag);
                    clicking1 =clicking;
                }
                else{
                    Flip(view,memory_image[chosed_image[tag]]);
                }
            }
        }else if(size==2){
            ImageView image1 =findViewById(clicking.get(0).id);
            ImageView image2 =findViewById(clicking.get(1).id);
            if(id==clicking.get(0).id){
                clicking.remove(0);
                Flip(view,R.drawable.bake_tair1);
                return;
            }else if(id==clicking.get(1).id){
                clicking.remove(1);
                Flip(view,R.drawable.bake_tair1);
                return;
            }else{
                // flip the 2 prve
                Flip(image1,R.drawable.bake_tair1);
                Flip(image2,R.drawable.bake_tair1);
                clicking.removeAll(clicking);
                clicking.add(new FlipButtonData(id,tag));
                Flip(view,memory_image[chosed_image[tag]]);
                click_num ++ ;
            }
        }
        // Only counted taps reach this line, so the counter text and the thresholds update once
        // per counted tap.
        HiddenStars();
    }


    /**
     * Shows the matched picture large and plays its sound; taps stay blocked until the exit button
     * calls Exite.
     */
    private void  Helper(int i){
        clickable =false;
        exite.setClickable(true);
        helper.setVisibility(View.VISIBLE);
        image.setBackgroundResource(memory_image[chosed_image[i]]);
        Animation b = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.appeare);
        helper.startAnimation(b);
        PlaySound(context, chosed_image[i]);
    }

    // get random   { random number between (0,number}
    private int Random(int number){
        Random random = new Random();
        Integer n1 = random.nextInt(number);
        return (n1>number)?number:n1;
    }

    // generate the pairing
    private void MakeCopules(){
        list_tag =new ArrayList();
        // get random image
        int n =memory_image.length;
        int n1;
        for (int j = 0; j < n; j++) {
            arrayList.add(j);
        }
        n = Random(arrayList.size());
        chosed_image[0] = arrayList.get(n);
        arrayList.remove(n);
        n = Random(arrayList.size());
        chosed_image[1] = arrayList.get(n);
        arrayList.remove(n);
        n = Random(arrayList.size());
        chosed_image[2] = arrayList.get(n);
        arrayList.remove(n);
        n = Random(arrayList.size());
        chosed_image[3] = arrayList.get(n);
        arrayList.remove(n);
        list_tag.add(101);
        list_tag.add(102);
        list_tag.add(103);
        list_tag.add(104);
        list_tag.add(201);
        list_tag.add(202);
        list_tag.add(203);
        list_tag.add(204);
        n = Random(arrayList.size());
        chosed_image[4] = arrayList.get(n);
        arrayList.remove(n);
        n = Random(arrayList.size());
        chosed_image[5] = arrayList.get(n);
        arrayList.remove(n);
        list_tag.add(105);
        list_tag.add(106);
        list_tag.add(205);
        list_tag.add(206);
        // adding items
        box_num =6 ;n = list_tag.size();
        // spread the tags randomly over the boxes
        for (int j = 0; j < ids.length; j++) {
            // Takes one remaining tag, gives it to tile j and removes it from the list; for
            // example, with 12 left a draw of 5 takes the sixth tag. Each of the twelve tiles gets
            // a different tag this way.
            n1 = Random(n);
            int tag = (int) list_tag.get(n1);
            ImageView imageView = findViewById(ids[j]);
            n=n-1;
            imageView.setTag(tag);
            list_tag.remove(n1);
        }
    }

    private boolean IsGameFinshed(){
        // True once done reaches 6, that is, after Exite has retired every pair.
        return box_num-done ==0;
    }

    private void GameFinshed(){
        // Exite has just enabled clicks; the dialog buttons wait for the stars.
        clickable =false;
        ShowDialoge();
    }

    public void Numanimation(final Dialog dialog){
        // Reveals star num1 in the dialog and plays the star sound. Each completion starts the
        // next star until num1 reaches my_stars; for example, with 2 stars it runs for stars 0 and
        // 1, then unlocks the dialog buttons.
        star_image =dialog.findViewById(star_id[num1]);
        star_image.setVisibility(View.VISIBLE);
        Animation a = AnimationUtils.loadAnimation(context, R.anim.stare);
        star_image.startAnimation(a);
        // ShowDialoge skips this when my_stars is 0. If PlaySound fails, the screen closes and
        // the listener is set on an idle player.
        PlaySound(context,24).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                star_image.clearAnimation();
                num1++;
                if(num1<my_stars){
                    Numanimation(dialog);}
                else {
                    clickable =true;
                }
            }
        });
    }
    private void ShowDialoge() {
        final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
        dialog.setContentView(R.layout.game_finsh_dialog);
        dialog.setCanceledOnTouchOutside(false);
        ImageView restart = dialog.findViewById(R.id.restart);
        ImageView next = dialog.findViewById(R.id.next);
        // With no star earned there is none to show, and the buttons work at once.
        if (my_stars > 0) {
            Numanimation(dialog);
        } else {
            clickable =true;
        }
        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until the star sequence ends. If dismissing the dialog fails the screen
                // closes, and ChickAd then replays this level through the ad step.
                if(clickable){
                    try{
                        if (!isFinishing()){
                            dialog.dismiss();}
                    }catch (IllegalArgumentException e){
                        finish();
                    }
                    ChickAd(MemoryGame2.class);}
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickable){
                    try{   if (!isFinishing()){
                        dialog.dismiss(); }
                    }catch (IllegalArgumentException e){
                        finish();
                    }
                    // Next moves on to MemoryGame1 through the same delayed ad step.
                    ChickAd(MemoryGame1.class);}
            }
        });
        // Shows the dialog only while the activity is still live; a bad window token leaves it
        // unshown.
        if (!isFinishing()){
            try{   dialog.show();
            }catch (WindowManager.BadTokenException e){

            }}
    }


    void HiddenStars(){
        // The counter shows counted taps. click_num only grows, so it equals each threshold at
        // most once, and each star drops at most once.
        TextView textView =findViewById(R.id.click_num);
        textView.setText(""+click_num);
        if(click_num==stare_1){
            Button star_1 =findViewById(R.id.star_1);
            star_1.setVisibility(View.INVISIBLE);
            my_stars --;}
        if(click_num==stare_2){
            Button star_1 =findViewById(R.id.star_2);
            star_1.setVisibility(View.INVISIBLE);
            my_stars --;
        }if(click_num==stare_3){
            Button star_1 =findViewById(R.id.star_3);
            star_1.setVisibility(View.INVISIBLE);
            my_stars --;
        }

    }

    private void BisceNoRepeat(View view, int i){
        Animation b = AnimationUtils.loadAnimation(context, i);
        view.startAnimation(b);
    }

    /**
     * Turns the tile edge-on over 200 ms, swaps its picture while it cannot be seen, then widens
     * it again over 200 ms. Taps are enabled only after the second half, so a new tap cannot start
     * during the turn.
     */
    private void Flip (final View view,final int id){
        final ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);

        oa1.setInterpolator(new DecelerateInterpolator());
        oa2.setInterpolator(new AccelerateDecelerateInterpolator());
        oa1.setDuration(200);
        oa2.setDuration(200);

        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ImageView) view).setImageResource(id);

                oa2.start();
            }
        });

        oa1.start();
        // Adding this listener after oa1.start still works, because oa2 starts only from oa1's end
        // callback.
        oa2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                clickable =true;

            }
        });
    }


    /**
     * Makes the same 400 ms turn, but its end opens the helper for pair index tag and leaves taps
     * blocked.
     */
    private void Flip (final View view, final int id, final int tag){
        final ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);

        oa1.setInterpolator(new DecelerateInterpolator());
        oa2.setInterpolator(new AccelerateDecelerateInterpolator());
        oa1.setDuration(200);
        oa2.setDuration(200);

        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ImageView) view).setImageResource(id);
                oa2.start();
            }
        });
        oa1.start();
        oa2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Helper(tag);
            }
        });

    }


    /**
     * Disabling the button first stops a second tap from counting the same pair twice.
     */
    public void Exite (View view){
        view.setClickable(false);
        helper.setVisibility(View.GONE);
        try{
            ImageView image1 = findViewById(clicking1.get(0).id);
            ImageView image2 = findViewById(clicking1.get(1).id);
            // Matched tiles stop taking taps and fade out, so they drop out of play.
            image1.setClickable(false);
            image2.setClickable(false);
            BisceNoRepeat(image1, R.anim.alpha);
            BisceNoRepeat(image2, R.anim.alpha);

        }catch (IndexOutOfBoundsException r){
            finish();
        }

        // Both names point to one list, so this leaves no face-up tiles for the next turn.
        clicking.removeAll(clicking);
        clicking1.removeAll(clicking1);
        done ++ ;
        clickable =true;
        if(IsGameFinshed()){
            GameFinshed();
        }


    }

   public void Sound (View view){
        // num is the pair index of the last tapped tile, so this replays that tile's picture
        // sound.
        PlaySound(context,chosed_image[num]);
    }

    public void Name (View view){
       PlaySound(context, chosed_image[num]);
   }

    /**
     * A sound still playing is paused and goes on in onResume, so the star animation still ends;
     * any other player is released.
     */
    @Override
    protected void onPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
        else RealesSound();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts a player that onPause paused, so its completion listener can still fire.
        if (mediaPlayer != null) mediaPlayer.start();
    }

    public void RealesSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Only one player exists at a time; the previous one is released before a new one is made.
     * If creation failed the screen closes and an idle player that never completes is returned.
     */
    public MediaPlayer PlaySound(Context context, int id) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            // id is a slot in sound: 0 to 23 for the pictures, 24 for the star sound.
            mediaPlayer = MediaPlayer.create(context, sound[id]);
            mediaPlayer.start();

        } catch (NullPointerException e) {
            mediaPlayer = new MediaPlayer();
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

    /**
     * Shows a wait dialog for one second, then the interstitial if it has loaded, then closes this
     * screen and opens c. interstitialAd is set in TimerFinshed, before any tile can be tapped.
     */
    public void  ChickAd(final Class c){
        if (interstitialAd!=null){
            final ProgressDialog progress = ProgressDialog.show(MemoryGame2.this,"","Please wait...",true);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Some stuff that will happen after 1 seconds delay
                    progress.dismiss();
                    displayInterstitial();
                    finish();
                    Intent intent = new Intent(MemoryGame2.this,c);
                    startActivity(intent);
                }
            }, 1000); // specify delay after which to start activity
        }}


    public void displayInterstitial() {
        // An ad that has not loaded yet is skipped, and ChickAd still moves on to the next screen.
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
        // Runs two seconds after setup, so the ad loads while the game is played, before ChickAd
        // needs it.
        interstitialAd.loadAd(adRequestInt);
    }

}
