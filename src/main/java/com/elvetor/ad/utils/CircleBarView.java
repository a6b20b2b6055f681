/*
 * Draws a white stroked arc that starts at the top and sweeps clockwise, and its sweep is progress
 * as a percentage of a full circle. setProgressNum starts an animation that lowers progress from
 * the given number to zero over the given milliseconds, redrawing on each frame. Nothing is drawn
 * until setIsDraw(true).
 */
package com.elvetor.ad.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** A splash's skip button: a ring that runs down while the splash counts down. */
public class CircleBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private float progressNum;
    private boolean isDraw;
    /** The count-down; its listener hears when it ends. */
    public Animation anim = new BarAnimation();

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4dp, converted to pixels by the screen density.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    /** Runs the ring from full down to nothing over the given time. */
    public void setProgressNum(float num, int millis) {
        progressNum = num;
        anim.setDuration(millis);
        startAnimation(anim);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setIsDraw(boolean isDraw) {
        this.isDraw = isDraw;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isDraw) {
            return;
        }
        // Insetting by the full stroke width keeps the stroke, which is centred on the oval,
        // inside the view's bounds.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // An angle of -90 starts the arc at twelve o'clock, and progress 50 gives a 180-degree
        // sweep.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
    }

    private class BarAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // interpolatedTime runs from 0 to 1, so progress falls from progressNum to 0; with
            // progressNum 100 and interpolatedTime 0.5, progress is 50.
            progress = progressNum * (1 - interpolatedTime);
            invalidate();
        }
    }
}
