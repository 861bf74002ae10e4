/*
 * Screen shown while the service cannot be reached. It shows a spinning wheel, switches its texts
 * to a no-internet message when the noInternet extra is true, and runs a ServiceChecker built on
 * this activity. onPause sets wasPaused and onResume reads it, so a fresh checker starts after
 * each pause; both fields are volatile.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class ServiceUnavailableActivity extends Activity {
   volatile boolean wasPaused = false;
    volatile ServiceChecker checker;
    boolean noInternet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_unavailable_layout);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null){
            // Without extras or the key, noInternet stays false and the layout's default texts
            // remain.
            noInternet = bundle.getBoolean("noInternet", false);
        }

        if (noInternet) {
            ((TextViewThin)findViewById(R.id.serviceLabel)).setText("No Internet");
            ((TextView)findViewById(R.id.serviceMessage)).setText("An active internet connection couldn't be found. Make sure you're connected to the internet.");
        }

        findViewById(R.id.loadingWheel).startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_wheel_animation));
        (checker = new ServiceChecker(this)).start();
    }

    @Override
    protected void onResume() {
        // onCreate already started a checker, so a new one starts only when returning from a
        // pause; it replaces the old one, which then stops.
        if (wasPaused) {
            wasPaused = false;
            (checker = new ServiceChecker(this)).start();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        wasPaused = true;
        super.onPause();
    }

}
