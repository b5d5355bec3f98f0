/*
 * MyBatis-Plus calls insertFill before inserts and updateFill before updates to fill audit and key
 * fields. Each field is set only when its current value is null, so values the caller already set
 * are kept. Fields are handled in a fixed order inside one try block. A ReflectionException for a
 * missing property is logged as a warning and skips every field after it in that method.
 */
package com.sollazo.core.core.mybatis.fieldFill;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;

import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.ReflectionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @ClassName: MyFieldFill
 * @Description: 字段自动填充
 */
public class MyFieldFill implements MetaObjectHandler {

    private static final Logger log = LoggerFactory.getLogger(MyFieldFill.class);

    private static final String ID = "id";
    private static final String CREATE_USER = "createUser";
    private static final String CREATE_TIME = "createTime";
    private static final String UPDATE_USER = "updateUser";
    private static final String UPDATE_TIME = "updateTime";

    /**
     * 新增自动填充
     */
    @Override
    public void insertFill(MetaObject metaObject) {
        try {
            //id
            Object id = getFieldValByName(ID, metaObject);
            if (ObjectUtil.isNull(id)) {
                // Creates a numeric snowflake id with worker id 1 and datacenter id 1.
                setFieldValByName(ID, IdUtil.getSnowflake(1, 1).nextId(), metaObject);
            }
            //创建人id
            Object createUser = getFieldValByName(CREATE_USER, metaObject);
            if (ObjectUtil.isNull(createUser)) {
                // getUserId returns null, so this writes null into createUser.
                setFieldValByName(CREATE_USER, getUserId(), metaObject);
            }
            //创建时间
            Object createTime = getFieldValByName(CREATE_TIME, metaObject);
            if (ObjectUtil.isNull(createTime)) {
                // DateUtil.now() yields the current time as a "yyyy-MM-dd HH:mm:ss" string, not a
                // date object.
                setFieldValByName(CREATE_TIME, DateUtil.now(), metaObject);
            }

        } catch (ReflectionException e) {
            // Catching here means an entity without, say, an id property still gets inserted, but
            // its creator and creation time are then left untouched.
            log.warn(">>> mybatisPlus-<新增>-处理过程中无相关字段，不做处理");
        }
    }

    /**
     * 更新自动填充
     */
    @Override
    public void updateFill(MetaObject metaObject) {
        try {
            //更新人id
            Object updateUser = getFieldValByName(UPDATE_USER, metaObject);
            if (ObjectUtil.isNull(updateUser)) {
                setFieldValByName(UPDATE_USER, getUserId(), metaObject);
            }
            //更新时间
            Object updateTime = getFieldValByName(UPDATE_TIME, metaObject);
            if (ObjectUtil.isNull(updateTime)) {
                // Because this is set only when null, an entity loaded with an old updateTime and
                // updated again keeps that old value.
                setFieldValByName(UPDATE_TIME, DateUtil.now(), metaObject);
            }

        } catch (ReflectionException e) {
            log.warn(">>> mybatisPlus-<更新>-处理过程中无相关字段，不做处理");
        }
    }

    private String getUserId() {


        // Always returns null; both user fills depend on this value.
        return null;
    }

}
