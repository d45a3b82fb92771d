package co.rensania.sopaslivewallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The Class SplashActivity starts the Start activity and closes itself.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, Start.class);
        startActivity(intent);
        // Finishing here keeps Back from returning to this screen, which has no content of its
        // own.
        finish();
    }
}
