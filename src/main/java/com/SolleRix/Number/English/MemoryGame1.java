/*
 * A picture-memory game activity with eight face-down boxes. It hides four random pictures, each
 * twice, behind those boxes. The player turns boxes over two at a time. A matching pair opens an
 * overlay showing the picture and playing its sound, and closing the overlay retires the pair.
 * Taps are counted, and set tap counts each take away a star. When all four pairs are retired, a
 * dialog replays the stars that are left and then offers a restart or the next level, each behind
 * an interstitial ad. The shared clickable flag locks input while flips, the overlay and the star
 * animation run.
 */
package com.SolleRix.Number.English;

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

public class MemoryGame1 extends Activity {
    private final int pluse = 1;
    /**
     * Index into star_id of the next star to animate in the end dialog; Numanimation advances it.
     */
    private int num1 = 0;
    private ImageView star_image;
    private Context context;
    private Button exite;
    private ViewStub viewStub;
    /**
     * Maps a pair index 0 to 3 to an image index shared by memory_image and sound; MakeCopules
     * fills only slots 0 to 3.
     */
    private int[] chosed_image;
    private ImageView image;
    private RelativeLayout helper;
    /**
     * Boxes currently face up, in tap order, holding at most two entries; the size picks the
     * branch in ChickChosedTag.
     */
    private ArrayList<FlipButtonData> clicking;
    /**
     * Set to the very same list object as clicking when a match is made, so clearing either one in
     * Exite empties both.
     */
    private ArrayList<FlipButtonData> clicking1;
    /**
     * Pairs retired so far; the game ends when it reaches box_num.
     */
    private int done = 0;
    private ArrayList<Integer> arrayList;
    private ArrayList list_tag;
    private CountDownTimer timer;
    private AdView Adbanner;
    private InterstitialAd interstitialAd;
    MediaPlayer gg;
    private int num;
    /**
     * Tap counts at which a star is lost; TimerFinshed sets them to 13, 17 and 21.
     */
    private int stare_1, stare_2, stare_3;
    private int box_num = 4;
    private boolean Clickable_back = false;
    /**
     * Gate for board taps and the dialog buttons; it is false until TimerFinshed runs, so early
     * taps are ignored.
     */
    private boolean clickable = false;
    private MediaPlayer mediaPlayer;
    /**
     * Counts every tap that turns a box face up; tapping an open box to close it again is not
     * counted.
     */
    private int click_num = 0;
    /**
     * Stars left, from 3 down to 0, lowered by HiddenStars and read by the end dialog.
     */
    private int my_stars = 3;
    /**
     * Twenty-four pictures; chosed_image holds indexes into this array.
     */
    private final int[] memory_image = new int[]
            {
                    R.drawable.ana1, R.drawable.ana2, R.drawable.ana3, R.drawable.ana4,
                    R.drawable.ana5, R.drawable.ana6, R.drawable.ana7, R.drawable.ana8,
                    R.drawable.ana9, R.drawable.ana10, R.drawable.ana11, R.drawable.ana12,
                    R.drawable.ana13, R.drawable.ana14, R.drawable.c1, R.drawable.c2,
                    R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6,
                    R.drawable.c7, R.drawable.c8, R.drawable.c9, R.drawable.c10,
            };
    /**
     * Sounds parallel to memory_image by index, plus one extra last entry that Numanimation plays
     * for each star.
     */
    private final int[] sound = new int[]
            {
                    R.raw.d1, R.raw.d2, R.raw.d3, R.raw.d4, R.raw.d5,
                    R.raw.d6, R.raw.d7, R.raw.d8, R.raw.d9, R.raw.d10,
                    R.raw.d11, R.raw.d12,
                    R.raw.d13, R.raw.d14, R.raw.ce1, R.raw.ce2, R.raw.ce3,
                    R.raw.ce4, R.raw.ce5, R.raw.ce6, R.raw.ce7, R.raw.ce8,
                    R.raw.ce9, R.raw.ce10, R.raw.woo
            };
    /**
     * Twelve box view ids, of which MakeCopules tags and uses only the first eight.
     */
    private final int[] ids = new int[]
            {
                    R.id.flip_box_1, R.id.flip_box_2, R.id.flip_box_3, R.id.flip_box_4,
                    R.id.flip_box_5, R.id.flip_box_6, R.id.flip_box_7, R.id.flip_box_8,
                    R.id.flip_box_9, R.id.flip_box_10, R.id.flip_box_11, R.id.flip_box_12
            };
    private final int[] star_id = new int[]
            {
                    R.id.star_1, R.id.star_2, R.id.star_3

            };

