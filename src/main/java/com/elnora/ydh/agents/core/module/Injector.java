package com.elnora.ydh.agents.core.module;

import dagger.ObjectGraph;

/**
 * 依赖注入的入口：应用启动时用模块初始化对象图，之后各处注入自己的 @Inject 字段
 */
public class Injector {

	private static ObjectGraph objectGraph;

	public static void init(Object... modules) {
		objectGraph = ObjectGraph.create(modules);
	}

	/**
	 * 填充instance的 @Inject 字段，instance的类必须列在某个模块的 injects 中
	 */
	public static <T> T inject(T instance) {
		return objectGraph.inject(instance);
	}
}
