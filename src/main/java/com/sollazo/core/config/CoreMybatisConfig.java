/*
 * Registers two Spring beans for MyBatis-Plus: an interceptor chain holding one pagination inner
 * interceptor, and a MyFieldFill instance that MyBatis-Plus can use to fill fields on insert and
 * update.
 */
package com.sollazo.core.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.sollazo.core.core.mybatis.fieldFill.MyFieldFill;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Mybatis-Plus自动装配：分页插件、字段自动填充
 *
 **/
@Configuration
public class CoreMybatisConfig {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // The MySQL dialect decides how page queries are rewritten, with a limit clause. A
        // different database would need a different DbType here.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MYSQL));
        return interceptor;
    }

    @Bean
    public MyFieldFill myFieldFill() {
        return new MyFieldFill();
    }

}
