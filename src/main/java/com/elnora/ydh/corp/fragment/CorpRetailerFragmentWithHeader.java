/*
 * Builds the add and search controls for the retailer list in two places: a header view added to
 * the ListView and the no-data panel in the fragment layout. Both sets use the company order name
 * in their labels, and both route to the same add and search handlers. initViews builds the header
 * first and then the panel, after the base views exist. Adding a retailer needs the
 * manage-customer right; otherwise a toast is shown.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.CorpAddRetailerActivity;
import com.elnora.ydh.corp.CorpSearchRetailerActivity;

public class CorpRetailerFragmentWithHeader extends CorpRetailerFragmentWithCore {


    /**
     * Add button inside the no-data panel, separate from the one in the list header.
     */
    private Button btnNodataAddRetailer;
    private Button btnAddRetailer;
    private LinearLayout linearLayoutNoData;

    /**
     * The list header and the no-data panel each label and wire their own add button.
     */
    @Override
    public void initViews() {
        super.initViews();
        initViewListHeader();
        noDataInitView();
    }

    /**
     * Inflated list header; subclasses find their own extra header views in it after calling
     * initViewListHeader.
     */
    protected View vHeader;
    protected void initViewListHeader() {
        vHeader = inflate(R.layout.corp_retailer_listheader_layout);
        vHeader.setVisibility(View.VISIBLE);
        // The header is added to the ListView, so list positions include it.
        getListView().addHeaderView(vHeader);
         String companyOrderName = getCompanyOrderName();
        btnAddRetailer=(Button)vHeader.findViewById(R.id.btnAddRetailer);
        // For example, if the company order name were "客户", the button would read "新增客户", the
        // search label "客户查询" and the all label "全部客户".
        btnAddRetailer.setText("新增"+companyOrderName);
        btnAddRetailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAddRetailer(v);
            }
        });
        TextView tvSearch = (TextView)vHeader.findViewById(R.id.tvSearch);
        ViewUtils.setText(tvSearch, companyOrderName+"查询");

        TextView tvAll = (TextView)vHeader.findViewById(R.id.tvAll);
        ViewUtils.setText(tvAll, "全部"+companyOrderName);

        View llSearch= vHeader.findViewById(R.id.llSearch);
        llSearch .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSearchRetailer();
            }
        });
    }

    public void noDataInitView(){
        // The no-data panel is looked up in the fragment's own layout and made visible here.
        linearLayoutNoData=(LinearLayout)findViewById(R.id.llCustomerHeader);
        linearLayoutNoData.setVisibility(View.VISIBLE);
        // Uses the same view ids as the header, but looks them up inside the panel so the two sets
        // of controls stay separate.
        btnNodataAddRetailer = (Button)linearLayoutNoData.findViewById(R.id.btnAddRetailer);
        String companyOrderName = getCompanyOrderName();
        btnNodataAddRetailer.setText("新增"+companyOrderName);
        btnNodataAddRetailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAddRetailer(v);
            }
        });
        TextView tvSearch = (TextView)linearLayoutNoData.findViewById(R.id.tvSearch);
        ViewUtils.setText(tvSearch, companyOrderName+"查询");
        TextView tvAll = (TextView)linearLayoutNoData.findViewById(R.id.tvAll);
        ViewUtils.setText(tvAll, "全部"+companyOrderName);
        View llSearch= linearLayoutNoData .findViewById(R.id.llSearch);
        llSearch .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSearchRetailer();
            }
        });
    }

    protected void onClickSearchRetailer() {
        // The navigation runs inside onEvent, tagged with "onClickSearchRetailer".
        onEvent(new Runnable() {
            @Override
            public void run() {
                jumpToSearchRetailerActivity();
            }
        }, "onClickSearchRetailer");
    }
    protected void jumpToSearchRetailerActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CorpSearchRetailerActivity.class);
        startActivity(intent);
    }

    public void onClickAddRetailer(final View v) {
        onEvent(new Runnable() {
            @Override
            public void run() {
                // The permission is checked when clicked, not when the button is built, so a
                // change in the user's rights takes effect on the next click.
                if(getUserVo().hasRightManageCustomer()) {
                    jumpToAddRetailerActivity();
                }else{
                    toShowToast(getString(com.elnora.sdk.R.string.c403));
                }
            }
        }, "onClickAddRetailer");
    }

    public void jumpToAddRetailerActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CorpAddRetailerActivity.class);
        startActivity(intent);
    }

}
