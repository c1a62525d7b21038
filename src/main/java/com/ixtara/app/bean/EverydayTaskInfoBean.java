/*
 * Pairs four counts with four flags for browse, video, share and support, each count a String and
 * each flag an int, with plain accessors and no logic tying a count to its flag, so the caller
 * keeps them consistent.
 */
package com.ixtara.app.bean;

public class EverydayTaskInfoBean {

    private String browse_count;
    /**
     * The is_ flags default to 0 and the counts to null, so an instance that was never filled
     * reads as all-0 flags with null counts rather than throwing.
     */
    private int is_browse;

    private String video_count;
    private int is_video;

    private String share_count;
    private int is_share;

    private String support_count;
    private int is_support;

    public String getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(String browse_count) {
        this.browse_count = browse_count;
    }

    public int getIs_browse() {
        return is_browse;
    }

    public void setIs_browse(int is_browse) {
        this.is_browse = is_browse;
    }

    public String getVideo_count() {
        return video_count;
    }

    public void setVideo_count(String video_count) {
        this.video_count = video_count;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public String getShare_count() {
        return share_count;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public int getIs_share() {
        return is_share;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public String getSupport_count() {
        return support_count;
    }

    public void setSupport_count(String support_count) {
        this.support_count = support_count;
    }

    public int getIs_support() {
        return is_support;
    }

    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }
}
