/*
 * Read-only result of a bill computation: the ck and price deductions, the return amount and the
 * price to pay. Unlike most holders here, these amounts are doubles.
 */
package com.ixtara.app.bean;

/**
 * Description：买单计算 c=Mch&a=BillCompute
 */
public class BillComputeBean {

    private double ck_deductible;
    private double price_deductible;
    private double returnPrice;
    private double pay_price;

    public double getCk_deductible() {
        return ck_deductible;
    }

    public double getPrice_deductible() {
        return price_deductible;
    }

    public double getReturnPrice() {
        return returnPrice;
    }

    public double getPay_price() {
        return pay_price;
    }
}
