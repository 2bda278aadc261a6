/*
 * Image metadata sent inside each ImageData entry. Unset numeric and text defaults go out as 0 or
 * empty text rather than null.
 */
package com.dallalix.kiaf.common.viid.feign.req;

public class ImageInfo {
    public String ImageID;
    public String DeviceID;
    public String FileFormat;
    public String Title;
    public String KeyWord;
    public String ContentDescription;
    public String ShotPlaceFullAdress;
    /**
     * A primitive long, so it is 0 when never assigned.
     */
    public long FileSize;
    public Integer InfoKind = 0;
    public String ImageSource = "";
    public String ShotTime = "";
    public String SecurityLevel = "";
    public Integer Width = 0;
    public Integer Height = 0;
}
