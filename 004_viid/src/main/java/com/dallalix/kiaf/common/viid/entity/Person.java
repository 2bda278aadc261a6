/*
 * Lombok value holder for a person record, with its images held as a nested SubImageList.
 */
package com.dallalix.kiaf.common.viid.entity;

import com.dallalix.kiaf.common.viid.entity.image.SubImageList;

import lombok.Data;

/**
 * 人员对象
 */
@Data
public class Person {

    private String personID;

    private Integer infoKind;

    private String sourceID;

    private String deviceID;

    private SubImageList subImageList;
}