    /**
     * Loads the layout, then waits one second on a timer before TimerFinshed sets up the board;
     * until then clickable stays false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.memory_game_level_1);

        Adbanner = findViewById(R.id.adView);
        arrayList = new ArrayList();
        chosed_image = new int[6];

        // The one-second delay is set by the total duration; onTick does no work.
        timer = new CountDownTimer(1000, 1)
        {
            public void onTick(long millisUntilFinished)
            {
                // doing nothing onTick
            }

            @Override
            public void onFinish()
            {
                TimerFinshed();
            }
        }.start();

    }

    /**
     * Builds the board, unlocks input, and then uses a second two-second timer to load the banner
     * and interstitial ads. It replaces the field timer so that onDestroy cancels the one still
     * pending.
     */
    void TimerFinshed()
    {
        context = this;
        interstitialAd = createNewIntAd();
        helper = findViewById(R.id.helper);
        image = findViewById(R.id.image);
        exite = findViewById(R.id.exite);
        clicking = new ArrayList();

        // 13 17 21
        stare_1 = 13;
        stare_2 = 17;
        stare_3 = 21;
        MakeCopules();

        // From here on, taps on the boxes reach ChickChosedTag.
        clickable = true;
        Clickable_back = true;

        timer.cancel();
        timer = null;
        timer = new CountDownTimer(2000, 1)
        {
            public void onTick(long millisUntilFinished)
            {
            }

            @Override
            public void onFinish()
            {
                AdBanner();
                loadIntAdd();
            }
        }.start();

    }

    /**
     * Click handler for the boxes. The tag encodes the pair: 101 to 104 and 201 to 204 both reduce
     * to pair index 0 to 3. For example, a tag of 203 becomes 2, and so does 103. Input is locked
     * at once and unlocked when the flip animation ends.
     */
    public void Clicking(View view)
    {
        if (clickable)
        {
            clickable = false;
            int temp = ((int) view.getTag());
            num = temp;

            if (temp > 200)
            {
                temp = temp - 201;
                num = temp;
                ChickChosedTag(view, temp);

            } else
            {
                temp = temp - 101;
                num = temp;
                ChickChosedTag(view, temp);

            }
        }
    }

    /**
     * Three-state logic keyed on the number of open boxes. With none, it opens this box. With one,
     * it either closes that same box or opens a second box and checks for a match. With two
     * unmatched boxes, a tap on either one closes it; any other tap closes both and opens the new
     * box.
     */
    void ChickChosedTag(View view, int num)
    {


        int temp_id = view.getId();


        switch (clicking.size())
        {
            case 0:
                clicking.add(new FlipButtonData(temp_id, num));
                Flip(view, memory_image[chosed_image[num]]);
                click_num++;
                break;

            case 1:

                // Re-tapping the only open box turns it back; returning skips HiddenStars, so the
                // tap count shown does not change.
                if (temp_id == clicking.get(0).id)
                {
                    clicking.remove(0);
                    Flip(view, R.drawable.bake_tair1);
                    return;

                } else
                {
                    clicking.add(new FlipButtonData(temp_id, num));
                    click_num++;
                    // Equal pair indexes mean a match. The matching Flip overload opens the helper
                    // overlay when it ends, instead of unlocking the board.
                    if (clicking.get(0).tag == clicking.get(1).tag)
                    {
                        Flip(view, memory_image[chosed_image[num]], num);
                        // Keeps the matched pair for Exite, which makes both boxes unclickable and
                        // clears them.
                        clicking1 = clicking;
                    } else
                    {
                        Flip(view, memory_image[chosed_image[num]]);
                    }
                }
                break;

            case 2:

                ImageView first = findViewById(clicking.get(0).id);
                ImageView second = findViewById(clicking.get(1).id);


                // A tap on either of two open, unmatched boxes closes just that box; the other
                // stays open as the single entry.
                if (temp_id == clicking.get(0).id)
                {
                    clicking.remove(0);
                    Flip(view, R.drawable.bake_tair1);
                    return;

                } else if (temp_id == clicking.get(1).id)
                {
                    clicking.remove(1);
                    Flip(view, R.drawable.bake_tair1);
                    return;

                } else
                {
                    Flip(first, R.drawable.bake_tair1);
                    Flip(second, R.drawable.bake_tair1);

                    // Empties the list before the new tap becomes its only entry.
                    clicking.removeAll(clicking);
                    clicking.add(new FlipButtonData(temp_id, num));
                    Flip(view, memory_image[chosed_image[num]]);
                    click_num++;
                }

                break;
        }


        // Runs after every counted or opening tap, so star thresholds are checked against the new
        // count.
        HiddenStars();

    }

