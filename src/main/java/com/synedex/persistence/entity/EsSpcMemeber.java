/*
 * Maps one row of the es_spc_memeber table onto fifteen String fields keyed by memberid through
 * @ID, and exposes each field through a getter and setter pair. Text, times, flags and the avgamt
 * amount are all held as String, so any conversion to numbers or dates happens outside this class.
 * clone() copies an instance through super.clone().
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

@Entity(name = "es_spc_memeber")
public class EsSpcMemeber extends BaseEntity implements Serializable,Cloneable {
	/**
	 * Java serialization checks this value for each class, so changing it makes instances
	 * serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 2771520536458495846L;
	
	/**
	 * Column memberId is the same column name that EsSpcMembercarRel stores in its own memberid
	 * field.
	 */
	@Column(comment = "手机会员id",name = "memberId")
	@ID
	private String  memberid;
	@Column(comment = "手机号",name = "tel")
	private String  tel;
	@Column(comment = "密码",name = "pwd")
	private String  pwd;
	@Column(comment = "推送设备ID",name = "pushDevId")
	private String  pushdevid;
	@Column(comment = "昵称",name = "nickname")
	private String  nickname;
	@Column(comment = "姓名",name = "name")
	private String  name;
	@Column(comment = "性别",name = "sex")
	private String  sex;
	@Column(comment = "推送tag",name = "pushTag")
	private String  pushtag;
	/**
	 * Held as text, so sorting by regdate follows character order, which matches time order only
	 * when every value uses one fixed-width, zero-padded layout.
	 */
	@Column(comment = "注册时间",name = "regDate")
	private String  regdate;
	@Column(comment = "驾龄",name = "drivingage")
	private String  drivingage;
	@Column(comment = "住址",name = "settlement")
	private String  settlement;
	@Column(comment = "具体地址",name = "address")
	private String  address;
	/**
	 * Unlike the lowercased fields around it, this field keeps the camel case of its column
	 * isBindCar, which is why its accessors are getIsBindCar and setIsBindCar.
	 */
	@Column(comment = "是否绑定车辆信息",name = "isBindCar")
	private String  isBindCar;
	@Column(comment = "头像",name = "headimg")
	private String  headimg;
	/**
	 * This amount is a String, so arithmetic needs parsing first, and comparing values as text
	 * puts "12.50" below "9.00" because '1' comes before '9'.
	 */
	@Column(comment = "账户余额",name = "avgamt")
	private String  avgamt;
	/**
	 * If super.clone() throws CloneNotSupportedException, the trace is printed and null is
	 * returned. All fields are immutable Strings, so the copy and the original cannot change each
	 * other's values.
	 */
	public EsSpcMemeber clone(){
		EsSpcMemeber ESC = null;
		try {
			ESC = (EsSpcMemeber)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return ESC;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getDrivingage() {
		return drivingage;
	}
	public void setDrivingage(String drivingage) {
		this.drivingage = drivingage;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getSettlement() {
		return settlement;
	}
	public void setSettlement(String settlement) {
		this.settlement = settlement;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPwd() {
		return pwd;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	public String getMemberid() {
		return memberid;
	}
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	public String getPushdevid() {
		return pushdevid;
	}
	public void setPushdevid(String pushdevid) {
		this.pushdevid = pushdevid;
	}
	public String getPushtag() {
		return pushtag;
	}
	public void setPushtag(String pushtag) {
		this.pushtag = pushtag;
	}
	public String getRegdate() {
		return regdate;
	}
	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}
	public String getIsBindCar() {
		return isBindCar;
	}
	public void setIsBindCar(String isBindCar) {
		this.isBindCar = isBindCar;
	}
	public String getHeadimg() {
		return headimg;
	}
	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAvgamt() {
		return avgamt;
	}
	public void setAvgamt(String avgamt) {
		this.avgamt = avgamt;
	}
	
	
}
