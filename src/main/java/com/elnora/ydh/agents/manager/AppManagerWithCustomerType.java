/*
 * Manager layer that adds no members of its own and only forwards the context to
 * BaseBusinessManager.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

/*****
 * 经销商端管理类的一层(客户类型)
 * @see AppManagerForAgentWithCore
 * */
public class AppManagerWithCustomerType extends BaseBusinessManager {

	protected AppManagerWithCustomerType(Context context) {
		super(context);
	}
}
