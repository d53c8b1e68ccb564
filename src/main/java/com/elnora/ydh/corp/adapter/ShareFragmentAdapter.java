/*
 * Pager adapter for the goods share overlay, with two fixed pages built from the same goods
 * detail.
 */
package com.elnora.ydh.corp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.corp.fragment.ShareCodeFragment;
import com.elnora.ydh.corp.fragment.ShareLinkFragment;

/**
 * 厂商商品分享浮层的两页：0 链接，1 二维码
 */
public class ShareFragmentAdapter extends FragmentPagerAdapter {

	private GoodsDetailVo goodsDetailVo;

	public ShareFragmentAdapter(FragmentManager fm, GoodsDetailVo goodsDetailVo) {
		super(fm);
		this.goodsDetailVo = goodsDetailVo;
	}

	@Override
	public Fragment getItem(int position) {
		// Position 0 builds the link page and any other position builds the QR code page;
		// FragmentPagerAdapter only calls this when the manager does not already hold that page's
		// fragment.
		return position == 0 ? new ShareLinkFragment(goodsDetailVo) : new ShareCodeFragment(goodsDetailVo);
	}

	@Override
	public int getCount() {
		return 2;
	}
}
