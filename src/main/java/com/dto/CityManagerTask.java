/*
 * Carries one city-management task through creation, assignment and completion as a plain bean:
 * who created it and when, the component it concerns, its location, who it is assigned to and who
 * finished it. Unlike the annotated entities in this package, it has no @Entity or @Column marks,
 * so every field, including the two file lists, is just a property set and read through accessors.
 * Flags such as assignedstatus, donestatus, isimage, isvideo and donetype are Strings holding
 * codes like "0" or "1" per their comments, so compare them with equals, not ==. Nothing here
 * enforces that completion fields are set only after assignment.
 */
package com.dto;

import com.repast.core.system.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class CityManagerTask extends BaseEntity implements Serializable,Cloneable{
    private static final long serialVersionUID = 1L;
    /**
     * Every identifier, time and coordinate below is a String. Times such as ctime, endtime,
     * donetime and assignedtime are never parsed or compared here, so their format and ordering
     * rest on the code that fills them.
     */
    private String taskid;//任务id
    private String cuserid;//任务创建人员id
    private String ctime;//任务创建时间
    /**
     * This bean holds three user ids: taskuserid, assigneduserid and doneuserid. None is checked
     * against another, so a task whose assigned and finishing users differ is held as is.
     */
    private String taskuserid;//任务指派人员id
    private String componentsid;//部件id
    private String componentsnum;//部件编号
    private String componentstype;//部件类型
    private String status;//任务当前状态
    private String endtime;//截至时间
    private String departmentid;//指派人员所属部门
    private String taskaddress;//任务所属位置
    private String longitude;//任务经度
    private String latitude;//任务纬度
    /**
     * assignedstatus and assignedtime describe the same step, but setting one does not update the
     * other, so callers changing the assignment must set both.
     */
    private String assignedstatus;//指派状态 0未指派 1已指派
    private String memo;//备注
    private String donememo;//任务完成说明
    private String donestatus;//完成状态0未完成，1已完成
    private String donetime;//完成时间
    private String assigneduserid;//指派人员id
    private String assignedtime;//指派时间
    private String doneuserid;//完成人
    private String cuserdepartment;//创建人所属部门
    /**
     * isimage and isvideo are independent flags, so both may be "1". donetype instead picks one of
     * two media kinds for the completion upload.
     */
    private String isimage;//指派任务创建人是否上传照片(0:否 1:是)
    private String isvideo;//指派任务创建人是否上传视频(0:否 1:是)
    private String donetype;//指派任务接收人完成任务上传照片还是视频（0：照片1：视频）
    
    //非持久化字段
    private String   componentstypename ; //部件类型名称
    private String   cuserdepartmentname ; // 创建人员部门
    
    /**
     * Creator-side and completion-side files are kept in separate lists. Either list may be null
     * until set, since no list is created here.
     */
    private List<CityManagerFileinfo> taskFileList;//部件时间的所有图片（任务创建方的图片信息）
    private List<CityManagerFileinfo> taskDoneFileList;//部件时间任务完成方的图片信息
    /**
     * Returns super.clone() cast to this type, or null after printing the stack trace on
     * CloneNotSupportedException. This method does not copy the two lists, so whether the copy
     * shares them depends on what super.clone() does.
     */
    @Override
    public CityManagerTask clone() {    
        CityManagerTask object = null;   
        try {   
            object = (CityManagerTask) super.clone();   
        } catch (CloneNotSupportedException e) {   
            e.printStackTrace();   
        }   
        return object;   
    }   
    
    
	public String getCuserdepartmentname() {
		return cuserdepartmentname;
	}
	public void setCuserdepartmentname(String cuserdepartmentname) {
		this.cuserdepartmentname = cuserdepartmentname;
	}
	public String getComponentstypename() {
		return componentstypename;
	}
	public void setComponentstypename(String componentstypename) {
		this.componentstypename = componentstypename;
	}
	public String getTaskid() {
		return taskid;
	}
	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}
	public String getCuserid() {
		return cuserid;
	}
	public void setCuserid(String cuserid) {
		this.cuserid = cuserid;
	}
	public String getCtime() {
		return ctime;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public String getComponentsid() {
		return componentsid;
	}
	public void setComponentsid(String componentsid) {
		this.componentsid = componentsid;
	}
	public String getComponentsnum() {
		return componentsnum;
	}
	public void setComponentsnum(String componentsnum) {
		this.componentsnum = componentsnum;
	}
	public String getComponentstype() {
		return componentstype;
	}
	public void setComponentstype(String componentstype) {
		this.componentstype = componentstype;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getDepartmentid() {
		return departmentid;
	}
	public void setDepartmentid(String departmentid) {
		this.departmentid = departmentid;
	}
	public String getTaskaddress() {
		return taskaddress;
	}
	public void setTaskaddress(String taskaddress) {
		this.taskaddress = taskaddress;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getAssignedstatus() {
		return assignedstatus;
	}
	public void setAssignedstatus(String assignedstatus) {
		this.assignedstatus = assignedstatus;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getDonememo() {
		return donememo;
	}
	public void setDonememo(String donememo) {
		this.donememo = donememo;
	}
	public List<CityManagerFileinfo> getTaskFileList() {
		return taskFileList;
	}
	public void setTaskFileList(List<CityManagerFileinfo> taskFileList) {
		this.taskFileList = taskFileList;
	}
	public List<CityManagerFileinfo> getTaskDoneFileList() {
		return taskDoneFileList;
	}
	public void setTaskDoneFileList(List<CityManagerFileinfo> taskDoneFileList) {
		this.taskDoneFileList = taskDoneFileList;
	}
	public String getDonestatus() {
		return donestatus;
	}
	public void setDonestatus(String donestatus) {
		this.donestatus = donestatus;
	}
	public String getDonetime() {
		return donetime;
	}
	public void setDonetime(String donetime) {
		this.donetime = donetime;
	}
	public String getAssigneduserid() {
		return assigneduserid;
	}
	public void setAssigneduserid(String assigneduserid) {
		this.assigneduserid = assigneduserid;
	}
	public String getAssignedtime() {
		return assignedtime;
	}
	public void setAssignedtime(String assignedtime) {
		this.assignedtime = assignedtime;
	}
	public String getDoneuserid() {
		return doneuserid;
	}
	public void setDoneuserid(String doneuserid) {
		this.doneuserid = doneuserid;
	}
	public String getCuserdepartment() {
		return cuserdepartment;
	}
	public void setCuserdepartment(String cuserdepartment) {
		this.cuserdepartment = cuserdepartment;
	}


	public String getTaskuserid() {
		return taskuserid;
	}
	public void setTaskuserid(String taskuserid) {
		this.taskuserid = taskuserid;
	}
	public String getIsimage() {
		return isimage;
	}
	public void setIsimage(String isimage) {
		this.isimage = isimage;
	}
	public String getIsvideo() {
		return isvideo;
	}
	public void setIsvideo(String isvideo) {
		this.isvideo = isvideo;
	}
	public String getDonetype() {
		return donetype;
	}
	public void setDonetype(String donetype) {
		this.donetype = donetype;
	}
}
