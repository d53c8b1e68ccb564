/*
 * Adds a header above the logistics-info list showing the shipment date, carrier and tracking
 * number from the KuaidiVo model. The header views are created in initViewListView, which must run
 * before toUpdateView fills them. Each base update then refreshes the header after the list
 * itself. Long-pressing the tracking-number container copies the number to the clipboard, or shows
 * a toast when there is none.
 */
package com.elnora.ydh.corp.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.o.vo.KuaidiVo;

public class CorpLogisticsInfoFragmentHeader extends CorpLogisticsInfoFragmentWithCore {

    private TextView tvSendDate;
    private TextView tvSendCompany;
    private TextView tvSendNumber;
    private LinearLayout llLogisticsNumberContain;
    private LogisticsNumberContainOnLongClickListener logisticsNumberContainOnLongClickListener = new LogisticsNumberContainOnLongClickListener();
    /**
     * The header is inflated with no parent and added to the refreshable list view, so it scrolls
     * with the list rows.
     */
    @Override
    protected void initViewListView(View root) {
        super.initViewListView(root);

        View vHeader = getLayoutInflater(null).inflate(R.layout.corp_logistics_info_listheader_layout, null);
        ptrListView.getRefreshableView().addHeaderView(vHeader);

        tvSendDate = (TextView) vHeader.findViewById(R.id.tvSendDate);
        tvSendCompany = (TextView) vHeader.findViewById(R.id.tvSendCompany);
        tvSendNumber = (TextView) vHeader.findViewById(R.id.tvSendNumber);
        llLogisticsNumberContain = (LinearLayout)vHeader.findViewById(R.id.ll_logistics_number_contain);
        llLogisticsNumberContain.setOnLongClickListener(logisticsNumberContainOnLongClickListener);
    }

    /**
     * Super runs first so the model is current before the header reads it.
     */
    @Override
    public void toUpdateView(Object object) {
        super.toUpdateView(object);
        toUpdateViewListViewHeader();
    }

    private void toUpdateViewListViewHeader() {
        ViewUtils.setText(tvSendDate, getSendDateDesc());
        ViewUtils.setText(tvSendCompany, getSendCompany());
        ViewUtils.setText(tvSendNumber, getSendNumber());
    }

    private CharSequence getSendNumber() {
        return getKuaidiVo().getSendNumber();
    }

    private CharSequence getSendCompany() {
        return getKuaidiVo().getSendCompany();
    }

    /**
     * Throws ClassCastException unless the model is a KuaidiVo, and each getter above depends on
     * this cast.
     */
    private KuaidiVo getKuaidiVo() {
        return (KuaidiVo) getModel();
    }

    private CharSequence getSendDateDesc() {
        return getKuaidiVo().getSendDateDesc();
    }

    /**
     * 物流单号复制监听
     *
     */
    private class LogisticsNumberContainOnLongClickListener implements View.OnLongClickListener {

        /**
         * toString() throws NullPointerException if getSendNumber() returns null. When
         * StringUtils.hasText finds no text, a toast is shown and false is returned so the event
         * is not consumed. Otherwise the number is copied as plain-text ClipData with a null
         * label, and true is returned.
         */
        @Override
        public boolean onLongClick(View v) {
            String sendNumber = getKuaidiVo().getSendNumber().toString();
            if (!StringUtils.hasText(sendNumber)) {
                toShowToast("物流单号缺失");
                return false;
            }

            ClipboardManager cmb = (ClipboardManager) getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, sendNumber);
            cmb.setPrimaryClip(clipData);
            toShowToast("物流单号 : " + sendNumber + "已复制");

            return true;
        }
    }
}
