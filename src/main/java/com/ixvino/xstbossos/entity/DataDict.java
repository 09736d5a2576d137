/*
 * Dictionary entry that can be filled field by field through the no-arg constructor and setters.
 */
package com.ixvino.xstbossos.entity;

/**
 * 数据字典项：id和名称。"全部"用id ""表示。
 */
public class DataDict {
    private String id;
    private String name;

    public DataDict() {
    }

    /**
     * The arguments come name first, then id, which is the reverse of the field order.
     */
    public DataDict(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
