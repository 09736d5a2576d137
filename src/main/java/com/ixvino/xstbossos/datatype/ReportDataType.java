/*
 * Names two report data kinds; each value is its constant name in lower case.
 */
package com.ixvino.xstbossos.datatype;

public enum ReportDataType {
    NEWESTSCORE("newestscore"),
    NEWESTCLASSCOMSUME("newestclasscomsume");
    public String value;


    ReportDataType(String value) {
        this.value = value;

    }
}
