/*
 * Maps one row of the code_type table as a flat entity with no associations; Lombok supplies the
 * accessors, and the auditing listener runs on persist and update.
 */
package com.dallalix.kiaf.common.code.entity;

import com.dallalix.kidp.base.data.common.entity.BaseEntity;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.Table;

import lombok.Data;

import org.springframework.data.jpa.domain.support.AuditingEntityListener;

/**
* 功能描述: 代码类型实体
*/
@Entity
@Table(name = "code_type")
@EntityListeners(AuditingEntityListener.class)
@Data
public class CodeType extends BaseEntity {

    @Basic
    private String no;

    /**
     * Integer wrapper, as is fdmlx, so a NULL column loads as null instead of 0.
     */
    @Basic
    private Integer codeCategory;

    @Basic
    private String codeType;

    @Basic
    private String codeName;

    @Basic
    private String codeEncodeType;

    @Basic
    private String codeDesc;

    @Basic
    private String stakeholder;

    @Basic
    private String module;

    @Basic
    private String kzbt;

    @Basic
    private String urlDesc;

    @Basic
    private Integer fdmlx;

    @Basic
    private String pinyin;
}
