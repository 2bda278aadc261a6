/*
 * Serves dictionary code items in three ways. Named JPQL queries run through jpqlQuerySupport and
 * return DTO lists. Direct CodeItemDao lookups return entities. Tree views are built by passing
 * DAO results to TreeUtil. The tree methods find a parent item, gather its descendants by a prefix
 * match on codeItemValue, and hand them to TreeUtil.build or buildWithCodeLevel with a root level.
 * codeItemNameUpdatePinYin is the only method here that writes: it recomputes and saves the pinyin
 * column, and the class-level transaction with rollbackFor Exception covers it.
 */
package com.dallalix.kiaf.common.code.service.impl;

import com.dallalix.kiaf.common.code.dao.CodeItemDao;
import com.dallalix.kiaf.common.code.dto.CodeDTO;
import com.dallalix.kiaf.common.code.dto.CodeItemDTO;
import com.dallalix.kiaf.common.code.entity.CodeItem;
import com.dallalix.kiaf.common.code.service.CodeItemService;
import com.dallalix.kiaf.common.code.util.TreeUtil;
import com.dallalix.kiaf.common.util.PinYinHelper;
import com.dallalix.kidp.base.data.common.jpql.JpqlQuerySupport;
import com.dallalix.kidp.base.data.common.service.impl.BaseServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 代码项服务实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class CodeItemServiceImpl extends BaseServiceImpl<CodeItem> implements CodeItemService {

    private static final Logger log = LoggerFactory.getLogger(CodeItemServiceImpl.class);

    /**
     * Supplies entity lookups by type, parent, value prefix and id, plus the version update and
     * batch save used by the pinyin refresh.
     */
    @Autowired
    private CodeItemDao codeItemDao;

    /**
     * Runs the named JPQL queries below; each query is bound from a map whose keys must match that
     * query's parameter names.
     */
    @Autowired
    private JpqlQuerySupport jpqlQuerySupport;

    /**
     * 从字典获取类别列表
     *
     * @param codeType
     * @return
     */
    @Override
    public List<CodeDTO> getCodesByType(String codeType) {
        // A blank type (null, empty or whitespace) returns null, not an empty list, so callers
        // must check for null; getCodeByCodeDescAndType relies on this.
        if (StringUtils.isBlank(codeType))
            return null;
        log.info("获取" + codeType + "的代码项列表");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("codeType", codeType);
        return jpqlQuerySupport.findAll("codeItem.getCodesByType", map);
    }

    /**
     * 从字典获取类别列表
     *
     * @param codeType
     * @return
     */
    @Override
    public List<CodeItemDTO> getCodeItemsByType(String codeType) {
        // Same blank-type rule as getCodesByType, but the named query returns CodeItemDTO rows.
        if (StringUtils.isBlank(codeType))
            return null;
        log.info("获取" + codeType + "的代码项列表");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("codeType", codeType);
        return jpqlQuerySupport.findAll("codeItem.getCodeItemsByType", map);
    }

    @Override
    public List<CodeDTO> getCodesByTypeAndItemNo(String codeType, String itemNo) {
        // Only the type is checked; a null or blank itemNo is still bound and passed to the query.
        if (StringUtils.isBlank(codeType))
            return null;
        log.info("获取" + codeType + "字典类型," + itemNo + " 字典编号");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("codeType", codeType);
        map.put("itemNo", itemNo);
        return jpqlQuerySupport.findAll("codeItem.getCodesByTypeAndItemNo", map);
    }


    @Override
    public List<CodeDTO> getCodesByTypeAndItemName(String codeType, String itemName) {
        // As above, only codeType is guarded; itemName goes to the query unchanged.
        if (StringUtils.isBlank(codeType))
            return null;
        log.info("获取" + codeType + "字典类型," + itemName + " 字典名称");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("codeType", codeType);
        map.put("itemName", itemName);
        return jpqlQuerySupport.findAll("codeItem.getCodesByTypeAndItemName", map);
    }


    @Override
    public String codeItemNameUpdatePinYin(String codeType) {
        String returnDes = "";
        // The version update runs before any item is loaded; it shares the method's transaction,
        // so an exception later, for example in save, rolls it back too.
        codeItemDao.updateCodeItemVersion();
        List<CodeItem> codeItems;
        // This uses isEmpty, not isBlank: a whitespace-only type is treated as a real filter and
        // passed to findCodeItemByCodeType, while null or "" refreshes every item.
        if (StringUtils.isEmpty(codeType)) {
            codeItems = codeItemDao.findAllCodeItem();
        } else {
            codeItems = codeItemDao.findCodeItemByCodeType(codeType);
        }
        // A null or empty result skips the save and returns the not-found message instead of the
        // success one.
        if (codeItems != null && !codeItems.isEmpty()) {
            String pinyin;
            for (CodeItem codeItem : codeItems) {
                // Items with no name keep their existing pinyin but stay in the list that is saved
                // below.
                if (StringUtils.isEmpty(codeItem.getCodeItemName())) {
                    continue;
                }
                pinyin = PinYinHelper.getStringPinYinAndAbbreviation(codeItem.getCodeItemName());
                // Caps the value at 4000 characters before it is upper-cased and stored; for
                // example, a 4100-character result keeps only its first 4000.
                if (pinyin.length() > 4000) {
                    pinyin = pinyin.substring(0, 4000);
                }
                codeItem.setPinyin(StringUtils.upperCase(pinyin));
            }
            // Saves the whole list in one call, including the items skipped above.
            codeItemDao.save(codeItems);
            returnDes = "更新字典项成功";
        } else {
            returnDes = "字典项数据不存在";
        }

        return returnDes;
    }

    /**
     * 根据类型、扩展信息查询
     *
     * @param codeType
     * @param extendVal
     * @return
     */
    @Override
    public List<CodeDTO> getCodesByTypeAndExtend(String codeType, String extendVal) {
        // Unlike getCodesByType, there is no blank check here; the extension value is bound under
        // the key "extension".
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("codeType", codeType);
        map.put("extension", extendVal);
        return jpqlQuerySupport.findAll("codeItem.getCodesByTypeAndExtend", map);
    }

    /**
     * 根据代码和类型,获取代码的值
     *
     * @param code
     * @param type
     * @return
     */
    @Override
    public String getCodeDescByCodeAndType(String code, String type) {
        CodeItem codeItem = codeItemDao.findCodeDescByCodeAndType(code, type);
        // A missing item gives an empty string, never null, so callers can use the result without
        // a null check.
        return codeItem == null ? "" : codeItem.getCodeItemName();
    }

    /**
     * 根据案件类型code获取名称
     *
     * @param caseType
     * @return
     */
    @Override
    public String getCaseTypeDesc(String caseType) {
        if (StringUtils.isBlank(caseType)) {
            return "";
        }
        // A comma-separated value is treated as a path: only the text after the last comma is
        // looked up, in the case-category dictionary. For example, "01,0102" looks up "0102" in
        // ASJGL_AJLX, and a trailing comma yields an empty code.
        if (caseType.contains(",")) {
            String code = caseType.substring(caseType.lastIndexOf(",") + 1);
            return this.getCodeDescByCodeAndType(code, CODE_TYPE_CASE_CATEGORY);
        }
        // Without a comma, the whole value is looked up in the case-type dictionary ASJGL_AJDL.
        return this.getCodeDescByCodeAndType(caseType, CODE_TYPE_CASE_TYPE);

    }


    /**
     * 根据代码值和类型,获取代码
     *
     * @param codeDesc
     * @return
     */
    @Override
    public String getCodeByCodeDescAndType(String codeDesc, String type) {
        // Loads every item of the type and scans them in order; the first item whose description
        // exactly equals codeDesc (case-sensitive) wins, and no match or a blank type returns "".
        List<CodeDTO> list = getCodesByType(type);
        if (list == null || list.isEmpty())
            return "";
        for (CodeDTO dto : list) {
            if (dto.getDescription() != null && dto.getDescription().equals(codeDesc)) {
                return dto.getCd();
            }
        }
        return "";
    }

    /**
     * 根据类别和拼音首字母获取字典信息
     *
     * @param codeType
     * @param spell
     * @return
     */
    @Override
    public List<CodeDTO> getCodesByTypeAndSpell(String codeType, String spell) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("codeType", codeType);
        map.put("spell", spell);
        return jpqlQuerySupport.findAll("codeItem.getCodesByTypeAndSpell", map);
    }

    /**
     * 根据字典类型和字典项值获取对应的代码字典
     *
     * @param codeTypeNo
     * @param codeItemValue
     * @return
     */
    @Override
    public CodeDTO getCodeByCodeVal(String codeTypeNo, String codeItemValue) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("codeTypeNo", codeTypeNo);
        // Non-empty values are upper-cased before binding, so "ab" and "AB" query the same value;
        // null and "" are bound unchanged.
        if (StringUtils.isNotEmpty(codeItemValue)) {
            codeItemValue = StringUtils.upperCase(codeItemValue);
        }
        map.put("codeItemValue", codeItemValue);
        List<CodeDTO> codeDTOS = jpqlQuerySupport.findAll("codeItem.getCodeByCodeVal", map);
        // Returns null when nothing matches; with several matches, only the first row in the
        // query's order is returned.
        if (codeDTOS == null || codeDTOS.isEmpty()) {
            return null;
        }
        return codeDTOS.get(0);
    }

    /**
     * 根据字典组号获取所有的字典值
     *
     * @param codeTypeNo
     * @return
     */
    @Override
    public List<CodeItem> listByCodeTypeNo(String codeTypeNo) {
        return codeItemDao.findCodeItemsByCodeTypeNo(codeTypeNo);
    }

    @Override
    public List<CodeItem> listTransferToTree(List<CodeItem> codeItemList) {
        return TreeUtil.build(codeItemList);
    }

    /**
     * 获取字典项结构值树
     *
     * @param codeTypeNo
     * @return
     */
    @Override
    public List<CodeItem> selectCodeItemTree(String codeTypeNo) {
        // Loads all items of the type through listByCodeTypeNo and passes them to TreeUtil.build.
        return TreeUtil.build(listByCodeTypeNo(codeTypeNo));
    }

    /**
     * 获取指定字典项子结构值集合，集合里面包含该父结点的所有子孙节点
     *
     * @param parentNo
     * @param codeTypeNo
     * @return
     */
    @Override
    public List<CodeItem> selectCodeItemForestByParentNo(String codeTypeNo, String parentNo) {
        // Starts from the direct children of parentNo; if there are no children, it returns null
        // rather than an empty list.
        List<CodeItem> codeItemList = codeItemDao.findCodeItemsByParentNoAndCodeTypeNo(parentNo, codeTypeNo);
        if (codeItemList == null || codeItemList.isEmpty()) {
            return null;
        }

        List<CodeItem> itemList = new ArrayList<>();
        for (CodeItem codeItem : codeItemList) {
            String codeItemValue = codeItem.getCodeItemValue();
            // Each child's value is used as a prefix (value + "%"), so the query returns the child
            // itself and every item whose value starts with it; for example, child "0101" matches
            // "0101" and "010102".
            List<CodeItem> list = codeItemDao.findCodeItemsByCodeItemValueLikeAndCodeTypeNo(codeItemValue + "%", codeTypeNo);
            if (list == null || list.isEmpty()) {
                continue;
            }
            itemList.addAll(list);
        }
        // The root level comes from the first child only, so all children are expected to share
        // it. A non-numeric level throws NumberFormatException, and the int round trip turns, for
        // example, "02" into "2".
        int rootCodeLevel = Integer.valueOf(codeItemList.get(0).getCodeLevel());
        return TreeUtil.buildWithCodeLevel(itemList, String.valueOf(rootCodeLevel));
    }

    /**
     * 获取指定字典项
     *
     * @param no
     * @param codeTypeNo
     * @return
     */
    @Override
    public List<CodeItem> selectCodeItemListByNo(String codeTypeNo, String no) {
        // no is passed to the DAO as given; unlike the tree methods, no "%" is appended here.
        return codeItemDao.findByCodeTypeNoAndCodeItemValueLike(codeTypeNo, no);
    }

    /**
     * 获取字典项父节点下面的子树结构
     *
     * @param parentNo   父节点
     * @param codeTypeNo 字典类型
     * @return
     */
    @Override
    public List<CodeItem> selectCodeItemTreeByParentNo(String codeTypeNo, String parentNo) {
        // parentNo is resolved to the parent item first; an unknown parent returns null.
        CodeItem codeItem = codeItemDao.findCodeItemByNoAndCodeTypeNo(parentNo, codeTypeNo);
        if (codeItem == null) {
            return null;
        }
        // The root level is one below the parent, so a parent at level "2" builds from level "3",
        // even though the prefix query on the next line also returns the parent itself.
        int rootCodeLevel = Integer.valueOf(codeItem.getCodeLevel()) + 1;
        String codeItemValue = codeItem.getCodeItemValue();
        List<CodeItem> codeItemList = codeItemDao.findCodeItemsByCodeItemValueLikeAndCodeTypeNo(codeItemValue + "%", codeTypeNo);
        return TreeUtil.buildWithCodeLevel(codeItemList, String.valueOf(rootCodeLevel));
    }

    /**
     * 获取字典项父节点及其下面的子树结构
     *
     * @param parentNo   父节点
     * @param codeTypeNo 字典类型
     * @return
     */
    @Override
    public List<CodeItem> selectCodeItemTreeWithParentNodeByParentNo(String codeTypeNo, String parentNo) {
        CodeItem codeItem = codeItemDao.findCodeItemByNoAndCodeTypeNo(parentNo, codeTypeNo);
        if (codeItem == null) {
            return null;
        }
        // Same prefix query as selectCodeItemTreeByParentNo, but the parent's own level is passed
        // as the root level instead of level + 1.
        List<CodeItem> codeItemList = codeItemDao.findCodeItemsByCodeItemValueLikeAndCodeTypeNo(codeItem.getCodeItemValue() + "%", codeTypeNo);
        return TreeUtil.buildWithCodeLevel(codeItemList, codeItem.getCodeLevel());
    }

    /**
     * 获取 id = parentNo 的编码数据
     *
     * @param codeTypeNo
     * @param parentNo
     * @return
     */
    @Override
    public List<CodeItem> selectCodeItemListByParentNo(String codeTypeNo, String parentNo) {
        // Returns only the direct children found by parentNo, with no prefix expansion or tree
        // building.
        return codeItemDao.findCodeItemsByParentNoAndCodeTypeNo(parentNo, codeTypeNo);
    }

    /**
     * 根据字典类型及编号查询字典项
     *
     * @param no
     * @param codeTypeNo
     * @return
     */
    @Override
    public CodeItem findCodeItemByNoAndCodeTypeNo(String no, String codeTypeNo) {
        return codeItemDao.findCodeItemByNoAndCodeTypeNo(no, codeTypeNo);
    }

    /**
     * 根据 no 获得数据对象
     *
     * @param no
     * @return
     */
    @Override
    public List<CodeItem> findCodeItemByNo(String no) {
        return codeItemDao.findCodeItemByNo(no);
    }

    /**
     * 根据 id 查找对象
     *
     * @param id
     * @return
     */
    @Override
    public CodeItem findCodeItemById(Long id) {
        return codeItemDao.findCodeItemById(id);
    }

    /**
     * 查询CodeItem
     *
     * @param codeTypeNo
     * @return
     */
    @Override
    public List<CodeItemDTO> findCodeItemListByCodeTypeNo(String codeTypeNo) {
        Map map = new HashMap(4);
        map.put("codeTypeNo", codeTypeNo);
        // Runs through the DAO's own jpqlQuery() rather than the injected jpqlQuerySupport, with
        // the type bound under "codeTypeNo".
        return codeItemDao.jpqlQuery().findAll("codeItem.findCodeItemListByCodeTypeNo", map);
    }

}
