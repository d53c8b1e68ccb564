// Stand-in for the kankan wheel widget (android-wheel): a vertical picker wheel; dragging it moves the selected row, which sits between the two lines in the middle.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {

	/** Rows shown at once; the middle one is the current item. */
	private static final int VISIBLE_ITEMS = 5;

	private WheelViewAdapter viewAdapter;
	private int currentItem;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	/** Rows by index for the current adapter, measured to this view's width. */
	private final SparseArray<View> rows = new SparseArray<View>();
	private FrameLayout rowParent;
	private int itemHeight;

	/** How far (pixels) the wheel is dragged away from currentItem; positive = towards earlier items. */
	private int scrollingOffset;
	private boolean isScrollingPerformed;
	private float lastTouchY;
	private final Paint linePaint = new Paint();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		rowParent = new FrameLayout(context);
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(2);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		rows.clear();
		itemHeight = 0;
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Ignored while the adapter has no rows; an index out of range is clamped to the first/last row. */
	public void setCurrentItem(int index) {
		// An index out of range is clamped to the first or last row here. When the library's wheel
		// is not cyclic, it ignores such an index and keeps the current item. It also tells its
		// changing listeners, and this stub has none.
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, count - 1));
		if (index != currentItem) {
			currentItem = index;
			scrollingOffset = 0;
			invalidate();
		}
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private View getRow(int index) {
		View row = rows.get(index);
		if (row == null && index >= 0 && index < getItemsCount()) {
			row = viewAdapter.getItem(index, null, rowParent);
			if (row != null) {
				int widthSpec = getWidth() > 0 ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				ViewGroup.LayoutParams lp = row.getLayoutParams();
				int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				row.measure(widthSpec, heightSpec);
				row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
				rows.put(index, row);
			}
		}
		return row;
	}

	/** Height of one row, taken from the first row; 40dp while there is none. */
	private int getItemHeight() {
		if (itemHeight == 0) {
			View first = getRow(0);
			if (first != null && first.getMeasuredHeight() > 0) {
				itemHeight = first.getMeasuredHeight();
			} else {
				return (int) (40 * getResources().getDisplayMetrics().density);
			}
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? getSuggestedMinimumWidth() : MeasureSpec.getSize(widthMeasureSpec);
		int height = resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Rows were measured to the old width.
		rows.clear();
		itemHeight = 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int h = getItemHeight();
		int centerTop = (getHeight() - h) / 2;
		// Here the number of rows comes from a fixed constant, whereas the library's wheel lets
		// setVisibleItems change it.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			View row = getRow(i);
			if (row != null) {
				canvas.save();
				canvas.translate(0, centerTop + (i - currentItem) * h + scrollingOffset);
				row.draw(canvas);
				canvas.restore();
			}
		}
		canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
		canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int dy = (int) (event.getY() - lastTouchY);
			if (dy != 0) {
				lastTouchY = event.getY();
				if (!isScrollingPerformed) {
					isScrollingPerformed = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(this);
					}
				}
				doScroll(dy);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The drag ends by jumping straight to the nearest row, with no fling and no
			// animation. The library's wheel flings and then scrolls smoothly into place before it
			// reports the finish.
			if (isScrollingPerformed) {
				// Snap to the row nearest the middle.
				int h = getItemHeight();
				if (scrollingOffset > h / 2) {
					currentItem = Math.max(0, currentItem - 1);
				} else if (scrollingOffset < -h / 2) {
					currentItem = Math.min(getItemsCount() - 1, currentItem + 1);
				}
				scrollingOffset = 0;
				isScrollingPerformed = false;
				invalidate();
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			break;
		}
		return true;
	}

	private void doScroll(int dy) {
		int h = getItemHeight();
		int count = getItemsCount();
		scrollingOffset += dy;
		int steps = scrollingOffset / h;
		int pos = Math.max(0, Math.min(currentItem - steps, count - 1));
		scrollingOffset -= (currentItem - pos) * h;
		currentItem = pos;
		// Neither end can be dragged past.
		if ((currentItem == 0 && scrollingOffset > 0) || (currentItem == count - 1 && scrollingOffset < 0)) {
			scrollingOffset = 0;
		}
		invalidate();
	}
}
