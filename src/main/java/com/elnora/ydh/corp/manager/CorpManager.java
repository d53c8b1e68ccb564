/*
 * Turns the corp-side server and cache calls into the view objects that screens use. Each query
 * method sends the current access token and its arguments to getServerManager(), passes the
 * response to checkResult before reading it, and then unwraps the payload, usually copying its
 * item list into a new list VO. The four board settings are kept in getCacheManager() under a key
 * derived from their class, so each setting type has exactly one stored copy that its getter and
 * saver share. A single instance is shared through getInstance.
 */
package com.elnora.ydh.corp.manager;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.manager.BaseBusinessManager;
import com.elnora.ydh.agents.o.vo.YjfMoneyAccountBoardSettingVo;
import com.elnora.ydh.corp.o.so.AreaStatisticsDataListDataSo;
import com.elnora.ydh.corp.o.so.CorpCustomerListDataSo;
import com.elnora.ydh.corp.o.so.CorpCustomerListListDataSo;
import com.elnora.ydh.corp.o.so.CorpHomePageDataSo;
import com.elnora.ydh.corp.o.so.GoodsSellStatisticsDataListDataSo;
import com.elnora.ydh.corp.o.so.KuaidiDataSo;
import com.elnora.ydh.corp.o.so.MonthStatisticsDataListDataSo;
import com.elnora.ydh.corp.o.so.RetailerOrderStatisticsDataListDataSo;
import com.elnora.ydh.corp.o.vo.AreaStatisticsDataItemVo;
import com.elnora.ydh.corp.o.vo.AreaStatisticsDataListVo;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;
import com.elnora.ydh.corp.o.vo.CorpGoodsSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.CorpHomePageVo;
import com.elnora.ydh.corp.o.vo.CorpRetailerOrderBoardSettingVo;
import com.elnora.ydh.corp.o.vo.CorpRetailerVo;
import com.elnora.ydh.corp.o.vo.GoodsSellStatisticsDataItemVo;
import com.elnora.ydh.corp.o.vo.GoodsSellStatisticsDataListVo;
import com.elnora.ydh.corp.o.vo.KuaidiItemVo;
import com.elnora.ydh.corp.o.vo.KuaidiVo;
import com.elnora.ydh.corp.o.vo.MonthStatisticsDataItemVo;
import com.elnora.ydh.corp.o.vo.MonthStatisticsDataListVo;
import com.elnora.ydh.corp.o.vo.RetailerOrderStatisticsDataItemVo;
import com.elnora.ydh.corp.o.vo.RetailerOrderStatisticsDataListVo;

import java.util.ArrayList;
import java.util.Date;

public class CorpManager extends BaseBusinessManager {
	/**
	 * Shared instance, created by the first getInstance call and then returned to every later
	 * caller.
	 */
	private static CorpManager _instance;

	protected CorpManager(Context context) {
		// Keeps the application context rather than the caller's, so this long-lived singleton
		// holds no reference to a short-lived context such as an Activity.
		super(context.getApplicationContext());
	}

	/**
	 * Only the first caller's context is used to build the instance; contexts passed on later
	 * calls are ignored.
	 */
	public static CorpManager getInstance(Context context) {
		if (_instance == null) {
			_instance = new CorpManager(context);
		}
		return _instance;
	}

	/**
	 * Forwards every filter to getCustomerList in the same order, including nulls, so the server
	 * decides what a missing filter means. Only the item list from the paged response is kept; any
	 * other fields of the page are dropped.
	 */
	public CorpRetailerVo getRetailerVo(int pageIndex, int pageSize, String customerStatus, Long customertypeId, String name,Long provinceId,Long cityId,Long districtId, Long countryId ,Long customRegionId ,boolean rights)
	{
		CorpCustomerListDataSo customerListDataSo = getServerManager().getCustomerList(getAccessToken(), pageIndex, pageSize,customerStatus,customertypeId,name,provinceId,cityId,districtId,countryId,customRegionId,rights);
		// The response is checked before getData is read, so every caller depends on checkResult
		// to deal with a failed request first.
		checkResult(customerListDataSo);
		CorpCustomerListListDataSo listDetails = customerListDataSo.getData();
		ArrayList<CorpCustomerVo> data = listDetails.getItems();
		CorpRetailerVo corpRetailerVo = new CorpRetailerVo();
		corpRetailerVo.setItemList(data);
		return corpRetailerVo;
	}

