/*
 * Holds one task record of nineteen fields: condition and reward amounts, an active value, timing
 * fields and counters. Most values are Strings, while finish_count and cycle are ints and
 * ck_output and gw_output are doubles. The accessors only store and return values, with no
 * parsing, rounding or range checks, so any arithmetic on the text fields happens in calling code.
 */
package com.ixtara.app.bean;

public class ExchangeTaskBean {

    private String is_finish;
    private String id;
    /**
     * condition_ck, condition_gw and condition_sc are Strings here, but TaskListBean holds
     * condition_ck and condition_gw as doubles, so moving a value between the two beans needs a
     * conversion, e.g. String.valueOf(10.0) yields "10.0", not "10".
     */
    private String condition_ck;
    private String condition_gw;
    private String reward_ck;
    private String reward_gw;
    private String active_value;
    private String user_id;
    private String num;
    private String create_time;
    private String update_time;
    private String start_time;
    /**
     * finish_count and cycle are ints and start at 0 when never set, and EffectiveBean declares
     * the same two names with the same types.
     */
    private int finish_count;
    private int cycle;
    private String condition_sc;
    private String title;

    /**
     * ck_output and gw_output are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004,
     * and a value meant for display has to be formatted first.
     */
    private double ck_output;

    private double gw_output;


    /**
     * finish_time sits apart from the other time fields but is handled the same way: a String that
     * is stored and returned as is and stays null until set.
     */
    private String finish_time;


    public double getCk_output() {
        return ck_output;
    }

    public void setCk_output(double ck_output) {
        this.ck_output = ck_output;
    }

    public double getGw_output() {
        return gw_output;
    }

    public void setGw_output(double gw_output) {
        this.gw_output = gw_output;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public String getCondition_ck() {
        return condition_ck;
    }

    public void setCondition_ck(String condition_ck) {
        this.condition_ck = condition_ck;
    }

    public String getCondition_gw() {
        return condition_gw;
    }

    public void setCondition_gw(String condition_gw) {
        this.condition_gw = condition_gw;
    }

    public String getReward_ck() {
        return reward_ck;
    }

    public void setReward_ck(String reward_ck) {
        this.reward_ck = reward_ck;
    }

    public String getReward_gw() {
        return reward_gw;
    }

    public void setReward_gw(String reward_gw) {
        this.reward_gw = reward_gw;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(String is_finish) {
        this.is_finish = is_finish;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getActive_value() {
        return active_value;
    }

    public void setActive_value(String active_value) {
        this.active_value = active_value;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getCondition_sc() {
        return condition_sc;
    }

    public void setCondition_sc(String condition_sc) {
        this.condition_sc = condition_sc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getFinish_count() {
        return finish_count;
    }

    public void setFinish_count(int finish_count) {
        this.finish_count = finish_count;
    }
}
