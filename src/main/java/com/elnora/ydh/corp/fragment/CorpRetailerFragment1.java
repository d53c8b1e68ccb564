package com.elnora.ydh.corp.fragment;

/**
 * Adds no members; it behaves exactly as CorpRetailerFragmentWithHeader.
 */
public class CorpRetailerFragment1 extends CorpRetailerFragmentWithHeader {
}
