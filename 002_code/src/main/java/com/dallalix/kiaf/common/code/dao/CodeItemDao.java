/*
 * Spring Data JPA repository for code items, mixing derived-name queries with native SQL. Lookups
 * by a type's code string join code_item to code_type on code_item.CODE_TYPE_NO = code_type.NO,
 * while lookups by a type number filter code_item.code_type_no directly without touching
 * code_type. updateCodeItemVersion sets version to 1 only on rows where it is null, so existing
 * version values are left alone.
 */
package com.dallalix.kiaf.common.code.dao;

import com.dallalix.kiaf.common.code.dto.CodeItemDTO;
import com.dallalix.kiaf.common.code.entity.CodeItem;
import com.dallalix.kidp.base.data.common.repository.BaseJpaRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Single-result methods such as findCodeDescByCodeAndType return one CodeItem, so under Spring
 * Data they fail when several rows match instead of picking one.
 */
@Repository
public interface CodeItemDao extends BaseJpaRepository<CodeItem> {
    //根据no获取
    CodeItem findFirstByNo(@Param("no") String no);
    //获取CodeDesc
    @Query(value = "SELECT it.* FROM code_item it, code_type ty WHERE it.CODE_TYPE_NO = ty.NO and ty.CODE_TYPE = :codeType and it.CODE_ITEM_VALUE = :code",nativeQuery = true)
    CodeItem findCodeDescByCodeAndType(@Param("code") String code,@Param("codeType") String codeType);
    //获取指定code_type下的碼表列表
    @Query(value = "SELECT it.* FROM code_item it, code_type ty WHERE it.CODE_TYPE_NO = ty.NO and ty.CODE_TYPE = :codeType",nativeQuery = true)
    List<CodeItem>  findCodeItemByCodeType(@Param("codeType") String codeType);
    //获取所有code_item列表
    @Query(value = "SELECT * FROM code_item",nativeQuery = true)
    List<CodeItem> findAllCodeItem();
    //根据code_type_no，获取该字典下的code_item列表
    @Query(value="select ci.id,ci.no,ci.code_type_no,ci.code_item_name,ci.code_item_short_name,ci.code_item_value,ci.code_item_desc ,ct.code_category,ct.code_name" +
            " from code_item ci , code_type ct where ci.code_type_no = ct.no and ct.no = :codeTypeNo", nativeQuery = true)
    List<CodeItemDTO> findCodeItemListByCodeTypeNo(@Param("codeTypeNo") String codeTypeNo);

    /**
     * 更新数据库code_item的version字段，若version有空值，更新为1
     */
    @Modifying
    @Query(value = "update code_item set version = 1 where version is null",nativeQuery = true)
    void updateCodeItemVersion();

    /**
     * 获取code_type下的code_item列表(all)
     * @param codeTypeNo code_item 对应的code_type的no
     * @return
     */
    List<CodeItem> findCodeItemsByCodeTypeNo(String codeTypeNo);

    /**
     * 根据no, code_type_no查询codeItem
     * @param no codeItem的no
     * @param codeTypeNo code_item 对应的code_type的no
     * @return
     */
    CodeItem findCodeItemByNoAndCodeTypeNo(String no, String codeTypeNo);

    /**
     * 根据no查询 codeItem
     * @param no
     * @return
     */
    List<CodeItem> findCodeItemByNo(String no);

    /**
     * 根据id查询codeItem
     * @param id codeItem id
     * @return
     */
    CodeItem findCodeItemById(Long id);

    /**
     * 根据codeTypeNo和codeItemValue模糊查询codeItemList
     * @param no    codeItemValue
     * @param codeTypeNo code_type no
     * @return
     */
    List<CodeItem> findCodeItemsByCodeItemValueLikeAndCodeTypeNo(String  no, String codeTypeNo);

    /**
     * 根据父节点查询
     * @param parentNo
     * @return
     */
    List<CodeItem> findCodeItemsByParentNoAndCodeTypeNo(String parentNo, String codeTypeNo);


    /**
     * Unlike the derived findCodeItemsByCodeItemValueLikeAndCodeTypeNo, which leaves adding
     * wildcards to the caller, this query wraps no in % on both sides, so no "01" matches values
     * "01", "A01" and "A01B". Any % or _ inside no still acts as a wildcard. Note that codeTypeNo
     * comes first here.
     */
    @Query(value = "select * from code_item where code_type_no = :codeTypeNo and code_item_value like concat('%', :no, '%') ",nativeQuery = true)
    List<CodeItem> findByCodeTypeNoAndCodeItemValueLike(@Param("codeTypeNo") String codeTypeNo,@Param("no")String  no);

}
