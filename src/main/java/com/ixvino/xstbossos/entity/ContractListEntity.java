/*
 * Extends CommonResponse with a list of contract items held in rows, and getList returns that same
 * rows list, so getRows and getList always give one shared reference.
 */
package com.ixvino.xstbossos.entity;

import com.ixvino.xstbossos.inter.IListEntity;

import java.util.List;

public class ContractListEntity extends CommonResponse implements IListEntity<List<ContractListItemEntity>> {


    /**
     * 数据
     */
    private List<ContractListItemEntity> rows;


    public List<ContractListItemEntity> getRows() {
        return rows;
    }

    public void setRows(List<ContractListItemEntity> rows) {
        this.rows = rows;
    }

    @Override
    public List<ContractListItemEntity> getList() {
        return rows;
    }
}
