/*
 * Rebuilds the crop overlay whenever the view's layout changes. The source bitmap is fitted inside
 * the view with centered padding, and the largest rectangle with aspectRect's proportions is
 * centered over it as cropRect. A fresh bitmap and canvas of the fitted size then get the overlay
 * and the crop shape, and CropTouchListener later moves and repaints these. Nothing happens until
 * sourceBitmap is set.
 */
package com.mivetix.CropImage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

class CropLayoutListener
    implements View.OnLayoutChangeListener
{
    final CropImageView view;
    CropLayoutListener(CropImageView v)
    {
        view = v;
    }

    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        if(view.sourceBitmap == null)
        {
            return;
        }

        // Fit-inside scale with padding from integer-halved view sizes, so a 1000x800 view and a
        // 2000x1000 source give scale 0.5, size 1000x500 and padding 0 and 150.
        float scale = Math.min((float) view.getWidth() / view.sourceBitmap.getWidth(), (float) view.getHeight() / view.sourceBitmap.getHeight());
        float scaledWidth = view.sourceBitmap.getWidth() *scale;
        float scaledHeight = view.sourceBitmap.getHeight() *scale;
        float horizontalPadding = (view.getWidth() / 2) - (scaledWidth / 2);
        float verticalPadding = (view.getHeight() / 2) - (scaledHeight / 2);

        // Continuing the example, a 1:1 aspectRect gives scaleRatio 500 and cropRect
        // (250,150)-(750,650), in view coordinates that include the padding.
        float scaleRatio = Math.min(scaledWidth / view.aspectRect.width(), scaledHeight / view.aspectRect.height());
        float croppedWidth = view.aspectRect.width() * scaleRatio;
        float croppedHeight = view.aspectRect.height() * scaleRatio;
        float cropOffsetX = (scaledWidth / 2) + horizontalPadding - (croppedWidth / 2);
        float cropOffsetY = (scaledHeight / 2) + verticalPadding - (croppedHeight / 2);

        view.cropRect = new RectF(cropOffsetX, cropOffsetY, cropOffsetX + croppedWidth, cropOffsetY + croppedHeight);

        view.bitmap = Bitmap.createBitmap((int) scaledWidth, (int) scaledHeight, Bitmap.Config.ARGB_8888);
        view.canvas = new Canvas(view.bitmap);

        view.canvas.drawRect(0f, 0f, view.bitmap.getWidth(), view.bitmap.getHeight(), view.overlayPaint);
        view.canvas.drawRect(view.cropRect, view.cropPaint);
        view.canvas.drawRect(0f, 0f, view.bitmap.getWidth(), view.bitmap.getHeight(), view.overlayPaint);
        // The bitmap covers only the fitted image, so the canvas is shifted by the padding to
        // place the view-coordinate cropRect, then shifted back so later drawing starts
        // untranslated.
        view.canvas.translate(-horizontalPadding, -verticalPadding);

        if(!view.cropOval)
        {
            view.canvas.drawRect(view.cropRect, view.cropPaint);
        }
        else
        {
            view.canvas.drawOval(view.cropRect, view.cropPaint);
        }

        view.canvas.translate(horizontalPadding, verticalPadding);
        view.invalidate();
    }
}
