// Stand-in for the dspec design-spec overlay (lucasr): a FrameLayout that draws its DesignSpec over its children.
package org.lucasr.dspec;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DesignSpecFrameLayout extends FrameLayout {

	private final DesignSpec designSpec;

	public DesignSpecFrameLayout(Context context) {
		this(context, null);
	}

	public DesignSpecFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DesignSpecFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The attrs are ignored here, whereas the library reads their designSpec attribute and
		// loads that spec.
		designSpec = new DesignSpec(this);
	}

	public DesignSpec getDesignSpec() {
		return designSpec;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		designSpec.draw(canvas);
	}
}
