// Stand-in for the kankan wheel widget (android-wheel): listener told when a drag on the wheel starts and ends.
package kankan.wheel.widget;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
