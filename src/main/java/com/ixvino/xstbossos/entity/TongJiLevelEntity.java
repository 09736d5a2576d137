/*
 * Holds a list of level id/value pairs and a default level string. LevelEntity equality and hash
 * code depend on id alone, so list lookups such as contains or indexOf match a level by its id
 * whatever its value text.
 */
package com.ixvino.xstbossos.entity;

import java.util.List;

public class TongJiLevelEntity {

    private List<LevelEntity> data;
    private String defaultLevel;

    public String getDefaultLevel() {
        return defaultLevel;
    }

    public void setDefaultLevel(String defaultLevel) {
        this.defaultLevel = defaultLevel;
    }

    public static class LevelEntity {
        private String id;
        private String value;

        public LevelEntity(String id, String value) {
            this.id = id;
            this.value = value;
        }

        public LevelEntity() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }


        /**
         * Two LevelEntity objects with the same id but different values are equal, and so are two
         * with null ids. The getClass check means an instance of a subclass never equals a
         * LevelEntity.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            LevelEntity that = (LevelEntity) o;

            return id != null ? id.equals(that.id) : that.id == null;

        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }

    public List<LevelEntity> getData() {
        return data;
    }

    public void setData(List<LevelEntity> data) {
        this.data = data;
    }
}
