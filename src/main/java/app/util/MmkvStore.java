/*
 * Wraps one shared MMKV store in static methods that choose the typed encode or decode call from
 * the value's runtime class name. init must run first, because kv is null until it does. put
 * swallows every failure, while get lets a null or unsupported default throw.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class MmkvStore {

    // 存储数据的 MMKV 实例
    public static volatile MMKV kv;


    public static void put(String key, Object value) {
        try {
            // A null value throws a NullPointerException here, which the catch swallows, so
            // nothing is stored.
            String type = value.getClass().getSimpleName();
            // getSimpleName is empty for anonymous classes, which are skipped.
            if (TextUtils.isEmpty(type)) return;
            switch (type) {
                case "String":
                    kv.encode(key, (String) value);
                    break;
                case "Integer":
                    kv.encode(key, (Integer) value);
                    break;
                case "Float":
                    kv.encode(key, (Float) value);
                    break;
                case "Boolean":
                    kv.encode(key, (Boolean) value);
                    break;
                case "Long":
                    kv.encode(key, (long) value);
                    break;
                case "Double":
                    kv.encode(key, (double) value);
                    break;
                default:
                    // Any other type ends here and is caught below, so put silently stores
                    // nothing.
                    throw new IllegalStateException("Unexpected value: " + type);
            }
        } catch (Exception e) {
            // 不支持的类型或写入失败时忽略
        }
    }

    /**
     * @param key
     * @param value 默认值，其类型决定读取方式：String、Integer、Long、Float、Boolean、Double
     */
    public static Object get(String key, Object value) {
        // Example: get("count", 0) finds "Integer" and returns decodeInt's result boxed, which is
        // 0 when the key is absent. A null default throws here uncaught.
        String type = value.getClass().getSimpleName();
        switch (type) {
            case "String":
                return kv.decodeString(key, (String) value);
            case "Integer":
                return kv.decodeInt(key, (Integer) value);
            case "Float":
                return kv.decodeFloat(key, (Float) value);
            case "Boolean":
                return kv.decodeBool(key, (Boolean) value);
            case "Long":
                return kv.decodeLong(key, (long) value);
            case "Double":
                return kv.decodeDouble(key, (double) value);
            default:
                throw new IllegalStateException("Unexpected defaultValue: " + type);
        }
    }


    /**
     * 清空所有数据
     */
    public static void clear() {
        kv.clearAll();
    }


    /**
     * Sets kv, which put, get and clear all dereference without a check.
     */
    public static void init(Context context) {
        // 初始化 MMKV 实例
        MMKV.initialize(context);
        // 使用默认配置
        MmkvStore.kv = MMKV.defaultMMKV();
    }
}
