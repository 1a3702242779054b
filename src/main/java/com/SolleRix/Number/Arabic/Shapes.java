/*
 * Runs a shape-matching quiz: one second after start it wires up the views and builds a question
 * from three distinct shapes, one of which is the answer. The answer's "se" drawable goes on the
 * target img_0 and the three "s" drawables go on the choices img_1..img_3. A tap (Clicked) or a
 * drag onto the target both end in Chickclicked, which compares the choice with truth and plays a
 * right or wrong sound. A right answer opens the helper panel, and Exite closes it and builds the
 * next question. One MediaPlayer field is shared by every sound and released on pause and destroy;
 * a second timer loads the ad banner two seconds after setup.
 */
package com.SolleRix.Number.Arabic;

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
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.SolleRix.Number.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class Shapes  extends Activity { 
	MediaPlayer gg;
	/**
	 * The three chosen shape numbers, each in 1..20; truth-1 indexes the answer.
	 */
	int[] random=new int[3];
	 MediaPlayer mediaPlayer;
	 ImageView image,img_0,img_1,img_2,img_3;
	    private RelativeLayout helper;
	    private Button exite;
	    private  Context context;
	    private CountDownTimer timer;
	    private boolean clicable=false;
	    private boolean clickable=false;
	    private int id;
	    int n=0;
	    /**
	     * Position of the right choice, 1..3 matching img_1..img_3; stays 0 until makeTest first
	     * runs.
	     */
	    int truth=0;
	    private AdView Adbanner;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.shapesa);
			Adbanner = findViewById(R.id.adView);
			
			// Defers all view wiring by one second; onTick is empty, so the 1 ms interval only
			// affects how often the timer fires.
			timer = new CountDownTimer(1000, 1) {
			    public void onTick(long millisUntilFinished) {
			    	
			    }
			    public void onFinish() {
			    	TimerFinshed();
			    }
			}.start();
		}
		/**
		 * Runs once from the first timer, so the choices take no touches or drops for the first
		 * second. It then swaps in a two-second timer for the ad, which keeps timer pointing at a
		 * started CountDownTimer for onDestroy to cancel.
		 */
		void TimerFinshed (){
			clickable=true;
	    	// PlaySound creates its players with this context, so it must be set before makeTest
	    	// plays the first prompt.
	    	context = Shapes.this;
			helper= findViewById(R.id.helper);
			 image=findViewById(R.id.image);
			 exite=findViewById(R.id.exite);
			 img_0=findViewById(R.id.img_0);
			 img_1=findViewById(R.id.img_1);
			 img_2=findViewById(R.id.img_2);
			 img_3=findViewById(R.id.img_3);
			 img_1.setOnTouchListener(new ChoiceTuochlistener());
			 img_2.setOnTouchListener(new ChoiceTuochlistener());
			 img_3.setOnTouchListener(new ChoiceTuochlistener());
			 img_0.setOnDragListener(dragListener);
			 makeTest();
			 timer.cancel();
			 timer=null;
						
				timer = new CountDownTimer(2000, 1) {
				    public void onTick(long millisUntilFinished) {
				    	
				    }
				    public void onFinish() {
				    	AdBanner();
				    }
				}.start();
		}
		
		

	    public void back(View view){
	    	finish();
	    }
	    public void onBackPressed() {
	    	finish();
	    }
	@SuppressWarnings("unchecked")
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	/**
	 * Returns 0..i-1; i must be positive or nextInt throws IllegalArgumentException.
	 */
	int Randrom(int i ) {
		 Random random = new Random();
	        return random.nextInt(i);
	}
	int Randrom1(int i ) {
		 Random random = new Random();
	     return random.nextInt(i);
	}
	int id(String s,int i){
		
		// Resolves the drawable named s+i, e.g. ("s", 7) looks up "s7"; getIdentifier returns 0 if
		// no such resource exists.
		return getResources().getIdentifier(s+i, "drawable", getPackageName());
	}
	/**
	 * The third argument is not used; it only selects this raw-resource lookup over the drawable
	 * one.
	 */
	int id(String s,int i,int e){
		
		return getResources().getIdentifier(s+i,"raw", getPackageName());
	}
	ArrayList<Integer>arrayList;
	/**
	 * Draws without replacement from the list 0..19, adding 1 to each value. Example: if index1 is
	 * 5, res1 is 6 and that entry is removed, so the next draw picks from the remaining 19 and the
	 * three results are distinct.
	 */
	void makeTest (){
		 arrayList=null;
		arrayList= new ArrayList <Integer>();
    	fillData();
    	// pick three distinct shapes (1..20)
    	int index1=Randrom(arrayList.size());
    	int res1=arrayList.get(index1)+1;
    	arrayList.remove(index1); 
    	int index2=Randrom(arrayList.size());
    	int res2=arrayList.get(index2)+1;
    	arrayList.remove(index2);
    	int index3=Randrom(arrayList.size());
    	int res3=arrayList.get(index3)+1;
    	arrayList.remove(index3);
    	 random[0]=res1;
    	 random[1]=res2;
    	 random[2]=res3;
    	 
    	 // Example: truth = 2 puts "se" plus random[1] on the target, and img_2 becomes the right
    	 // choice.
    	 truth=Randrom1(3)+1;
    	PlaySound(R.raw.whatphoto);
    	Log.d("true", String.valueOf(truth-1));
    	Log.d("data1", String.valueOf(res1));
    	Log.d("data2", String.valueOf(res2));
    	Log.d("data3", String.valueOf(res3));
    	// This local shadows the image field, which refers to R.id.image inside the helper panel.
    	ImageView image=findViewById(R.id.img_0);
    	image.setImageResource(id("se", random[truth-1]));
    	img_1.setImageResource(id("s", res1));
    	img_2.setImageResource(id("s", res2));
    	img_3.setImageResource(id("s", res3));
    	
	}
	public void Clicked(View view){
		Chickclicked(view.getId());
	}void Chickclicked(int x){
		switch (x) {
		case R.id.img_1:
			if(truth== 1 ){
				itsTrue=true;
			PlaySound(R.raw.ex);
			helper();
			} else PlaySound(R.raw.wrong);
			break;
		case R.id.img_2:
			if(truth== 2 ){
				itsTrue=true;
			PlaySound(R.raw.ex);
			helper();
			} else PlaySound(R.raw.wrong);
			break;
		case R.id.img_3:
			if(truth== 3 ){
				itsTrue=true;
			PlaySound(R.raw.ex);
			helper();
			} else PlaySound(R.raw.wrong);
			break;
		default:
			break;
		}
	}
	/**
	 * Sets the answer's "s" picture both in the panel and on the target, makes the exit button
	 * clickable again, then plays the appear animation.
	 */
	private void helper(){
		clickable=false;
		exite.setClickable(true);
		helper.setVisibility(View.VISIBLE);
		image.setImageResource(id("s",random[truth-1]));
		ImageView image=findViewById(R.id.img_0);
    	image.setImageResource(id("s", random[truth-1]));
    	helper.startAnimation(   AnimationUtils.loadAnimation( this.getContext(), R.anim.appeare ) );
	}public MediaPlayer PlaySound(int x ) {
	 	 if ((mediaPlayer != null))  
	 	 {mediaPlayer.release();mediaPlayer = null;}
	    
		try {
	    	mediaPlayer = MediaPlayer.create(context, x);
	    	mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	            public void onCompletion(MediaPlayer mp) { 
	            	// Clears the flag set by a right answer once any sound finishes.
	            	if(itsTrue) 
	            	itsTrue=false;
	            	}
	        });
	        mediaPlayer.start(); 
	    } catch(NullPointerException npe) { 
	    
	    	finish();
	    }catch (IllegalStateException lse){}
	    return mediaPlayer; 
	}
	  public void RealesSound() {
 	 	 if ((mediaPlayer != null))  
 	 	 {mediaPlayer.release();mediaPlayer = null;}
	    	
	 }
	  protected void onPause() {
	    	RealesSound();
			super.onPause();
	    	}
	/**
	 * Fills 0..19; makeTest adds 1 to each value, giving shape numbers 1..20.
	 */
	void  fillData(){
		for (int i = 0; i < 20; i++) { 
    		arrayList.add(i); 
		}
	}
	public void Exite (View view){
	    	// The button turns itself off until helper() enables it again.
	    	view.setClickable(false);
	    	helper.setVisibility(View.GONE);
	    	makeTest();
	    	clickable=true;
	    }
	    public void Sound(View view){
	    	// Sound and Name both play the raw resource "s" plus the answer number, e.g. raw "s6"
	    	// when the answer is shape 6. They must not run before makeTest, when truth is 0.
	    	PlaySound(id("s", random[truth-1],1));  
	    	}
	    public void Name(View view){
	    	PlaySound(id("s", random[truth-1],1));  
	    	}
		    
		    
		private final class ChoiceTuochlistener implements View.OnTouchListener {
		        /**
		         * Starts a drag on any touch action, not only a press. The touched view becomes
		         * the drag's local state so the drop handler can read its id.
		         */
		        public boolean onTouch(View view, MotionEvent motionEvent) {
		           motionEvent.getAction();
		        	   ClipData clipData = ClipData.newPlainText("", "");
		                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
		                                view);
		                view.startDrag(clipData, shadowBuilder, view, 0);
		                return true;
		        }
		}
		private boolean itsTrue=false;
		// a choice dropped on img_0 is treated like a click on that choice
		View.OnDragListener dragListener =   new View.OnDragListener() {
				
				@Override
				public boolean onDrag(View v, DragEvent event) {
					int Action=event.getAction();
					
					if (Action==DragEvent.ACTION_DROP) {
		                    // Local state is the choice view that ChoiceTuochlistener passed to
		                    // startDrag. A drag without one gives null here, getId throws, and the
		                    // wrong sound plays.
		                    View view = (View) event.getLocalState();
		                    int x;
                    try {
                    	x= view.getId();
                    	Chickclicked(x);
                    } catch (NullPointerException ne){
                    	
                    	PlaySound(R.raw.wrong);
                    }
		              
		            }  
					// Returning true for every event keeps the target registered for the rest of
					// the drag, including the drop.
					return true;
				}
			};
			public void AdBanner(){
				AdRequest adRequest = new AdRequest.Builder().build();
				Adbanner.loadAd(adRequest);
			}
			  @Override
			    protected void onDestroy() {
			        super.onDestroy();
			        // Cancels whichever timer is current at this point (the setup timer or the ad
			        // timer) and frees the shared player.
			        Adbanner.destroy();
			        timer.cancel();
			        RealesSound();
			    }

}
