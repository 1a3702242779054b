/*
 * Shows the splash layout for three seconds, then opens MainActivity and finishes itself, so back
 * does not return to the splash.
 */
package com.SolleRix.Number;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

public class SpalshScreen extends Activity {

    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh_screen);
        // Only onFinish matters; the 1 ms tick interval has no effect because onTick is empty.
        timer = new CountDownTimer(3000, 1) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                startActivity(new Intent(SpalshScreen.this, MainActivity.class));
                finish();
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the three seconds are up opens nothing.
        timer.cancel();
    }
}
