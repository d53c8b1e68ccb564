/*
 * Shows the order statistics screen through BaseNotMainActivity with the title "订单统计". It turns
 * search on, and selecting search opens the statistics search screen through Jumper.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

public class AgentOrderStatisticsActivity extends BaseNotMainActivity {

    @Override
    protected CharSequence getTitleDesc() {
        return "订单统计";
    }

    @Override
    public int getLayoutId() {
        return R.layout.agent_order_statistics_activity_layout;
    }

    public static void start(FragmentActivity activity) {
        // Starts the screen with no extras, so the screen takes no input from its caller.
        Intent intent = new Intent();
        intent.setClass(activity, AgentOrderStatisticsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isSearchEnable() {
        return true;
    }

    @Override
    protected void onSelectedSearch() {
        Jumper.startAgentOrderStatisticsSearchActivity(getActivity());
    }
}
