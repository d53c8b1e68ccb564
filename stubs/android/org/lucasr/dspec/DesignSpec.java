// Stand-in for the dspec design-spec overlay (lucasr): draws a baseline grid over its host view when turned on; keylines and spacings come from a spec resource, which this stand-in has none of.
package org.lucasr.dspec;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class DesignSpec {

	private static final int BASELINE_GRID_COLOR = 0x44C2185B;
	private static final int BASELINE_GRID_CELL_DP = 8;

	private final View hostView;
	private final float density;
	private final Paint gridPaint = new Paint();
	private boolean baselineGridVisible;

	public DesignSpec(View hostView) {
		this.hostView = hostView;
		this.density = hostView.getResources().getDisplayMetrics().density;
		gridPaint.setColor(BASELINE_GRID_COLOR);
	}

	public DesignSpec setBaselineGridVisible(boolean visible) {
		baselineGridVisible = visible;
		hostView.invalidate();
		return this;
	}

	/** No keylines are defined, so there is nothing to show either way. */
	public DesignSpec setKeylinesVisible(boolean visible) {
		return this;
	}

	/** No spacings are defined, so there is nothing to show either way. */
	public DesignSpec setSpacingsVisible(boolean visible) {
		return this;
	}

	void draw(Canvas canvas) {
		if (!baselineGridVisible) {
			return;
		}
		float cell = BASELINE_GRID_CELL_DP * density;
		for (float y = cell; y < hostView.getHeight(); y += cell) {
			canvas.drawLine(0, y, hostView.getWidth(), y, gridPaint);
		}
	}
}
