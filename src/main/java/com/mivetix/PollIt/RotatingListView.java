/*
 * A ListView that tilts and fades its rows according to a settable percent. As percent grows, each
 * child is rotated about the X axis, pushed back in depth and made more transparent, with a Camera
 * building the 3D matrix. Every constructor enables static transformations, so
 * getChildStaticTransformation is consulted when children are drawn.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.ListView;

public class RotatingListView extends ListView {

    /**
     * At 0 rows are untouched. At 1 rows are tilted -6 degrees, moved 50 units back and drawn at
     * alpha 0.5.
     */
    float percent = 0.0f;

    Camera camera;

    Transformation transformation;

    public RotatingListView(Context context) {
        super(context);
        initTransforms();
    }

    public RotatingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTransforms();
    }

    public RotatingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTransforms();

    }

    public void initTransforms() {
        this.setStaticTransformationsEnabled(true);
        this.transformation = new Transformation();
        this.transformation.setTransformationType(Transformation.TYPE_MATRIX);
        this.camera = new Camera();
    }

    public void setPercent(float percent) {
        this.percent = percent;
        // requestLayout starts a new layout and draw, so the children pick up the new percent.
        this.requestLayout();
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        boolean success = false;
        if (percent != 0.0f) {
            float maxDegrees = -6.0f;

            // The pivot is the horizontal center and a quarter of the height from the top. Integer
            // division truncates, so a 301px-wide child pivots at 150.
            float centerX = child.getWidth() / 2;
            float centerY = child.getHeight() / 4;
            float degrees = maxDegrees * percent;
            float depth = 50 * percent;

            // Example: percent 0.5 gives -3 degrees, depth 25 and alpha 0.75.
            float alpha = 1.0f - (0.5f * percent);

            child.setAlpha(alpha);

            try {
                // save and restore bracket the changes, so the shared camera does not build up
                // rotation from one child to the next.
                camera.save();
                camera.translate(0, 0, depth);
                camera.rotateX(degrees);
            } catch (Exception e) {
                e.printStackTrace();
            }

            t.getMatrix().reset();
            Matrix matrix = t.getMatrix();
            camera.getMatrix(matrix);
            camera.restore();

            // Translating by minus the pivot first and back afterwards makes the rotation turn
            // about the pivot rather than the child's top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
            success = true;
        } else {
            // Returning false applies no transform, so an alpha set on an earlier pass has to be
            // reset here by hand.
            if (child.getAlpha() != 1.0f) {
                child.setAlpha(1.0f);
            }
        }
        // Returning true tells the ListView to apply t when it draws this child.
        return success;
    }
}
