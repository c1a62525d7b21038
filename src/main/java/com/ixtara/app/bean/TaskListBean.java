/*
 * Holds one task list entry in eighteen fields of mixed types: amounts and daily outputs are
 * doubles; type, is_exchange and activity are ints; identifiers, cycle, limit, times and messages
 * are Strings. The accessors store and return values unchanged and derive nothing, so daily_output
 * stays independent of ck_daily_output and gw_daily_output unless a caller sets it from them.
 */
package com.ixtara.app.bean;

public class TaskListBean {

    private String id;
    private int type;
    /**
     * cycle is a String here, while EffectiveBean and ExchangeTaskBean hold cycle as an int, so
     * passing the value between them needs Integer.parseInt("7") or String.valueOf(7).
     */
    private String cycle;
    /**
     * condition_ck, condition_gw, reward_ck and reward_gw are doubles here, whereas
     * ExchangeTaskBean keeps the same names as Strings, and when unset they read 0.0.
     */
    private double condition_ck;
    private double condition_gw;
    private double reward_ck;
    private double reward_gw;

    /**
     * limit is a String with no parsing, and condition_sc is also text even though the other
     * condition fields in this class are doubles.
     */
    private String limit;
    private String create_time;
    private String num;
    private String condition_sc;
    /**
     * is_exchange is an int that accepts any value and defaults to 0 when not set.
     */
    private int is_exchange;
    private String msg;
    private String count_msg;


    private double ck_daily_output;

    private double gw_daily_output;

    private double daily_output;


    /**
     * activity is an int here, while GetTeamInfoBean keeps its activity as a String.
     */
    private int activity;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public double getCk_daily_output() {
        return ck_daily_output;
    }

    public void setCk_daily_output(double ck_daily_output) {
        this.ck_daily_output = ck_daily_output;
    }

    public double getGw_daily_output() {
        return gw_daily_output;
    }

    public void setGw_daily_output(double gw_daily_output) {
        this.gw_daily_output = gw_daily_output;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public double getCondition_ck() {
        return condition_ck;
    }

    public void setCondition_ck(double condition_ck) {
        this.condition_ck = condition_ck;
    }

    public double getCondition_gw() {
        return condition_gw;
    }

    public void setCondition_gw(double condition_gw) {
        this.condition_gw = condition_gw;
    }

    public double getReward_ck() {
        return reward_ck;
    }

    public void setReward_ck(double reward_ck) {
        this.reward_ck = reward_ck;
    }

    public double getReward_gw() {
        return reward_gw;
    }

    public void setReward_gw(double reward_gw) {
        this.reward_gw = reward_gw;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCondition_sc() {
        return condition_sc;
    }

    public void setCondition_sc(String condition_sc) {
        this.condition_sc = condition_sc;
    }

    public double getDaily_output() {
        return daily_output;
    }

    public void setDaily_output(double daily_output) {
        this.daily_output = daily_output;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getIs_exchange() {
        return is_exchange;
    }

    public void setIs_exchange(int is_exchange) {
        this.is_exchange = is_exchange;
    }

    public String getCount_msg() {
        return count_msg;
    }

    public void setCount_msg(String count_msg) {
        this.count_msg = count_msg;
    }
}
