/*
 * Serializable value holder with dozens of independent fields, each read and written only through
 * its own plain getter and setter; no method checks, converts or links one field to another.
 * Callers fill just the fields they need and leave the rest at their defaults: String fields given
 * an initial "" read back as empty text, the other String, List and Polyline fields read back as
 * null, and the five double readings read back as 0.0. Several fields differ only in letter case,
 * such as id and ID, Type and TYPE, or SNOWSTATE and snowState, and each keeps its own separate
 * value.
 */
package com.pelvetec.javabeen;

import com.esri.core.geometry.Polyline;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, every field is written when an instance is serialized, the
 * lists and the Polyline included, so any object placed in them must also be serializable or
 * writing throws NotSerializableException.
 */
public class PublicBeen implements Serializable {
    /**
     * Coordinates are kept as text starting at "", so callers must parse them before numeric use,
     * and an unset position reads as "" rather than null.
     */
    private String X_position = "";
    private String Y_position = "";
    /**
     * UpdateTimeX has no initializer, unlike its neighbours, so getUpdateTimeX returns null until
     * the setter runs.
     */
    private String UpdateTimeX;
    private String car_time = "";
    private String car_num = "";
    private String car_online = "";
    private String oil = "";
    private String licheng = "";
    private String time = "";
    /**
     * Num, XIAOXI, ValueX and DevName all start as "", so their getters return empty text rather
     * than null until set.
     */
    private String Num = "";
    private String XIAOXI = "";
    private String ValueX = "";
    private String DevName = "";
    /**
     * None of the fields from bengZhanID through channelID has an initializer, so each getter
     * returns null on a fresh instance.
     */
    private String bengZhanID;
    private String id;
    private String sb_Time;
    private String name;
    private String beiZhu;
    private String ip;
    private String port;
    private String loginName;
    private String loginPWD;
    private String channelID;
    /**
     * perid through Mile start as "", so these counts and date parts read as empty text, not null,
     * until set; a setter can still store null.
     */
    private String perid = "";
    private String OnlineCount = "";
    private String OfflineCount = "";
    private String Month = "";
    private String Year = "";
    private String Day = "";
    private String Mile = "";
    /**
     * TYPE is separate from the mixed-case Type field below, so getTYPE and getType can return
     * different values.
     */
    private String TYPE;
    private String TITLE;
    private String Insert_APPERRORResult;
    /**
     * ID is separate from the lower-case id field above, so setID never changes what getId
     * returns, and setId never changes what getID returns.
     */
    private String ID;
    private String GROUPNAME;
    private String RETURNNUM;
    private String Power;
    //视频监控
    private List<VideoMonitoring> videoMonitoringList;
    /**
     * shuiBengClassList and the other List fields have no initializer, so their getters return
     * null, not an empty list, until a setter runs.
     */
    private List<ShuiBengClass> shuiBengClassList;
    private String address;
    private String sortLetters;
    private String companyName;
    private String Order;
    private String carImageUrl;
    /**
     * Holds a Polyline geometry object itself rather than coordinate text, and is null until
     * setPoint is called.
     */
    private Polyline point;

    //投诉时间
    private String commitTime;
    //投诉责任人
    private String zerenren;
    private String bieming;
    private String Type;
    //投诉类型
    private String commitType;
    //问题描述
    private String commitProblem;
    /**
     * Both image lists start null, so callers must check them before iterating; they are
     * independent, and setting one leaves the other unchanged.
     */
    private List<String> list_image;
    private List<String> list_SH_image;

