package com.ixtara.app.bean;

/**
 * Description：商家详情
 */
public class MchDetailsBean {
}
