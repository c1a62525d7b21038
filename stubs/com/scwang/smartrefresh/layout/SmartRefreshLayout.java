// Stand-in for SmartRefreshLayout 1.x: only the members this app calls, written from its callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A container around one content view (a list or a scroll view). Pulling the content down while it
 * is at its top starts a refresh; pulling it up while it is at its end starts a load-more. During
 * either, the content stays shifted and a spinner shows in the gap, until the caller calls
 * finishRefresh() / finishLoadMore(). Without a listener a refresh ends by itself after 3 s and a
 * load-more after 2 s.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static final long FINISH_REFRESH_WITHOUT_LISTENER_MS = 3000;
    private static final long FINISH_LOAD_MORE_WITHOUT_LISTENER_MS = 2000;
    /** The content follows the finger at half its speed. */
    private static final float DRAG_RATE = 0.5f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    /** Height of the spinner strip, and the pull distance that triggers. */
    private final int indicatorHeight;
    private final FrameLayout header;
    private final FrameLayout footer;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private int state = STATE_NONE;

    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    private float offset;

    private final Runnable finishRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            finishRefresh();
        }
    };

    private final Runnable finishLoadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            finishLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (60 * density);
        header = makeIndicator(context, (int) (30 * density));
        footer = makeIndicator(context, (int) (30 * density));
        addView(header);
        addView(footer);
    }

    /**
     * Each indicator here is a bare spinner in a strip. SmartRefreshLayout 1.x instead draws its
     * own default header and footer views, or ones the app sets, which react to the pull.
     */
    private static FrameLayout makeIndicator(Context context, int spinnerSize) {
        FrameLayout strip = new FrameLayout(context);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        strip.addView(spinner, new FrameLayout.LayoutParams(spinnerSize, spinnerSize, Gravity.CENTER));
        strip.setVisibility(View.INVISIBLE);
        return strip;
    }

    // ----- RefreshLayout -----

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /**
     * Shows the refreshing state at once and calls the refresh listener from the main looper, so a
     * listener set later in the same call chain is the one called. Returns false while a refresh
     * or a load-more is already running.
     */
    @Override
    public boolean autoRefresh() {
        if (state != STATE_NONE) {
            return false;
        }
        state = STATE_REFRESHING;
        // The content jumps straight to the open offset. SmartRefreshLayout animates the header
        // open before it calls the listener.
        setOffset(indicatorHeight);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_REFRESHING) {
                    notifyRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Here the content goes back to its place at once, with no animation. SmartRefreshLayout
        // 1.x's finishRefresh() animates the header closed after a short delay.
        handler.removeCallbacks(finishRefreshRunnable);
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            setOffset(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        // Like finishRefresh(), this closes at once. SmartRefreshLayout animates the footer
        // closed.
        handler.removeCallbacks(finishLoadMoreRunnable);
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            setOffset(0);
        }
        return this;
    }

    // ----- states -----

    private void startRefresh() {
        state = STATE_REFRESHING;
        setOffset(indicatorHeight);
        notifyRefresh();
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            handler.postDelayed(finishRefreshRunnable, FINISH_REFRESH_WITHOUT_LISTENER_MS);
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        setOffset(-indicatorHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            handler.postDelayed(finishLoadMoreRunnable, FINISH_LOAD_MORE_WITHOUT_LISTENER_MS);
        }
    }

    /** Shifts the content (down when positive) and shows the spinner in the uncovered strip. */
    private void setOffset(float y) {
        offset = y;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(y);
        }
        header.setTranslationY(y);
        footer.setTranslationY(y);
        header.setVisibility(y > 0 ? View.VISIBLE : View.INVISIBLE);
        footer.setVisibility(y < 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    // ----- touch -----

    /** Decides whether a move of dy from the down point starts a pull. */
    private boolean startsDrag(float dy) {
        View content = getContentView();
        if (state != STATE_NONE || content == null || !isEnabled()) {
            return false;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            pullingDown = true;
            return true;
        }
        if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
            pullingDown = false;
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when the content did not take the down event; keep the gesture.
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (!dragging && startsDrag(dy)) {
                    dragging = true;
                }
                if (dragging) {
                    float pulled = dy * DRAG_RATE;
                    setOffset(pullingDown ? Math.max(0, pulled) : Math.min(0, pulled));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pullingDown && offset >= indicatorHeight) {
                        startRefresh();
                    } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !pullingDown && offset <= -indicatorHeight) {
                        startLoadMore();
                    } else {
                        setOffset(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    // ----- measure and layout -----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        View content = getContentView();
        int contentW = 0;
        int contentH = 0;
        if (content != null && content.getVisibility() != View.GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentW = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentH = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(Math.max(contentW + padH, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(contentH + padV, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        if (content != null && content.getVisibility() != View.GONE) {
            // The content fills the box it was given.
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int w = Math.max(0, width - padH - lp.leftMargin - lp.rightMargin);
            int h = Math.max(0, height - padV - lp.topMargin - lp.bottomMargin);
            content.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        int stripW = MeasureSpec.makeMeasureSpec(Math.max(0, width - padH), MeasureSpec.EXACTLY);
        int stripH = MeasureSpec.makeMeasureSpec(indicatorHeight, MeasureSpec.EXACTLY);
        header.measure(stripW, stripH);
        footer.measure(stripW, stripH);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        View content = getContentView();
        if (content != null && content.getVisibility() != View.GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            content.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + content.getMeasuredWidth(),
                    top + lp.topMargin + content.getMeasuredHeight());
        }
        // The strips sit just outside the visible box; the offset slides them in.
        header.layout(left, top - indicatorHeight, right, top);
        footer.layout(left, bottom, right, bottom + indicatorHeight);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
