/*
 * Int codes for card-binding status. The bound-card code is 3 and the unbound code is 2, which is
 * not their declaration order.
 */
package com.elnora.ydh.agents.type;

/**
 * <pre>
 * 用户绑定卡片的状态
 * </pre>
 * 
 */
public final class AccountStatusType {
    private AccountStatusType() {
    }

    // 未开户
    public static final int UNREGISTERED = 0;

    // 未激活
    public static final int NOT_ACTIVATED = 1;

    // 有绑定的卡片
    public static final int HAS_TIED_CARD = 3;

    // 解绑的卡片
    public static final int STRAPPED_DOWN_CARD = 2;
}
