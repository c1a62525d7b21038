/*
 * Collects twenty-one values about one user and that user's team: details such as phone, avatar
 * and username, referrer data, and a set of counts. The counts use two types: referrer_num,
 * team1_num, team2_num, today_count, yesterday_count and is_city are ints, and the other counts
 * are Strings. Each getter and setter passes its value straight through, so no total is derived
 * here and nothing checks that the parts agree with one another.
 */
package com.ixtara.app.bean;

public class GetTeamInfoBean {

    /**
     * activity and d_activity are separate Strings with their own accessors, and setting one
     * leaves the other untouched.
     */
    private String activity;
    private String start_id;
    private String phone;
    private String avatar;
    private String username;
    private String auth_code;
    /**
     * Unset int counts read 0 and unset String counts read null, so a caller adding team1_num to
     * effective_team1_num gets 0 from the first but must guard the second, because
     * Integer.parseInt(null) throws NumberFormatException.
     */
    private int referrer_num;
    private String referrer_name;
    private int team1_num;
    private int team2_num;
    private int today_count;
    private int yesterday_count;
    /**
     * is_city is an int with no range check, and any int value is accepted and returned as given.
     */
    private int is_city;
    /**
     * today_effective_count, mouth_count, city_count and the effective_ counts are text, so
     * comparing them as Strings orders them lexically: "9".compareTo("10") is positive, so "9"
     * sorts after "10".
     */
    private String today_effective_count;
    private String mouth_count;
    private String city_count;
    private String mouth_effective_count;
    private String effective_num;
    private String effective_team1_num;
    private String effective_team2_num;
    /**
     * Under JavaBeans introspection, getD_activity and setD_activity map to the property name
     * d_activity, because only the first letter is uppercase and it is lowered.
     */
    private String d_activity;

    public String getD_activity() {
        return d_activity;
    }

    public void setD_activity(String d_activity) {
        this.d_activity = d_activity;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getStart_id() {
        return start_id;
    }

    public void setStart_id(String start_id) {
        this.start_id = start_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public int getReferrer_num() {
        return referrer_num;
    }

    public void setReferrer_num(int referrer_num) {
        this.referrer_num = referrer_num;
    }

    public String getReferrer_name() {
        return referrer_name;
    }

    public void setReferrer_name(String referrer_name) {
        this.referrer_name = referrer_name;
    }

    public int getTeam1_num() {
        return team1_num;
    }

    public void setTeam1_num(int team1_num) {
        this.team1_num = team1_num;
    }

    public int getTeam2_num() {
        return team2_num;
    }

    public void setTeam2_num(int team2_num) {
        this.team2_num = team2_num;
    }

    public int getToday_count() {
        return today_count;
    }

    public void setToday_count(int today_count) {
        this.today_count = today_count;
    }

    public int getYesterday_count() {
        return yesterday_count;
    }

    public void setYesterday_count(int yesterday_count) {
        this.yesterday_count = yesterday_count;
    }

    public String getToday_effective_count() {
        return today_effective_count;
    }

    public void setToday_effective_count(String today_effective_count) {
        this.today_effective_count = today_effective_count;
    }

    public String getMouth_count() {
        return mouth_count;
    }

    public void setMouth_count(String mouth_count) {
        this.mouth_count = mouth_count;
    }

    public String getCity_count() {
        return city_count;
    }

    public void setCity_count(String city_count) {
        this.city_count = city_count;
    }

    public String getMouth_effective_count() {
        return mouth_effective_count;
    }

    public void setMouth_effective_count(String mouth_effective_count) {
        this.mouth_effective_count = mouth_effective_count;
    }

    public String getEffective_num() {
        return effective_num;
    }

    public void setEffective_num(String effective_num) {
        this.effective_num = effective_num;
    }

    public String getEffective_team1_num() {
        return effective_team1_num;
    }

    public void setEffective_team1_num(String effective_team1_num) {
        this.effective_team1_num = effective_team1_num;
    }

    public String getEffective_team2_num() {
        return effective_team2_num;
    }

    public void setEffective_team2_num(String effective_team2_num) {
        this.effective_team2_num = effective_team2_num;
    }

    public int getIs_city() {
        return is_city;
    }

    public void setIs_city(int is_city) {
        this.is_city = is_city;
    }
}
