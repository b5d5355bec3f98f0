/*
 * Serializable holder of one database's connection settings (name, JDBC driver class, URL,
 * username and password), with Lombok generating the accessors.
 */
package com.sollazo.core.modular.sqlExe.model;

import lombok.Data;

import java.io.Serializable;

@Data
public class DatabaseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 数据库名
     */
    private String dbCode;

    /**
     * 驱动类
     */
    private String jdbcDriver;

    /**
     * 连接地址
     */
    private String jdbcUrl;

    /**
     * 用户名
     */
    private String username;

    /**
     * 密码
     */
    private String password;
}
