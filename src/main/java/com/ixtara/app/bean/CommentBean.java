/*
 * Holds the text of one quick comment entry, read-only.
 */
package com.ixtara.app.bean;

/**
 * Description：快捷评语 c=Zone&a=commentlist
 */
public class CommentBean {

    private String content;

    public String getContent() {
        return content;
    }
}
