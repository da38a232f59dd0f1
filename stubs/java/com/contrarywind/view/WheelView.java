// Stand-in for the contrarywind WheelView (no registry here serves that library): only the members
// that the project's wheel tasks, handler and adapters use, doing the scrolling state for real.
package com.contrarywind.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import app.wheel.SmoothScrollTask;
import app.wheel.WheelMessageHandler;
import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends View {
    public enum ACTION { FLING }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Handler handler = new WheelMessageHandler(this);
    private final Timer timer = new Timer(true);
    private volatile TimerTask task;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private final float itemHeight;
    private volatile float totalScrollY;
    private int initPosition;
    private boolean loop;

    /**
     * Item height is fixed by this constructor here. The library's WheelView takes a Context and
     * attributes and works the height out from its text size and line spacing.
     */
    public WheelView(Context context, float itemHeight) {
        super(context);
        this.itemHeight = itemHeight;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean loop) {
        this.loop = loop;
    }

    /** Starts the wheel at index with no scroll offset. */
    public void setCurrentItem(int index) {
        initPosition = index;
        totalScrollY = 0;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Whether the wheel loops round. */
    public boolean isLoop() {
        return loop;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    /** Scrolls to the nearest item boundary with a SmoothScrollTask every 10 ms. */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        float rest = (totalScrollY % itemHeight + itemHeight) % itemHeight;
        int offset = (int) (rest > itemHeight / 2 ? itemHeight - rest : -rest);
        task = new SmoothScrollTask(this, offset);
        timer.schedule(task, 0, 10);
    }

    /** Cancels the running scroll task, if any. */
    public void cancelFuture() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /** Reports the item nearest the current scroll position to the listener. */
    public void onItemSelected() {
        int count = getItemsCount();
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        index = loop ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
        if (listener != null) {
            listener.onItemSelected(index);
        }
    }
}
