/*
 * Runs the retailer list with filters taken from the host search result activity. Each filter hook
 * reads the activity's SearchRetailerCriteriaVo again on every request, so refresh and load-more
 * both use the current criteria.
 */
package com.elnora.ydh.corp.fragment;

import com.elnora.ydh.corp.CorpRetailerSearchResultActivity;
import com.elnora.ydh.corp.o.vo.SearchRetailerCriteriaVo;

public class CorpRetailerSearchResultFragment extends CorpRetailerFragmentWithCore {
    private CorpRetailerSearchResultActivity getCorpRetailerSearchResultActivity() {
        // The cast requires the host activity to be a CorpRetailerSearchResultActivity.
        return (CorpRetailerSearchResultActivity)getActivity();
    }

    @Override
    protected String getCustomerStatus() {
        SearchRetailerCriteriaVo searchRetailerCriteriaVo = getSearchRetailerCriteriaVo();
        return searchRetailerCriteriaVo.getCustomerStatusTypeString();
    }

    /**
     * The criteria object is read from the activity on each call and is not cached in the
     * fragment.
     */
    protected SearchRetailerCriteriaVo getSearchRetailerCriteriaVo(){
        CorpRetailerSearchResultActivity corpRetailerSearchResultActivity = getCorpRetailerSearchResultActivity();
        return corpRetailerSearchResultActivity.getSearchRetailerCriteriaVo();
    }

    @Override
    protected Long getCustomRegionId() {
        SearchRetailerCriteriaVo searchRetailerCriteriaVo = getSearchRetailerCriteriaVo();
        // A missing custom region id is sent as 0L, not null. Every other filter is passed through
        // as given, null included.
        return searchRetailerCriteriaVo.getCustomRegionId() == null ? 0L : searchRetailerCriteriaVo.getCustomRegionId();
    }

    @Override
    protected  String getName() {
       return getSearchRetailerCriteriaVo().getCodeOrName();
    }

    @Override
    protected  Long getCustomertypeId() {
        return getSearchRetailerCriteriaVo().getCustomertypeId();
    }

    @Override
    protected  Long getProvinceId() {
        return getSearchRetailerCriteriaVo().getProvinceId();
    }
    @Override
    protected  Long getCityId() {
        return getSearchRetailerCriteriaVo().getCityId();
    }

    @Override
    protected Long getDistrictId() {
        return getSearchRetailerCriteriaVo().getDistrictId();
    }

    @Override
    public Long getCountryId() {
        return getSearchRetailerCriteriaVo().getCountryId();
    }


}