    private List<DengLuData> list_DL;
    private List<BengZhanYeWeiAlarmLine> bengZhanYeWeiAlarmLine;
    /**
     * SHENHESTATE and ShenHeState are two distinct fields with their own accessors; writing one
     * through its setter leaves the other as it was.
     */
    private String SHENHESTATE;
    private String SHENHESNOWSTATE;
    private String ShenHeState;
    private String StartTime;
    private String DESCRIPTION;
    private String ENDTime;
    private String TIMESYSTEM;
    private String StreetName;
    /**
     * SNOWSTATE is distinct from the lower-case snowState field declared further down, and each
     * has its own getter and setter.
     */
    private String SNOWSTATE;
    private String NoCWhere;
    private String DAOLUID;
    private String Where;
    private String OFFIMAGEURL;
    private String snowState;
    /**
     * Starts as "", so getmServiceURL returns empty text rather than null on an instance whose URL
     * was never set.
     */
    private String mServiceURL = "";

    /**
     * Primitive doubles: each reads 0.0 on a new instance and can never be null, so an unset
     * reading cannot be told apart from a measured zero.
     */
    private double yeWei;
    private double jiaWan;
    private double yiYangHuaTan;
    private double liuHuaQin;
    private double anQi;
    /**
     * Unlike the numeric readings above, these two totals are text starting at "", so a sum must
     * be parsed before any arithmetic.
     */
    private String normalSum = "";
    private String warnSum = "";

    public String getSHENHESTATE() {
        return SHENHESTATE;
    }

    public void setSHENHESTATE(String SHENHESTATE) {
        this.SHENHESTATE = SHENHESTATE;
    }

    public String getSHENHESNOWSTATE() {
        return SHENHESNOWSTATE;
    }

    public void setSHENHESNOWSTATE(String SHENHESNOWSTATE) {
        this.SHENHESNOWSTATE = SHENHESNOWSTATE;
    }

    /**
     * Returns ShenHeState, not the upper-case SHENHESTATE that getSHENHESTATE returns.
     */
    public String getShenHeState() {
        return ShenHeState;
    }

    public void setShenHeState(String shenHeState) {
        ShenHeState = shenHeState;
    }

    public String getSNOWSTATE() {
        return SNOWSTATE;
    }

    public void setSNOWSTATE(String SNOWSTATE) {
        this.SNOWSTATE = SNOWSTATE;
    }

    public String getNoCWhere() {
        return NoCWhere;
    }

    public void setNoCWhere(String noCWhere) {
        NoCWhere = noCWhere;
    }

    public String getDAOLUID() {
        return DAOLUID;
    }

    public void setDAOLUID(String DAOLUID) {
        this.DAOLUID = DAOLUID;
    }

    public String getWhere() {
        return Where;
    }

    public void setWhere(String where) {
        Where = where;
    }

    public String getOFFIMAGEURL() {
        return OFFIMAGEURL;
    }

    public void setOFFIMAGEURL(String OFFIMAGEURL) {
        this.OFFIMAGEURL = OFFIMAGEURL;
    }


    public String getCarImageUrl() {
        return carImageUrl;
    }

    public void setCarImageUrl(String carImageUrl) {
        this.carImageUrl = carImageUrl;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String carType) {
        CarType = carType;
    }

    /**
     * Declared below its accessors; Java resolves fields regardless of their position, so the
     * getter and setter above already use it.
     */
    private String CarType;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Polyline getPoint() {
        return point;
    }

    /**
     * Keeps the given Polyline reference itself, so later changes made to that geometry through
     * the caller's reference also show through getPoint.
     */
    public void setPoint(Polyline point) {
        this.point = point;
    }

    public String getCommitProblem() {
        return commitProblem;
    }

    public void setCommitProblem(String commitProblem) {
        this.commitProblem = commitProblem;
    }

    public String getCommitType() {
        return commitType;
    }

    public void setCommitType(String commitType) {
        this.commitType = commitType;
    }

    public String getZerenren() {
        return zerenren;
    }

    public void setZerenren(String zerenren) {
        this.zerenren = zerenren;
    }

