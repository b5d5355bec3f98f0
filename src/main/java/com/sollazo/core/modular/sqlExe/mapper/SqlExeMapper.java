/*
 * Runs caller-supplied SQL text through MyBatis. Each method passes the whole statement as exeSQL,
 * and the ${} placeholder splices it in verbatim, so no parameter binding takes place. The select
 * variants map rows to Dict maps, to a single Dict or to an Integer, while the write variants
 * report their outcome as a Boolean.
 */
package com.sollazo.core.modular.sqlExe.mapper;

import cn.hutool.core.lang.Dict;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultType;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SqlExeMapper {

    @Select("${exeSQL}")
    @ResultType(Dict.class)
    List<Dict> selectList (@Param(value = "exeSQL") String exeSQL);

    @Select("${exeSQL}")
    @ResultType(Dict.class)
    Dict selectOne(@Param(value = "exeSQL") String exeSQL);

    @Select("${exeSQL}")
    @ResultType(Integer.class)
    Integer selectCount(@Param(value = "exeSQL") String exeSQL);

    /**
     * MyBatis turns the affected-row count into true when it is above zero.
     */
    @Insert("${exeSQL}")
    @ResultType(Boolean.class)
    Boolean insert(@Param(value = "exeSQL") String exeSQL);

    @Update("${exeSQL}")
    @ResultType(Boolean.class)
    Boolean update(@Param(value = "exeSQL") String exeSQL);

    @Delete("${exeSQL}")
    @ResultType(Boolean.class)
    Boolean delete (@Param(value = "exeSQL") String exeSQL);

    Boolean doAnySql (@Param(value = "exeSQL") String exeSQL);
}
