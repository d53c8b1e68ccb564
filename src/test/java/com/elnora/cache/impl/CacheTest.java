/*
 * Robolectric tests of the two caches: the memory cache drops entries past their lifetime and on
 * del, and the database cache keeps putAll and put values through a second init.
 */
package com.elnora.cache.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * The cache rules: a value is read back until createTime + expires has passed, the database cache
 * keeps values across instances, and putAll stores every entry.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {

	@Test
	public void memoryCacheDropsExpiredValues() {
		MemoryCacheImpl.init(RuntimeEnvironment.getApplication());
		MemoryCacheImpl cache = MemoryCacheImpl.getInstance();
		long now = System.currentTimeMillis();
		cache.put("fresh", "a", new Date(now), 300000L);
		// Created 600000 ms ago with a 300000 ms lifetime, so it expired 300000 ms ago and reads
		// back null.
		cache.put("old", "b", new Date(now - 600000L), 300000L);
		// Stored without a date or lifetime, and still read back after the expired entry has been
		// dropped.
		cache.put("forever", "c");

		assertEquals("a", cache.get("fresh", String.class));
		assertNull(cache.get("old", String.class));
		assertEquals("c", cache.get("forever", String.class));
		cache.del("forever");
		assertNull(cache.get("forever", String.class));
	}

	@Test
	public void dbCacheKeepsValuesAcrossInstances() {
		DBCacheImpl.init(RuntimeEnvironment.getApplication());
		HashMap<String, Serializable> values = new HashMap<String, Serializable>();
		values.put("k1", 1);
		values.put("k2", "two");
		assertTrue(DBCacheImpl.getInstance().putAll(values));
		// Overwrites k1 after putAll, so the read after the second init must give 10, not 1.
		DBCacheImpl.getInstance().put("k1", 10);

		DBCacheImpl.init(RuntimeEnvironment.getApplication());
		assertEquals(Integer.valueOf(10), DBCacheImpl.getInstance().get("k1", Integer.class));
		assertEquals("two", DBCacheImpl.getInstance().get("k2", String.class));
	}
}
