/*
 * Read-only holder of an application's status and its remark, both strings.
 */
package com.ixtara.app.bean;

/**
 * Description：申请状态 c=Apply&a=ApplyStatus
 */
public class ApplyStatusBean {

    private String status;
    private String remark;

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }
}
