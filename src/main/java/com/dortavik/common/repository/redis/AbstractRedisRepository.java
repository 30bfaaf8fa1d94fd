/*
 * Generic Redis access shared by typed subclasses through one injected RedisTemplate. It covers
 * single values, hashes and capped lists stored under keys of type K.
 */
package com.dortavik.common.repository.redis;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;

public class AbstractRedisRepository<K, V extends Serializable> {

  @Autowired
  protected RedisTemplate template;

  public V get(K key) {
    return (V) template.opsForValue().get(key);
  }

  public void set(K key, V value) {
    template.opsForValue().set(key, value);
  }

  public Map getMap(K key) {
    return template.opsForHash().entries(key);
  }

  public void setMap(K key, Map map) {
    template.opsForHash().putAll(key, map);
  }

  /**
   * A range from 0 to -1 covers the whole list, head to tail.
   */
  public List<V> getList(K key) {
    return template.opsForList().range(key, 0, -1);
  }

  /**
   * Pushes to the tail, then pops one item from the head once the size exceeds maxSize, and -1
   * disables the cap. For example, with maxSize 3 a list of 3 grows to 4 and is trimmed back to 3,
   * keeping the newest items.
   */
  public void insertList(K key, V value, Long maxSize) {
    template.opsForList().rightPush(key, value);
    if (-1 != maxSize && maxSize < template.opsForList().size(key)) {
      template.opsForList().leftPop(key);
    }
  }
}
