/*
 * Plain serializable holder of a delivery address; its public fields are filled directly, with the
 * region split into province, city and county.
 */
package com.ixtara.app.bean;

import java.io.Serializable;

/**
 * Description：收货地址，AddressActivity 以 Serializable 放在 extra "address" 中返回
 */
public class AddressBean implements Serializable {

    public String id;
    public String province;
    public String city;
    public String county;
    public String detail_address;
    public String consignee;
    public String contact_number;
}
