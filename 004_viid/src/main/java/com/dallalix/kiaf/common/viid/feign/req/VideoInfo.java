/*
 * Video slice metadata posted via sendVideoInfo. Every field from InfoKind onward has a preset
 * default value.
 */
package com.dallalix.kiaf.common.viid.feign.req;

public class VideoInfo {
    public String VideoID;
    public String DeviceID;
    public String FileFormat;
    public String Title;
    public String ContentDescription;
    public String ShotPlaceFullAdress;
    /**
     * A primitive double, so it is 0.0 when never assigned.
     */
    public double VideoLen;
    public Integer InfoKind = 0;
    public Integer AudioFlag = 0;
    /**
     * Width and Height default to -1, not 0.
     */
    public Integer Width = -1;
    public Integer Height = -1;
    public Integer TimeErr = 0;
    public String VideoSource = "1";
    public String CodedFormat = "1";
    public String ShotPlaceCode = "021";
    /**
     * Unless overwritten, begin and end times keep fixed 14-digit timestamp strings.
     */
    public String BeginTime = "20180613140522";
    public String EndTime = "20190613140522";
}
