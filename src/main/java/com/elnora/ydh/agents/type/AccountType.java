/*
 * Constants for account type codes 1 and 2, with checks that test for null before unboxing, so a
 * null type yields false.
 */
package com.elnora.ydh.agents.type;

/**
 * <pre>
 * 账号类型：1 厂家(corp)，2 代理商(agent)
 * </pre>
 */
public final class AccountType {
    private AccountType() {
    }

    // 厂家
    public static final int CORP = 1;

    // 代理商
    public static final int AGENT = 2;

    public static boolean isCorp(Integer type) {
        return type != null && type == CORP;
    }

    public static boolean isAgent(Integer type) {
        return type != null && type == AGENT;
    }
}
