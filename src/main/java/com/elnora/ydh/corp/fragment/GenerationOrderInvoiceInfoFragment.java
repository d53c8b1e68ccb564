package com.elnora.ydh.corp.fragment;

/**
 * Concrete invoice info screen; all behavior comes from the parent class.
 */
public class GenerationOrderInvoiceInfoFragment extends GenerationOrderInvoiceInfoFragmentWithCore2 {
}
