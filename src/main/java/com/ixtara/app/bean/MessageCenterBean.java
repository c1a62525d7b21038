/*
 * Response holder for an article list whose entries carry only a title and a create_time, both
 * read-only strings. The list stays null until populated.
 */
package com.ixtara.app.bean;

import java.util.List;

/**
 * Description：文章列表 c=Article&a=getArticleList
 */
public class MessageCenterBean {

    private List<MessageCenterChildBean> list;

    public List<MessageCenterChildBean> getList() {
        return list;
    }

    public static class MessageCenterChildBean {
        private String title;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
