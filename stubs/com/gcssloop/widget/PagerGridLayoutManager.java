// Stand-in for gcssloop PagerGridLayoutManager: only the members this app calls, written from its callers.
package com.gcssloop.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out in pages of rows x columns, filled row by row; pages follow each other
 * horizontally (HORIZONTAL) or vertically (VERTICAL), one page per RecyclerView size. Scrolling
 * settles on the nearest page. Item width is the page width / columns; item height is the page
 * height / rows, or, when the RecyclerView's height is not fixed, the first item's own height (the
 * RecyclerView then wraps the rows of one page).
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int rows;
    private final int columns;
    private final int orientation;
    private final int onePageSize;

    private RecyclerView recyclerView;
    private PageListener pageListener;
    private boolean changeSelectInScrolling = true;
    private int offset;
    private int pageCount = -1;
    private int pageIndex = -1;
    /** Item height taken from the first item when the height is not fixed; -1 otherwise. */
    private int wrappedItemHeight = -1;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
        this.onePageSize = this.rows * this.columns;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /** true: the selected page is reported while scrolling; false: only once scrolling stops. */
    public void setChangeSelectInScrolling(boolean changeSelectInScrolling) {
        this.changeSelectInScrolling = changeSelectInScrolling;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    // ----- measure -----

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        wrappedItemHeight = -1;
        if (heightMode != View.MeasureSpec.EXACTLY) {
            int count = state.getItemCount();
            int wrapped = 0;
            if (count > 0) {
                int itemWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight()) / columns;
                View first = recycler.getViewForPosition(0);
                first.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                wrappedItemHeight = first.getMeasuredHeight();
                recycler.recycleView(first);
                int rowsShown = Math.min(rows, (count + columns - 1) / columns);
                wrapped = wrappedItemHeight * rowsShown;
            }
            wrapped += getPaddingTop() + getPaddingBottom();
            height = heightMode == View.MeasureSpec.AT_MOST ? Math.min(wrapped, height) : wrapped;
        }
        setMeasuredDimension(width, height);
    }

    // ----- layout -----

    private int usableWidth() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private int usableHeight() {
        return Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    private int pageLength() {
        return orientation == HORIZONTAL ? usableWidth() : usableHeight();
    }

    private int maxOffset() {
        return Math.max(0, (pageCount - 1) * pageLength());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        int count = state.getItemCount();
        int pages = count == 0 ? 0 : (count + onePageSize - 1) / onePageSize;
        if (pages != pageCount) {
            pageCount = pages;
            if (pageListener != null) {
                pageListener.onPageSizeChanged(pageCount);
            }
        }
        offset = Math.max(0, Math.min(offset, maxOffset()));
        fill(recycler, count);
        updatePageIndex();
    }

    /** Places the items that are on screen at the current offset, recycling the rest. */
    private void fill(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        int width = usableWidth();
        int height = usableHeight();
        int itemWidth = width / columns;
        int itemHeight = wrappedItemHeight > 0 ? wrappedItemHeight : height / rows;
        int pageLength = pageLength();
        for (int i = 0; i < count; i++) {
            int page = i / onePageSize;
            int row = (i % onePageSize) / columns;
            int column = i % columns;
            int left = column * itemWidth;
            int top = row * itemHeight;
            if (orientation == HORIZONTAL) {
                left += page * pageLength - offset;
            } else {
                top += page * pageLength - offset;
            }
            if (left + itemWidth <= 0 || left >= width || top + itemHeight <= 0 || top >= height) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
            left += getPaddingLeft();
            top += getPaddingTop();
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
        }
        List<RecyclerView.ViewHolder> leftOver = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : leftOver) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    // ----- scrolling -----

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == HORIZONTAL ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == VERTICAL ? scrollBy(dy, recycler, state) : 0;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(offset + delta, maxOffset()));
        int consumed = target - offset;
        offset = target;
        fill(recycler, state.getItemCount());
        if (changeSelectInScrolling) {
            updatePageIndex();
        }
        return consumed;
    }

    /**
     * When scrolling stops, this snaps to the nearest page by itself with smoothScrollBy. In
     * gcssloop's library the manager does not snap; that comes from a PagerGridSnapHelper attached
     * to the RecyclerView.
     */
    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int pageLength = pageLength();
        if (pageLength > 0 && recyclerView != null) {
            int nearest = Math.round(offset / (float) pageLength) * pageLength;
            if (nearest != offset) {
                if (orientation == HORIZONTAL) {
                    recyclerView.smoothScrollBy(nearest - offset, 0);
                } else {
                    recyclerView.smoothScrollBy(0, nearest - offset);
                }
                return;
            }
        }
        updatePageIndex();
    }

    private void updatePageIndex() {
        int pageLength = pageLength();
        if (pageCount <= 0 || pageLength <= 0) {
            return;
        }
        int index = Math.min(pageCount - 1, Math.round(offset / (float) pageLength));
        if (index != pageIndex) {
            pageIndex = index;
            if (pageListener != null) {
                pageListener.onPageSelect(pageIndex);
            }
        }
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return orientation == HORIZONTAL ? offset : 0;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return orientation == HORIZONTAL ? usableWidth() : 0;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return orientation == HORIZONTAL ? Math.max(0, pageCount) * usableWidth() : 0;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return orientation == VERTICAL ? offset : 0;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return orientation == VERTICAL ? usableHeight() : 0;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return orientation == VERTICAL ? Math.max(0, pageCount) * usableHeight() : 0;
    }
}
