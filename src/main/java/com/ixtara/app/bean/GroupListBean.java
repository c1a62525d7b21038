package com.ixtara.app.bean;

/**
 * Description：用户组 c=UserGroup&a=getGroupList
 */
public class GroupListBean {
}