    public String getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }

    public String getOrder() {
        return Order;
    }

    public void setOrder(String order) {
        Order = order;
    }

    public List<BengZhanYeWeiAlarmLine> getBengZhanYeWeiAlarmLine() {
        return bengZhanYeWeiAlarmLine;
    }

    public void setBengZhanYeWeiAlarmLine(List<BengZhanYeWeiAlarmLine> bengZhanYeWeiAlarmLine) {
        this.bengZhanYeWeiAlarmLine = bengZhanYeWeiAlarmLine;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getBieming() {
        return bieming;
    }

    public void setBieming(String bieming) {
        this.bieming = bieming;
    }

    public String getmServiceURL() {
        return mServiceURL;
    }

    public void setmServiceURL(String mServiceURL) {
        this.mServiceURL = mServiceURL;
    }

    /**
     * Returns the lower-case id; getID further down returns the separate ID field.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getYeWei() {
        return yeWei;
    }

    public void setYeWei(double yeWei) {
        // Any double is accepted, including NaN and negative values; nothing clamps or checks the
        // reading.
        this.yeWei = yeWei;
    }

    public double getJiaWan() {
        return jiaWan;
    }

    public void setJiaWan(double jiaWan) {
        this.jiaWan = jiaWan;
    }

    public double getYiYangHuaTan() {
        return yiYangHuaTan;
    }

    public void setYiYangHuaTan(double yiYangHuaTan) {
        this.yiYangHuaTan = yiYangHuaTan;
    }

    public double getLiuHuaQin() {
        return liuHuaQin;
    }

    public void setLiuHuaQin(double liuHuaQin) {
        this.liuHuaQin = liuHuaQin;
    }

    public double getAnQi() {
        return anQi;
    }

    public void setAnQi(double anQi) {
        this.anQi = anQi;
    }

    public String getBeiZhu() {
        return beiZhu;
    }

    public void setBeiZhu(String beiZhu) {
        this.beiZhu = beiZhu;
    }

    public List<ShuiBengClass> getShuiBengClassList() {
        return shuiBengClassList;
    }

    /**
     * Stores the caller's list object itself, not a copy, so later changes to that list show up
     * through getShuiBengClassList, and a null argument is kept as null.
     */
    public void setShuiBengClassList(List<ShuiBengClass> shuiBengClassList) {
        this.shuiBengClassList = shuiBengClassList;
    }

    public List<VideoMonitoring> getVideoMonitoringList() {
        return videoMonitoringList;
    }

    public void setVideoMonitoringList(List<VideoMonitoring> videoMonitoringList) {
        this.videoMonitoringList = videoMonitoringList;
    }

    public String getUpdateTimeX() {
        return UpdateTimeX;
    }

    public void setUpdateTimeX(String updateTimeX) {
        UpdateTimeX = updateTimeX;
    }

    /**
     * Returns the stored text unchanged, with no parsing: a fresh instance gives "", and a null
     * passed to the setter comes back as null.
     */
    public String getX_position() {
        return X_position;
    }

    public void setX_position(String x_position) {
        X_position = x_position;
    }

    public String getY_position() {
        return Y_position;
    }

    public void setY_position(String y_position) {
        Y_position = y_position;
    }

    public String getCar_time() {
        return car_time;
    }

    public void setCar_time(String car_time) {
        this.car_time = car_time;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getCar_online() {
        return car_online;
    }

    public void setCar_online(String car_online) {
        this.car_online = car_online;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOil() {
        return oil;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public String getLicheng() {
        return licheng;
    }

    public void setLicheng(String licheng) {
        this.licheng = licheng;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        Num = num;
    }

    public String getXIAOXI() {
        return XIAOXI;
    }

    public void setXIAOXI(String XIAOXI) {
        this.XIAOXI = XIAOXI;
    }

    public String getValueX() {
        return ValueX;
    }

    public void setValueX(String valueX) {
        ValueX = valueX;
    }

    public String getDevName() {
        return DevName;
    }

    public void setDevName(String devName) {
        DevName = devName;
    }

    public String getBengZhanID() {
        return bengZhanID;
    }

    public void setBengZhanID(String bengZhanID) {
        this.bengZhanID = bengZhanID;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }


    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPWD() {
        return loginPWD;
    }

    public void setLoginPWD(String loginPWD) {
        this.loginPWD = loginPWD;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }


    public String getSortX() {
        return sortX;
    }

    public void setSortX(String sortX) {
        this.sortX = sortX;
    }

    /**
     * sortX, like url below, is declared after its accessors and has no initializer, so both read
     * back null until set.
     */
    private String sortX;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url;
    /**
     * Returns TYPE, not the mixed-case Type that getType reads.
     */
    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getPerid() {
        return perid;
    }

    public void setPerid(String perid) {
        this.perid = perid;
    }

    public String getOnlineCount() {
        return OnlineCount;
    }

    public void setOnlineCount(String onlineCount) {
        OnlineCount = onlineCount;
    }

    public String getOfflineCount() {
        return OfflineCount;
    }

    public void setOfflineCount(String offlineCount) {
        OfflineCount = offlineCount;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }

    /**
     * Returns Mile as text; it starts as "" like licheng, and the two are separate fields with no
     * link between them.
     */
    public String getMile() {
        return Mile;
    }

    public void setMile(String mile) {
        Mile = mile;
    }

    public String getNormalSum() {
        return normalSum;
    }

    public void setNormalSum(String normalSum) {
        this.normalSum = normalSum;
    }

    public String getWarnSum() {
        return warnSum;
    }

    public void setWarnSum(String warnSum) {
        this.warnSum = warnSum;
    }


    public String getInsert_APPERRORResult() {
        return Insert_APPERRORResult;
    }

    public void setInsert_APPERRORResult(String insert_APPERRORResult) {
        Insert_APPERRORResult = insert_APPERRORResult;
    }

    /**
     * Returns the upper-case ID; getId reads the separate lower-case id.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getGROUPNAME() {
        return GROUPNAME;
    }

    public void setGROUPNAME(String GROUPNAME) {
        this.GROUPNAME = GROUPNAME;
    }

    public String getRETURNNUM() {
        return RETURNNUM;
    }

    public void setRETURNNUM(String RETURNNUM) {
        this.RETURNNUM = RETURNNUM;
    }

    public List<DengLuData> getList_DL() {
        return list_DL;
    }

    /**
     * Keeps the given list reference, so the caller and this object share one list, and edits made
     * through either are visible to both.
     */
    public void setList_DL(List<DengLuData> list_DL) {
        this.list_DL = list_DL;
    }

    public String getPower() {
        return Power;
    }

    public void setPower(String power) {
        Power = power;
    }

    /**
     * Returns the lower-case snowState, independent of the SNOWSTATE field that getSNOWSTATE
     * reads.
     */
    public String getSnowState() {
        return snowState;
    }

    public void setSnowState(String snowState) {
        this.snowState = snowState;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getENDTime() {
        return ENDTime;
    }

    public void setENDTime(String ENDTime) {
        this.ENDTime = ENDTime;
    }

    public String getTIMESYSTEM() {
        return TIMESYSTEM;
    }

    public void setTIMESYSTEM(String TIMESYSTEM) {
        this.TIMESYSTEM = TIMESYSTEM;
    }

    public String getStreetName() {
        return StreetName;
    }

    public void setStreetName(String streetName) {
        StreetName = streetName;
    }

    public String getSb_Time() {
        return sb_Time;
    }

    public void setSb_Time(String sb_Time) {
        this.sb_Time = sb_Time;
    }

    public List<String> getList_SH_image() {
        return list_SH_image;
    }

    public void setList_SH_image(List<String> list_SH_image) {
        this.list_SH_image = list_SH_image;
    }

    /**
     * Returns the stored list itself, or null if setList_image was never called; getList_SH_image
     * reads a separate list.
     */
    public List<String> getList_image() {
        return list_image;
    }

    public void setList_image(List<String> list_image) {
        this.list_image = list_image;
    }


}
