/*
 * Unit test that feeds MyFieldFill a MetaObject wrapping an entity that has only createTime and
 * updateTime. insertFill must still set createTime, and updateFill must set updateTime, even
 * though the id and user fields are missing.
 */
package com.sollazo.core.core.mybatis;

import static org.assertj.core.api.Assertions.assertThat;

import com.sollazo.core.core.mybatis.fieldFill.MyFieldFill;

import lombok.Data;

import org.apache.ibatis.reflection.SystemMetaObject;
import org.junit.jupiter.api.Test;

/**
 * 字段自动填充测试：实体缺少部分填充字段时，其余字段照常填充
 */
class MyFieldFillTest {

    @Test
    void fillsExistingFieldsWhenOthersAreMissing() {
        TimeOnly entity = new TimeOnly();
        new MyFieldFill().insertFill(SystemMetaObject.forObject(entity));
        assertThat(entity.getCreateTime()).isNotNull();
        new MyFieldFill().updateFill(SystemMetaObject.forObject(entity));
        assertThat(entity.getUpdateTime()).isNotNull();
    }

    /**
     * 没有id与创建人、更新人字段的实体
     */
    @Data
    static class TimeOnly {
        private String createTime;
        private String updateTime;
    }
}
