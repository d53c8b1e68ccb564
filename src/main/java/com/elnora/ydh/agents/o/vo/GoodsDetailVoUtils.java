/*
 * Builds optional weight and brand rows for the detail list. Each method returns null when the
 * matching feature is off in the settings, so callers must skip null rows.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.core.IServerSetting;
import com.elnora.ydh.agents.core.IServerSettingUtils;
import com.elnora.ydh.agents.manager.AppManager;

public class GoodsDetailVoUtils {
    public static CommodityDetailDetailsLayoutItemVo getCommodityDetailDetailsLayoutItemVoWeight(GoodsDetailVo goodsDetailVo) {
        CommodityDetailDetailsLayoutItemVo ctv = null;
        IServerSetting instance = AppManager.getInstance(AppContext.context).getServerSetting();
        // A null server setting also yields no weight row. The value is the number text from
        // NumberUtils.toIntString followed directly by the unit name.
        if(instance !=null && IServerSettingUtils.isUseProductWeight(instance)) {
            ctv = new CommodityDetailDetailsLayoutItemVo();
            ctv.setKey("商品重量");
            ctv.setValue(NumberUtils.toIntString(goodsDetailVo.getWeight()) + instance.getWeightUnitName());
        }

        return ctv;
    }

    public  static CommodityDetailDetailsLayoutItemVo getCommodityDetailDetailsLayoutItemVoProductBrandName(GoodsDetailVo goodsDetailVo){
        CommodityDetailDetailsLayoutItemVo layoutItemVo = null;
        SystemConfigVo systemConfigVo = AppManager.getInstance(AppContext.context).getSystemConfig();

        // Even with the brand feature on, a variant with a null brand name gets no row.
        if(systemConfigVo != null && systemConfigVo.isUseProductBrand() && goodsDetailVo.getProductBrandName() !=null) {
            layoutItemVo = new CommodityDetailDetailsLayoutItemVo();
            layoutItemVo.setKey("品牌");
            layoutItemVo.setValue(goodsDetailVo.getProductBrandName());
        }
        return layoutItemVo;
    }

}
