/*
 * Declares the service operations on dictionary types: listing all types, listing those that match
 * one type code, and refreshing the stored pinyin fields, either for types alone or for types
 * together with their items.
 */
package com.dallalix.kiaf.common.code.service;

import com.dallalix.kiaf.common.code.entity.CodeType;
import com.dallalix.kidp.base.data.common.service.BaseService;

import java.util.List;

public interface CodeTypeService extends BaseService<CodeType> {

    /**
     * 查询所有
     *
     * @return
     */
    List<CodeType> listAllCodeType();

    /**
     * 根据字典类型编号查询字典类型
     *
     * @param codeType
     * @return
     */
    List<CodeType> listByCodeType(String codeType);

    /**
     * 刷新表中数据的pinyin字段
     * @param codeType
     * @return
     */
    public String codeTypeValueUpdatePinYin(String codeType);


    /**
     * 刷新字典类型及字典项的pinyin字段
     * @return
     */
    public String codeValueUpdatePinYin(String codeType);
}
