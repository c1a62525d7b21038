package com.ixtara.app.bean;

/**
 * Description：用户余额记录
 */
public class UserBalanceRecordBean {
}
