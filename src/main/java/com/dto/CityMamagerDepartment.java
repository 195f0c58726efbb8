package com.dto;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.annotation.Transient;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * The table name is matched as spelled here, not taken from the class name. Changing the spelling
 * points the entity at a different table.
 */
@Entity(name ="city_mamager_department")
public class CityMamagerDepartment extends BaseEntity implements Serializable,Cloneable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * String primary key, so two instances with the same departmentid refer to the same row.
     */
    @Column(comment="部门id",name="departmentid")
    @ID
    private String departmentid;
    @Column(comment="部门名称",name="departmentname")
    private String departmentname;
    @Column(comment="负责人",name="keyperson")
    private String keyperson;
    /**
     * Holds another department's departmentid. Nothing in this class checks that it exists or that
     * parents do not form a loop.
     */
    @Column(comment="上级部门",name="parentdepartmentid")
    private String parentdepartmentid;
    @Column(comment="创建人",name="cuser")
    private String cuser;
    @Column(comment="创建时间",name="ctime")
    private String ctime;
    /**
     * Kept as a String, so compare against "0" and "1", not numbers. Null is neither value.
     */
    @Column(comment="启用状态 0禁用 1启用",name="status")
    private String status;
    
    /*非持久化字段*/
    @Column(comment="负责人姓名",name="keypersonname")
    @Transient
    private String keypersonname;
    
    /**
     * Not stored with this row, so it must be set separately to match parentdepartmentid.
     */
    @Column(comment="上级部门名称",name="parentdepartmentname")
    @Transient
    private String parentdepartmentname;
    
    
    /**
     * Prints the trace and returns null if super.clone() throws. All fields here are Strings, so
     * copies can share them without affecting each other.
     */
    @Override
    public CityMamagerDepartment clone() {   
        CityMamagerDepartment object = null;   
        try {   
            object = (CityMamagerDepartment) super.clone();   
        } catch (CloneNotSupportedException e) {   
            e.printStackTrace();   
        }   
        return object;   
    }
    
	/**
	 * @return the departmentid
	 */
	public String getDepartmentid() {
		return departmentid;
	}
	/**
	 * @param departmentid the departmentid to set
	 */
	public void setDepartmentid(String departmentid) {
		this.departmentid = departmentid;
	}
	/**
	 * @return the departmentname
	 */
	public String getDepartmentname() {
		return departmentname;
	}
	/**
	 * @param departmentname the departmentname to set
	 */
	public void setDepartmentname(String departmentname) {
		this.departmentname = departmentname;
	}
	/**
	 * @return the keyperson
	 */
	public String getKeyperson() {
		return keyperson;
	}
	/**
	 * @param keyperson the keyperson to set
	 */
	public void setKeyperson(String keyperson) {
		this.keyperson = keyperson;
	}
	/**
	 * @return the parentdepartmentid
	 */
	public String getParentdepartmentid() {
		return parentdepartmentid;
	}
	/**
	 * @param parentdepartmentid the parentdepartmentid to set
	 */
	public void setParentdepartmentid(String parentdepartmentid) {
		this.parentdepartmentid = parentdepartmentid;
	}
	/**
	 * @return the cuser
	 */
	public String getCuser() {
		return cuser;
	}
	/**
	 * @param cuser the cuser to set
	 */
	public void setCuser(String cuser) {
		this.cuser = cuser;
	}
	/**
	 * @return the ctime
	 */
	public String getCtime() {
		return ctime;
	}
	/**
	 * @param ctime the ctime to set
	 */
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the parentdepartmentname
	 */
	public String getParentdepartmentname() {
		return parentdepartmentname;
	}

	/**
	 * @param parentdepartmentname the parentdepartmentname to set
	 */
	public void setParentdepartmentname(String parentdepartmentname) {
		this.parentdepartmentname = parentdepartmentname;
	}

	/**
	 * @return the keypersonname
	 */
	public String getKeypersonname() {
		return keypersonname;
	}

	/**
	 * @param keypersonname the keypersonname to set
	 */
	public void setKeypersonname(String keypersonname) {
		this.keypersonname = keypersonname;
	}
	
}
