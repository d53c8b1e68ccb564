package com.elnora.ydh.corp.fragment;

/**
 * Adds nothing; it behaves exactly like CorpCommodityFragment1.
 */
public class CorpCommodityFragment2 extends CorpCommodityFragment1 {


    public CorpCommodityFragment2() {

    }


}
