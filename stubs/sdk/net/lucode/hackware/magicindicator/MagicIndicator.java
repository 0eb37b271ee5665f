// Stand-in for the MagicIndicator library's indicator view (no registry serves that library):
// a small working dot indicator, written from what this app needs.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A centred row of grey dots, one per page; an orange dot marks the current page and slides with
 * it while it is dragged. Feed it the pager's page events (ViewPagerHelper.bind does that).
 */
public class MagicIndicator extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;
    private int mPosition;
    private float mOffset;

    public MagicIndicator(Context context) {
        this(context, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setCount(int count) {
        mCount = count;
        mPosition = 0;
        mOffset = 0;
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 10 * density;
        float startX = (getWidth() - gap * (mCount - 1)) / 2f;
        float cy = getHeight() / 2f;
        mPaint.setColor(0xFFCCCCCC);
        for (int i = 0; i < mCount; i++) {
            canvas.drawCircle(startX + gap * i, cy, radius, mPaint);
        }
        mPaint.setColor(0xFFFF6A3D);
        canvas.drawCircle(startX + gap * (mPosition + mOffset), cy, radius, mPaint);
    }
}
