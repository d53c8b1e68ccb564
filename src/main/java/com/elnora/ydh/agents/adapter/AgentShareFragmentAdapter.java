package com.elnora.ydh.agents.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elnora.ydh.agents.fragment.AgentShareCodeFragment;
import com.elnora.ydh.agents.fragment.AgentShareLinkFragment;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;

/**
 * 经销商商品分享浮层的两页：0 链接，1 二维码（二维码页的表单由链接页切换时的事件送来）
 */
public class AgentShareFragmentAdapter extends FragmentPagerAdapter {

	public AgentShareLinkFragment agentShareLinkFragment;
	private AgentShareCodeFragment agentShareCodeFragment;

	public AgentShareFragmentAdapter(FragmentManager fm, GoodsDetailVo goodsDetailVo) {
		super(fm);
		agentShareLinkFragment = new AgentShareLinkFragment(goodsDetailVo);
		agentShareCodeFragment = new AgentShareCodeFragment(goodsDetailVo, null);
		// After a rebuild the fragment manager already holds the restored pages, and the pager shows
		// those, so the link page that the dialog reads is the restored one.
		if (fm.getFragments() != null) {
			for (Fragment page : fm.getFragments()) {
				if (page instanceof AgentShareLinkFragment) {
					agentShareLinkFragment = (AgentShareLinkFragment) page;
				}
			}
		}
	}

	@Override
	public Fragment getItem(int position) {
		return position == 0 ? agentShareLinkFragment : agentShareCodeFragment;
	}

	@Override
	public int getCount() {
		return 2;
	}
}
