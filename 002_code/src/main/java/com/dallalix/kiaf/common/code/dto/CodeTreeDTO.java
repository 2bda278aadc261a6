/*
 * Tree node of codes; codeTree holds child nodes, nesting recursively.
 */
package com.dallalix.kiaf.common.code.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 树型字典项
 */
@Data
public class CodeTreeDTO extends CodeDTO implements Serializable {

    private String no;

    private List<CodeTreeDTO> codeTree;
}
