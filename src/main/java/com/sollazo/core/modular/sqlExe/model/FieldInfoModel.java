/*
 * Serializable field descriptor pairing a display title with its column name and its entity field
 * name; Lombok @Data generates the accessors.
 */
package com.sollazo.core.modular.sqlExe.model;

import lombok.Data;

import java.io.Serializable;

@Data
public class FieldInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 中文名--值
     */
    private String fieldTitle;

    /**
     * 字段名--值
     */
    private String fieldName;

    /**
     * 实体field--值
     */
    private String entityFieldName;
}
