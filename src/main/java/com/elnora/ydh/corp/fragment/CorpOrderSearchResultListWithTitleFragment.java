/*
 * Narrows the order search results to the audit date range held by the host activity; only the two
 * range getters change.
 */
package com.elnora.ydh.corp.fragment;

import com.elnora.ydh.corp.CorpOrderSearchResultListWithTitleActivity;

import java.util.Date;

/**
 * 按审核日期范围查询的订单列表，范围由 CorpOrderSearchResultListWithTitleActivity 提供
 */
public class CorpOrderSearchResultListWithTitleFragment extends CorpOrderSearchResultListFragment {

    @Override
    protected Date getAuditBegin() {
        // The host must be a CorpOrderSearchResultListWithTitleActivity, or these casts fail.
        return ((CorpOrderSearchResultListWithTitleActivity) getActivity()).getAuditBegin();
    }

    @Override
    protected Date getAuditEnd() {
        return ((CorpOrderSearchResultListWithTitleActivity) getActivity()).getAuditEnd();
    }
}
