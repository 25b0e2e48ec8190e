/*
 * Channel choices for BmobMgr, plus the string value that enables debug toasts.
 */
package com.yd.sdk.m4399ad.config;

public enum  BmobType {
     BMOBTYPE_NONE,
     BMOBTYPE_M4399,
     BMOBTYPE_CSJ;

     //1:表示当前广告开放
     public static Integer AD_Switch_OPEN =1;


    public static  String AD_Switch_OPEN2 ="1";
}
