/*
 * A rating screen with five star images, a feedback field, and public Back, Ok and Star handlers
 * that take a View. The handlers ignore taps for half a second after creation, because the views
 * are looked up and clickable is set only when the CountDownTimer finishes. Star records a count
 * from 1 to 5 and fills that many stars. Ok opens the store page for five stars. Otherwise it
 * shows a dialog chosen by the count and by whether feedback was typed.
 */
package com.SolleRix.Number;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class Rate extends AppCompatActivity {
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ImageView img4;
    private ImageView img5;
    private CountDownTimer timer;
    private EditText text;

    /**
     * A value of 0 means no star has been chosen yet. Ok treats this as a missing rating.
     */
    private int star_num = 0;
    private boolean clickable = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);


        // The 500 ms countdown sets up the screen; its 1 ms tick interval does nothing because
        // onTick is empty.
        timer = new CountDownTimer(500, 1) {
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
     * The star and feedback fields stay null until this runs. Each handler checks clickable first,
     * so none of them touches those fields earlier.
     */
    void TimerFinshed() {
        img1 = findViewById(R.id.star_1);
        img2 = findViewById(R.id.star_2);
        img3 = findViewById(R.id.star_3);
        img4 = findViewById(R.id.star_4);
        img5 = findViewById(R.id.star_5);
        text = findViewById(R.id.feedback);
        clickable = true;
    }

    public void Back(View v) {
        if (clickable) {
            finish();
        }
    }

    public void Ok(View v) {
        if (clickable) {
            // With five stars the screen tries the market: URI first. If no app handles it, it
            // tries the https store page. If that also fails, it finishes the screen.
            if (star_num == 5) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                } catch (ActivityNotFoundException ex) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                    } catch (ActivityNotFoundException exx) {
                        finish();
                    }
                }
                // The fade transition follows the store launch. The rating screen itself stays
                // open under the store.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else if (star_num == 0) {
                // With no stars the dialog has only the dismiss button, so the user stays on the
                // screen to choose a rating.
                Dialog("يرجى ادخال تقييم", "", "حسناً");
            } else {
                // With feedback typed, the dialog offers only the button that closes the screen.
                // With the field empty, it offers both close and dismiss.
                if (!text.getText().toString().isEmpty()) {
                    Dialog("شكراً على تزويدنا برايك", "حسناً", "");
                } else {
                    Dialog("هل انت متاكد انك لا تريد اخبارنا بشيء", "نعم", "الغاء");
                }
            }
        }
    }

    public void Star(View v) {
        if (clickable) {
            // Case N fills the first N stars with star1 and sets the rest to star. Any other view
            // id changes nothing.
            switch (v.getId()) {
                case R.id.star_1:
                    img1.setImageResource(R.drawable.star1);
                    img2.setImageResource(R.drawable.star);
                    img3.setImageResource(R.drawable.star);
                    img4.setImageResource(R.drawable.star);
                    img5.setImageResource(R.drawable.star);
                    // Counts 1 to 4 show the feedback field. Five stars hides it, and the
                    // five-star branch of Ok never reads it.
                    text.setVisibility(View.VISIBLE);
                    star_num = 1;
                    break;

                case R.id.star_2:
                    img1.setImageResource(R.drawable.star1);
                    img2.setImageResource(R.drawable.star1);
                    img3.setImageResource(R.drawable.star);
                    img4.setImageResource(R.drawable.star);
                    img5.setImageResource(R.drawable.star);
                    text.setVisibility(View.VISIBLE);
                    star_num = 2;
                    break;

                case R.id.star_3:
                    img1.setImageResource(R.drawable.star1);
                    img2.setImageResource(R.drawable.star1);
                    img3.setImageResource(R.drawable.star1);
                    img4.setImageResource(R.drawable.star);
                    img5.setImageResource(R.drawable.star);
                    text.setVisibility(View.VISIBLE);
                    star_num = 3;
                    break;
                case R.id.star_4:
                    img1.setImageResource(R.drawable.star1);
                    img2.setImageResource(R.drawable.star1);
                    img3.setImageResource(R.drawable.star1);
                    img4.setImageResource(R.drawable.star1);
                    img5.setImageResource(R.drawable.star);
                    text.setVisibility(View.VISIBLE);
                    star_num = 4;
                    break;
                case R.id.star_5:
                    img1.setImageResource(R.drawable.star1);
                    img2.setImageResource(R.drawable.star1);
                    img3.setImageResource(R.drawable.star1);
                    img4.setImageResource(R.drawable.star1);
                    img5.setImageResource(R.drawable.star1);
                    text.setVisibility(View.GONE);
                    star_num = 5;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * closeLabel labels the button that closes the screen and cancelLabel the one that only
     * dismisses the dialog; an empty label hides that button.
     */
    void Dialog(String title, String closeLabel, String cancelLabel) {
        // setCancelable(false) means the dialog can be closed only through its buttons, not by
        // back or an outside tap.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setPositiveButton(closeLabel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                })
                .setNegativeButton(cancelLabel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();

    }

    @Override
    public void onBackPressed() {
        // System back is ignored during the first half second, like the other handlers.
        if (clickable) {
            finish();
        }
    }
}
