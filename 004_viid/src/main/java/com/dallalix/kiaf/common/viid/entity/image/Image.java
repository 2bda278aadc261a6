/*
 * Groups one image's required info with optional lists of the people, faces, motor and non-motor
 * vehicles, things and scenes found in it, plus a string payload; Lombok generates accessors, a
 * builder and both constructors.
 */
package com.dallalix.kiaf.common.viid.entity.image;

import com.dallalix.kiaf.common.viid.entity.Face;
import com.dallalix.kiaf.common.viid.entity.Person;
import com.dallalix.kiaf.common.viid.entity.Scene;
import com.dallalix.kiaf.common.viid.entity.Thing;
import com.dallalix.kiaf.common.viid.entity.vehicle.MotorVehicle;
import com.dallalix.kiaf.common.viid.entity.vehicle.NonMotorVehicle;
import com.dallalix.kiaf.common.viid.feign.req.ImageInfo;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 主题：    Image
 * 路径：    com.dallalix.kiaf.common.viid.entity.image
 * 描述：    Image
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Image {
    @NotNull(message = "图像对象信息不能为空")
    @Valid
    private ImageInfo imageInfo;
    @Valid
    private List<Person> personList;
    @Valid
    private List<Face> faceList;
    @Valid
    private List<MotorVehicle> motorVehicleList;
    @Valid
    private List<NonMotorVehicle> nonMotorVehicleList;
    @Valid
    private List<Thing> thingList;
    @Valid
    private List<Scene> sceneList;
    private String data;
}
