/*
 * Runs a pair-matching game on twelve tiles. After a one-second delay it picks six of the 24
 * pictures, deals each one to two tiles by tag, and opens the board. A tap goes through Clicking
 * to ChickChosedTag, which tracks up to two face-up tiles in clicking and turns them with a
 * two-stage scale animation; a matching pair opens the helper overlay with its picture and sound,
 * and Exite retires the pair. Counted taps that reach set thresholds take away stars, and once all
 * six pairs are retired a dialog replays the remaining stars and offers this level again or
 * MemoryGame1, both through ChickAd. The clickable flag is shared by all of these and blocks taps
 * while a flip, the overlay or the star sequence is running.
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
	private Context context;
	private CountDownTimer timer;
	private AdView Adbanner;
	private InterstitialAd interstitialAd;
	MediaPlayer gg;
	private final String lang = "en";
	private ImageView image;
	private Button exite;
	private ViewStub viewStub;
	private RelativeLayout helper;
	/**
	 * done counts retired pairs and ends the game when it equals box_num; click_num counts taps
	 * that open a tile; my_stars starts at 3 and drops by one at each star threshold.
	 */
	private int done = 0, click_num = 0, my_stars = 3;
	private ImageView star_image;
	private final int pluse = 5;
	/**
	 * Card faces; a value in chosed_image is an index into this array and, at the same position,
	 * into sound.
	 */
	private final int[] memory_image = new int[] { R.drawable.ana1,
			R.drawable.ana2, R.drawable.ana3, R.drawable.ana4,
			R.drawable.ana5, R.drawable.ana6, R.drawable.ana7,
			R.drawable.ana8, R.drawable.ana9, R.drawable.ana10,
			R.drawable.ana11, R.drawable.ana12, R.drawable.ana13,
			R.drawable.ana14, R.drawable.c1, R.drawable.c2, R.drawable.c3,
			R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7,
			R.drawable.c8, R.drawable.c9, R.drawable.c10 };
	/**
	 * The first 24 entries line up with memory_image; the extra last entry, index 24, is what
	 * Numanimation plays for each star.
	 */
	private final int[] sound = new int[] { R.raw.d1, R.raw.d2, R.raw.d3,
			R.raw.d4, R.raw.d5, R.raw.d6, R.raw.d7, R.raw.d8, R.raw.d9,
			R.raw.d10, R.raw.d11, R.raw.d12, R.raw.d13, R.raw.d14,
			R.raw.ce1, R.raw.ce2, R.raw.ce3, R.raw.ce4, R.raw.ce5,
			R.raw.ce6, R.raw.ce7, R.raw.ce8, R.raw.ce9, R.raw.ce10,R.raw.woo };
	/**
	 * Pool of picture indices 0..23 that MakeCopules draws from without replacement, so no picture
	 * is picked twice.
	 */
	private ArrayList<Integer> arrayList = new ArrayList<Integer>();
	/**
	 * clicking holds the one or two face-up tiles as view id plus pair index; clicking1 is set to
	 * that same list when two tiles match, so Exite can find the pair.
	 */
	private ArrayList<FlipButtonData> clicking;
	private ArrayList<FlipButtonData> clicking1;
	/**
	 * Picture index for each of the six pairs; a tile whose tag decodes to pair k shows
	 * memory_image[chosed_image[k]].
	 */
	private int[] chosed_image = new int[6];
	private ArrayList list_tag;

	private MediaPlayer mediaPlayer;
	private int box_num = 4;
	/**
	 * clickable gates every tile tap and both dialog buttons; it is off while a flip, the helper
	 * overlay or the star sequence runs.
	 */
	private boolean Clickable_back = false, clickable = false;
	/**
	 * The twelve tile views; MakeCopules gives each of them one tag.
	 */
	private final int[] ids = new int[] { R.id.flip_box_1, R.id.flip_box_2,
			R.id.flip_box_3, R.id.flip_box_4, R.id.flip_box_5, R.id.flip_box_6,
			R.id.flip_box_7, R.id.flip_box_8, R.id.flip_box_9,
			R.id.flip_box_10, R.id.flip_box_11, R.id.flip_box_12, };
	private final int[] star_id = new int[] { R.id.star_1, R.id.star_2,
			R.id.star_3 };
	/**
	 * stare_1..stare_3 are the click counts at which a star is lost; num is the pair index of the
	 * last tapped tile, reused by Sound and Name.
	 */
	private int stare_1, stare_2, stare_3, num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.memory_game_level_2);
		Adbanner = findViewById(R.id.adView);
		// The board is set up one second after creation, in TimerFinshed.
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

	/**
	 * Sets the star thresholds to 19, 23 and 27 clicks, deals the tiles and enables taps. A second
	 * timer replaces the first and loads the banner and the interstitial two seconds later;
	 * onDestroy cancels whichever timer is current.
	 */
	void TimerFinshed() {
		context = this;
		interstitialAd = createNewIntAd();
		helper = findViewById(R.id.helper);
		image = findViewById(R.id.image);
		exite = findViewById(R.id.exite);
		clicking = new ArrayList<FlipButtonData>();
		stare_1 = 19;
		stare_2 = 23;
		stare_3 = 27;
		MakeCopules();
		clickable = true;
		Clickable_back = true;
		timer.cancel();
		timer = null;
		timer = new CountDownTimer(2000, 1) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				AdBanner();

				loadIntAdd();
			}
		};
		timer.start();

	}
	// function that calls when player click on image or tag
	public void Clicking(View v) {
		if (clickable) {
			// Taps stay blocked until the resulting flip ends and sets clickable back, or, for a
			// match, until Exite.
			clickable = false;
			num = (Integer) v.getTag();
			// Tags 101..106 mark one tile of each pair and 201..206 the other, so both tiles
			// decode to the same pair index 0..5: tag 203 gives 203 - 201 = 2, and tag 103 gives
			// 103 - 101 = 2.
			if (num > 200) {
				num = num - 101 - 100;
				ChickChosedTag(v, num);
			} else {
				num = num - 100 - 1;
				ChickChosedTag(v, num);
			}

		}

	}

	/**
	 * Acts on how many tiles are face up. Tapping a face-up tile turns it back without counting a
	 * click or checking stars; any other tap counts once, and HiddenStars then checks the
	 * thresholds.
	 */
	void ChickChosedTag(View v, int index) {
		int id = v.getId();
		switch (clicking.size()) {
		case 0:
			clicking.add(new FlipButtonData(id, index));
			Flip(v, memory_image[chosed_image[index]]);
			click_num++;
			break;
		case 1:

			if (id == clicking.get(0).id) {
				clicking.remove(0);
				Flip(v, R.drawable.bake_tair1);
				return;

			} else {
				clicking.add(new FlipButtonData(id, index));
				click_num++;
				// Tiles match when their decoded pair indices are equal; the three-argument Flip
				// then opens the helper overlay instead of re-enabling taps.
				if (clicking.get(0).tag == clicking.get(1).tag) {
					Flip(v, memory_image[chosed_image[index]], index);
					// This makes clicking1 point to the same list as clicking, so when Exite
					// clears one it clears both.
					clicking1 = clicking;

				} else
					Flip(v, memory_image[chosed_image[index]]);

			}
			break;

		// Two tiles are face up here only when they differ, because a match blocks taps until
		// Exite empties the list; a third tile closes both and becomes the new first tile.
		case 2: {
			ImageView temp1 = findViewById(clicking.get(0).id);
			ImageView temp2 = findViewById(clicking.get(1).id);
			if (id == clicking.get(0).id) {
				clicking.remove(0);
				Flip(v, R.drawable.bake_tair1);
				return;
			}

			else if (id == clicking.get(1).id) {
				clicking.remove(1);
				Flip(v, R.drawable.bake_tair1);
				return;
			}

			else {
				Flip(temp1, R.drawable.bake_tair1);
				Flip(temp2, R.drawable.bake_tair1);
				clicking.removeAll(clicking);
				clicking.add(new FlipButtonData(id, index));
				Flip(v, memory_image[chosed_image[index]]);
				click_num++;
			}
		}
			break;

		}
		HiddenStars();

	}

	/**
	 * Shows the overlay for a matched pair with its picture and sound; taps stay off and the exit
	 * button is enabled, so only Exite leads back to the board.
	 */
	private void Helper(int index) {
		clickable = false;
		exite.setClickable(true);
		helper.setVisibility(View.VISIBLE);
		image.setBackgroundResource(memory_image[chosed_image[index]]);
		helper.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.appeare));
		PlaySound(context, chosed_image[index]);

	}

	/**
	 * Returns an index from 0 to size - 1 using Random.nextInt; size must be positive or nextInt
	 * throws.
	 */
	private int Random(int size) {
		Random cc = new Random();
		Integer temp1 = cc.nextInt(size);
		if (temp1 > size)
			temp1 = size;
		return temp1;
	}

	/**
	 * Picks six distinct pictures, then hands out the twelve tags across the tiles. Each pass of
	 * the final loop takes a random position among the remaining tags and removes that tag, so
	 * every tag lands on exactly one tile while s runs 12, 11, ..., 1.
	 */
	private void MakeCopules() {
		list_tag = new ArrayList<Integer>();
		int arraySize = memory_image.length;
		for (int i = 0; i < arraySize; i++) {
			arrayList.add(i);
		}

		/* first set */

		int x = Random(arrayList.size());
		chosed_image[0] = arrayList.get(x);
		arrayList.remove(x);
		x = Random(arrayList.size());
		chosed_image[1] = arrayList.get(x);
		arrayList.remove(x);
		x = Random(arrayList.size());
		chosed_image[2] = arrayList.get(x);
		arrayList.remove(x);
		x = Random(arrayList.size());
		chosed_image[3] = arrayList.get(x);
		arrayList.remove(x);

		/* fill my Array with tag value */

		list_tag.add(101);
		list_tag.add(102);
		list_tag.add(103);
		list_tag.add(104);
		list_tag.add(201);
		list_tag.add(202);
		list_tag.add(203);
		list_tag.add(204);
		/* End of first set */

		/* second set */

		x = Random(arrayList.size());
		chosed_image[4] = arrayList.get(x);
		arrayList.remove(x);
		x = Random(arrayList.size());
		chosed_image[5] = arrayList.get(x);
		arrayList.remove(x);
		
		list_tag.add(105);
		list_tag.add(106);
		list_tag.add(205);
		list_tag.add(206);
		/* End of second set */

		int s = list_tag.size();

		// Six pairs must be retired before IsGameFinshed reports the end.
		box_num = 6;
		for (int i = 0; i < 12; i++) {
			int ss = Random(s);
			ImageView cc = findViewById(ids[i]);
			cc.setTag(list_tag.get(ss));
			list_tag.remove(ss);
			s--;
		}

	}

	private boolean IsGameFinshed() {
		return (box_num - done == 0);
	}

	private void GameFinshed() {
		// Exite has just enabled clicks; the dialog buttons wait for the stars.
		clickable = false;

		ShowDialoge();
	}

	/**
	 * Number of stars already animated in the end dialog; each star's sound completion increments
	 * it.
	 */
	private int num1 = 0;

	/**
	 * Reveals stars one at a time, starting the next only after the star sound ends. Dialog
	 * buttons stay inactive until the last star's sound completes and clickable is set.
	 * ShowDialoge skips it when my_stars is 0.
	 */
	public void Numanimation(final Dialog dialog) {
		star_image = dialog.findViewById(star_id[num1]);
		star_image.setVisibility(View.VISIBLE);
		star_image.startAnimation(AnimationUtils
				.loadAnimation(context, R.anim.stare));
		// Index 24 is the last entry of sound, after the 24 picture sounds; its completion
		// listener chains the next star.
		PlaySound(context, 24)
				.setOnCompletionListener(
						new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								star_image.clearAnimation();
								num1++;
								if (num1 < my_stars) {
									Numanimation(dialog);
								} else
									clickable = true;

							}
						});

	}

	/**
	 * Builds the end dialog, which touching outside does not close; restart reloads this level and
	 * next opens MemoryGame1, both only after clickable is set.
	 */
	private void ShowDialoge() {
		final Dialog dialog = new Dialog(this,
				R.style.Theme_AppCompat_Dialog);
		dialog.setContentView(R.layout.game_finsh_dialog);
		dialog.setCanceledOnTouchOutside(false);
		ImageView restart = dialog.findViewById(R.id.restart);
		ImageView next = dialog.findViewById(R.id.next);
		// With no star earned there is none to show, and the buttons work at once.
		if (my_stars > 0) {
			Numanimation(dialog);
		} else
			clickable = true;
		restart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (clickable) {
					try {
						// Dismiss is skipped while the activity is finishing; an
						// IllegalArgumentException from dismiss closes this screen instead.
						if (!isFinishing()) {
							dialog.dismiss();
						}
					} catch (IllegalArgumentException ex) {
						MemoryGame2.this.finish();
					}

					ChickAd(MemoryGame2.class);

				}
			}
		});
		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (clickable) {
					try {
						if (!isFinishing()) {
							dialog.dismiss();
						}
					} catch (IllegalArgumentException ex) {
						MemoryGame2.this.finish();
					}

					ChickAd(MemoryGame1.class);

				}
			}
		});

		if (!isFinishing()) {
			try {
				// A BadTokenException when showing is swallowed, which leaves the game with no
				// dialog.
				dialog.show();
			} catch (WindowManager.BadTokenException e) {
			}
		}

	}

	/**
	 * Shows click_num and, when it equals a threshold, hides one on-board star and lowers
	 * my_stars. Every counted click is followed by this check, so each threshold fires once: after
	 * 23 counted clicks my_stars is 1, and from 27 on it stays 0.
	 */
	void HiddenStars() {
		TextView temp = findViewById(R.id.click_num);
		temp.setText(click_num + "");
		if (click_num == stare_1) {
			Button star1 = findViewById(R.id.star_1);
			star1.setVisibility(View.INVISIBLE);
			my_stars--;
		}
		if (click_num == stare_2) {
			Button star2 = findViewById(R.id.star_2);
			star2.setVisibility(View.INVISIBLE);
			my_stars--;
		}
		if (click_num == stare_3) {
			Button star3 = findViewById(R.id.star_3);
			star3.setVisibility(View.INVISIBLE);
			my_stars--;
		}

	}

	private void BisceNoRepeat(View v, int ani) {
		v.startAnimation(AnimationUtils.loadAnimation(context, ani));
	}

	/**
	 * Turns the tile edge-on over 200 ms, swaps its image at that point, then opens it over
	 * another 200 ms; only the end of the second half re-enables taps, so taps are blocked for
	 * about 400 ms.
	 */
	private void Flip(final View view, final int id) {
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
		final ObjectAnimator oa2 = ObjectAnimator
				.ofFloat(view, "scaleX", 0f, 1f);
		oa1.setInterpolator(new DecelerateInterpolator());
		oa2.setInterpolator(new AccelerateDecelerateInterpolator());
		oa1.setDuration(200);
		oa2.setDuration(200);
		oa1.addListener(new AnimatorListenerAdapter() {
			public void onAnimationEnd(Animator anim) {
				super.onAnimationEnd(anim);
				((ImageView) view).setImageResource(id);
				oa2.start();

			}
		});
		oa1.start();
		oa2.addListener(new AnimatorListenerAdapter() {
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				clickable = true;
			}

		});
	}

	/**
	 * The same flip, but its end opens the helper overlay for the given pair index instead of
	 * re-enabling taps.
	 */
	private void Flip(final View view, final int id, final int index) {
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
		final ObjectAnimator oa2 = ObjectAnimator
				.ofFloat(view, "scaleX", 0f, 1f);
		oa1.setInterpolator(new DecelerateInterpolator());
		oa2.setInterpolator(new AccelerateDecelerateInterpolator());
		oa1.setDuration(200);
		oa2.setDuration(200);
		oa1.addListener(new AnimatorListenerAdapter() {
			public void onAnimationEnd(Animator anim) {
				super.onAnimationEnd(anim);
				((ImageView) view).setImageResource(id);
				oa2.start();
			}

		});
		oa1.start();

		oa2.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				Helper(index);

			}
		});

	}

	/**
	 * Closes the overlay, then disables and fades out the matched tiles so they can no longer be
	 * tapped, and counts the pair; the sixth pair ends the game. If clicking1 holds fewer than two
	 * entries, the screen is closed.
	 */
	public void Exite(View v) {
		v.setClickable(false);
		helper.setVisibility(View.GONE);
		ImageView temp1 ;
		ImageView temp2 ;
		try{
		temp1 = findViewById(clicking1.get(0).id);
		temp2 = findViewById(clicking1.get(1).id);
		temp1.setClickable(false); 
		temp2.setClickable(false);
		BisceNoRepeat(temp1, R.anim.alpha);
		BisceNoRepeat(temp2, R.anim.alpha);
		}catch(IndexOutOfBoundsException ex){
			MemoryGame2.this.finish();
		}
		clicking.removeAll(clicking);
		clicking1.removeAll(clicking1);
		done++;
		// Set before the end check, which turns it off again for the dialog.
		clickable = true;
         if(IsGameFinshed()){
        	 GameFinshed();
         }
	}

	/**
	 * Sound and Name both replay the sound for the last decoded pair index num.
	 */
	public void Sound(View v) {
		PlaySound(context, chosed_image[num]);
	}

	public void Name(View v) {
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
		// Restarts a player that onPause paused; one that onPause released is null here.
		if (mediaPlayer != null) mediaPlayer.start();
	}

	public void RealesSound() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Only one MediaPlayer lives at a time; the previous one is released first. MediaPlayer.create
	 * returns null when it fails, which lands in the NullPointerException branch and closes the
	 * screen; callers then get an idle player that never completes.
	 */
	public MediaPlayer PlaySound(Context context, int id) {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		try {
			mediaPlayer = MediaPlayer.create(context, sound[id]);
			mediaPlayer.start();

		} catch (NullPointerException ex) {
			mediaPlayer = new MediaPlayer();
			this.finish();
		}

		catch (IllegalStateException ex) {

		}
		return mediaPlayer;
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
	 * loaded, closes this screen and starts the target activity.
	 */
	public void ChickAd(final Class<?> activity) {
		
		if (interstitialAd != null  ) {
			final ProgressDialog progress = ProgressDialog.show(this, "",
					"Please wait...", true);
			
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				

				@Override
				public void run() {

					
					
					progress.dismiss();
					displayInterstitial();
					// finish runs before startActivity, so this screen leaves the back stack while
					// the target starts.
					finish();
					startActivity(new Intent(MemoryGame2.this, activity));
					

				}
			}, 1000);

		}
	}

	/**
	 * Shows the interstitial only if its load has completed; otherwise navigation goes on without
	 * it.
	 */
	public void displayInterstitial() {

		if (interstitialAd.isLoaded()) {

			interstitialAd.show();
			
		}

	}

	/**
	 * Binds a new interstitial to this activity and its ad unit; it holds no ad until loadIntAdd
	 * runs.
	 */
	private InterstitialAd createNewIntAd() {
		InterstitialAd interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		return interstitialAd;
	}

	private void loadIntAdd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	public void back(View v) {
			MemoryGame2.this.finish();
		

	}

	@Override
	public void onBackPressed() {
		
		 MemoryGame2.this.finish();
		
		
	}

}
