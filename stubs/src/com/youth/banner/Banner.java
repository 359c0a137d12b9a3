// Stand-in for com.youth.banner.Banner (banner 1.4): shows its pictures one at a time, moving on every delay, and reports taps.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class Banner extends FrameLayout {

    private ImageView imageView;
    private List<?> images;
    private ImageLoader imageLoader;
    private OnBannerClickListener listener;
    private int delayTime = 2000;
    private int current;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One ImageView is reused and its picture is swapped every delayTime, with no slide
        // animation, indicator or swiping, unlike Banner 1.4, which pages its pictures in a
        // ViewPager.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && images != null && !images.isEmpty()) {
                    listener.OnBannerClick(current + 1);
                }
            }
        });
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public void start() {
        current = 0;
        removeCallbacks(next);
        show();
    }

    private void show() {
        if (images == null || images.isEmpty()) {
            return;
        }
        current = current % images.size();
        imageLoader.displayImage(getContext(), images.get(current), imageView);
        if (images.size() > 1) {
            postDelayed(next, delayTime);
        }
    }

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            current++;
            show();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
