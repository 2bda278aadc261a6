/*
 * Spring Data JPA repository for code types, with an exact-match lookup, a full listing and an
 * update that fills null versions with 1.
 */
package com.dallalix.kiaf.common.code.dao;

import com.dallalix.kiaf.common.code.entity.CodeType;
import com.dallalix.kidp.base.data.common.repository.BaseJpaRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * The transaction annotation applies to every method, including the modifying version update.
 */
@Repository
@Transactional
public interface CodeTypeDao extends BaseJpaRepository<CodeType> {
    //代码表类型一致的
    //只能是 精确获取
    List<CodeType> findCodeTypesByCodeType(String codeType);
    /**
     * Native select with no filter or paging, so every code_type row is loaded.
     */
    @Query(value = "select * from code_type",nativeQuery = true)
    List<CodeType> findAllCodeTypes();

    /**
     * 更新数据库code_type的version字段，若version有空值，更新为1
     */
    @Modifying
    @Query(value = "update code_type set version = 1 where version is null",nativeQuery = true)
    void updateCodeTypeVersion();

}
