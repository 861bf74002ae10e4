/*
 * A frame layout that inflates a four-line logo and spins each line with the same loading-wheel
 * animation at a different speed. Construction only prepares the views and animations; nothing
 * moves until startAnimations is called, as LoginActivity does in its onCreate.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

public class PiecesLogo extends FrameLayout{
    View logoView, purpleLine, blueLine, redLine, yellowLine;
    Animation purpleAnimation, blueAnimation, redAnimation, yellowAnimation;
    public PiecesLogo(Context context) {
        super(context);
        init();
    }

    public PiecesLogo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PiecesLogo(Context context, AttributeSet attrs, int df){
        super(context, attrs, df);
        init();
    }

    public void init()
    {
        // The cast requires the view to be created with an Activity context; any other context
        // throws ClassCastException.
        logoView = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.pieces_loading_layout, null);
        purpleLine = logoView.findViewById(R.id.purpleLine);
        blueLine = logoView.findViewById(R.id.blueLine);
        redLine = logoView.findViewById(R.id.redLine);
        yellowLine = logoView.findViewById(R.id.yellowLine);
        // Each line gets its own Animation instance so durations can differ: 2100, 1600, 1100 and
        // 600 ms, falling in 500 ms steps, with yellow the fastest.
        purpleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_wheel_animation);
        purpleAnimation.setDuration(2100);
        blueAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_wheel_animation);
        blueAnimation.setDuration(1600);
        redAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_wheel_animation);
        redAnimation.setDuration(1100);
        yellowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_wheel_animation);
        yellowAnimation.setDuration(600);
        addView(logoView);
    }

    public void startAnimations()
    {
        purpleLine.startAnimation(purpleAnimation);
        blueLine.startAnimation(blueAnimation);
        redLine.startAnimation(redAnimation);
        yellowLine.startAnimation(yellowAnimation);
    }
}
