package com.elnora.ydh.corp;

/**
 * 企业端主界面的中间层，标签页由 {@link CorpMainActivityWithCore} 建立
 */
public class CorpMainActivity1 extends CorpMainActivityWithCore {
}
