/*
 * Dagger binding that fills the @Inject fields of MessageMechanismManager. attach must run first,
 * because it resolves the CacheKeyBuilder, IServer, ICache and BaseBusinessManager members
 * bindings through the Linker. getDependencies reports all four bindings as members-injection
 * dependencies. injectMembers copies the three provided values into the object and then lets the
 * base-class binding inject the inherited fields.
 */
package com.elnora.ydh.agents.manager;

import com.elnora.cache.ICache;
import com.elnora.sdk.IServer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MessageMechanismManager$$InjectAdapter extends Binding<MessageMechanismManager> implements
		MembersInjector<MessageMechanismManager> {
	private Binding<CacheKeyBuilder> cacheKeyBuilder;
	private Binding<IServer> server;
	private Binding<ICache> cache;
	private Binding<BaseBusinessManager> supertype;

	public MessageMechanismManager$$InjectAdapter() {
		// Only a members key is given and the provide key is null, so this binding injects the
		// fields of an existing instance rather than constructing one; the false flag marks it as
		// not a singleton.
		super(null, "members/com.elnora.ydh.agents.manager.MessageMechanismManager", false,
				MessageMechanismManager.class);
	}

	@Override
	public void attach(Linker linker) {
		cacheKeyBuilder = (Binding<CacheKeyBuilder>) linker.requestBinding("com.elnora.ydh.agents.manager.CacheKeyBuilder",
				MessageMechanismManager.class, getClass().getClassLoader());
		server = (Binding<IServer>) linker.requestBinding("com.elnora.sdk.IServer", MessageMechanismManager.class, getClass()
				.getClassLoader());
		cache = (Binding<ICache>) linker
				.requestBinding("com.elnora.cache.ICache", MessageMechanismManager.class, getClass().getClassLoader());
		supertype = (Binding<BaseBusinessManager>) linker.requestBinding("members/com.elnora.ydh.agents.manager.BaseBusinessManager",
				MessageMechanismManager.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(cacheKeyBuilder);
		injectMembersBindings.add(server);
		injectMembersBindings.add(cache);
		injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(MessageMechanismManager object) {
		object.cacheKeyBuilder = cacheKeyBuilder.get();
		object.server = server.get();
		object.cache = cache.get();
		// Runs after this class's own fields are set, so the members BaseBusinessManager declares
		// are filled in as well.
		supertype.injectMembers(object);
	}

}
