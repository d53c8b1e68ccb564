/*
 * A promotion list that uses the rows and cart handling it inherits.
 */
package com.elnora.ydh.corp.fragment;

public class OrderForAgentPromotionCommodityFragment extends OrderForAgentPromotionCommodityFragmentWithItems{
}
