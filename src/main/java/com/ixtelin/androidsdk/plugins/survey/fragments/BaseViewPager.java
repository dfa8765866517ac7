/*
 * Lays pages out in one horizontal strip, each page as wide as the pager's inner width and
 * pageMargin apart, and shows a page by scrolling the pager itself to that page's offset. populate
 * keeps adapter pages within offscreenPageLimit of currentItem and destroys the others, tracking
 * each live page by position; onLayout matches children back to those records to place them. Drags
 * scroll directly; on release, a fling or a move of over half a page picks the next item, which
 * setCurrentItem and computeScroll then settle. Listeners hear selection, scroll offset and state
 * changes.
 */
package com.ixtelin.androidsdk.plugins.survey.fragments;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * A small horizontal pager over a PagerItemAdapter: pages sit side by side, pageMargin apart,
 * inside the padding; the current one is scrolled into view. Pages further than the offscreen
 * limit from the current one are given back to the adapter. A horizontal drag moves a page on or
 * back.
 */
public class BaseViewPager extends ViewGroup {

    /**
     * Reported through onPageScrollStateChanged; setScrollState only reports real changes.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * position is the page's offset from the centre position in pages: 0 current, -1 one to the
     * left, 1 one to the right.
     */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    /**
     * Links an adapter object to its page position; isViewFromObject maps a child view back to its
     * record.
     */
    private static class ItemInfo {
        Object object;
        int position;
    }

