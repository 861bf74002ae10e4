/*
 * Account creation screen for a stored user. onCreate reads the user id from preferences, with -1
 * as the default, keeps references to the form views and attaches a RegisterClickListener built on
 * this activity to the sign-up button. setLoading switches the screen between the form and a
 * spinning loading wheel.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import mivetix.SimpleButton;

public class UpgradeGuest extends Activity {
    View loginInputContainer;
    TextView loginMessage;
    SimpleButton signUpButton;

    boolean submitting = false;
    long userId = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_account_layout);

        SharedPreferences prefs = getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);

        userId = prefs.getLong("userID", -1);

        loginMessage = (TextView)findViewById(R.id.loginMessage);
        signUpButton = (SimpleButton)findViewById(R.id.signUpButton);
        loginInputContainer = findViewById(R.id.loginInputContainer);

        signUpButton.addSimpleButtonListener(new RegisterClickListener(this));

    }

    /**
     * Passing true hides the message, button and input containers and starts the wheel. Passing
     * false hides the wheel, clears its animation, shows the button and input containers again and
     * re-enables sign-up; the message label keeps whatever visibility it had.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            findViewById(R.id.loginMessage).setVisibility(View.GONE);
            findViewById(R.id.loginButtonContainer).setVisibility(View.GONE);
            findViewById(R.id.loginInputContainer).setVisibility(View.GONE);
            findViewById(R.id.loadingWheel).setVisibility(View.VISIBLE);
            findViewById(R.id.loadingWheel).startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_wheel_animation));
        } else {
            signUpButton.setButtonEnabled(true);
            findViewById(R.id.loadingWheel).setVisibility(View.GONE);
            findViewById(R.id.loginButtonContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.loginInputContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.loadingWheel).clearAnimation();
        }
    }
}
