/*
 * Maps one row of the code_item table, with Lombok generating accessors and Spring Data auditing
 * hooked in through the registered listener.
 */
package com.dallalix.kiaf.common.code.entity;

import com.dallalix.kidp.base.data.common.entity.BaseEntity;

import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

import org.springframework.data.jpa.domain.support.AuditingEntityListener;

/**
* 功能描述: 代码项实体
*/
@Entity
@Table(name = "code_item")
@EntityListeners(AuditingEntityListener.class)
@Data
public class CodeItem extends BaseEntity {

    @Basic
    private String no;

    /**
     * A plain string column, not a JPA association, so loading an item never loads a type row.
     */
    @Basic
    private String codeTypeNo;

    @Basic
    private String codeItemName;

    @Basic
    private String codeItemShortName;

    @Basic
    private String codeItemValue;

    @Basic
    private String codeItemDesc;

    @Basic
    private Long isDefault;

    @Basic
    private Long isShown;

    @Basic
    private Long sequence;

    @Basic
    private String extension;

    @Basic
    private String pinyin;

    @Basic
    private String parentNo;

    @Basic
    private String codeLevel;

    @Basic
    private String reserve1;

    @Basic
    private String reserve2;

    @Basic
    private String reserve3;

    /**
     * Not persisted: null after loading until code fills it, and edits to it are never saved.
     */
    @Transient
    private List<CodeItem> codeItemList;

}
