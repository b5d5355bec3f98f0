/*
 * Serializable pair of a table's display name and its code, with Lombok @Data generating
 * accessors, equals and hashCode.
 */
package com.sollazo.core.modular.sqlExe.model;

import lombok.Data;

import java.io.Serializable;

@Data
public class TableInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 表名
     */
    private String tableName;

    /**
     * 表code
     */
    private String tableCode;
}
