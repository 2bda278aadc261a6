package com.dallalix.kiaf.common.viid.entity.file;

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
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 文件类
 * 
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@EqualsAndHashCode(callSuper = false)
@ToString
public class File {
	// 文件信息对象
	@NotNull(message = "文件对象信息不能为空")
    @Valid
    private FileInfo fileInfo;
	// 人员对象列表
	@Valid
	private List<Person> personList;
	// 人脸对象列表
	@Valid
	private List<Face> faceList;
	// 机动车对象列表
	@Valid
	private List<MotorVehicle> motorVehicleList;
	// 非机动车对象列表
	@Valid
	private List<NonMotorVehicle> nonMotorVehicleList;
	// 物品对象列表
	@Valid
    private List<Thing> thingList;
	// 场景对象列表
	@Valid
	private List<Scene> sceneList;
	// 附加数据
	private String data;
}
