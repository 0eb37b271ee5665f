/*
 * Draws a percentage ring and a label. setProgress and setText store clamped or non-null values
 * and invalidate, and onDraw derives every size from the smaller padded side, so the ring and the
 * text scale together with the view.
 */
package net.pribevel.zlm.zlm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import net.pribevel.zlm.R;

/**
 * A progress ring: a grey circle with an arc clockwise from the top for the percentage, and a
 * text in the centre.
 */
public class TestView extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;
    private String mText = "";

    public TestView(Context context) {
        this(context, null);
    }

    public TestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * @param percent 0 to 100; values outside are clamped.
     */
    public void setProgress(int percent) {
        // For example, 150 draws a full ring and -5 draws none.
        mProgress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // A view with no room inside its padding draws nothing.
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float stroke = size / 12f;
        // The stroke is centred on the circle's path, so the radius loses half a stroke: at size
        // 120, a stroke of 10 and a radius of 55 put the outer edge at 60, exactly half the size.
        float radius = (size - stroke) / 2f;
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        mRingPaint.setStrokeWidth(stroke);
        mRingPaint.setColor(ContextCompat.getColor(getContext(), R.color.divider));
        canvas.drawCircle(cx, cy, radius, mRingPaint);
        if (mProgress > 0) {
            mRingPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            // -90 degrees is the top. 25 percent sweeps 360 * 25 / 100 = 90 degrees, ending at the
            // right-hand side.
            canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mRingPaint);
        }

        mTextPaint.setTextSize(size / 8f);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean moves the baseline
        // down until the glyphs' box is centred on cy.
        canvas.drawText(mText, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
