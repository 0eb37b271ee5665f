/*
 * Cycles a list of strings through a TextSwitcher. setTipList shows the first line at once, and a
 * self-reposting Runnable on the main-thread Handler advances the index and animates to the next
 * line. The attach flag and the list size together decide whether that Runnable is queued. Every
 * path that changes either one first removes any pending post, so at most one step is ever
 * waiting.
 */
package net.pribevel.zlm.zlm.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

import net.pribevel.zlm.R;

/**
 * Shows one line of a list at a time and rolls up to the next line every 3 s, from the first line
 * again after the last. Rolling stops while the view is detached.
 */
public class LooperTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final long INTERVAL = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mTipList = new ArrayList<>();
    private int mIndex;
    private boolean mAttached;

    private final Runnable mNextRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first line: with three lines, index 2 becomes (2 + 1) % 3 = 0. The size
            // is at least 2 here because only startLooping queues this Runnable.
            mIndex = (mIndex + 1) % mTipList.size();
            setText(mTipList.get(mIndex));
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public LooperTextView(Context context) {
        this(context, null);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // Both offsets are fractions of the view's own height: the new line rises from one height
        // below while the old one leaves one height upward, each over 400 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(400);
        return animation;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(13);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.textDark));
        return tv;
    }

    /**
     * Replaces the lines and starts again from the first one. Null or empty clears the text.
     */
    public void setTipList(List<String> tipList) {
        mHandler.removeCallbacks(mNextRunnable);
        mTipList.clear();
        if (tipList != null) {
            mTipList.addAll(tipList);
        }
        mIndex = 0;
        // setCurrentText switches without animation, so a new list appears at once instead of
        // sliding in.
        setCurrentText(mTipList.isEmpty() ? "" : mTipList.get(0));
        startLooping();
    }

    private void startLooping() {
        mHandler.removeCallbacks(mNextRunnable);
        if (mTipList.size() > 1 && mAttached) {
            mHandler.postDelayed(mNextRunnable, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        startLooping();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before the superclass call so that no step stays queued once the view is off the
        // window.
        mAttached = false;
        mHandler.removeCallbacks(mNextRunnable);
        super.onDetachedFromWindow();
    }
}
