/*
 * Moves the crop rectangle with the finger while the view is unlocked and repaints the overlay
 * bitmap after each move. ACTION_DOWN records the touch point in lastX/lastY and startX/startY and
 * clears dragging. ACTION_MOVE takes the change since the previous event and redraws on the shared
 * canvas in the same translate, draw, translate-back order as CropLayoutListener.
 */
package com.mivetix.CropImage;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

class CropTouchListener
    implements View.OnTouchListener
{
    final CropImageView view;

    CropTouchListener(CropImageView v)
    {
        view = v;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        if(view.locked == false)
        {
            if(event.getAction() == MotionEvent.ACTION_DOWN)
            {
                view.lastX = event.getX();
                view.lastY = event.getY();
                view.startX = event.getX();
                view.startY = event.getY();

                float handleTouchSize = 18.0f;
                // The 18 dp handle size is converted to pixels and centered on the midpoint of the
                // rectangle's top edge.
                handleTouchSize = view.dpToPx(handleTouchSize);
                float xPosHandleTouchSize = (view.cropRect.left + (view.cropRect.width() / 2)) - (handleTouchSize / 2);
                float yPosHandleTouchSize = (view.cropRect.top) - (handleTouchSize / 2);

                RectF handleRect = new RectF(xPosHandleTouchSize, yPosHandleTouchSize, xPosHandleTouchSize + handleTouchSize, yPosHandleTouchSize + handleTouchSize);

                view.dragging = false;
            }
            else if(event.getAction() == MotionEvent.ACTION_MOVE)
            {
                float newX = event.getX();
                float newY = event.getY();
                float diffX = newX - view.lastX;
                float diffY = newY - view.lastY;

                // lastX/lastY advance on every move, so diffX/diffY are per-event deltas, not
                // totals since ACTION_DOWN.
                view.lastX = event.getX();
                view.lastY = event.getY();

                // view.bitmap was created at the fitted image size, so a 1000x500 bitmap in a
                // 1000x800 view gives scale 1 and padding 0 and 150, matching the layout pass.
                float scale = Math.min((float) view.getWidth() / view.bitmap.getWidth(), (float) view.getHeight() / view.bitmap.getHeight());

                float scaledWidth = view.bitmap.getWidth() * scale;
                float scaledHeight = view.bitmap.getHeight()* scale;
                float horizontalPadding = (view.getWidth() / 2) -(scaledWidth / 2);
                float verticalPadding = (view.getHeight() / 2) - (scaledHeight / 2);

                if(view.dragging)
                {
                    view.cropRect.top += diffY;
                    view.cropRect.left += diffY;

                    view.canvas.drawRect(0f, 0f, view.bitmap.getWidth(), view.bitmap.getHeight(), view.overlayPaint);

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
                }
                else
                {
                    float newLeft = view.cropRect.left + diffX;
                    float newTop = view.cropRect.top + diffY;

                    // Clamps the moved rectangle inside the fitted image, first left/top to the
                    // padding and then the far edges back. With cropRect (250,150)-(750,650),
                    // diffX 300 gives left 550, which is pulled back to 500, and diffY -100 gives
                    // top 50, which is raised to 150.
                    newLeft = Math.max(horizontalPadding, newLeft);
                    newTop = Math.max(verticalPadding, newTop);

                    if(newLeft + view.cropRect.width() > horizontalPadding + scaledWidth)
                    {
                        newLeft = horizontalPadding + scaledWidth - view.cropRect.width();
                    }

                    if(newTop + view.cropRect.height() > verticalPadding + scaledHeight)
                    {
                        newTop = verticalPadding + scaledHeight - view.cropRect.height();
                    }

                    // The new RectF keeps the old width and height, so moving never resizes the
                    // rectangle.
                    view.cropRect = new RectF(newLeft, newTop, newLeft + view.cropRect.width(), newTop + view.cropRect.height());

                    // The overlay is repainted over the whole bitmap first so the new crop shape
                    // is drawn on top of it.
                    view.canvas.drawRect(0f, 0f, view.bitmap.getWidth(), view.bitmap.getHeight(), view.overlayPaint);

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
                }
            }
        }

        // Reached for every event, locked or not, and returning true claims the gesture so later
        // move events keep arriving.
        view.invalidate();
        return true;
    }
}