	public CorpGoodsSellBoardSettingVo getCorpGoodsSellBoardSettingVo()
	{
		// Never returns null: when the cache has no entry, a fresh default object is returned.
		// Changes made to that default are not stored until saveCorpGoodsSellBoardSettingVo is
		// called with it.
		CorpGoodsSellBoardSettingVo vo = getCacheManager().get(getCacheKeyByClass(CorpGoodsSellBoardSettingVo.class), CorpGoodsSellBoardSettingVo.class);
		if(vo==null)
		{
			vo = new CorpGoodsSellBoardSettingVo();
		}
		return vo;
	}
	
	public void saveCorpGoodsSellBoardSettingVo(CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo)
	{
		// Writes under the same class-derived key that the getter reads, so each save replaces the
		// previous goods board setting.
		getCacheManager().put(getCacheKeyByClass(CorpGoodsSellBoardSettingVo.class), corpGoodsSellBoardSettingVo);
	}

	public void saveCorpAreaSellBoardSettingVo(CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo)
	{
		getCacheManager().put(getCacheKeyByClass(CorpAreaSellBoardSettingVo.class), corpAreaSellBoardSettingVo);
	}
	
	public CorpAreaSellBoardSettingVo getCorpAreaSellBoardSettingVo()
	{
		CorpAreaSellBoardSettingVo vo = getCacheManager().get(getCacheKeyByClass(CorpAreaSellBoardSettingVo.class), CorpAreaSellBoardSettingVo.class);
		if(vo==null)
		{
			vo = new CorpAreaSellBoardSettingVo();
		}
		return vo;
	}

	/**
	 * Same read-or-default pattern as the other board settings; the key comes from
	 * CorpRetailerOrderBoardSettingVo.class, so it never collides with them.
	 */
	public CorpRetailerOrderBoardSettingVo getCorpRetailerOrderBoardSettingVo() {
		CorpRetailerOrderBoardSettingVo vo = getCacheManager().get(getCacheKeyByClass(CorpRetailerOrderBoardSettingVo.class), CorpRetailerOrderBoardSettingVo.class);
		if (vo == null) {
			vo = new CorpRetailerOrderBoardSettingVo();
		}
		return vo;
	}

	public void saveCorpRetailerOrderBoardSettingVo(CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo)
	{
		getCacheManager().put(getCacheKeyByClass(CorpRetailerOrderBoardSettingVo.class), corpRetailerOrderBoardSettingVo);
	}

	/**
	 * This setting type comes from the agents package but is stored in this cache under its own
	 * class key.
	 */
	public YjfMoneyAccountBoardSettingVo getYjfMoneyAccountBoardSettingVo() {
		YjfMoneyAccountBoardSettingVo vo = getCacheManager().get(getCacheKeyByClass(YjfMoneyAccountBoardSettingVo.class), YjfMoneyAccountBoardSettingVo.class);
		if (vo == null) {
			vo = new YjfMoneyAccountBoardSettingVo();
		}
		return vo;
	}

	public void saveYjfMoneyAccountBoardSettingVo(YjfMoneyAccountBoardSettingVo yjfMoneyAccountBoardSettingVo)
	{
		getCacheManager().put(getCacheKeyByClass(YjfMoneyAccountBoardSettingVo.class), yjfMoneyAccountBoardSettingVo);
	}

	public MonthStatisticsDataListVo getMonthStatisticsDataListVo(Integer currentPage, Integer pageSize) {
		// Passes null for the two arguments between the token and the page number; only paging
		// varies for this query.
		MonthStatisticsDataListDataSo dataListDataSo= getServerManager().queryMonthStatisticsData(getAccessToken(),null,null,currentPage,pageSize);
		checkResult(dataListDataSo);
		ArrayList<MonthStatisticsDataItemVo> data = dataListDataSo.getData();
		MonthStatisticsDataListVo vo = new MonthStatisticsDataListVo();
		vo.setItemList(data);
		return vo;
	}

