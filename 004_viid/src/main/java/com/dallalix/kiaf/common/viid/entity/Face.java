/*
 * Maps a face record with bounding-box corners, timing strings and an optional sub-image list.
 * convertToFaces reads a JSON object holding a FaceObject array and turns it into Face instances;
 * the rest of the class is Lombok-generated accessors.
 */
package com.dallalix.kiaf.common.viid.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dallalix.kiaf.common.viid.entity.image.SubImageList;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 人脸对象
 */
@Data
public class Face {

    /**
     * 人脸对象列表中人脸数组的key
     */
    public static final String FACE_OBJECT = "FaceObject";

    private String faceID;

    private Integer infoKind;

    private String sourceID;

    private String deviceID;

    private Integer leftTopX;

    private Integer leftTopY;

    private Integer rightBtmX;

    private Integer rightBtmY;

    private String locationMarkTime;

    private String faceAppearTime;

    private String faceDisAppearTime;

    private SubImageList subImageList;

    /**
     * 将人脸对象列表（FaceObjectList）转换为人脸列表
     *
     * @param faceObjectList 包含 FaceObject 数组的JSONObject
     * @param withSubImage   是否保留子图列表（含图片数据）
     * @return 人脸列表，没有 FaceObject 时为空列表
     */
    public static List<Face> convertToFaces(JSONObject faceObjectList, boolean withSubImage) {
        List<Face> faces = new ArrayList<>();
        // faceObjectList must be non-null; a missing FaceObject key gives an empty list rather
        // than null.
        JSONArray faceArray = faceObjectList.getJSONArray(FACE_OBJECT);
        if (faceArray == null) {
            return faces;
        }
        for (int i = 0; i < faceArray.size(); i++) {
            // fastjson binds each element to Face by matching JSON keys to field names.
            Face face = faceArray.getJSONObject(i).toJavaObject(Face.class);
            if (!withSubImage) {
                // Clearing the list after binding drops any embedded image data; for example,
                // three faces come back each with a null subImageList when withSubImage is false.
                face.setSubImageList(null);
            }
            faces.add(face);
        }
        return faces;
    }
}
