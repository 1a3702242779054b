/*
 * Runs one memory-game level with four pairs. Eight boxes get shuffled tags 101 to 104 and 201 to
 * 204, and two tags that differ by 100 form a pair showing the same picture, drawn from four
 * distinct random pictures. Start-up waits one second before TimerFinshed builds the board, then
 * two more seconds before loading ads. Each tap goes through Clicking and ChickChosedTag, which
 * keep up to two open boxes in clicking, flip them with a scale animation and count taps. A match
 * opens the helper overlay, Exite removes the pair, and after four pairs a dialog shows the stars
 * kept and leads to a replay or to MemoryGame2 through ChickAd.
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

@SuppressWarnings("unchecked")
public class MemoryGame1 extends Activity {
    MediaPlayer gg;
    private AdView Adbanner;
    /**
     * Boxes now face up, at most two, each holding the view id and the pair index 0 to 3 taken
     * from its tag.
     */
    private ArrayList<FlipButtonData> clicking;
    /**
     * After a match this points to the same list object as clicking, not a copy, so clearing
     * either one clears both.
     */
    private ArrayList<FlipButtonData> clicking1;
    private Context context;
    /**
     * Number of pairs matched and dismissed through Exite; the game ends when it reaches box_num.
     */
    private int done = 0;
    private CountDownTimer timer;
    private MediaPlayer mediaPlayer;
    private ImageView star_image;
    /**
     * Tap counts at which a star is lost; with pluse at 1 these are 13, 17 and 21.
     */
    private int stare_1,
            stare_2,
            stare_3;
    private int click_num = 0;
    /**
     * Stars still held, lowered once for each threshold reached in HiddenStars, so it ends between
     * 0 and 3.
     */
    private int my_stars = 3;
    private ArrayList list_tag;
    private final int pluse = 1;
    /**
     * Pair index 0 to 3 of the last tapped box, reused by Sound and Name to replay its sound.
     */
    private int num;
    private Button exite;
    private RelativeLayout helper;
    private ImageView image;
    private ViewStub viewStub;
    /**
     * Twenty-four pictures, and each index here matches the same index in sound.
     */
    private final int memory_image[] = {
            R.drawable.ana1,
            R.drawable.ana2,
            R.drawable.ana3,
            R.drawable.ana4,
            R.drawable.ana5,
            R.drawable.ana6,
            R.drawable.ana7,
            R.drawable.ana8,
            R.drawable.ana9,
            R.drawable.ana10,
            R.drawable.ana11,
            R.drawable.ana12,
            R.drawable.ana13,
            R.drawable.ana14,
            R.drawable.c1,
            R.drawable.c2,
            R.drawable.c3,
            R.drawable.c4,
            R.drawable.c5,
            R.drawable.c6,
            R.drawable.c7,
            R.drawable.c8,
            R.drawable.c9,
            R.drawable.c10
    };
    /**
     * Same order as memory_image for the first 24 entries; index 24 is the extra sound used for
     * each star in Numanimation.
     */
    private final int sound[] = {R.raw.an1,
            R.raw.an2,
            R.raw.an3,
            R.raw.an4,
            R.raw.an5,
            R.raw.an6,
            R.raw.an7,
            R.raw.an8,
            R.raw.an9,
            R.raw.an10,
            R.raw.an11,
            R.raw.an12,
            R.raw.an13,
            R.raw.an14,
            R.raw.c1,
            R.raw.c2,
            R.raw.c3,
            R.raw.c4,
            R.raw.c5,
            R.raw.c6,
            R.raw.c7,
            R.raw.c8,
            R.raw.c9,
            R.raw.c10,
            R.raw.woo};
    //Add all the image number to this array to randomly order them...
    private ArrayList<Integer> arrayList = new ArrayList<>();
    /**
     * Maps a pair index 0 to 3 to an index into memory_image and sound; MakeCopules fills only the
     * first four slots.
     */
    private int chosed_image[] = new int[6];
    /**
     * Number of pairs on the board, compared with done to detect the end.
     */
    private int box_num = 4;
    private boolean Clickable_back = false;
    /**
     * Single gate for taps on the board and on the dialog buttons; it goes false while a flip or
     * the overlay is in progress.
     */
    private boolean clickable = false;
    private final int[] ids = {R.id.flip_box_1,
            R.id.flip_box_2,
            R.id.flip_box_3,
            R.id.flip_box_4,
            R.id.flip_box_5,
            R.id.flip_box_6,
            R.id.flip_box_7,
            R.id.flip_box_8,
            R.id.flip_box_9,
            R.id.flip_box_10,
            R.id.flip_box_11,
            R.id.flip_box_12};
    private final int[] star_id = {R.id.star_1,
            R.id.star_2,
            R.id.star_3};
    private InterstitialAd interstitialAd;
    /**
     * Number of stars already animated in the finish dialog; it is never reset because each dialog
     * is shown once per activity.
     */
    private int num1 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.memory_game_level_1);
        Adbanner = findViewById(R.id.adView);
        helper = findViewById(R.id.helper);
        image = findViewById(R.id.image);
        exite = findViewById(R.id.exite);
        // The board is set up only after this one-second delay, so taps before then do nothing
        // because clickable starts false.
        timer = new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                TimerFinshed();
            }
        };
        timer.start();
    }

    void TimerFinshed() {
        // context must be set here before any flip, sound or overlay, as those use it.
        context = this;
        interstitialAd = createNewIntAd();
        clicking = new ArrayList<>();
        stare_1 = 10 + 3 * pluse;
        stare_2 = 14 + 3 * pluse;
        stare_3 = 18 + 3 * pluse;
        MakeCopules();
        clickable = true;
        Clickable_back = true;
        timer.cancel();
        timer = null;
        // Ads load two seconds after the board is ready; interstitialAd must already exist from
        // createNewIntAd above, or loadIntAdd fails.
        timer = new CountDownTimer(2000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                loadIntAdd();
                AdBanner();
            }
        }.start();
    }

    public void Clicking(View v) {
        //You need to check if the boolean is true or not
        if (clickable) {
            clickable = false;
            num = (int) v.getTag();
            // Tags above 200 are the second box of a pair: 201 to 204 and 101 to 104 both map to 0
            // to 3, so for example 203 and 103 both give pair index 2.
            if (num > 200) {
                num -= 201;
                ChickChosedTag(v, num);
            } else {
                num -= (100 + pluse);
                ChickChosedTag(v, num);
            }
        }
    }

    /**
     * Treats the tap according to how many boxes are open. Tapping an open box again closes it
     * without counting a tap, and those paths return before HiddenStars. Otherwise each path
     * counts one tap and then updates the stars.
     */
    void ChickChosedTag(View v, int tag) {
        int vid = v.getId();
        int size = clicking.size();
        switch (size) {
            case 0:
                clicking.add(new FlipButtonData(vid, tag));
                Flip(v, memory_image[chosed_image[tag]]);
                click_num++;
                break;
            case 1:
                // Second tap on the same box: it turns back to its face-down picture.
                if (vid == clicking.get(0).id) {
                    clicking.remove(0);
                    Flip(v, R.drawable.bake_tair1);
                    return;
                } else {
                    clicking.add(new FlipButtonData(vid, tag));
                    click_num++;
                    //Now check if the two tags are the same
                    if (clicking.get(0).tag == clicking.get(1).tag) {
                        Flip(v, memory_image[chosed_image[tag]], tag);
                        clicking1 = clicking;
                    } else {
                        Flip(v, memory_image[chosed_image[tag]]);
                    }
                }
                break;
            case 2:
                //If the click happen on the previuse two boxes the undo them.
                ImageView imageView1 = findViewById(clicking.get(0).id);
                ImageView imageView2 = findViewById(clicking.get(1).id);
                if (vid == clicking.get(0).id) {
                    clicking.remove(0);
                    Flip(v, R.drawable.bake_tair1);
                    return;
                } else if (vid == clicking.get(1).id) {
                    clicking.remove(1);
                    Flip(v, R.drawable.bake_tair1);
                    return;
                } else {
                    //Hidden the pervouse two copools you have selected...
                    Flip(imageView1, R.drawable.bake_tair1);
                    Flip(imageView2, R.drawable.bake_tair1);
                    //Then add the new copool to the empty array list...
                    clicking.removeAll(clicking);
                    clicking.add(new FlipButtonData(vid, tag));
                    Flip(v, memory_image[chosed_image[tag]]);
                    click_num++;
                }
                break;
        }
        HiddenStars();
    }

    /**
     * Shows the overlay with the matched picture and plays its sound; clicks stay off and only the
     * exit button responds until Exite runs.
     */
    private void Helper(int tag) {
        clickable = false;
        //This makes the exite button clickable
        exite.setClickable(true);
        //play the animation, changing the backgroun and show the image...

        helper.setVisibility(View.VISIBLE);
        image.setBackgroundResource(memory_image[chosed_image[tag]]);
        helper.startAnimation(AnimationUtils.loadAnimation(context, R.anim.appeare));
        PlaySound(context, chosed_image[tag]);
    }

    /**
     * Returns an index from 0 to size - 1, as nextInt does; a size of 0 makes nextInt throw.
     */
    private int Random(int size) {
        Random random = new Random();
        Integer number = random.nextInt(size);
        if (number > size) {
            return size;
        } else {
            return number;
        }
    }

    /**
     * Picks four distinct pictures by drawing random positions and removing each drawn one, then
     * deals the eight tags to the first eight boxes of ids in random order. Because Random is an
     * int, remove takes it as a position, not a value; with list_tag holding Integers this
     * matters, since a value lookup would remove the wrong entry.
     */
    private void MakeCopules() {
        list_tag = new ArrayList<>();
        int size = memory_image.length;
        for (int i = 0; i < size; i++) {
            arrayList.add(i);
        }
        //As first step, we want the array to be random so numbers can be chosed...
        //1 Add the images...
        int Random = Random(arrayList.size());
        chosed_image[0] = arrayList.get(Random);
        arrayList.remove(Random);
        //2 Add the second image...
        Random = Random(arrayList.size());
        chosed_image[1] = arrayList.get(Random);
        arrayList.remove(Random);
        //3 Add the third image...
        Random = Random(arrayList.size());
        chosed_image[2] = arrayList.get(Random);
        arrayList.remove(Random);
        //4 Add the fourth image...
        Random = Random(arrayList.size());
        chosed_image[3] = arrayList.get(Random);
        arrayList.remove(Random);
        //Add the tags to an array list...
        list_tag.add(101);
        list_tag.add(102);
        list_tag.add(103);
        list_tag.add(104);
        list_tag.add(201);
        list_tag.add(202);
        list_tag.add(203);
        list_tag.add(204);
        int length = list_tag.size();
        // Each round draws from the tags still left, so every tag is used once; length shrinks to
        // match the list.
        for (int i = 0; i < 8; i++) {
            int Random1 = Random(length);
            ImageView imageView = findViewById(ids[i]);
            imageView.setTag(list_tag.get(Random1));
            list_tag.remove(Random1);
            length--;
        }
    }

    private boolean IsGameFinshed() {
        // True once done equals box_num, that is after the fourth pair is dismissed.
        int sub = box_num - done;
        return sub == 0;
    }

    private void GameFinshed() {
        // Exite has just enabled clicks; the dialog buttons wait for the stars.
        clickable = false;
        ShowDialoge();
    }

    /**
     * Shows stars one after another. Each star's sound finishing triggers the next, until num1
     * reaches my_stars. Clicks stay locked until then, so the dialog buttons wait for the
     * animation. ShowDialoge skips it when my_stars is 0.
     */
    public void Numanimation(final Dialog dialog) {
        star_image = dialog.findViewById(star_id[num1]);
        star_image.setVisibility(View.VISIBLE);
        star_image.startAnimation(AnimationUtils.loadAnimation(context, R.anim.stare));
        // Index 24 picks the last entry of sound, the star sound, not one of the picture sounds.
        MediaPlayer mediaPlayer = PlaySound(context, 13 + 11);
        //When the sound ends, animate the next star...
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                star_image.clearAnimation();
                num1++;
                if (num1 < my_stars) {
                    Numanimation(dialog);
                } else {
                    clickable = true;
                }
            }
        });
    }

    private void ShowDialoge() {
        // Touches outside do not close the dialog, so the only way on is restart or next, both
        // gated by clickable until the stars finish.
        final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
        dialog.setContentView(R.layout.game_finsh_dialog);
        dialog.setCanceledOnTouchOutside(false);
        final ImageView next, restart;
        restart = dialog.findViewById(R.id.restart);
        next = dialog.findViewById(R.id.next);
        // With no star earned there is none to show, and the buttons work at once.
        if (my_stars > 0) {
            Numanimation(dialog);
        } else {
            clickable = true;
        }
        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing can fail once the window is gone; the screen then closes, and ChickAd
                // still starts the next screen.
                if (clickable) {
                    try {
                        if (!isFinishing())
                            dialog.dismiss();
                    } catch (IllegalArgumentException ex) {
                        finish();
                    }
                    // Restart starts this same level again as a fresh activity.
                    ChickAd(MemoryGame1.class);
                }
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    try {
                        if (!isFinishing())
                            dialog.dismiss();
                    } catch (IllegalArgumentException ex) {
                        finish();
                    }
                    ChickAd(MemoryGame2.class);
                }
            }
        });
        // Showing a dialog for a finishing activity can throw BadTokenException, which is ignored
        // here.
        if (!isFinishing())
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
            }
    }

    /**
     * Updates the tap counter and hides a star when a threshold is reached. Each call follows
     * exactly one increment, so each threshold matches once: finishing in 12 taps keeps 3 stars,
     * the 13th tap leaves 2, the 17th leaves 1 and the 21st leaves 0. Four pairs need at least 8
     * counted taps.
     */
    void HiddenStars() {
        ((TextView) findViewById(R.id.click_num)).setText(click_num + "");
        if (click_num == stare_1) {
            Button Star_1 = findViewById(R.id.star_1);
            Star_1.setVisibility(View.INVISIBLE);
            my_stars--;
        }
        if (click_num == stare_2) {
            Button Star_2 = findViewById(R.id.star_2);
            Star_2.setVisibility(View.INVISIBLE);
            my_stars--;
        }
        if (click_num == stare_3) {
            Button Star_3 = findViewById(R.id.star_3);
            Star_3.setVisibility(View.INVISIBLE);
            my_stars--;
        }
    }

    /**
     * Plays a one-shot view animation from a resource, here used to fade out matched boxes.
     */
    private void BisceNoRepeat(View view, int animationId) {
        final Animation animation = AnimationUtils.loadAnimation(context, animationId);
        view.startAnimation(animation);
    }

    /**
     * Turns the box by scaling its width to 0, swaps its picture at the midpoint, then scales it
     * back, 400 ms in all. Clicks are turned back on only when the second half ends, so a tap
     * cannot land mid-flip.
     */
    private void Flip(final View view, final int drawable) {
        final ObjectAnimator o1 = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
        final ObjectAnimator o2 = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);
        o1.setInterpolator(new DecelerateInterpolator());
        o2.setInterpolator(new AccelerateDecelerateInterpolator());
        o1.setDuration(200);
        o2.setDuration(200);
        o1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ImageView) view).setImageResource(drawable);
                o2.start();
            }
        });
        o1.start();
        // Adding this listener after o1 has started still works, because o2 only starts when o1
        // ends 200 ms later.
        o2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                clickable = true;
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    private void Flip(final View view, final int drawable, final int tag) {
        final ObjectAnimator o1 = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
        final ObjectAnimator o2 = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);
        o1.setInterpolator(new DecelerateInterpolator());
        o2.setInterpolator(new AccelerateDecelerateInterpolator());
        o1.setDuration(200);
        o2.setDuration(200);
        o1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ImageView) view).setImageResource(drawable);
                o2.start();
            }
        });
        o1.start();
        o2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Helper(tag);
            }
        });
    }

    /**
     * Closes the overlay, makes the matched boxes untappable and fades them, then clears the open
     * list, counts the pair and checks for the end of the game.
     */
    public void Exite(View view) {
        view.setClickable(false);
        helper.setVisibility(View.GONE);
        //Here i want to hidden the box that contain the same image...
        try {
            // clicking1 holds the pair from the last match; if it has fewer than two entries the
            // screen closes.
            ImageView first = findViewById(clicking1.get(0).id);
            ImageView second = findViewById(clicking1.get(1).id);
            first.setClickable(false);
            second.setClickable(false);
            //Now lets add an animation....
            BisceNoRepeat(first, R.anim.alpha);
            BisceNoRepeat(second, R.anim.alpha);
        } catch (IndexOutOfBoundsException e) {
            finish();
        }
        clicking.removeAll(clicking);
        clicking1.removeAll(clicking1);
        done++;
        // Clicks come back on here, and GameFinshed turns them off again when this was the last
        // pair.
        clickable = true;
        if (IsGameFinshed()) {
            GameFinshed();
        }
    }

    /**
     * Replays the sound for the picture of the last tapped box.
     */
    public void Sound(View view) {
        PlaySound(context, chosed_image[(num)]);
    }

    public void Name(View view) {
        PlaySound(context, chosed_image[num]);
    }

    /**
     * Playback does not go on in the background: a sound still playing is paused and goes on in
     * onResume, so the star animation still ends; any other player is released.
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
        if (mediaPlayer != null) mediaPlayer.start();
    }

    /**
     * Frees the shared player so later calls start clean; onPause and onDestroy call it.
     */
    public void RealesSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Only one MediaPlayer is kept. The one before is released first, so sounds cut each other off
     * instead of overlapping. If create fails the screen closes and an idle player that never
     * completes is returned.
     */
    public MediaPlayer PlaySound(final Context c, int sound1) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            // The sound index is a position in sound, so the picture indices 0 to 23 in
            // chosed_image get the matching sound.
            mediaPlayer = MediaPlayer.create(c, sound[sound1]);
            mediaPlayer.start();
        } catch (NullPointerException ex) {
            // A player that was never prepared is kept so callers can still set a completion
            // listener; it never completes.
            mediaPlayer = new MediaPlayer();
            finish();
        } catch (IllegalStateException e) {
        }
        return mediaPlayer;
    }

    public void back(View view) {
        finish();
    }

    public void AdBanner() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Called from the two-second timer in TimerFinshed, so the banner loads after the board is
        // ready.
        Adbanner.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Adbanner.destroy();
        // This is the second timer created in TimerFinshed, or the first one if the screen closes
        // during the opening second.
        timer.cancel();
        RealesSound();
    }

    /**
     * Nothing happens when interstitialAd is null, which is the case before TimerFinshed runs. Otherwise
     * the activity closes and the target starts after a one-second wait, whether or not the
     * interstitial has loaded.
     */
    public void ChickAd(final Class className) {
        if (interstitialAd != null) {
            final ProgressDialog progress = ProgressDialog.show(MemoryGame1.this, "", "Please wait...", true);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progress.dismiss();
                    // The ad is shown only if it has loaded; otherwise the screen changes without
                    // it.
                    displayInterstitial();
                    finish();
                    startActivity(new Intent(MemoryGame1.this, className));
                }
            }, 1000);
        }
    }

    /**
     * Depends on interstitialAd being set, which ChickAd checks before calling this.
     */
    public void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    /**
     * Creates the interstitial without loading it; loadIntAdd loads it later.
     */
    private InterstitialAd createNewIntAd() {
        InterstitialAd intAd = new InterstitialAd(this);
        intAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        return intAd;
    }


    private void loadIntAdd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
