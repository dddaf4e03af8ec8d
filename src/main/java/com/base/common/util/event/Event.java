package com.base.common.util.event;

import java.util.Map;

public class Event<T> {
    /**
     * No constructor sets this, so it stays null until a caller assigns it directly.
     */
    public Class<?> target;
    public String name;
    public T data;
    public Map<String, Object> extras;

    /** 构建事件, 不携带任何信息, 适用所有忽略数据的事件
     * 通过event.getName()来判断是哪一个事件
     * @param name 事件名(自定)
     */
    public Event(String name) {
        this.name = name;
    }

    /** 构建事件, 支持携带基础数据
     * 通过event.getName()来判断是哪一个事件
     * @param name 事件名(自定)
     * @param data 数据
     */
    public Event(String name, T data) {
        this.name = name;
        this.data = data;
    }

    /** 构建事件, 支持携带任意类型数据
     * 通过event.getName()来判断是哪一个事件
     * event.getExtras()来获取Map数据, 在map中自行转型
     * @param name 事件名
     * @param data 数据
     * @param extras Map数据(支持任意类型作为value元素)
     */
    public Event(String name, T data, Map<String, Object> extras) {
        this.name = name;
        this.data = data;
        // The map reference is stored as given, so later changes to it by the caller show through
        // getExtras().
        this.extras = extras;
    }

    public T getData() {
        return data;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        // A null target prints as "null". Extras are left out of this string.
        return "Event{" +
                "name='" + name + '\'' +
                ", to=" + (target == null ? "null" : target.getSimpleName()) +
                ", data=" + data +
                '}';
    }

    public String getName() {
        return name;
    }
}
