/*
 * Serializable description of one table column: its title, name, position, type, length,
 * nullability, primary-key flag and remark, with accessors generated by Lombok @Data.
 */
package com.sollazo.core.modular.sqlExe.model;

import lombok.Data;

import java.io.Serializable;

/**
 * Length, nullability and the primary-key flag are held as strings rather than numbers or
 * booleans.
 */
@Data
public class TableFieldModel implements Serializable {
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
     * 序号--值
     */
    private Integer sort;

    /**
     * 字段类型--值
     */
    private String fieldType;

    /**
     * 字段长度--值
     */
    private String fieldLength;

    /**
     * 是否可为空--值
     */
    private String notNull;

    /**
     * 是否主键--值
     */
    private String isPrimary;

    /**
     * 备注--值
     */
    private String remark;
}
