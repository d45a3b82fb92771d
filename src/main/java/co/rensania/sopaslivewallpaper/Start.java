package co.rensania.sopaslivewallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The Class Start is the Activity class that is launched by SplashActivity and displays a button.
 * When the button is pressed, it will launch the live wallpaper chooser.
 */
public class Start extends Activity {

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Any result from the chooser, whatever its request code or outcome, closes this activity.
        super.onActivityResult(requestCode, resultCode, data);

        // just exit, nothing more to be done here
        finish();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Bloque para crear un anuncio en la Aplicación
        AdView vista = findViewById(R.id.adView);
        // The layout must contain adView, otherwise findViewById returns null and loadAd throws.
        AdRequest adRequest = new AdRequest.Builder().build();
        vista.loadAd(adRequest);
        final Button button = findViewById(R.id.accionwallpaper);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The toast is built up front so it is shown only if the chooser starts, and
                // cancelled otherwise.
                final Toast toast = Toast.makeText(getBaseContext(), "Choose \"" + getResources().getString(R.string.app_name) + "\" to start the Live Wallpaper!", Toast.LENGTH_LONG);

                final Intent intent = new Intent();
                // This is the platform's live wallpaper chooser action. Devices without live
                // wallpaper support have no activity for it.
                intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                try {
                    startActivityForResult(intent, 1);
                    toast.show();
                } catch (final ActivityNotFoundException e) {
                    // Live Wallpaper support is not available
                    toast.cancel();
                    Toast.makeText(getBaseContext(), "Could not launch Live Wallpaper Chooser - your device does not support live wallpapers?", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
