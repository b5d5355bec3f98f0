/*
 * MyBatis-Plus entity for the core_i18n table, describing one language entry by display name, code
 * and status. Creator and creation time are marked for automatic filling on insert, and updater
 * and update time on update, through MyBatis-Plus meta-object handling. The times are stored as
 * strings, not date types.
 */
package com.sollazo.core.modular.i18n.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;

/**
 * 国际化信息
 *
 */
@Data
@TableName("core_i18n")
public class CoreI18nEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId
    private Long id;

    /**
     * 国际化名称
     */
    private String i18nName;

    /**
     * 国际化编码
     */
    private String i18nCode;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 创建人
     */
    @TableField(fill = FieldFill.INSERT)
    private String createUser;

    /**
     * 创建时间
     */
    @TableField(fill = FieldFill.INSERT)
    private String createTime;

    /**
     * 更新人
     */
    @TableField(fill = FieldFill.UPDATE)
    private String updateUser;

    /**
     * 更新时间
     */
    @TableField(fill = FieldFill.UPDATE)
    private String updateTime;
}
