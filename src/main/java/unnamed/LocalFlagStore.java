/*
 * Keeps app flags and stored records behind the FlagStore interface through a single lazily
 * created instance. The agreed flag lives only in an in-memory map. The time stamp and string sets
 * go through PreferenceStore: the default store for saveCurrentTime, getStoredValue, addItem and
 * containsItem, and the record store for countNew and saveSet. Every key comes from
 * StringDecoder.decode.
 */
package unnamed;

import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.ServerClock;
import com.syvetor.basis.utils.date.DateFormatUtils;
import com.syvetor.basis.utils.date.DateStyle;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 本地标志存储类，用于管理应用内的各种状态标志和配置数据
 * 实现了FlagStore接口，提供本地存储的标志管理功能
 */
public class LocalFlagStore implements FlagStore {
  /** 存储键值对形式的标志状态 */
  private Map<String, Boolean> flags = new HashMap();

  /**
   * Private, so getInstance is the only way to get an instance.
   */
  private LocalFlagStore() {
  }

  /**
   * 获取LocalFlagStore的单例实例
   * 通过静态内部类持有单例
   * 
   * @return LocalFlagStore的单例实例
   */
  public static LocalFlagStore getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * 获取指定键的标志值
   * 
   * @param key          要查询的标志键
   * @param defaultFlag  默认值，当键不存在或值为空时返回
   * @return             标志值或默认值
   */
  private boolean getFlag(String key, boolean defaultFlag) {
    // 检查键是否存在
    if (!flags.containsKey(key)) {
      // Both checks fall back to the default, so a missing key and a key mapped to null behave the
      // same, and the null value is never unboxed at the return.
      return defaultFlag;
    }
    // 检查值是否为空
    if (flags.get(key) == null) {
      return defaultFlag;
    }
    // 返回存储的标志值
    return flags.get(key);
  }

  /**
   * 设置同意标志（仅保存在内存中）
   * 
   * @param agreed 是否同意
   */
  @Override
  public void setAgreed(boolean agreed) {
    // Kept only in memory, so after the process restarts isAgreed falls back to its default of
    // true.
    flags.put(StringDecoder.decode(new byte[]{}, new byte[]{}), agreed);
  }

  /**
   * 获取同意标志
   * 
   * @return 同意标志，未设置时默认为true
   */
  @Override
  public boolean isAgreed() {
    return getFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
  }

  /**
   * 保存当前时间
   * 将当前时间格式化后保存到持久化存储中
   */
  @Override
  public void saveCurrentTime() {
    // Takes the time from ServerClock rather than the device clock, and writes it with the
    // DateStyle year-to-second format.
    PreferenceStore mo = PreferenceStore.getDefaultStore(AppHelper.getApplication());
    // 格式化当前时间并保存
    mo.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateFormatUtils.format(new Date(ServerClock.getInstance().getCurrentTime()), DateStyle.YYYY_MM_DD_HH_MM_SS));
    // 提交保存操作
    mo.save();
  }

  /**
   * 从给定集合中移除已保存的项，并返回剩余项的数量
   * 
   * @param values 要比较的集合
   * @return 剩余项的数量，集合为null时返回0
   */
  @Override
  public int countNew(Set<String> values) {
    // Changes the caller's set: items found in the stored history are removed from it. For
    // example, values {a,b,c} with history {b} leaves {a,c} and returns 2. This method adds
    // nothing to the history; saveSet writes it.
    PreferenceStore msp = PreferenceStore.getRecordStore(AppHelper.getApplication());
    // 获取已保存的集合
    Set<String> history = msp.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
    if (values != null) {
      // 从当前集合中移除已保存的项
      values.removeAll(history);
      // 返回差异项数量
      return values.size();
    }
    return 0;
  }

  /**
   * 保存字符串集合
   * 
   * @param values 要保存的集合
   */
  @Override
  public void saveSet(Set<String> values) {
    // Replaces the stored set with values rather than merging them, and a null set leaves storage
    // untouched.
    if (values != null) {
      PreferenceStore msp = PreferenceStore.getRecordStore(AppHelper.getApplication());
      // 保存集合
      msp.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), values);
      // 提交保存操作
      msp.save();
    }
  }

  /**
   * 获取保存的字符串
   * 
   * @return 保存的字符串，如果不存在则返回空字符串
   */
  @Override
  public String getStoredValue() {
    PreferenceStore mo = PreferenceStore.getDefaultStore(AppHelper.getApplication());
    return mo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
  }

  /**
   * 将一项添加到已保存的集合中
   * 
   * @param item 要添加的项
   */
  @Override
  public void addItem(String item) {
    // Reads the stored set, adds the item and writes the whole set back. An item already present
    // leaves the set unchanged, but it is still saved.
    PreferenceStore sp = PreferenceStore.getDefaultStore(AppHelper.getApplication());
    // 获取已保存的集合，默认为空集合
    Set<String> existingSet = sp.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
    // 添加新项到集合中
    existingSet.add(item);
    // 保存更新后的集合
    sp.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), existingSet);
    // 提交保存操作
    sp.save();
  }

  /**
   * 检查集合中是否包含指定项
   * 
   * @param item 要检查的字符串项
   * @return 如果集合包含指定项则返回true，否则返回false
   */
  @Override
  public boolean containsItem(String item) {
    // Returns false when nothing has been stored yet, because the default is an empty set.
    PreferenceStore sp = PreferenceStore.getDefaultStore(AppHelper.getApplication());
    // 获取已保存的集合，默认为空集合
    Set<String> existingSet = sp.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
    // 检查集合是否包含指定项
    return existingSet.contains(item);
  }

  /**
   * 单例持有者类
   * 使用静态内部类实现线程安全的延迟加载
   */
  private static class InstanceHolder {
    /** LocalFlagStore的单例实例 */
    private static final LocalFlagStore INSTANCE = new LocalFlagStore();
  }
}
