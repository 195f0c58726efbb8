/*
 * Represents one row of es_spp_shopuser, a shop staff account keyed by suserID. It is linked to a
 * shop through the shopid column, the key of EsSppShopinfo. The login account, pwd, permission set
 * and status are plain Strings whose getters and setters store and return values unchanged.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * 
 *<p>Title：EsSppShopuser</p>
 *<p>Description：4s店人</p>
 */
@Entity(name="es_spp_shopuser")
public class EsSppShopuser extends BaseEntity implements Serializable,Cloneable{
	
	@Column(comment="4s店人员id",name="suserID")	
	@ID
	private String suserid;
	
	private static final long serialVersionUID = 2771520536458495846L;
	@Column(comment="所属4s店",name="shopid")	
	private String shopid;
	
	@Column(comment="姓名",name="username")	
	private String username;
	
	@Column(comment="联系电话",name="userTel")	
	private String userTel;
	
	/**
	 * permSet is a single String whose format this class does not parse, so permission checks must
	 * interpret it elsewhere.
	 */
	@Column(comment="权限集合（可能会调整）",name="permSet")	
	private String permSet;

	@Column(comment="登录帐号",name="account")	
	private String account;
	
	@Column(comment="登录密码",name="pwd")	
	private String pwd;
	
	/**
	 * Enable flag kept as a String. No allowed values are enforced, so callers decide which values
	 * count as enabled.
	 */
	@Column(comment="启用标识",name="status")	
	private String status;
	
	/**
	 * default constructor
	 */
	public EsSppShopuser(){
		
	}
	
  /**
   * Shallow copy via super.clone. All fields are Strings, so the copy is independent. Returns null
   * after a printed trace if cloning fails.
   */
  public EsSppShopuser clone(){ 
	  EsSppShopuser o = null;
		try {
			o = (EsSppShopuser) super.clone();			
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
   }

public String getUsername() {
	return username;
}

public void setUsername(String username) {
	this.username = username;
}

public String getUserTel() {
	return userTel;
}

public void setUserTel(String userTel) {
	this.userTel = userTel;
}

public String getPermSet() {
	return permSet;
}

public void setPermSet(String permSet) {
	this.permSet = permSet;
}

public String getAccount() {
	return account;
}

public void setAccount(String account) {
	this.account = account;
}

public String getPwd() {
	return pwd;
}

public void setPwd(String pwd) {
	this.pwd = pwd;
}

public String getStatus() {
	return status;
}

public void setStatus(String status) {
	this.status = status;
}

public String getShopid() {
	return shopid;
}

public void setShopid(String shopid) {
	this.shopid = shopid;
}



	  
}
