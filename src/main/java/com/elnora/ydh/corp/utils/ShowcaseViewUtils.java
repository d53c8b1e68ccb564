/*
 * Shows a one-time ShowcaseView overlay that highlights a given view with a hint title and a
 * custom confirm button, then moves that button to the bottom centre of the screen. The
 * single-shot id is passed to the ShowcaseView builder, which uses it to remember that the overlay
 * was shown, so a repeated call with the same id does not show it again.
 */
package com.elnora.ydh.corp.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quavanor.mobile.util.AndroidUtils;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.elnora.ydh.agents.R;

public class ShowcaseViewUtils {
	

    /**
     * 一次性提示
     * @param context
     * @param targetView
     * @param hintInfo
     * @param singleShotId
     */
    public static void toShowCaseView(Activity context, View targetView, String hintInfo, Long singleShotId) {
    	// Pixel paddings are derived from dp values so the button has the same visual size on
    	// screens of different density.
    	int margin8dp = AndroidUtils.dip2px(context, 8);
    	int margin32dp = AndroidUtils.dip2px(context, 32);
    	Button button = new Button(context);
    	button.setText("我知道啦");
    	button.setGravity(Gravity.CENTER);
    	button.setPadding(margin32dp, margin8dp, margin32dp, margin8dp);
    	// The button's text colour and red background come from app resources, so the overlay
    	// matches the app's own title and button styling.
    	button.setTextColor(context.getResources().getColor(com.elnora.ydh.agents.R.color.title_bar_title_font_color));
    	button.setBackgroundDrawable(context.getResources().getDrawable(com.elnora.ydh.agents.R.drawable.bg_btn_red));
        // ViewTarget takes the highlight position from the target view's on-screen location.
        ViewTarget viewTarget = new ViewTarget(targetView);
        // replaceEndButton swaps the library's default end button for the styled button above, so
        // the styling is kept.
        ShowcaseView showcaseView = new ShowcaseView.Builder(context)
        .withHoloShowcase()
        .setContentTitle(hintInfo)
        .setTarget(viewTarget)
        .setStyle(com.elnora.ydh.agents.R.style.CustomShowcaseTheme)
        .singleShot(singleShotId)
        .replaceEndButton(button)
        .build();
        //设置位置
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The button is placed bottom-centre with a 32dp bottom margin; setButtonPosition below
        // overrides the library's default placement.
        lps.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int margin = AndroidUtils.dip2px(context, 32);
        lps.setMargins(0, 0, 0, margin);
        showcaseView.setButtonPosition(lps);
    }
    
}
