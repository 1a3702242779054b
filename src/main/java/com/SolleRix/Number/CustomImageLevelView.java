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

/**
 * Draws a centred level number plus a row of star bitmaps over the normal image.
 */
public class CustomImageLevelView extends ImageView {
    Bitmap bitmap1;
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
        // Text height is half the view height; the y offset below centres glyphs vertically, since
        // ascent is negative.
        paint.setTextSize(canvas.getHeight()/2);
        int xPos = (canvas.getWidth() / 2);
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2)) ;
        // Nothing is drawn on top until setImageResource1 has supplied a bitmap.
        if(bitmap1 != null){
            canvas.drawText(number+"",xPos,yPos,paint);
            // Rescales the already scaled bitmap on every draw, each time to a quarter of the
            // view, e.g. a 200x200 view gives 50x50 stars.
            bitmap1 = Bitmap.createScaledBitmap(bitmap1,width/4,height/4,true);
            for(int i= 0; i < star_num ; i++){
                // Stars sit side by side along the top edge; more than four of them run past the
                // right edge.
                canvas.drawBitmap(bitmap1,bitmap1.getWidth()*i,0,null);
            }
        }
    }
    /**
     * id1 is the star drawable, num1 the star count and num2 the number drawn in the centre.
     */
    public void setImageResource1(int id1,int num1,int num2) {
        bitmap1 = BitmapFactory.decodeResource(getResources(), id1);
        star_num = num1;
        number = num2;
        postInvalidate();
    }
}
