/*
 * Parsed detail of one post: its pictures, mch_id, author avatar and name, creation time,
 * copy_content, givenum and an is_givelike flag. It also holds a nested comment block with a total
 * count and a list of comments. Each comment carries its id, a numeric uid, the user_avatar, a
 * nickname, a creation time and its text in mark. Only getters are exposed, so every value is read
 * as delivered.
 */
package com.ixtara.app.bean;

import java.util.List;

/**
 * Description：圈子详情及评论 c=Zone&a=getZoneGiveList，也是点赞、置顶、删除的返回类型
 */
public class ZoneGiveBean {

    private List<String> item_pic;
    private int mch_id;
    private String avatar;
    private String name;
    private String createtime;
    private String copy_content;
    private String givenum;
    /**
     * givenum is a String here but an int in ZoneListBean.ListBean, so copying a value between the
     * two needs a conversion.
     */
    private int is_givelike;
    private CommentBean comment;

    public List<String> getItem_pic() {
        return item_pic;
    }

    public int getMch_id() {
        return mch_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCopy_content() {
        return copy_content;
    }

    public String getGivenum() {
        return givenum;
    }

    public int getIs_givelike() {
        return is_givelike;
    }

    public CommentBean getComment() {
        return comment;
    }

    public static class CommentBean {

        /**
         * Kept separately from list and as a String; nothing here ties it to list.size().
         */
        private String count;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private int uid;
            private String user_avatar;
            private String nickname;
            private String createtime;
            private String mark;

            public String getId() {
                return id;
            }

            public int getUid() {
                return uid;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getMark() {
                return mark;
            }
        }
    }
}
