/*
 * Reuses the parent commodity type screen unchanged, except that it inflates a corp-specific
 * layout.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.CommodityTypeActivity;
import com.elnora.ydh.agents.R;

public class CorpAppendCommodityTypeActivity extends CommodityTypeActivity {

    @Override
    public int getLayoutId() {
        return R.layout.corp_append_commodity_type_activity;
    }
}
