/*
 * Adds a label-search header view above the commodity type list once the base initViews has
 * finished setting up the list.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnora.sdk.o.so.ProductTagsSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.CommodityTypeFragment1;

public class CorpCommodityTypeWithHeader extends CommodityTypeFragment1 {
    private LinearLayout llLabelsList;
    private LinearLayout llCommodityLabelSearchContainer;
    private View vTypeheader;
    private Button btnAllCommodity;

    @Override
    public void initViews() {
        super.initViews();
        initViewCommodityTypeHeader();
    }

    private void initViewCommodityTypeHeader() {
        // Inflated and added each time initViews runs, after the base setup, so the list the
        // header is added to is already prepared.
        vTypeheader = inflate(R.layout.corp_commodity_label_search_layout);

        vTypeheader.setVisibility(View.VISIBLE);
        getListView().addHeaderView(vTypeheader);
    }

    private View getItemView(ProductTagsSo productTagsSo) {
        // Builds a standalone row, inflated with no parent, whose name text is the tag's name.
        View view = getLayoutInflater(null).inflate(R.layout.item_layout, null);

        TextView labelName = (TextView) view.findViewById(R.id.name);
        labelName.setText(productTagsSo.getTagName());

        return view;
    }

}
