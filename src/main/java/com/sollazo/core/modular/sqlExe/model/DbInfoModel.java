/*
 * Serializable holder for one database name; Lombok @Data generates its accessors, equals and
 * hashCode.
 */
package com.sollazo.core.modular.sqlExe.model;

import lombok.Data;

import java.io.Serializable;

@Data
public class DbInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 数据库名
     */
    private String dbCode;
}
