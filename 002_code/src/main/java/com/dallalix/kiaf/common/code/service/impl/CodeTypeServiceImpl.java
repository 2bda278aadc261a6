/*
 * Serves dictionary types from CodeTypeDao and refreshes their stored pinyin, optionally together
 * with their items through CodeItemService. codeValueUpdatePinYin refreshes types first, then
 * items, using the same type filter, and joins both status messages with a comma.
 */
package com.dallalix.kiaf.common.code.service.impl;

import com.dallalix.kiaf.common.code.dao.CodeTypeDao;
import com.dallalix.kiaf.common.code.entity.CodeType;
import com.dallalix.kiaf.common.code.service.CodeItemService;
import com.dallalix.kiaf.common.code.service.CodeTypeService;
import com.dallalix.kiaf.common.util.PinYinHelper;
import com.dallalix.kidp.base.data.common.service.impl.BaseServiceImpl;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class CodeTypeServiceImpl extends BaseServiceImpl<CodeType> implements CodeTypeService {


    @Autowired
    CodeTypeDao codeTypeDao;
    @Autowired
    CodeItemService codeItemService;


    @Override
    public List<CodeType> listAllCodeType() {
        return codeTypeDao.findAll();
    }


    @Override
    public List<CodeType> listByCodeType(String codeType) {
        return codeTypeDao.findCodeTypesByCodeType(codeType);
    }

    @Override
    public String codeTypeValueUpdatePinYin(String codeType) {
        String returnStatus = "";
        // Runs before loading, inside the class-level transaction, so it is undone if a later step
        // throws.
        codeTypeDao.updateCodeTypeVersion();
        List<CodeType> codeTypes;
        // Here a null or empty type loads all types, while a whitespace-only type is used as a
        // filter.
        if (StringUtils.isNotEmpty(codeType)) {
            codeTypes = codeTypeDao.findCodeTypesByCodeType(codeType);
        } else {
            codeTypes = codeTypeDao.findAllCodeTypes();
        }

        if (codeTypes != null && !codeTypes.isEmpty()) {
            String pinyin;
            for (CodeType codeTypeEntity : codeTypes) {
                if (StringUtils.isEmpty(codeTypeEntity.getCodeName())) {
                    continue;
                }
                pinyin = PinYinHelper.getStringPinYinAndAbbreviation(codeTypeEntity.getCodeName());
                // Same 4000-character cap and upper-casing as the item refresh, so type and item
                // pinyin are stored in the same form.
                if (pinyin.length() > 4000) {
                    pinyin = pinyin.substring(0, 4000);
                }
                codeTypeEntity.setPinyin(StringUtils.upperCase(pinyin));
            }
            codeTypeDao.save(codeTypes);
            returnStatus = "字典类型更新成功";
        } else {
            returnStatus = "字典类型数据不存在";
        }

        return returnStatus;
    }

    @Override
    public String codeValueUpdatePinYin(String codeType) {
        // Types are refreshed before items. codeItemService is a Spring-injected bean with the
        // default REQUIRED propagation, so the item refresh joins this transaction, and an
        // exception in either step rolls back both. The result reads as "typeMessage,itemMessage".
        String typeDesc = codeTypeValueUpdatePinYin(codeType);
        String itemDesc = codeItemService.codeItemNameUpdatePinYin(codeType);
        return typeDesc + "," + itemDesc;
    }
}
