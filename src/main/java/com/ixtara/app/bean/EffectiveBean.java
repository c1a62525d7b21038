/*
 * Holds one record as sixteen fields, most kept as Strings, while finish_count and cycle are ints
 * and ck_output and gw_output are doubles. Each getter returns its field unchanged and each setter
 * overwrites it with no validation, so the object only carries whatever values its callers set.
 * Unset Strings read as null, the ints as 0 and the doubles as 0.0, and a caller cannot tell those
 * defaults apart from a real zero.
 */
package com.ixtara.app.bean;

public class EffectiveBean {

    private String id;
    private String user_id;
    private String record_id;
    /**
     * reward_ck and reward_gw are text while ck_output and gw_output are doubles, so combining a
     * reward with an output needs a parse step, e.g. Double.parseDouble("2.5") + 1.0 gives 3.5,
     * and a null reward makes that parse throw NullPointerException.
     */
    private String reward_ck;
    private String reward_gw;
    private String is_finish;
    private String create_time;
    private String update_time;
    private String start_time;
    private int finish_count;
    private String num;
    private String require_time;
    private String title;
    private double ck_output;
    private double gw_output;
    /**
     * cycle is an int here, whereas TaskListBean stores its cycle as a String, so copying the
     * value between the two needs a conversion.
     */
    private int cycle;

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

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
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

    public String getUpdate_time() {

        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getRequire_time() {
        return require_time;
    }

    public void setRequire_time(String require_time) {
        this.require_time = require_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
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
