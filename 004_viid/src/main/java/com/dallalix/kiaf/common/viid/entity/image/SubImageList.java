package com.dallalix.kiaf.common.viid.entity.image;

import java.util.List;

import lombok.Data;

/**
 * 主题：    子图列表子对象列表
 * 路径：    com.dallalix.kiaf.common.viid.entity.image
 * 描述：    子图列表子对象列表
 */
@Data
public class SubImageList {
    private List<SubImageInfo> subImageInfoObject;
}
