package com.mivetix.PollIt;

/**
 * Setters store values as given with no checks, so null text or a negative limit is kept.
 */
public class PollFilter {

    private String subject, category, detail, note, region, tag;
    private int limit;
    private boolean enabled;

    /**
     * Text fields start as empty strings rather than null. Limit starts at 3 and the filter starts
     * disabled.
     */
    public PollFilter() {
        subject = "";
        category = "";
        detail = "";
        note = "";
        limit = 3;
        enabled = false;
        region = "";
        tag = "";
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }


}
