package com.elnora.ydh.agents.fragment;

/**
 * 搜索页的商品列表：按输入的名称或选中的标签查询
 */
public class SearchFragment extends SearchFragment1 {
}
