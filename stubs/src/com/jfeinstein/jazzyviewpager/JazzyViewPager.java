// Stand-in for JazzyViewPager (com.jfeinstein.jazzyviewpager): a plain ViewPager; the one effect the app picks, Standard, is a plain page slide.
package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
    }
}
