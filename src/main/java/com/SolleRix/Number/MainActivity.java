package com.SolleRix.Number;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen that the splash opens: its buttons lead to the English menu, the Arabic menu and
 * the rating screen.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * These buttons have the form android:onClick calls, public and taking the tapped View. A
     * rename must be matched wherever the name is referenced.
     */
    public void English(View view) {
        startActivity(new Intent(this, com.SolleRix.Number.English.MainActivity2.class));
    }

    public void Arabic(View view) {
        startActivity(new Intent(this, com.SolleRix.Number.Arabic.MainActivity2.class));
    }

    /**
     * The home screen stays under the opened screen, so Back returns here.
     */
    public void Rate(View view) {
        startActivity(new Intent(this, Rate.class));
    }
}
