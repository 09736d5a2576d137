/*
 * Permission codes of the current user, with menu codes and button codes held in two separate
 * lists.
 */
package com.ixvino.xstbossos.entity;

import java.util.List;

/**
 * 当前用户的菜单权限和按钮权限编码。
 */
public class RoleList {
    private List<String> menu;
    private List<String> btn;

    public List<String> getMenu() {
        return menu;
    }

    public List<String> getBtn() {
        return btn;
    }
}
