/*
 * Holds one video slice record for validation: its required slice info plus optional lists of
 * detected persons, faces, vehicles, things and scenes. The nested objects are checked together
 * with the slice when it is validated.
 */
package com.dallalix.kiaf.common.viid.entity.video;

import com.dallalix.kiaf.common.viid.entity.Face;
import com.dallalix.kiaf.common.viid.entity.Person;
import com.dallalix.kiaf.common.viid.entity.Scene;
import com.dallalix.kiaf.common.viid.entity.Thing;
import com.dallalix.kiaf.common.viid.entity.vehicle.MotorVehicle;
import com.dallalix.kiaf.common.viid.entity.vehicle.NonMotorVehicle;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class VideoSlice {

    @NotNull(message = "视频片段对象不能为空")
    @Valid
    private VideoSliceInfo videoSliceInfo;

    /**
     * A null list passes, while a present list has each element validated, which also holds for
     * the other lists below.
     */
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

    /**
     * Carries no constraint, so it is never checked during validation.
     */
    private String data;


}
