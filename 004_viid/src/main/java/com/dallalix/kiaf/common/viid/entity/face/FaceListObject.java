/*
 * Lombok bean holding a list of Face objects in faceObject, with generated accessors, equals,
 * hashCode and toString.
 */
package com.dallalix.kiaf.common.viid.entity.face;

import com.dallalix.kiaf.common.viid.entity.Face;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 人脸对象集合
 * 
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class FaceListObject {

    private List<Face> faceObject;
    
}
