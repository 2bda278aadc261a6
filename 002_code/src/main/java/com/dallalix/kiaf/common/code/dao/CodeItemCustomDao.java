package com.dallalix.kiaf.common.code.dao;

import com.dallalix.kiaf.common.code.dto.CodeDTO;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

/**
 * CodeItem的自定义dao接口
 */
public interface CodeItemCustomDao {
    /**
     * 获取指定code_type下的碼表列表
     */
    List<CodeDTO> getCodesByType(String codeTypeName);

    /**
     * 获取指定code_type下、自定义字段的碼表列表
     */
    List<CodeDTO> getCodesByTypeAndExtend(String codeTypeName, String extend);

    /**
     * 获取指定code_type下、拼音的碼表列表
     */
    List<CodeDTO> getCodesByTypeAndSpell(String codeTypeName, String spell);

    /**
     * 获取指定code_type和Code值的碼表
     */
    CodeDTO getCodeByCodeVal(String codeTypeName, String codeVal);

    /**
     * 根据id批量删除CommonFavorite
     */
    @Transactional(rollbackFor = Exception.class)
    @Modifying
    @Query("delete  from CommonFavorite where id in (:ids)")
    void deleteByIds(@Param("ids") List<Long> ids);
}
