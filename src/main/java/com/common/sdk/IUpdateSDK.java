package com.common.sdk;

/**
 * An SDK that also handles update checks, either automatic or manual.
 */
public interface IUpdateSDK extends ISDK {

    /**
     * 检查更新
     * @param autoUpdate 是否自动检查
     * @param appUpgrade 是否存在新版本
     */
    void checkUpgrade(boolean autoUpdate, boolean appUpgrade);
}
