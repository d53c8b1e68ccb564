package com.elnora.ydh.agents.fragment;

/**
 * Takes all its behaviour from CreateOrderFragment2. getLayoutId only delegates.
 */
public class CreateOrderFragment extends CreateOrderFragment2 {

	public CreateOrderFragment() {
	}

	@Override
	public int getLayoutId() {
		return super.getLayoutId();
	}

}
