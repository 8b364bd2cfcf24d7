/*
 * Mutable order detail with eighteen fields: int codes, several money amounts held as strings, a
 * long handletime and a boolean handle. Every field is set by its own setter after the implicit
 * no-argument constructor, with no validation and no value derived from another field, so callers
 * must keep related fields consistent themselves.
 */
package com.dalmenex.bean;

/**
 * 订单
 */
public class OrderDetailBean {
    private int id;
    private int qudao_type;
    /**
     * isautorefund and isovertime are ints, not booleans, so callers compare them against numbers;
     * any int is accepted and the default is 0.
     */
    private int isautorefund;
    private int isovertime;
    private int cdstate;
    private String urgeremark;
    /**
     * fuyanstr, urgeremark and remark are three separate strings; filling one does not fill the
     * others.
     */
    private String fuyanstr;
    private int qrcode_type;
    private String remark;
    private String subagentName;
    /**
     * bzmoney and user_poundagemoney are strings, so arithmetic needs parsing first; a null value
     * would throw at that point, e.g. Double.parseDouble(null) raises NullPointerException, rather
     * than here.
     */
    private String bzmoney;
    private String payername;
    /**
     * handletime is a long with no unit fixed by this class; it stays 0 until set.
     */
    private long handletime;
    private String ptorder;
    private String user_poundagemoney;
    /**
     * handle is the only boolean field; its getter is named isHandle, following the JavaBean
     * convention for booleans, and it defaults to false.
     */
    private boolean handle;
    /**
     * state and cdstate are separate ints; setting one does not change the other.
     */
    private int state;
    private int applyunaccount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQudao_type() {
        return qudao_type;
    }

    public void setQudao_type(int qudao_type) {
        this.qudao_type = qudao_type;
    }

    public int getIsautorefund() {
        return isautorefund;
    }

    public void setIsautorefund(int isautorefund) {
        this.isautorefund = isautorefund;
    }

    public int getIsovertime() {
        return isovertime;
    }

    public void setIsovertime(int isovertime) {
        this.isovertime = isovertime;
    }

    public int getCdstate() {
        return cdstate;
    }

    public void setCdstate(int cdstate) {
        this.cdstate = cdstate;
    }

    public String getUrgeremark() {
        return urgeremark;
    }

    public void setUrgeremark(String urgeremark) {
        this.urgeremark = urgeremark;
    }

    public String getFuyanstr() {
        return fuyanstr;
    }

    public void setFuyanstr(String fuyanstr) {
        this.fuyanstr = fuyanstr;
    }

    public int getQrcode_type() {
        return qrcode_type;
    }

    public void setQrcode_type(int qrcode_type) {
        this.qrcode_type = qrcode_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSubagentName() {
        return subagentName;
    }

    public void setSubagentName(String subagentName) {
        this.subagentName = subagentName;
    }

    public String getBzmoney() {
        return bzmoney;
    }

    public void setBzmoney(String bzmoney) {
        this.bzmoney = bzmoney;
    }

    public String getPayername() {
        return payername;
    }

    public void setPayername(String payername) {
        this.payername = payername;
    }

    public long getHandletime() {
        return handletime;
    }

    public void setHandletime(long handletime) {
        this.handletime = handletime;
    }

    public String getPtorder() {
        return ptorder;
    }

    public void setPtorder(String ptorder) {
        this.ptorder = ptorder;
    }

    public String getUser_poundagemoney() {
        return user_poundagemoney;
    }

    public void setUser_poundagemoney(String user_poundagemoney) {
        this.user_poundagemoney = user_poundagemoney;
    }

    public boolean isHandle() {
        return handle;
    }

    public void setHandle(boolean handle) {
        this.handle = handle;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getApplyunaccount() {
        return applyunaccount;
    }

    public void setApplyunaccount(int applyunaccount) {
        this.applyunaccount = applyunaccount;
    }
}
