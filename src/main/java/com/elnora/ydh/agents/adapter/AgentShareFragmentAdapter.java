package com.elnora.ydh.agents.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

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
	}

	@Override
	public Fragment getItem(int position) {
		return position == 0 ? agentShareLinkFragment : agentShareCodeFragment;
	}

	/**
	 * After a rebuild the pager shows the page that the fragment manager restored, not the one made
	 * in the constructor, so the link page the dialog reads is the one that is shown.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object page = super.instantiateItem(container, position);
		if (position == 0) {
			agentShareLinkFragment = (AgentShareLinkFragment) page;
		}
		return page;
	}

	@Override
	public int getCount() {
		return 2;
	}
}
