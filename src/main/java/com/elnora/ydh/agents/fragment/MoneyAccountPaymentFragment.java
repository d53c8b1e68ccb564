/*
 * Reuses MoneyAccountPaymentFragmentWithNativeLine unchanged and adds no members.
 */
package com.elnora.ydh.agents.fragment;

public class MoneyAccountPaymentFragment extends MoneyAccountPaymentFragmentWithNativeLine{

}
