/*
 * Holds thirteen ints, one double (total_money) and two Strings (baoji and avatar). Every accessor
 * only stores or returns its field, so no count is compared with its requirement here, and any
 * check such as direct_push against total_require_direct_push is left to calling code. The fields
 * are declared in two groups with accessors between them, which has no effect on behaviour.
 */
package com.ixtara.app.bean;

public class UserStatusBean {

    private String baoji;
    /**
     * require_count and total_require_count are set to 0 explicitly, and the other ints get the
     * same 0 by default, so every int field starts at 0 on a new instance.
     */
    private int require_count = 0;
    private int role;
    private int direct_push;
    private int indirect;
    private String avatar;
    private int is_relegation;
    /**
     * The total_require_ fields match counts by name, but nothing links them: setting
     * purchase_count to 3 with total_require_purchase at 5 stores both as given, and no shortfall
     * of 2 is computed here.
     */
    private int total_require_direct_push;
    private int total_require_purchase;
    private int purchase_count;
    private int total_require_count = 0;

    public String getBaoji() {
        return baoji;
    }

    public void setBaoji(String baoji) {
        this.baoji = baoji;
    }

    public int getRequire_count() {
        return require_count;
    }

    public void setRequire_count(int require_count) {
        this.require_count = require_count;
    }

    public int getDirect_push() {
        return direct_push;
    }

    public void setDirect_push(int direct_push) {
        this.direct_push = direct_push;
    }

    public int getIndirect() {
        return indirect;
    }

    public void setIndirect(int indirect) {
        this.indirect = indirect;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * total_money is a double, so values such as 0.1 carry binary rounding error when added up,
     * and it reads 0.0 until set.
     */
    private double total_money;
    private int direct_push_effective;
    private int between_push_effective;
    /**
     * is_satisfy and is_relegation are plain ints set from outside, and this class never derives
     * them from the counts.
     */
    private int is_satisfy;
    private int direct_push_require_count;

    public double getTotal_money() {
        return total_money;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public int getDirect_push_effective() {
        return direct_push_effective;
    }

    public void setDirect_push_effective(int direct_push_effective) {
        this.direct_push_effective = direct_push_effective;
    }

    public int getBetween_push_effective() {
        return between_push_effective;
    }

    public void setBetween_push_effective(int between_push_effective) {
        this.between_push_effective = between_push_effective;
    }

    public int getIs_satisfy() {
        return is_satisfy;
    }

    public void setIs_satisfy(int is_satisfy) {
        this.is_satisfy = is_satisfy;
    }

    public int getDirect_push_require_count() {
        return direct_push_require_count;
    }

    public void setDirect_push_require_count(int direct_push_require_count) {
        this.direct_push_require_count = direct_push_require_count;
    }

    public int getIs_relegation() {
        return is_relegation;
    }

    public void setIs_relegation(int is_relegation) {
        this.is_relegation = is_relegation;
    }

    public int getTotal_require_direct_push() {
        return total_require_direct_push;
    }

    public void setTotal_require_direct_push(int total_require_direct_push) {
        this.total_require_direct_push = total_require_direct_push;
    }

    public int getTotal_require_purchase() {
        return total_require_purchase;
    }

    public void setTotal_require_purchase(int total_require_purchase) {
        this.total_require_purchase = total_require_purchase;
    }

    public int getPurchase_count() {
        return purchase_count;
    }

    public void setPurchase_count(int purchase_count) {
        this.purchase_count = purchase_count;
    }

    public int getTotal_require_count() {
        return total_require_count;
    }

    public void setTotal_require_count(int total_require_count) {
        this.total_require_count = total_require_count;
    }
}
