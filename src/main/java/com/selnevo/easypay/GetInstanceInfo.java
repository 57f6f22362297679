/*
 * Keeps one process-wide object whose public mutable fields hold the current order codes and
 * status, signing and review states, screen flags and the latest location fix, so any caller
 * reading or writing through getInstance sees the same values.
 */
package com.selnevo.easypay;

public class GetInstanceInfo {
    private  GetInstanceInfo(){
    }
    /**
     * The volatile modifier lets the double-checked lock in getInstance publish a fully
     * constructed object to other threads.
     */
    private  static volatile GetInstanceInfo getInstanceInfo=null;
    public static GetInstanceInfo getInstance(){
        // The outer check skips locking once the object exists; the inner check stops two threads
        // that both saw null from each creating one.
        if (getInstanceInfo==null){
            synchronized (GetInstanceInfo.class){
                if (getInstanceInfo==null){
                    getInstanceInfo=new  GetInstanceInfo();
                }
            }
        }
        return getInstanceInfo;
    }


    /**
     * Fields without an initializer start as null, 0 or false, so readers must handle null strings
     * such as status or address before first assignment.
     */
    public String status=null;                  //当前订单状态
    public String signing_status=null;          //营业中  休息中  会议中
    public String errand_signing_status=null;   //营业中  休息中  会议中
    public String verify_status=null;           //审核详情
    public boolean isMainActivity=false;        //是否位于主页
    public boolean isCruiseActivity =false;    //是否位于巡航页面
    public int GPS = 1;                        //默认为GPS
    public String heat_beat_mode = "normal";
    public String order_code = "";
    public String inspect_order_code = "";
    public String legwork_order_code = "";
    public int fd_return = 0;                   //是否强秒返回 0为不显示
    public  String time_difference="";          //时间差（默认为空）
    public String address ;                     //系统地址
    public float bearing;                       //方向
    public double locationLat;                  //纬度
    public double locationLng;                  //经度
    public float accuracy;                      //导航精度
    public int locationType;
    public double navigationLat;                //实时  纬度
    public double navigationLng;                //实时 经度
    public String adCode;
    public String  poiAddress;
    public long locationTime;

    public String order_source;                 //普通订单还是接力
    public String priority_coupon;              //是否只有优惠券
    public String star_point;                   //排名
}
