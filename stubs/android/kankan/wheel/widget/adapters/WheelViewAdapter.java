// Stand-in for the kankan wheel widget (android-wheel): the adapter a WheelView takes its rows from.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	int getItemsCount();

	/** The row view for index; convertView is an earlier row that may be reused. */
	View getItem(int index, View convertView, ViewGroup parent);
}
