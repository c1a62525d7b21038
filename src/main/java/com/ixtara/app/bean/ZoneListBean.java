/*
 * Parsed post list. The top-level my_mch_id and istop_GG apply to the whole reply. list holds one
 * ListBean per post, with author, text, like and comment figures, is_top, distance, coordinates
 * and pictures. Unlike the other fields, is_givelike, givenum and position have setters, so those
 * three can be changed in place after parsing.
 */
package com.ixtara.app.bean;

import java.util.List;

/**
 * Description：圈子列表 c=Zone&a=getZoneListNew
 */
public class ZoneListBean {

    /**
     * It is an int, like each entry's mch_id, so the two can be compared directly with ==.
     */
    private int my_mch_id;
    private String istop_GG;
    private List<ListBean> list;

    public int getMy_mch_id() {
        return my_mch_id;
    }

    public String getIstop_GG() {
        return istop_GG;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private int mch_id;
        private String name;
        private String avatar;
        private String createtime;
        private String copy_content;
        private int is_givelike;
        /**
         * Here it is an int, unlike the String givenum in ZoneGiveBean; setGivenum accepts any
         * int, negatives included, without checks.
         */
        private int givenum;
        private String comment_num;
        private int is_top;
        private String distance;
        /**
         * The coordinates are primitive doubles, so a missing value reads as 0.0 rather than null;
         * distance is kept separately as a String.
         */
        private double latitude;
        private double longitude;
        private List<String> item_pic;
        private String itemid;
        /**
         * It defaults to 0 until set, either by parsing or through setPosition; nothing here
         * checks it against the entry's index in list.
         */
        private int position;

        public String getId() {
            return id;
        }

        public int getMch_id() {
            return mch_id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCopy_content() {
            return copy_content;
        }

        public int getIs_givelike() {
            return is_givelike;
        }

        public void setIs_givelike(int is_givelike) {
            this.is_givelike = is_givelike;
        }

        public int getGivenum() {
            return givenum;
        }

        public void setGivenum(int givenum) {
            this.givenum = givenum;
        }

        public String getComment_num() {
            return comment_num;
        }

        public int getIs_top() {
            return is_top;
        }

        public String getDistance() {
            return distance;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public List<String> getItem_pic() {
            return item_pic;
        }

        public String getItemid() {
            return itemid;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
