package com.sollazo.core.core.enums;

/**
 * @ClassName: OperateLogTypeEnum
 * @Description: 操作日志类型
 */
public enum OperateLogTypeEnum {

    /**
     * Reordering constants changes their ordinal() values, so append new types rather than
     * inserting them if ordinals are ever stored.
     */
    QUERY,          // 查询
    ADD,            // 新增
    EDIT,           // 编辑
    UPDATE,         // 更新
    DELETE,         // 删除
    DETAIL,         // 详情
    IMPORT,         // 导入
    EXPORT,         // 导出
    UPLOAD,         // 上传
    DOWNLOAD,       // 下载
    GRANT,          //授权
    REMOVE_GRANT,   //移除授权
    DATA_EMPTY,     //一键清空数据
    OTHER           // 其他
}
