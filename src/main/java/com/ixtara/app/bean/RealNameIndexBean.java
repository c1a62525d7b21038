package com.ixtara.app.bean;

/**
 * The fields have package access, so other classes in com.ixtara.app.bean can read and write them
 * directly, bypassing these accessors.
 */
public class RealNameIndexBean {

    String certify_id;
    String content;
    String return_url;

    public String getCertify_id() {
        return certify_id;
    }

    public void setCertify_id(String certify_id) {
        this.certify_id = certify_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReturn_url() {
        return return_url;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }
}
