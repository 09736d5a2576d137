/*
 * Wraps a list of ReturnPremiumEntity in CommonResponse and exposes it through IListEntity.
 * getList returns the inherited getData() value, not the separate rows field.
 */
package com.ixvino.xstbossos.entity;

import com.ixvino.xstbossos.inter.IListEntity;

import java.util.List;

public class ReturnPremiumListEntity extends CommonResponse<List<ReturnPremiumEntity>> implements IListEntity {

    private List<ReturnPremiumEntity> rows;

    public List<ReturnPremiumEntity> getRows() {
        return rows;
    }

    public void setRows(List<ReturnPremiumEntity> rows) {
        this.rows = rows;
    }

    @Override
    public List getList() {
        return getData();
    }
}
