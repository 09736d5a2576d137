/*
 * The same page wrapper as CommonListResponse, but the rows sit under rows.
 */
package com.ixvino.xstbossos.entity;

import java.util.List;

/**
 * 分页列表（报表接口的格式）：rows为当前页的数据。
 */
public class CommonListResponse2<T> {
    private List<T> rows;

    public List<T> getRows() {
        return rows;
    }
}
