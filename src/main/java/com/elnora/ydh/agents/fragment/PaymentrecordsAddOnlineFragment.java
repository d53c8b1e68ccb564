package com.elnora.ydh.agents.fragment;

/**
 * 在线支付
 */
public class PaymentrecordsAddOnlineFragment extends PaymentrecordsAddOnlineFragmentWithPaymentMethods {

}
