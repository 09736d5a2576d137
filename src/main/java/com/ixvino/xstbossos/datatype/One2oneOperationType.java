/*
 * Plain constants for one-to-one module operations, with no fields attached.
 */
package com.ixvino.xstbossos.datatype;

/**
 * 一对一模块操作类型
 */
public enum One2oneOperationType {
    one2oneSign,
    one2oneJiaoan,
    beforeCourseApprove,
    afterCourseApprove,
    returnPremium
}
