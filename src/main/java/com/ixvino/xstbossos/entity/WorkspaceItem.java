/*
 * Describes one workspace entry: a name, an int icon value, a raw Class reference and an optional
 * extra object, all exposed through plain getters and setters.
 */
package com.ixvino.xstbossos.entity;

public class WorkspaceItem {
    private String name;
    private int icon;
    private Class ref;
    private Object extra;

    public WorkspaceItem() {
    }

    /**
     * Leaves extra null, so code that reads getExtra must handle null for items built this way or
     * with the empty constructor.
     */
    public WorkspaceItem(String name, int icon, Class ref) {
        this.name = name;
        this.icon = icon;
        this.ref = ref;
    }

    public WorkspaceItem(String name, int icon, Class ref, Object extra) {
        this.name = name;
        this.icon = icon;
        this.ref = ref;
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Class getRef() {
        return ref;
    }

    public void setRef(Class ref) {
        this.ref = ref;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
