/*
 * Stores values under a pair of keys, as an outer concurrent map from the first key to an inner
 * concurrent map from the second key to the value. put creates inner maps on demand, and
 * remove(key1, key2) drops an inner map once it becomes empty. Both methods lock on the inner map
 * and check that it is still the one registered under key1, so a put never writes into an inner
 * map that a concurrent remove has just detached. Null keys and values are ignored by put.
 */
package com.ximalaya.ting.android.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DoubleKeyMap<K1, K2, V> {
	/**
	 * Outer level; each value is a live inner map that get(key1) hands out directly.
	 */
	private final ConcurrentHashMap<K1, ConcurrentHashMap<K2, V>> map = new ConcurrentHashMap<K1, ConcurrentHashMap<K2, V>>();
	
	/**
	 * 添加数据，如果已存在则覆盖
	 */
	public void put(K1 key1, K2 key2, V value) {
		// ConcurrentHashMap rejects nulls, so any null argument makes put a silent no-op.
		if (null == key1 || null == key2 || null == value)
			return;
		
		// Retries until the value lands in an inner map that is still registered under key1.
		while (true) {
			ConcurrentHashMap<K2, V> subMap = map.get(key1);
			if (null == subMap) {
				ConcurrentHashMap<K2, V> newMap = new ConcurrentHashMap<K2, V>();
				// If another thread installed a map first, putIfAbsent returns that map and newMap
				// is discarded.
				subMap = map.putIfAbsent(key1, newMap);
				if (null == subMap) {
					subMap = newMap;
				}
			}
			synchronized (subMap) {
				// remove(key1, key2) may have detached this map after emptying it; writing to it
				// would lose the value, so the identity is rechecked under the lock and the loop
				// retries if it changed.
				if (map.get(key1) == subMap) {
					subMap.put(key2, value);
					return;
				}
			}
		}
	}
	
	/**
	 * 获取map中所有的第一个key，即其它几个double map的key1
	 * 
	 * @return 第一个key，即其它几个double map的key1
	 */
	public Set<K1> getFirstKeys() {
		return map.keySet();
	}
	
	/**
	 * 根据第一个key获取对应的map
	 * @param key1 第一个key
	 * @return 对应的二层map
	 */
	public ConcurrentHashMap<K2, V> get(K1 key1) {
		// Returns the live inner map, so changes made through it skip the empty-map cleanup in
		// remove(key1, key2).
		return map.get(key1);
	}
	
	public V get(K1 key1, K2 key2) {
		ConcurrentHashMap<K2, V> subMap = map.get(key1);
		
		return null == subMap ? null : subMap.get(key2);
	}
	
	public Collection<V> getAllValues(K1 key1) {
		ConcurrentHashMap<K2, V> subMap = map.get(key1);
		
		return null == subMap ? null : subMap.values();
	}
	
	/**
	 * Builds a new list of every value across all inner maps; with no entries it returns an empty
	 * list.
	 */
	public Collection<V> getAllValues() {
		Collection<V> collection = null;
		Set<K1> keySet = map.keySet();
		if (null != keySet) {
			collection = new ArrayList<V>();
			for (K1 k1 : keySet) {
				ConcurrentHashMap<K2, V> subMap = map.get(k1);
				Collection<V> values = subMap.values();
				if (null != values) {
					collection.addAll(values);
				}
			}
		}
		
		return collection;
	}
	
	public boolean containsKey(K1 key1, K2 key2) {
		boolean b = false;
		
		if (map.containsKey(key1)) {
			b = map.get(key1).containsKey(key2);
		}
		
		return b;
	}
	
	public boolean containsKey(K1 key1) {
		return map.containsKey(key1);
	}
	
	/**
	 * Sums the inner map sizes, e.g. key A with 2 entries and key B with 1 gives 3; concurrent
	 * updates can make the total inexact.
	 */
	public int size() {
		int size = 0;
		if (map.size() != 0) {
			Collection<ConcurrentHashMap<K2, V>> values = map.values();
			for (ConcurrentHashMap<K2, V> subMap : values) {
				size += subMap.size();
			}
		}
		return size;
	}
	
	public void remove(K1 key1) {
		map.remove(key1);
	}
	
	public void remove(K1 key1, K2 key2) {
		ConcurrentHashMap<K2, V> subMap = map.get(key1);
		if (null != subMap) {
			// Same lock as put, so put's recheck sees the map removed below and retries.
			synchronized (subMap) {
				subMap.remove(key2);
				
				if (subMap.isEmpty()) {
					// Two-argument remove drops the entry only while key1 still maps to this exact
					// inner map.
					map.remove(key1, subMap);
				}
			}
		}
	}
	
	public void clear() {
		// Inner maps are emptied before the outer map is cleared, so callers still holding one
		// from get(key1) see it empty.
		if (map.size() > 0) {
			Collection<ConcurrentHashMap<K2, V>> values = map.values();
			for (ConcurrentHashMap<K2, V> subMap : values) {
				subMap.clear();
			}
			map.clear();
		}
	}
	
}
