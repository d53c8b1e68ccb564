package com.elnora.ydh.agents.fragment.base;

/**
 * 可下拉刷新、加载更多的列表：刷新得到 T，列表项为 I
 */
public abstract class BaseListFragment<T, I> extends BaseListFragmentWithCore<T, I> {
}
