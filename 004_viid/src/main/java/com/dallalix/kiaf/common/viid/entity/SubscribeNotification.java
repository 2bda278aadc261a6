/*
 * Models a subscription notification and turns a JSON payload into a list of them. The static
 * converter unwraps the list wrapper, then its notification array, and binds each element to this
 * class with fastjson's toJavaObject. It then replaces the face and motor vehicle lists with
 * values parsed from their own nested wrappers. Lombok generates accessors, equals/hashCode and
 * toString.
 */
package com.dallalix.kiaf.common.viid.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dallalix.kiaf.common.viid.entity.vehicle.MotorVehicle;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.util.Assert;

/**
 * 订阅通知
 */
@EqualsAndHashCode
@ToString
public class SubscribeNotification {
    /**
     * 单个对象包含相关对象的编号/标题/触发时间/车辆列表/人脸列表
     * 通知对象    SubscribeNotificationListObject.SubscribeNotificationObject
     * 人脸对象    SubscribeNotificationListObject.SubscribeNotificationObject.FaceObjectList
     * 车辆对象    SubscribeNotificationListObject.SubscribeNotificationObject.MotorVehicleObjectList
     */
    public static final String SUBSCRIBE_NOTIFICATION_LIST_OBJECT   = "SubscribeNotificationListObject";
    public static final String SUBSCRIBE_NOTIFICATION_OBJECT        = "SubscribeNotificationObject";

    
    /**
     * 将JSONObject转换为List<SubscribeNotification>。
     * @param obj 包含通知列表的JSONObject
     * @return 通知列表
     */
    public static List<SubscribeNotification> convert2SubscribeNotifications(JSONObject obj){
        // Spring's Assert throws IllegalArgumentException when a wrapper key is absent, so a
        // payload missing either level fails before any element is parsed.
        Assert.isTrue(obj.containsKey(SUBSCRIBE_NOTIFICATION_LIST_OBJECT),"转换的JSONObject必须是通知对象。");
        JSONObject objList = obj.getJSONObject(SUBSCRIBE_NOTIFICATION_LIST_OBJECT);
        Assert.isTrue(objList.containsKey(SUBSCRIBE_NOTIFICATION_OBJECT),"转换的JSONObject必须是通知对象。");
        JSONArray notifications = objList.getJSONArray(SUBSCRIBE_NOTIFICATION_OBJECT);
        
        // An empty notification array yields an empty list rather than null.
        List <SubscribeNotification> results = new ArrayList <>();
        int size = notifications.size();
        for (int i = 0; i < size; i ++){
            JSONObject notify = notifications.getJSONObject(i);
            SubscribeNotification subscribe = notify.toJavaObject(SubscribeNotification.class);
            // The face list is set only when FaceObjectList is present; otherwise faceList keeps
            // whatever the binding step gave it.
            JSONObject faceObject = notify.getJSONObject("FaceObjectList");
            if (faceObject != null){
                List<Face> faceList = Face.convertToFaces(faceObject, false);
                subscribe.setFaceList(faceList);
            }
            JSONObject motorObject = notify.getJSONObject("MotorVehicleObjectList");
            // Vehicles need both the wrapper and its inner array key; if either is missing,
            // motorList is left as bound.
            if (motorObject != null && motorObject.containsKey(MotorVehicle.MOTOR_VEHICLE_OBJECT)){
                subscribe.setMotorList(motorObject.getJSONArray(MotorVehicle.MOTOR_VEHICLE_OBJECT).toJavaList(MotorVehicle.class));
            }
            results.add(subscribe);
        }
        return results;
    }

    @Getter
    @Setter
    private String                  notificationID;
    @Getter
    @Setter
    private String                  subscribeID;
    @Getter
    @Setter
    private String                  title;
    /**
     * Kept as the raw string from the payload; it is not parsed into a time type.
     */
    @Getter
    @Setter
    private String                  triggerTime;
    @Getter
    @Setter
    private List<MotorVehicle>      motorList;
    @Getter
    @Setter
    private List<Face>              faceList;
}
