/*
 * Serializable value for one filter option, holding a display name, an int key and an int type.
 * Equality and hashing depend on the name alone.
 */
package com.zt.hotel.model;

import java.io.Serializable;

/**
 * 封装一个筛选项记录必要属性的model
 */
public class HotelFilterItemModel implements Serializable {

    private static final long serialVersionUID = -2017030610593175743L;

    private String name;

    private int key;

    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "HotelFilterItemModel{" +
                "name='" + name + '\'' +
                ", key=" + key +
                ", type=" + type +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Only name is compared. Items with the same name but a different key or type are equal,
        // so a set or map holds just one of them.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HotelFilterItemModel that = (HotelFilterItemModel) o;

        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: a null name hashes to 0.
        return name != null ? name.hashCode() : 0;
    }
}
