/*
 * Boots the Spring application and, once the context is ready, runs the framework SQL script
 * through SqlMasterRunScriptUtil.
 */
package com.sollazo.core;

import com.sollazo.core.modular.sqlExe.util.SqlMasterRunScriptUtil;

import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 启动类
 *
 **/
@SpringBootApplication
public class CoreApplication implements ApplicationRunner {

    public static void main(String[] args) {
        SpringApplication.run(CoreApplication.class, args);
    }

    /**
     * 容器启动后初始化框架数据表
     */
    @Override
    public void run(ApplicationArguments args) {
        // Runs after the context refresh, so the script sees fully built beans; an exception
        // thrown here makes startup fail.
        SqlMasterRunScriptUtil.runSqlScript();
    }

}