	public AreaStatisticsDataListVo getAreaStatisticsDataListVo(Date beginDate, Date endDate, Long provinceId, Long cityId, Long districtId, Integer currentPage, Integer pageSize, Long queryCountryId) {
		AreaStatisticsDataListDataSo dataListDataSo=getServerManager().queryAreaStatisticsData(getAccessToken(), beginDate, endDate,provinceId, cityId, districtId,currentPage,pageSize,queryCountryId);
		checkResult(dataListDataSo);
		ArrayList<AreaStatisticsDataItemVo> data = dataListDataSo.getData();
		AreaStatisticsDataListVo vo = new AreaStatisticsDataListVo();
		vo.setItemList(data);
		return vo;
	}


    public AreaStatisticsDataListVo getAttributionAreaStatisticsDataListVo(
            Date beginDate, Date endDate, Long customRegionId) {
        // Every call sends the fixed values "area", 13 and "queryDataDetial"; only the dates and
        // the region come from the caller. The result reuses the same list VO type as
        // getAreaStatisticsDataListVo.
        AreaStatisticsDataListDataSo dataListDataSo= getServerManager().queryAttributionAreaStatisticsData(getAccessToken(),"area",13, "queryDataDetial", beginDate, endDate, customRegionId);
        checkResult(dataListDataSo);
        ArrayList<AreaStatisticsDataItemVo> data = dataListDataSo.getData();
        AreaStatisticsDataListVo vo = new AreaStatisticsDataListVo();
        vo.setItemList(data);
        return vo;
    }
	
	public GoodsSellStatisticsDataListVo getGoodsSellStatisticsDataListVo(Date beginDate, Date endDate, Long productTypeId, Integer currentPage, Integer pageSize)
	{
		GoodsSellStatisticsDataListDataSo dataListDataSo= getServerManager().queryGoodsSellStatisticsData(getAccessToken(),  beginDate, endDate,productTypeId,currentPage,pageSize);
		checkResult(dataListDataSo);
		ArrayList<GoodsSellStatisticsDataItemVo> data = dataListDataSo.getData();
		GoodsSellStatisticsDataListVo vo = new GoodsSellStatisticsDataListVo();
		vo.setItemList(data);
		return vo;
	}

	public RetailerOrderStatisticsDataListVo getRetailerOrderStatisticsDataListVo(Date beginDate, Date endDate, Long customerTypeId, Integer currentPage, Integer pageSize)
    {
		RetailerOrderStatisticsDataListDataSo dataListDataSo= getServerManager().queryRetailerOrderStatisticsData(getAccessToken(),  beginDate, endDate,customerTypeId,currentPage,pageSize);
        checkResult(dataListDataSo);
        ArrayList<RetailerOrderStatisticsDataItemVo> data = dataListDataSo.getData();
        RetailerOrderStatisticsDataListVo vo = new RetailerOrderStatisticsDataListVo();
        vo.setItemList(data);
        return vo;
    }


	/**
	 * Fetches tracking data for a courier code and waybill number and returns the whole KuaidiVo,
	 * not just its items.
	 */
	public KuaidiVo getKuaidiVo(String code, String number) {
		KuaidiDataSo kuaidiDataSo=getServerManager().queryKuaidi(getAccessToken(),code, number);
		checkResult(kuaidiDataSo);
		KuaidiVo kuaidiVo = kuaidiDataSo.getData();
		ArrayList<KuaidiItemVo> data = kuaidiVo.getData();
		// An empty trace list counts as a failure: the method throws with a message meaning that
		// no such logistics information was found, instead of returning an empty result.
		if(CollectionUtils.isEmpty(data))
		{
			throw new RuntimeException("查无该物流信息");
		}
		return kuaidiVo;
	}

	/**
	 * Unlike the list queries, the summary payload is returned directly with no wrapping.
	 */
	public CorpHomePageVo getCorpHomePageVo() {
		CorpHomePageDataSo corpHomePageDataSo = getServerManager().getStatisticsSummary(getAccessToken());
        checkResult(corpHomePageDataSo);
		return corpHomePageDataSo.getData();
	}
}