    /**
     * Unordered and searched linearly; after populate it holds at most 2*offscreenPageLimit+1
     * records.
     */
    private final ArrayList<ItemInfo> items = new ArrayList<>();
    private final Scroller scroller;
    /**
     * Distance in px a finger must travel horizontally before a drag starts.
     */
    private final int touchSlop;
    /**
     * Release speed in px/s above which a drag changes page whatever the distance moved.
     */
    private final int minFlingVelocity;
    private PagerItemAdapter adapter;
    private int currentItem;
    private int pageMargin;
    /**
     * Kept at 1 or more, so a neighbour on each side exists when the pages allow it.
     */
    private int offscreenPageLimit = 1;
    private PageTransformer pageTransformer;
    private OnPageChangeListener listener;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * lastMotionX is the previous drag x, used for step-by-step scrolling; the initial coordinates
     * measure total travel and decide the direction.
     */
    private float lastMotionX, initialMotionX, initialMotionY;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public BaseViewPager(Context context) {
        this(context, null);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(PagerItemAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        // Any later data change reruns populate, which adds or drops pages for the new count.
        adapter.setDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                populate();
            }
        });
        populate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        requestLayout();
    }

    public void setOffscreenPageLimit(int limit) {
        // Values below 1 become 1. With limit 2 and current item 5, pages 3 to 7 stay alive.
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    /**
     * reverseDrawingOrder is accepted for the caller's form only: pages never overlap here.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        pageTransformer = transformer;
        transformPages();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) return;
        // Clamps to the valid range: with 4 pages, 9 becomes 3 and -2 becomes 0.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        // Pages are populated before onPageSelected, so the selected page already exists when the
        // listener hears of it.
        populate();
        if (changed && listener != null) {
            listener.onPageSelected(item);
        }
        scrollToItem(smoothScroll);
    }

    private int getClientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getPageOffset(int position) {
        // Example: with client width 300px and margin 20px, page 2 starts 640px into the strip.
        return position * (getClientWidth() + pageMargin);
    }

    private void scrollToItem(boolean smoothScroll) {
        int destX = getPageOffset(currentItem);
        // Before the first measure the width is 0 and every offset is 0, so it jumps instead.
        // onLayout re-pins the scroll once real sizes are known.
        if (!smoothScroll || getClientWidth() <= 0) {
            scroller.abortAnimation();
            scrollTo(destX, 0);
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        int dx = destX - getScrollX();
        if (dx == 0) {
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        // A 400ms animation from the current scroll position; computeScroll moves the view frame
        // by frame.
        scroller.startScroll(getScrollX(), 0, dx, 0, 400);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (scrollState == SCROLL_STATE_SETTLING) {
            // Once the animation ends, this snaps to the current item's exact offset, which also
            // covers a width change during the settle, and reports idle.
            scrollTo(getPageOffset(currentItem), 0);
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void setScrollState(int state) {
        if (scrollState == state) return;
        scrollState = state;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Keeps the pages within offscreenPageLimit of the current one and drops the rest.
     */
    void populate() {
        if (adapter == null) return;
        int count = adapter.getCount();
        // With count 0, end is -1, so nothing is created and every record is destroyed below.
        int start = Math.max(0, currentItem - offscreenPageLimit);
        int end = Math.min(count - 1, currentItem + offscreenPageLimit);
        adapter.startUpdate(this);
        // Walks backwards so that items.remove(i) does not skip the following record.
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo item = items.get(i);
            if (item.position < start || item.position > end) {
                adapter.destroyItem(this, item.position, item.object);
                items.remove(i);
            }
        }
        for (int position = start; position <= end; position++) {
            if (findItem(position) == null) {
                ItemInfo item = new ItemInfo();
                item.position = position;
                item.object = adapter.instantiateItem(this, position);
                items.add(item);
            }
        }
        ItemInfo current = findItem(currentItem);
        if (current != null) {
            // Tells the adapter which live page is the current one.
            adapter.setPrimaryItem(this, currentItem, current.object);
        }
        adapter.finishUpdate(this);
        // New or removed pages need a fresh layout pass to be placed.
        requestLayout();
    }

    private ItemInfo findItem(int position) {
        for (ItemInfo item : items) {
            if (item.position == position) return item;
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo item : items) {
            if (adapter.isViewFromObject(child, item.object)) return item;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent offers (0 when unspecified) and measures every visible child
        // at exactly the inner size, so each page fills the viewport.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = getClientWidth();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo item = infoForChild(child);
            // Children with no live record are not repositioned.
            if (item == null || child.getVisibility() == GONE) continue;
            int left = getPaddingLeft() + getPageOffset(item.position);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        // While a settle is running, computeScroll owns the position. Otherwise layout re-pins the
        // scroll, so a size change keeps the current page in view.
        if (scroller.isFinished()) {
            scrollTo(getPageOffset(currentItem), 0);
        }
        transformPages();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int pageWidth = getClientWidth() + pageMargin;
        if (pageWidth > 0 && listener != null) {
            // Example: with pageWidth 320 and scroll 480, position is 1, offsetPixels 160 and the
            // offset 0.5.
            int position = l / pageWidth;
            int offsetPixels = l - position * pageWidth;
            listener.onPageScrolled(position, (float) offsetPixels / pageWidth, offsetPixels);
        }
        transformPages();
    }

    private void transformPages() {
        int clientWidth = getClientWidth();
        if (pageTransformer == null || clientWidth <= 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: client width 300, margin 20, a child at paddingLeft+640 and scrollX 320
            // give (640-320)/320 = 1.0, one page to the right.
            float position = (float) (child.getLeft() - getPaddingLeft() - getScrollX()) / (clientWidth + pageMargin);
            pageTransformer.transformPage(child, position);
        }
    }

    /**
     * Claims the gesture only once horizontal travel beats both the slop and the vertical travel,
     * leaving taps and vertical scrolls to the children. After that, the events come to
     * onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionX = lastMotionX = event.getX();
                initialMotionY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - initialMotionX);
                float dy = Math.abs(event.getY() - initialMotionY);
                if (dx > touchSlop && dx > dy) {
                    startDrag(event.getX());
                }
                break;
        }
        return dragging;
    }

    private void startDrag(float x) {
        dragging = true;
        lastMotionX = x;
        scroller.abortAnimation();
        // Stops ancestors, such as a vertical scroller, from taking the gesture in the middle of a
        // drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when there are no pages lets the touch go to the parent.
        if (adapter == null || adapter.getCount() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionX = lastMotionX = event.getX();
                initialMotionY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel is checked here, because a touch arriving directly was
                // not claimed by any child.
                if (!dragging && Math.abs(event.getX() - initialMotionX) > touchSlop) {
                    startDrag(event.getX());
                }
                if (dragging) {
                    int maxX = getPageOffset(adapter.getCount() - 1);
                    // Moving the finger left scrolls right; the scroll is clamped between the
                    // first and last page offsets.
                    float x = getScrollX() + lastMotionX - event.getX();
                    scrollTo((int) Math.max(0, Math.min(maxX, x)), 0);
                    lastMotionX = event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    float moved = initialMotionX - event.getX();
                    int target = currentItem;
                    // Example: with client width 300, a slow 200px move left is more than 150, so
                    // target becomes the next page. A fast short flick also moves a page, and
                    // setCurrentItem clamps at the ends.
                    if (Math.abs(velocity) > minFlingVelocity || Math.abs(moved) > getClientWidth() / 2f) {
                        target += moved > 0 ? 1 : -1;
                    }
                    dragging = false;
                    // Settles from the dragged position, changing the state to settling, or to
                    // idle if the scroll is already exact.
                    setCurrentItem(target, true);
                }
                // Recycled on every release or cancel, including gestures that never became drags.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }
}
