/*
 * Shows letter templates that the user traces with a finger, one letter per position, playing that
 * letter's sound. One second after start it swaps a placeholder view for a DrawingView whose
 * background is the template drawing_id[position]. Strokes are drawn over it with the shared
 * mPaint. Next and previous move position within 0..totalItem. Each button press first replaces
 * the DrawingView, and the new view loads its template when it is next laid out, after position
 * has changed. The clickable flag blocks colour, navigation and back until setup is done. One
 * MediaPlayer is released before each new sound and on pause and destroy.
 */
package com.SolleRix.Number.English;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.SolleRix.Number.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@SuppressWarnings("unused")
public class DrawingLetters extends Activity {
	private CountDownTimer timer;
	Button nextBtn;   
	Button prevBtn;
	private int position = 0;
	private AdView Adbanner;
	private InterstitialAd interstitialAd;
	DrawingView dv; 
    private Paint   mPaint;
    View drawingView=null;
    RelativeLayout.LayoutParams params=null;
    ViewGroup parent=null;
    /**
     * Last valid position: sound and drawing_id each hold 26 entries, so positions 0..25 index
     * both arrays.
     */
    protected int totalItem=25;
    protected int[] sound ={ R.raw.char1_en, R.raw.char2_en,  R.raw.char3_en,  R.raw.char4_en,  R.raw.char5_en,
			  R.raw.char6_en,  R.raw.char7_en,  R.raw.char8_en,  R.raw.char9_en,  R.raw.char10_en,
			  R.raw.char11_en,  R.raw.char12_en,  R.raw.char13_en,  R.raw.char14_en,  R.raw.char15_en,
			  R.raw.char16_en,  R.raw.char17_en,  R.raw.char18_en,  R.raw.char19_en,  R.raw.char20_en,
			  R.raw.char21_en,  R.raw.char22_en,  R.raw.char23_en,  R.raw.char24_en,  R.raw.char25_en,
			  R.raw.char26_en
			  
 };
    protected int[] drawing_id = {R.drawable.eld_1,R.drawable.eld_2,
    		R.drawable.eld_3,R.drawable.eld_4,R.drawable.eld_5,
    		R.drawable.eld_6,R.drawable.eld_7,R.drawable.eld_8
    		,R.drawable.eld_9,R.drawable.eld_10,R.drawable.eld_11,
    		R.drawable.eld_12,R.drawable.eld_13,R.drawable.eld_14
    		,R.drawable.eld_15,R.drawable.eld_16,R.drawable.eld_17,
    		R.drawable.eld_18,R.drawable.eld_19,R.drawable.eld_20
    		,R.drawable.eld_21,R.drawable.eld_22,R.drawable.eld_23,
    		R.drawable.eld_24,R.drawable.eld_25,R.drawable.eld_26};
    Context context;
    private boolean clickable=false;
    public int isads = 0; 
    /**
     * Does nothing until setup finishes, because mPaint does not exist before then. onDraw paints
     * the stroke in progress with mPaint, so that stroke takes the new colour at once. Strokes
     * already committed to the bitmap keep their colour.
     */
    public void Colored(View view){
    	if(clickable){
    	switch (view.getId()) {
		case R.id.black:
	    	mPaint.setColor(getResources().getColor(R.color.black));
	    	Toast.makeText(getApplicationContext(), "أسود", Toast.LENGTH_SHORT).show();
			break;
		case R.id.blue:
	    	Toast.makeText(getApplicationContext(), "أزرق", Toast.LENGTH_SHORT).show();
	    	mPaint.setColor(getResources().getColor(R.color.blue));
			break;
		case R.id.green:
	    	Toast.makeText(getApplicationContext(), "أخضر", Toast.LENGTH_SHORT).show();
	    	mPaint.setColor(getResources().getColor(R.color.green));
			break;
		case R.id.red:
	    	Toast.makeText(getApplicationContext(), "أحمر", Toast.LENGTH_SHORT).show();
	    	mPaint.setColor(getResources().getColor(R.color.red));
			break;
		default:
			break;
		}
    	}
    }  
    private ViewStub viewStub;
    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        // Must come before setContentView; Android throws if a window feature is requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.taw_drawing);
        Adbanner = findViewById(R.id.adView);
        timer = new CountDownTimer(1000, 1) {
		    public void onTick(long millisUntilFinished) {}
		    public void onFinish() { TimerFinshed(); }
		}.start();
    }
        
    /**
     * Runs once from the first timer. It swaps in the drawing surface, sets up the paint and
     * buttons, plays the first letter, then starts a two-second timer for the ad.
     */
    void TimerFinshed (){
    	context=DrawingLetters.this;
    	position = 0;
    	 nextBtn = findViewById(R.id.nextId);
         prevBtn = findViewById(R.id.prevId);
        drawingView = findViewById(R.id.drawingViewId);
        
        try{
        	// replace the layout placeholder with the drawing surface
        	if (drawingView != null) {
        		// Reusing the placeholder's layout params and child index puts dv exactly where
        		// the placeholder was. A missing placeholder finishes the activity.
        		params = (RelativeLayout.LayoutParams)drawingView.getLayoutParams();
        		dv = new DrawingView(this);
        		dv.setLayoutParams(params); 
        		parent = (ViewGroup) drawingView.getParent();
        		int index = parent.indexOfChild(drawingView);
        		parent.removeView(drawingView);
        		parent.addView(dv, index);}
		else {finish();}
        } catch(NullPointerException npe) { finish(); }
    	    	// mPaint is created after dv is added, but dv only draws after this method returns
    	    	// and layout runs, so mPaint exists by its first onDraw.
    	    	mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(getResources().getColor(R.color.black));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // A 30 px stroke with round joins and caps gives thick, smooth finger lines.
        mPaint.setStrokeWidth(30);
        updatePreviousButton();
        updateNextButton();
        PlaySound(context,position);
        clickable=true;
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




    

	
    /**
     * Each action first replaces the drawing view, which wipes the user's strokes; the play button
     * does only that.
     */
    public void Click(View v){
    	if(clickable){
    	int id=v.getId();
    	switch (id) {
		case R.id.nextId:
		    	changeStroke();
    	gotoNext();
			break;
		case R.id.prevId:
			changeStroke();
    	gotoPrevious();
			break;
		case R.id.playId:
	    	changeStroke(); 
			break;
		default:
			break;
		}
    	}
    	
    }
	protected void onPause() {
    	RealesSound();
		super.onPause();
    	}			
	public void RealesSound() {
 	 	 if ((mediaPlayer != null))  
 	 	 {mediaPlayer.release();mediaPlayer = null;}
 	 	}
	private MediaPlayer mediaPlayer;
	/**
	 * index must be within 0..25; sound[index] is read without a bounds check. A failed create
	 * returns null, and the NullPointerException branch then finishes the activity.
	 */
	public MediaPlayer PlaySound(Context context, int index) {
	 	if ((mediaPlayer != null))  
	 	 {mediaPlayer.release();mediaPlayer = null;}
        try {
       	
			mediaPlayer = MediaPlayer.create(context, sound[index]);
            
			mediaPlayer.start();
        } catch(NullPointerException npe) {  
       	finish();
        } catch(IllegalStateException lse) {}
        return mediaPlayer;
    }
   
	/**
	 * Puts a fresh DrawingView at the same child index with the same params. resetCanvas drops the
	 * old view's bitmap references before it is removed. The new view's onSizeChanged runs at the
	 * next layout pass, after the caller has moved position, so it decodes the new letter's
	 * template.
	 */
	private void changeStroke(){
		int index = parent.indexOfChild(dv);
	    	dv.resetCanvas();
	        dv=null;
	            parent.removeViewAt(index);    
	            dv = new DrawingView(DrawingLetters.this);
	            dv.setLayoutParams(params);
	            parent.addView(dv , index);
	}
    private void gotoNext(){
        
       
        // Example: at 24 a press moves to 25, and updateNextButton then dims the next button and
        // makes it unclickable.
        if(position<totalItem){
              position += 1;
        updateNextButton();
        updatePreviousButton();
            
            PlaySound(context, position);

       }
        
    }
   
    private void gotoPrevious(){
        
        if(position>0){
            position -= 1;
          
        updateNextButton();   
        updatePreviousButton();
            
            PlaySound(context, position);
        }
         
        
    }
	
     /**
      * At the last position the button is dimmed to half alpha and cannot be clicked; elsewhere it
      * is restored.
      */
     private void updateNextButton(){
        if(position==totalItem){
            nextBtn.setAlpha(0.5f);
            nextBtn.setClickable(false);
        }else{
            nextBtn.setAlpha(1f);
            nextBtn.setClickable(true);
             
        }
        
    }   
    private void updatePreviousButton(){
        if(position==0){
            prevBtn.setAlpha(0.5f);
            prevBtn.setClickable(false);
        }else{
            prevBtn.setAlpha(1f);
            prevBtn.setClickable(true);
             
        }
        
    }



    /**
     * mBitmap holds the template plus every committed stroke, and mPath is the stroke in progress.
     * circlePath is a 30 px ring that follows the finger while it moves.
     */
    public class DrawingView extends View {
         
    
        private  Paint       circlePaint = new Paint();
        private  Path        circlePath = new Path();     
        private  Canvas      mCanvas;
        private  float       mX, mY; 
        public   int    mWidth;
        public   int    mHeight;
        private  Bitmap      mBitmap;
         private  Bitmap      bm;
        private  Paint       mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        private  Path        mPath =  new Path();
        /**
         * A move under 4 px on both axes is ignored, so tiny jitters do not add path segments.
         */
        private  static final float TOUCH_TOLERANCE = 4;
         
        Context context;
         
        public DrawingView(Context c) {
            super(c);
            context = c;
                         
            circlePaint.setAntiAlias(true);
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeJoin(Paint.Join.MITER);
           
            circlePaint.setStrokeWidth(4f);
              
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
         
            // The template is decoded again on each size change and stretched to fill the whole
            // view, so its aspect ratio is not kept. A zero width or height makes createBitmap
            // throw IllegalArgumentException, and a failed decode returns null and causes a
            // NullPointerException; either one finishes the activity.
            try{
            	// draw the current letter template scaled to the view
            	mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            	bm=BitmapFactory.decodeResource(getResources(),
						drawing_id[position]); 
            	mCanvas= new Canvas(mBitmap);
            	mCanvas.drawBitmap(bm, new Rect(0,0,bm.getWidth(),bm.getHeight()),
            			new Rect(0,0,mCanvas.getWidth(),mCanvas.getHeight()), mBitmapPaint);
            }catch(IllegalArgumentException ine){
            	finish();
            }catch(NullPointerException ne){
            	finish();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
          
            // Drawing order puts the template and committed strokes first, then the live stroke,
            // then the ring on top.
            canvas.drawBitmap( mBitmap, 0, 0, mBitmapPaint);
            canvas.drawPath( mPath,  mPaint);
            canvas.drawPath( circlePath,  circlePaint);

          
        }

        private void touch_start(float x, float y) {
            // Clearing the path makes every touch start a separate stroke.
            mPath.reset();
            mPath.moveTo(x, y);
            mX = x;
            mY = y;

         
        }

        private void touch_move(float x, float y) {
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);

            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                // Uses the last accepted point as the control point and ends at the midpoint,
                // which smooths the line. Example: from (0,0) to (10,4), dx is 10, so the curve
                // ends at (5,2) and mX becomes 10.
                mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
                mX = x;
                mY = y;
                
               
                  circlePath.reset();
                  circlePath.addCircle(mX, mY, 30, Path.Direction.CW); 
                
            }
        }

        private void touch_up() {
            // Closes the gap from the last midpoint to the last accepted point before the stroke
            // is committed.
            mPath.lineTo(mX, mY);
            circlePath.reset();
           
           // commit the path to our offscreen
             mCanvas.drawPath( mPath,  mPaint);
           // kill this so we don't double draw
             mPath.reset();
              

        }
        
        
   
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
              
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touch_start(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touch_up();
                    invalidate();
                    break;
            }
            // Returning true claims the gesture, so this view keeps getting MOVE and UP after
            // DOWN.
            return true;
        }
        
        /**
         * Only drops the references so the bitmaps can be collected once the view is removed;
         * System.gc is just a request.
         */
        public void resetCanvas() 
        {
        	
        	bm=null;
	        mBitmap=null;
	    	System .gc();
        }
      
    }
         
    public void AdBanner(){

				AdRequest adRequest = new AdRequest.Builder().build();
				Adbanner.loadAd(adRequest); 
	}
	  @Override
				    protected void onDestroy() {
				        super.onDestroy();
				        Adbanner.destroy();
				        // Cancels whichever timer is current at this point (the setup timer or the
				        // ad timer) and frees the player.
				        timer.cancel();
				        RealesSound();
				    }
		    public void back(View view){
		    	// Back is ignored until setup finishes.
		    	if(clickable){
		    	finish();
		    	}
	    }
	    public void onBackPressed() {
	    	if(clickable){
	    	finish();
	    	}
	    }  

}
