// Stand-in for youth Banner 1.x: only the members this app calls, written from its callers.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: update(list) makes one ImageView per entry (filled by the ImageLoader) and
 * shows the first; with auto play on it moves to the next one every delay time while attached.
 * A horizontal swipe moves by one, a tap reports the current index to the OnBannerListener. Dots
 * at the bottom mark the current image (banner style 0 hides them).
 */
public class Banner extends FrameLayout {

    private static final int STYLE_NO_INDICATOR = 0;
    private static final int GRAVITY_LEFT = 5;
    private static final int GRAVITY_RIGHT = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout pages;
    private final LinearLayout indicator;
    private final List<ImageView> imageViews = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();
    private final int touchSlop;
    private final float density;

    private ImageLoader imageLoader;
    private OnBannerListener onBannerListener;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private int bannerStyle = 1;
    private int current;
    private float downX;
    private float downY;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1) {
                // Pages change here by visibility alone, with no slide; the library instead
                // scrolls its ViewPager to the next page.
                show((current + 1) % imageViews.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pages = new FrameLayout(context);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = lp.leftMargin = lp.rightMargin = (int) (10 * density);
        addView(indicator, lp);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        // Every style other than 0 shows dots in this stub, while the library's other styles show
        // a page number or titles instead.
        indicator.setVisibility(bannerStyle == STYLE_NO_INDICATOR ? View.GONE : View.VISIBLE);
        return this;
    }

    /** 5 left, 6 center, 7 right. */
    public Banner setIndicatorGravity(int type) {
        int horizontal = type == GRAVITY_LEFT ? Gravity.LEFT : type == GRAVITY_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | horizontal;
        indicator.setLayoutParams(lp);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.onBannerListener = listener;
        return this;
    }

    /** Replaces the images, shows the first one and (re)starts auto play. */
    public void update(List<?> imageUrls) {
        handler.removeCallbacks(nextPage);
        pages.removeAllViews();
        indicator.removeAllViews();
        imageViews.clear();
        dots.clear();
        if (imageUrls != null) {
            int dotSize = (int) (8 * density);
            int dotMargin = (int) (4 * density);
            for (Object path : imageUrls) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                pages.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                imageViews.add(imageView);
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), path, imageView);
                }
                View dot = new View(getContext());
                LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(dotSize, dotSize);
                dotLp.leftMargin = dotLp.rightMargin = dotMargin;
                indicator.addView(dot, dotLp);
                dots.add(dot);
            }
        }
        indicator.setVisibility(bannerStyle == STYLE_NO_INDICATOR || dots.size() < 2 ? View.GONE : View.VISIBLE);
        show(0);
        startAutoPlay();
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == index ? 0xFFFFFFFF : 0x88FFFFFF);
            dots.get(i).setBackground(shape);
        }
    }

    private void startAutoPlay() {
        handler.removeCallbacks(nextPage);
        if (autoPlay && imageViews.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(nextPage, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                handler.removeCallbacks(nextPage);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(event.getX() - downX);
                if (dx > touchSlop && dx > Math.abs(event.getY() - downY) && getParent() != null) {
                    // A sideways swipe belongs to the banner, not to the list around it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
            // A swipe takes effect here only when the finger lifts, and moves by one whole image;
            // in the library the ViewPager drags the page along with the finger.
            case MotionEvent.ACTION_UP: {
                float dx = event.getX() - downX;
                int count = imageViews.size();
                if (Math.abs(dx) > touchSlop && count > 1) {
                    show(dx < 0 ? (current + 1) % count : (current - 1 + count) % count);
                } else if (Math.abs(dx) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    performClick();
                }
                startAutoPlay();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onBannerListener != null && !imageViews.isEmpty()) {
            onBannerListener.OnBannerClick(current);
            return true;
        }
        return handled;
    }
}
