package am.widget.circleprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for CircleProgressBar (am.widget.circleprogressbar, not served): only what the app
 * calls. Draws a ring of sweepAngle degrees from startAngle: its background (backgroundSize wide,
 * none at 0), the progress part of a maximum of 100 in the first colour given (the app gives one),
 * the dial's ticks, and the value between the top and bottom texts. PROGRESS is the only mode it draws.
 */
public class CircleProgressBar extends View {
    private static final int MAX = 100;

    public enum ProgressMode {
        PROGRESS
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int startAngle;
    private int sweepAngle = 360;
    private int[] gradientColors = {Color.BLUE};
    private int backgroundSize;
    private int progress;
    private int progressSize = 10;
    private int dialVisibility = GONE;
    private boolean showProgressValue;
    private String topText;
    private String bottomText;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    public void setGradientColors(int... colors) {
        gradientColors = colors;
        invalidate();
    }

    public void setBackgroundSize(int size) {
        backgroundSize = size;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressSize(int size) {
        progressSize = size;
        invalidate();
    }

    public void setDialVisibility(int visibility) {
        dialVisibility = visibility;
        invalidate();
    }

    public void setProgressMode(ProgressMode mode) {
    }

    public void setShowProgressValue(boolean show) {
        showProgressValue = show;
        invalidate();
    }

    public void setTopText(String text) {
        topText = text;
        invalidate();
    }

    public void setBottomText(String text) {
        bottomText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - Math.max(progressSize, backgroundSize);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        if (backgroundSize > 0) {
            paint.setStrokeWidth(backgroundSize);
            paint.setColor(Color.LTGRAY);
            canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
        }
        paint.setStrokeWidth(progressSize);
        paint.setColor(gradientColors[0]);
        canvas.drawArc(oval, startAngle, sweepAngle * Math.min(progress, MAX) / (float) MAX, false, paint);
        if (dialVisibility == VISIBLE) {
            paint.setStrokeWidth(2);
            float inner = radius - progressSize * 1.5f;
            for (int angle = 0; angle <= sweepAngle; angle += 10) {
                double a = Math.toRadians(startAngle + angle);
                float x = (float) Math.cos(a), y = (float) Math.sin(a);
                canvas.drawLine(cx + x * inner, cy + y * inner, cx + x * (inner - progressSize), cy + y * (inner - progressSize), paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 3);
        if (showProgressValue) {
            canvas.drawText(String.valueOf(progress), cx, cy + paint.getTextSize() / 3, paint);
        }
        paint.setTextSize(radius / 6);
        if (topText != null) {
            canvas.drawText(topText, cx, cy - radius / 3, paint);
        }
        if (bottomText != null) {
            canvas.drawText(bottomText, cx, cy + radius / 2, paint);
        }
    }
}
