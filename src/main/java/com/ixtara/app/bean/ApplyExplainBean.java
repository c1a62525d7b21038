/*
 * Read-only holder of an application's explanatory content, its money amount and its ck value, all
 * strings.
 */
package com.ixtara.app.bean;

/**
 * Description：申请说明 c=Apply&a=applyExplain
 */
public class ApplyExplainBean {

    private String content;
    private String money;
    private String ck;

    public String getContent() {
        return content;
    }

    public String getMoney() {
        return money;
    }

    public String getCk() {
        return ck;
    }
}
