/*
 * Generic page wrapper: the caller chooses the item type T, and the rows sit in datas.
 */
package com.ixvino.xstbossos.entity;

import java.util.List;

/**
 * 分页列表：datas为当前页的数据。
 */
public class CommonListResponse<T> {
    private List<T> datas;

    public List<T> getDatas() {
        return datas;
    }
}
