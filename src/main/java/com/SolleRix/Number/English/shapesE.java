/*
 * Runs a shape quiz in which three distinct numbers from 1 to 20 are drawn each round, one is
 * shown as an "se" drawable in the target image, and all three are shown as "s" drawables in the
 * choice images. Views and listeners are only looked up and attached after a one-second countdown,
 * and the banner ad loads two seconds after that. Dragging a choice onto the target or calling
 * Clicked both lead to Chickclicked, which compares the choice against truth. A right answer opens
 * the helper overlay, and Exite hides it and builds the next round. Every sound goes through the
 * single mediaPlayer field, and each new sound releases the one before it.
 */
package com.SolleRix.Number.English;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.SolleRix.Number.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class shapesE extends Activity {

    MediaPlayer mediaPlayer;
    private RelativeLayout helper;
    private CountDownTimer timer;
    private int id;
    private Context context;
    MediaPlayer musicPlayer;
    ImageView image;
    ImageView img_0;
    ImageView img_1;
    ImageView img_2;
    ImageView img_3;
    private Button exite;




    int truth=0;
    int count=0;
    private boolean itsTrue = false;//for the mediaplayer (completion listener)
    private boolean clicable = false;
    private boolean clickable = false;// its for enable the clicks when the timer finshed


    /**
     * Acts only on a drop, where the local state is the choice view passed to startDrag by
     * ChoiceTuochlistener, so its id identifies the choice. A drop with no local state throws here
     * and plays the wrong sound instead. Returning true for every event keeps the target receiving
     * the drag through to the drop.
     */
    View.OnDragListener dragListener =new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            if(event.getAction() == DragEvent.ACTION_DROP){
                View view = (View) event.getLocalState();
                try{
                    int id = view.getId();
                    Chickclicked(id);
                }catch (NullPointerException e){
                    PlaySound(context,R.raw.wrong);
                }

            }
            return true;
        }
    };


    private AdView Adbanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shapese);

        Adbanner = findViewById(R.id.adView);

        //timer
        timer = new CountDownTimer(1000,1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The context and view fields are assigned only in TimerFinshed, so they stay null
                // for this first second.
                TimerFinshed();
            }
        }.start();
    }

    /**
     * Sets context and every view field that the later methods read, then builds the first round.
     */
    void TimerFinshed(){
        clickable = true;
        context = this;
        helper = findViewById(R.id.helper);
        image = findViewById(R.id.image);
        exite = findViewById(R.id.exite);
        img_0 = findViewById(R.id.img_0);
        img_1 = findViewById(R.id.img_1);
        img_2 = findViewById(R.id.img_2);
        img_3 = findViewById(R.id.img_3);
        img_1.setOnTouchListener(new ChoiceTuochlistener());
        img_2.setOnTouchListener(new ChoiceTuochlistener());
        img_3.setOnTouchListener(new ChoiceTuochlistener());
        // img_0 is the only drop target, while img_1 to img_3 only start drags.
        img_0.setOnDragListener(dragListener);
        makeTest();
        // The finished start timer is replaced by the ad-delay timer, so onDestroy cancels this
        // second timer.
        timer.cancel();
        timer = null;
        //Delay starting ads:
        timer = new CountDownTimer(2000,1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                AdBanner();
            }
        }.start();
    }

    public void back(View view){
        finish();
    }
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    int Randrom(int size) {
        return new Random().nextInt(size);
    }

    int Randrom1(int size) {
        return new Random().nextInt(size);
    }


    /**
     * Looks up a drawable by joining the prefix and the number, so "s" and 7 give "s7".
     * getIdentifier returns 0 when no such resource exists.
     */
    int id(String string, int number) {
        String res = string + number;
        return getResources().getIdentifier(res, "drawable", getPackageName());
    }

    /**
     * The unused third argument only selects this overload, which looks up the same joined name
     * among raw resources.
     */
    int id(String string, int number, int nb) {
        String res = string + number;
        return getResources().getIdentifier(res, "raw", getPackageName());
    }

    int[] random = new int[3];

    /**
     * Each pick is removed from the list, so the three values are distinct. For example, if n1 is
     * 5, data1 becomes 6 and the next index is drawn from the 19 entries left. The values fall in
     * 1..20.
     */
    void makeTest() {
        arrayList = null;
        arrayList = new ArrayList<Integer>();
        fillData();

        int n1 = Randrom(arrayList.size());
        int data1 = arrayList.get(n1);
        data1++; // for find the image in the drawable.
        arrayList.remove(n1);

        int n2 = Randrom(arrayList.size());
        int data2 = arrayList.get(n2);
        data2++; // for find the image in the drawable.
        arrayList.remove(n2);

        int n3 = Randrom(arrayList.size());
        int data3 = arrayList.get(n3);
        data3++; // for find the image in the drawable.
        arrayList.remove(n3);

        random[0] =data1;
        random[1] =data2;
        random[2] =data3;
        // truth runs from 1 to 3 and matches img_1..img_3, and random[truth-1] is the answer. For
        // example, with truth 2 the target shows "se" plus data2, and img_2 is correct.
        truth = Randrom1(3)+1;//to make the truth number from 1-3.
        PlaySound(context, R.raw.whatistheshap);
        Log.d("true", String.valueOf(truth-1));
        Log.d("data1", String.valueOf(data1));
        Log.d("data2", String.valueOf(data2));
        Log.d("data3", String.valueOf(data3));

        //show the image.
        ImageView img = findViewById(R.id.img_0);
        int i = id("se",random[truth-1]);
        img.setImageResource(i);
        img_1.setImageResource(id("s",data1));
        img_2.setImageResource(id("s",data2));
        img_3.setImageResource(id("s",data3));


    }

    public void Clicked(View view) {
        int id = view.getId();
        Chickclicked(id);
    }

    /**
     * Ids other than the three choices fall through and do nothing. itsTrue is set before
     * PlaySound so the new player's completion listener sees it, and the return skips the wrong
     * sound.
     */
    void Chickclicked(int id) {
        switch (id) {
            case R.id.img_1:
                if (truth == 1) {
                    itsTrue = true;
                    PlaySound(context, R.raw.ex);
                    helper();
                    return;
                }
                PlaySound(context, R.raw.wrong);
                break;
            case R.id.img_2:
                if (truth == 2) {
                    itsTrue = true;
                    PlaySound(context, R.raw.ex);
                    helper();
                    return;
                }
                PlaySound(context, R.raw.wrong);
                break;
            case R.id.img_3:
                if (truth == 3) {
                    itsTrue = true;
                    PlaySound(context, R.raw.ex);
                    helper();
                    return;
                }
                PlaySound(context, R.raw.wrong);
                break;

        }
    }
    /**
     * Replaces the "se" target picture with the plain "s" drawable of the answer, both in the
     * overlay image and in img_0.
     */
    private void helper (){
        clickable = false;
        exite.setClickable(true);
        helper.setVisibility(View.VISIBLE);
        int i = id("s",random[truth-1]);
        image.setImageResource(i);
        ImageView img = findViewById(R.id.img_0);
        img.setImageResource(i);
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.appeare);
        helper.startAnimation(animation);

    }

    /**
     * Releasing the previous player first means at most one sound plays at a time. If
     * MediaPlayer.create fails it returns null, so setting the listener throws and the activity
     * finishes. The method returns the new player, or null after a release with no replacement.
     */
    public MediaPlayer PlaySound(Context context, int id) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        try {
            mediaPlayer = MediaPlayer.create(context, id);

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (itsTrue) {
                        itsTrue = false;
                        return;
                    }
                }
            });

            mediaPlayer.start();
        } catch (NullPointerException e) {
            finish();
        } catch (IllegalStateException e) {

        }
        return mediaPlayer;
    }


    public void RealesSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Stops and frees any sound when the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        RealesSound();
        super.onPause();
    }

    ArrayList<Integer> arrayList;
    /**
     * Appends 0..19; makeTest gives it a fresh list first, so each round starts from exactly 20
     * entries.
     */
    void fillData() {
        for (int i = 0; i < 20; i++) {
            arrayList.add(i);
        }
    }
    /**
     * The view is made unclickable so a second tap cannot start another round, and helper makes it
     * clickable again on the next right answer.
     */
    public void Exite(View view) {
        view.setClickable(false);
        helper.setVisibility(View.GONE);
        makeTest();
        clickable = true;
    }
    /**
     * Plays the raw sound "sh" plus the current answer's number; Name below does exactly the same.
     */
    public void Sound(View view) {
        PlaySound(context, id("sh",random[truth-1],1));
    }

    public void Name(View view) {
        PlaySound(context, id("sh",random[truth-1],1));
    }


    public void AdBanner(){
        AdRequest adRequest = new AdRequest.Builder().build();
        Adbanner.loadAd(adRequest);

    }
    /**
     * Any touch event starts a drag whose local state is the touched view, which the drop listener
     * then reads for its id. Returning true consumes the touch.
     */
    private final class ChoiceTuochlistener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            //event.getAction doing nothing just to get rid of a warning
            event.getAction();

            // this is for drag n drop;
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), view, 0);
            return true;
        }

    }

    /**
     * Cancelling the pending timer keeps its onFinish from running on a destroyed activity, and
     * the player is released here as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Adbanner.destroy();
        timer.cancel();
        RealesSound();
    }

}
