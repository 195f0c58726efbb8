/*
 * Carries one message record as plain String properties for ids, titles, text, type codes, send
 * time and image, with no parsing or checks, so each value comes back exactly as it was set. clone
 * gives a separate object whose fields can be reassigned without touching the original.
 */
package com.synedex.persistence.dto;

import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * com.synedex.persistence.dto
 * 消息dto
 */
public class EsSpcMessagerecDTO extends BaseEntity implements Serializable, Cloneable {
    /**
     * Builds the copy with super.clone() and casts it to this type; every field here is an
     * immutable String, so the copy and the original cannot affect each other through these
     * fields. If the superclass clone throws CloneNotSupportedException, the trace is printed and
     * null is returned, so a caller must handle a null copy.
     */
    @Override
    public EsSpcMessagerecDTO clone(){
        EsSpcMessagerecDTO tblDo = null;
        try{
            tblDo = (EsSpcMessagerecDTO)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return tblDo;
    }
	/**
	 * Fixed so serialized forms stay readable while fields are added; the entity classes alongside
	 * use the same number.
	 */
	private static final long serialVersionUID = 2771520536458495846L;

    //消息内容
    private String memo;
    //消息msgid
    private String infoid;
    //状态
    private String type;
    //消息标题
    private String title;
    //消息msg 类型
    private String msgtype;
    //消息详细内容
    private String infomemo;
    //发送时间
    private String sendtime;
    //shopid
    private String shopid;
    //tmpid
    private String tmpid;
    //msgtitle
    private String msgtitle;
    //memberid
    private String memberid;
    //消息img
    private String img;
    //消息发送类型
    private String sendtype;
    //消息摘要
    private String msgsummary;

    public String getSendtype() {
        return sendtype;
    }

    public void setSendtype(String sendtype) {
        this.sendtype = sendtype;
    }

    public String getMsgsummary() {
        return msgsummary;
    }

    public void setMsgsummary(String msgsummary) {
        this.msgsummary = msgsummary;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Its field comment calls it a status, while msgtype and sendtype are separate fields, so
     * setting one of the three leaves the others unchanged.
     */
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Kept apart from title, just as infomemo is kept apart from memo; setting one of a pair
     * leaves the other as it was.
     */
    public String getMsgtitle() {
        return msgtitle;
    }

    public void setMsgtitle(String msgtitle) {
        this.msgtitle = msgtitle;
    }

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getTmpid() {
        return tmpid;
    }

    public void setTmpid(String tmpid) {
        this.tmpid = tmpid;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getInfomemo() {
        return infomemo;
    }

    public void setInfomemo(String infomemo) {
        this.infomemo = infomemo;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }
}