    /**
     * Shows the overlay for a matched pair with its picture and plays its sound. Board input stays
     * locked, and the exit button becomes tappable, until Exite runs.
     */
    private void Helper(int num)
    {
        clickable = false;
        exite.setClickable(true);
        helper.setVisibility(View.VISIBLE);
        image.setBackgroundResource(memory_image[chosed_image[num]]);
        Animation myanimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.appeare);
        helper.startAnimation(myanimation);

        PlaySound(context, chosed_image[num]);

    }

    /**
     * Returns a uniform index from 0 to needs minus 1. needs must be positive, or Random.nextInt
     * throws.
     */
    private int Random(int needs)
    {
        Integer x = new Random().nextInt(needs);

        if (x > needs)
        {
            return needs;
        }
        return x;

    }

    /**
     * Draws four different pictures, then deals the eight pair tags onto the first eight boxes in
     * random order.
     */
    private void MakeCopules()
    {
        int main = 0;
        list_tag = new ArrayList();
        for (int i = 0; i < memory_image.length; i++)
        {
            arrayList.add(i);
        }
        // The remove call takes an int, so it removes by position; this stops the same picture
        // from being drawn twice.
        chosed_image[0] = arrayList.get(main = Random(arrayList.size()));
        arrayList.remove(main);
        chosed_image[1] = arrayList.get(main = Random(arrayList.size()));
        arrayList.remove(main);
        chosed_image[2] = arrayList.get(main = Random(arrayList.size()));
        arrayList.remove(main);
        chosed_image[3] = arrayList.get(main = Random(arrayList.size()));
        arrayList.remove(main);


        list_tag.add(101);
        list_tag.add(102);
        list_tag.add(103);
        list_tag.add(104);
        list_tag.add(201);
        list_tag.add(202);
        list_tag.add(203);
        list_tag.add(204);

        int needs = list_tag.size();
        // A shuffle by drawing without replacement: the first box gets one of 8 remaining tags,
        // the next one of 7, and so on. needs tracks the list size so each draw stays in range.
        for (int i = 0; i < 8; i++)
        {
            int random = Random(needs);
            ImageView UiImages = findViewById(ids[i]);
            UiImages.setTag(list_tag.get(random));
            list_tag.remove(random);
            needs--;
        }
    }

    /**
     * With box_num 4, this is true only after Exite has run for the fourth time.
     */
    private boolean IsGameFinshed()
    {
        if ((box_num - done) == 0)
        {
            return true;
        }

        return false;
    }

    private void GameFinshed()
    {
        // Exite has just enabled taps; the dialog buttons wait for the stars.
        clickable = false;
        ShowDialoge();
    }

    /**
     * Shows stars one at a time: each star's sound completion shows the next until my_stars have
     * played, then re-enables the dialog buttons. Sound index 24 is the last entry of sound,
     * played for every star. ShowDialoge skips it when my_stars is 0.
     */
    public void Numanimation(final Dialog dialog)
    {
        // Finds the star view inside the dialog, not in the activity, because the stars being
        // shown belong to the dialog layout.
        star_image = dialog.findViewById(star_id[num1]);
        star_image.setVisibility(View.VISIBLE);
        Animation myanimation = AnimationUtils.loadAnimation(context, R.anim.stare);
        star_image.startAnimation(myanimation);
        PlaySound(context, 24).setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                star_image.clearAnimation();
                num1++;
                // Example: with my_stars 2, stars 0 and 1 are played, and then the dialog buttons
                // are unlocked.
                if (num1 < my_stars)
                {
                    Numanimation(dialog);
                } else
                {
                    clickable = true;
                }
            }
        });
    }

    /**
     * Builds the end dialog. Both buttons do nothing while clickable is false, which lasts until
     * the star sequence finishes. Restart reopens this activity, and next opens MemoryGame2; both
     * go through ChickAd.
     */
    private void ShowDialoge()
    {
        final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);
        dialog.setContentView(R.layout.game_finsh_dialog);
        dialog.setCanceledOnTouchOutside(false);
        ImageView restart = dialog.findViewById(R.id.restart);
        ImageView next = dialog.findViewById(R.id.next);
        // With no star earned there is none to show, and the buttons work at once.
        if (my_stars > 0)
        {
            Numanimation(dialog);
        } else
        {
            clickable = true;
        }


        restart.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (clickable)
                {
                    try
                    {
                        if (!isFinishing())
                        {
                            dialog.dismiss();
                        }
                    } catch (IllegalArgumentException e)
                    {

                        finish();
                    }
                    // ChickAd finishes this activity and starts a fresh MemoryGame1, so the level
                    // restarts with a newly dealt board.
                    ChickAd(MemoryGame1.class);
                }


            }
        });
        next.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (clickable)
                {

                    try
                    {
                        if (!isFinishing())
                        {
                            dialog.dismiss();
                        }
                    } catch (IllegalArgumentException e)
                    {

                        finish();
                    }
                    ChickAd(MemoryGame2.class);
                }
            }

        });


        // Showing a dialog while the activity is finishing can throw BadTokenException, which is
        // swallowed here.
        if (!isFinishing())
        {
            try
            {

                dialog.show();
            } catch (WindowManager.BadTokenException e)
            {
            }
        }


    }


    /**
     * Shows the tap count and hides one star at each threshold. Because the checks use equality,
     * each star is lost exactly once. For example, 13 taps leave 2 stars, 17 leave 1, and 21 or
     * more leave 0.
     */
    void HiddenStars()
    {

        TextView tv = findViewById(R.id.click_num);
        tv.setText(click_num + "");
        if (click_num == stare_1)
        {
            Button button = findViewById(R.id.star_1);
            button.setVisibility(View.INVISIBLE);
            my_stars--;
        }
        if (click_num == stare_2)
        {
            Button button = findViewById(R.id.star_2);
            button.setVisibility(View.INVISIBLE);
            my_stars--;
        }
        if (click_num == stare_3)
        {
            Button button = findViewById(R.id.star_3);
            button.setVisibility(View.INVISIBLE);
            my_stars--;
        }
    }

    /**
     * Plays a view animation resource on the view; Exite uses it to fade out retired boxes.
     */
    private void BisceNoRepeat(View view, int anim)
    {
        Animation myanimation = AnimationUtils.loadAnimation(context, anim);
        view.startAnimation(myanimation);

    }

    /**
     * Card-flip effect. The view shrinks horizontally over 200 ms, the image is swapped while it
     * has no width, and it grows back over 200 ms. When the second half ends, board input is
     * unlocked.
     */
    private void Flip(View view, int resid)
    {
        final int id = resid;
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);


        oa1.setInterpolator(new DecelerateInterpolator());
        oa2.setInterpolator(new AccelerateDecelerateInterpolator());
        oa1.setDuration(200);
        oa2.setDuration(200);


        oa1.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                ((ImageView) view).setImageResource(id);
                oa2.start();

            }
        });

        oa1.start();


        // Attaching this listener after oa1.start still works, because oa2 starts only later, from
        // oa1's end callback.
        oa2.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                clickable = true;
            }
        });


    }

    /**
     * Same flip as the two-argument version, but when it ends it opens the helper for pair num
     * instead of unlocking the board, so a match keeps input locked.
     */
    private void Flip(View view, int resid, int num)
    {
        final int id = resid;

        final int num2 = num;
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);


        oa1.setInterpolator(new DecelerateInterpolator());
        oa2.setInterpolator(new AccelerateDecelerateInterpolator());


        oa1.setDuration(200);
        oa2.setDuration(200);


        oa1.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                ((ImageView) view).setImageResource(id);
                oa2.start();

            }
        });

        oa1.start();


        oa2.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                Helper(num2);
            }
        });


    }

    /**
     * Closes the helper overlay and retires the matched pair. Disabling the exit button first
     * stops a second tap from counting done twice. An empty clicking1 list throws
     * IndexOutOfBoundsException, and the activity is finished.
     */
    public void Exite(View view)
    {

        view.setClickable(false);
        helper.setVisibility(View.GONE);

        try
        {

            ImageView first = findViewById(clicking1.get(0).id);
            ImageView second = findViewById(clicking1.get(1).id);

            first.setClickable(false);
            second.setClickable(false);
            BisceNoRepeat(first, R.anim.alpha);
            BisceNoRepeat(second, R.anim.alpha);
        } catch (IndexOutOfBoundsException e)
        {
            finish();
        }
        // clicking1 refers to the same list, so after this line it is already empty as well.
        clicking.removeAll(clicking);
        clicking1.removeAll(clicking1);
        done++;
        clickable = true;

        if (IsGameFinshed())
        {
            GameFinshed();

        }
    }

    /**
     * Replays the sound of the most recently tapped pair, using num set in Clicking; Name does the
     * same.
     */
    public void Sound(View view)
    {
        PlaySound(context, chosed_image[num]);
    }

    public void Name(View view)
    {
        PlaySound(context, chosed_image[num]);
    }

    /**
     * A sound still playing is paused and goes on in onResume, so the star animation still ends;
     * any other player is released.
     */
    @Override
    protected void onPause()
    {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
        else RealesSound();
        super.onPause();
    }

    /**
     * Resumes a player paused in onPause. After RealesSound the field is null, so nothing starts.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        if (mediaPlayer != null) mediaPlayer.start();
    }

    /**
     * Frees the current player and clears the field, so later calls see no player.
     */
    public void RealesSound()
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;

        }


    }

    /**
     * Releases any previous player first so only one sound plays at a time. MediaPlayer.create
     * returns null when the resource cannot be loaded, and the resulting NullPointerException ends
     * the activity; an idle player that never completes is then returned.
     */
    public MediaPlayer PlaySound(Context c, int wordsong)
    {


        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;

        }

        try
        {
            mediaPlayer = MediaPlayer.create(c, sound[wordsong]);
            mediaPlayer.start();

        } catch (NullPointerException e)
        {
            mediaPlayer = new MediaPlayer();
            finish();
        } catch (IllegalStateException c1)
        {

        }


        return mediaPlayer;
    }

    /**
     * Called from TimerFinshed's second timer, so the banner loads two seconds after the board
     * appears.
     */
    public void AdBanner()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        Adbanner.loadAd(adRequest);
    }

    /**
     * Stops the pending timer and frees the banner and the media player when the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Adbanner.destroy();
        timer.cancel();
        RealesSound();
    }

    /**
     * Navigates to class c after a one-second wait behind a progress dialog. In that time the
     * interstitial is shown if it has loaded. Nothing happens if interstitialAd is still null,
     * which is the case before TimerFinshed has run.
     */
    public void ChickAd(final Class c)
    {

        if (interstitialAd != null)
        {


            final ProgressDialog progress = ProgressDialog.show(this, "", "Please wait...", true);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    progress.dismiss();
                    displayInterstitial();
                    finish();
                    // This activity finishes first, so it does not stay behind the new level on
                    // the back stack.
                    startActivity(new Intent(MemoryGame1.this, c));

                }
            }, 1 * 1000); // delay in milliseconds


        }
    }

    public void displayInterstitial()
    {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
    }
    /**
     * Creates the interstitial with its ad unit set; the ad is loaded separately by loadIntAdd.
     */
    private InterstitialAd createNewIntAd()
    {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        return interstitialAd;
    }

    /**
     * Requests an ad for the interstitial that createNewIntAd made, so it must run after
     * TimerFinshed has assigned it.
     */
    private void loadIntAdd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Both back paths simply close the level, with no ad and no confirmation.
     */
    public void back(View view)
    {
        finish();
    }

    @Override
    public void onBackPressed()
    {
        finish();
    }

}
