/*
 * Reply to a version check: test code against "0" before reading data, which lists the released
 * versions as nested Entity items.
 */
package com.ixvino.xstbossos.entity;

import java.util.List;

/**
 * 版本更新信息：code为"0"表示成功，data为已发布的版本。
 */
public class UpdateEntity {
    private String code;
    private List<Entity> data;

    public String getCode() {
        return code;
    }

    public List<Entity> getData() {
        return data;
    }

    /**
     * 一个已发布的版本：版本号、更新说明、下载页的短地址。
     */
    public static class Entity {
        /**
         * The version is text, so comparing two versions needs parsing first.
         */
        private String appVersion;
        private String appUpdateDescription;
        private String appShortcutUrl;

        public String getAppVersion() {
            return appVersion;
        }

        public String getAppUpdateDescription() {
            return appUpdateDescription;
        }

        public String getAppShortcutUrl() {
            return appShortcutUrl;
        }
    }
}
