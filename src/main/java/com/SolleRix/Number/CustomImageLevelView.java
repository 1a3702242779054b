/*
 * An ImageView that draws a bold black number centred over its image and a row of star bitmaps
 * along its top edge. setStarsAndNumber loads the star drawable and asks for a redraw, and onDraw
 * then paints both on every pass.
 */
package com.SolleRix.Number;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageLevelView extends ImageView {
    Bitmap starBitmap;
    /**
     * width and height are refreshed at the start of every onDraw.
     */
    int width, height, star_num = 0, number = 0;
    Paint paint;
    public CustomImageLevelView(Context context) {
        super(context);
        init(null);
    }
    public CustomImageLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }
    public CustomImageLevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }
    private void init(AttributeSet attrs) {
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // The text size is half the canvas height. yPos moves the baseline down by half of ascent
        // plus descent, so the glyphs are centred vertically. For example, a height of 200 gives a
        // size of 100 and a baseline a little below 100.
        paint.setTextSize(canvas.getHeight()/2);
        int xPos = (canvas.getWidth() / 2);
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2)) ;
        // Nothing is drawn on top until setStarsAndNumber has supplied a bitmap.
        if(starBitmap != null){
            canvas.drawText(number+"",xPos,yPos,paint);
            // The stored bitmap is replaced by a copy scaled to a quarter of the view's width and
            // height on every draw. Stars sit at x = i × starWidth, so four stars span the full
            // width and a fifth would run past it.
            starBitmap = Bitmap.createScaledBitmap(starBitmap,width/4,height/4,true);
            for(int i= 0; i < star_num ; i++){
                canvas.drawBitmap(starBitmap,starBitmap.getWidth()*i,0,null);
            }
        }
    }
    /**
     * Draws starCount copies of the starId drawable and the number in the centre.
     */
    public void setStarsAndNumber(int starId,int starCount,int number) {
        starBitmap = BitmapFactory.decodeResource(getResources(), starId);
        star_num = starCount;
        this.number = number;
        postInvalidate();
    }
}
