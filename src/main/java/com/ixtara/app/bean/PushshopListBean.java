/*
 * Data holder for a merchant list reply: list carries one page of rows, each with an avatar, a
 * name, a creation time and a total returned money. It exposes getters only.
 */
package com.ixtara.app.bean;

import java.util.List;

/**
 * Description：推手商家列表 c=PushHand&a=mchList
 */
public class PushshopListBean {

    private List<ListBean> list;
    /**
     * The total comes as a String exactly as delivered, so callers must parse it before doing
     * arithmetic.
     */
    private String count;

    public List<ListBean> getList() {
        return list;
    }

    public String getCount() {
        return count;
    }

    public static class ListBean {

        private String head_portrait;
        private String name;
        private String createtime;
        private String return_total_money;

        public String getHead_portrait() {
            return head_portrait;
        }

        public String getName() {
            return name;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getReturn_total_money() {
            return return_total_money;
        }
    }
}
