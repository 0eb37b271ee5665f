/*
 * Adds nothing to ScrollView: both constructors pass straight to the superclass, so it scrolls and
 * measures like a plain ScrollView.
 */
package net.pribevel.zlm.zlm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The home screen's scroll container.
 */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
