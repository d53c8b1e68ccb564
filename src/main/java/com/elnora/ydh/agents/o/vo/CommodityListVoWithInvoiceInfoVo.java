/*
 * Picks the tax point and the label template used to show the order total, based on the server's
 * taxation setting and the invoice choice.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.log.LoggerFactory;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.IServerSetting;
import com.elnora.ydh.agents.core.IServerSettingUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.AppManager;

import org.slf4j.Logger;

public class CommodityListVoWithInvoiceInfoVo extends CommodityListVoWithInvoiceInfoVo1{

    private static final long serialVersionUID = 1L;

    public  final Logger logger = LoggerFactory.getLogger("YDH");


    @Override
    public CharSequence getWithLabelTotalPriceDescWithInvoice(Context context) {
        CharSequence description;
        IServerSetting iServerSetting = AppManager.getInstance(context).getServerSetting();
        boolean taxation = IServerSettingUtils.isTaxation(iServerSetting);
        double taxPoint = 0D;
        if (!taxation) {
            description = AppHelper.getPriceDesc(context, getTotalPrice(taxPoint).doubleValue(), R.string.tpl_totalPriceDesc);
        } else {
            taxPoint = getInvoiceInfoVo().getTaxPoint();
            //判断是否需要发票
            boolean noInvoice = getInvoiceInfoVo().isNoNeed();
            if (noInvoice){
                description = AppHelper.getPriceDesc(context, getTotalPrice(taxPoint).doubleValue(), R.string.tpl_totalPriceDesc);

            }else{
                description = AppHelper.getPriceDesc(context, getTotalPrice(taxPoint).doubleValue(), R.string.tpl_total_price_with_invoice_desc);

            }
        }


        return description;
    }
}
