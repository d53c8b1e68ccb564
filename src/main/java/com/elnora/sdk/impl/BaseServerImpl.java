package com.elnora.sdk.impl;

import com.elnora.sdk.IServer;

/**
 * Base of the IServer implementations (YDHServerImpl, YDHServerTimeDecoratorImpl): the IServer
 * contract on the request helpers of BaseServerImplWithCore.
 */
public abstract class BaseServerImpl extends BaseServerImplWithCore implements IServer {

}
