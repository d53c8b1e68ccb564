/*
 * Hosts the regional sales board fragment and keeps its settings: date range, province, city,
 * district and attribution area. The settings are loaded once from the corp manager and then
 * replaced by a settings update or a month step. Each replacement goes through setModelAndView,
 * which stores the new object, updates the date scope and refreshes the fragment. The id getters
 * and date getters all read the current settings object, and the dates fall back to defaults when
 * none is set.
 */
package com.elnora.ydh.corp;

import com.quavanor.mobile.util.DateUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.CorpAreaSellBoardFragment;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;

import java.util.Date;

public class CorpAreaSellBoardActivityWithCore extends BaseBoardActivity {

    /**
     * Looked up from the layout on first use and cached after that.
     */
    private CorpAreaSellBoardFragment corpAreaSellBoardFragment;
    /**
     * Null until first read; getCorpAreaSellBoardSettingVo then loads it from the corp manager.
     * After that, only setModelAndView replaces it.
     */
    protected CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo;

    public int getLayoutId() {
        return R.layout.corp_areasellboard_activity;
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "地区销售看板";
    }

    @Override
    protected boolean isBoardsettingEnable() {
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    public CorpAreaSellBoardFragment getCorpAreaSellBoardFragment() {
        if (corpAreaSellBoardFragment == null) {
            corpAreaSellBoardFragment = (CorpAreaSellBoardFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
        return corpAreaSellBoardFragment;
    }

    /**
     * With no end date saved, the range ends today.
     */
    @Override
    public Date getEndDate() {
        Date endDate = getCorpAreaSellBoardSettingVo().getEndDate();
        if (endDate == null) {
            endDate = DateUtils.getToday();
        }
        return endDate;
    }

    /**
     * With no begin date saved, the range starts on the first day of the current month. Together
     * with getEndDate, an unset range covers this month up to today.
     */
    @Override
    public Date getBeginDate() {
        Date beginDate = getCorpAreaSellBoardSettingVo().getBeginDate();
        if (beginDate == null) {
            beginDate = DateUtils.getFirstDayOfThisMonth();
        }
        return beginDate;
    }

    protected CorpAreaSellBoardSettingVo getCorpAreaSellBoardSettingVo() {
        if (corpAreaSellBoardSettingVo == null) {
            corpAreaSellBoardSettingVo = getCorpManager().getCorpAreaSellBoardSettingVo();
        }
        return corpAreaSellBoardSettingVo;
    }

    @Override
    public void onReceiveAreaSellBoardSettingUpdated(CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo) {
        super.onReceiveAreaSellBoardSettingUpdated(corpAreaSellBoardSettingVo);
        setModelAndView(corpAreaSellBoardSettingVo);
    }

    /**
     * The settings are stored before the two refresh calls, so any getter of this class called
     * during them returns the new values.
     */
    protected void setModelAndView(CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo) {
        setCorpAreaSellBoardSettingVo(corpAreaSellBoardSettingVo);
        toUpdateViewDateScope();
        getCorpAreaSellBoardFragment().toRefreshView();
    }

    @Override
    protected void onPreMonthClick(Date beginDate, Date endDate) {
        setModelAndViewByDate(beginDate, endDate);
    }

    /**
     * Only dates, province, city, district and the attribution area carry over.
     */
    private void setModelAndViewByDate(Date beginDate, Date endDate) {
        CorpAreaSellBoardSettingVo vo = new CorpAreaSellBoardSettingVo();
        vo.setBeginDate(beginDate);
        vo.setEndDate(endDate);
        vo.setProvince(getCorpAreaSellBoardSettingVo().getProvince());
        vo.setCity(getCorpAreaSellBoardSettingVo().getCity());
        vo.setDistrict(getCorpAreaSellBoardSettingVo().getDistrict());
        vo.setCorpAttributionAreaVo(getCorpAreaSellBoardSettingVo().getCorpAttributionAreaVo());
        setModelAndView(vo);

    }

    @Override
    protected void onNextMonthClick(Date beginDate, Date endDate) {
        setModelAndViewByDate(beginDate, endDate);
    }

    private void setCorpAreaSellBoardSettingVo(CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo) {
        this.corpAreaSellBoardSettingVo = corpAreaSellBoardSettingVo;
    }

    public Long getDistrictId() {
        return getCorpAreaSellBoardSettingVo().getDistrictId();
    }

    /**
     * Null when no attribution area is chosen; otherwise it is that area's id.
     */
    public Long getCustomRegionId() {
        return getCorpAreaSellBoardSettingVo().getCorpAttributionAreaVo() == null ? null : getCorpAreaSellBoardSettingVo().getCorpAttributionAreaVo().getId();
    }

    public Long getCityId() {
        return getCorpAreaSellBoardSettingVo().getCityId();
    }

    public Long getProvinceId() {
        return getCorpAreaSellBoardSettingVo().getProvinceId();
    }

    public Long getCountryId() {
        return getCorpAreaSellBoardSettingVo().getCountryId();
    }
}
