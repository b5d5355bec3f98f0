/*
 * Converts maps, beans, strings and arbitrary objects into hutool Dict key-value maps and flat
 * lists. The list methods serialize the input to JSON text and parse it back as a JSONArray, so
 * the input must serialize to a JSON array or parsing fails. Each element is then copied or
 * converted, one by one, into a new list.
 */
package com.sollazo.core.core.util;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.lang.Dict;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONUtil;

import java.util.List;
import java.util.Map;

public class ParamToUtil {

    /***
     * map集合转Dict -> hutool的键值对集合
     */
    public static Dict getMapToDict(Map<String, Object> paramMap) {
        Dict paramDict = Dict.create();
        // Fills the empty Dict from the map's entries.
        BeanUtil.copyProperties(paramMap, paramDict);
        return paramDict;
    }

    /***
     * 对象转Dict -> hutool的键值对集合
     */
    public static Dict getObjToDict(Object paramObj) {
        Dict paramDict = Dict.create();
        // The bean is first flattened into a property map and then handled the same way as in
        // getMapToDict.
        Map<String, Object> paramMap = BeanUtil.beanToMap(paramObj);
        BeanUtil.copyProperties(paramMap, paramDict);
        return paramDict;
    }

    /***
     * 对象转List<Dict> -> hutool的键值对集合
     */
    public static List<Dict> getObjToListDict(Object paramObj) {
        List<Dict> paramDictList = CollectionUtil.newArrayList();
        JSONArray jsonArray = JSONUtil.parseArray(JSONUtil.toJsonStr(paramObj));
        jsonArray.forEach(json -> {
            Dict paramDict = Dict.create();
            // Each array element, normally a JSONObject, becomes its own Dict.
            BeanUtil.copyProperties(json, paramDict);
            paramDictList.add(paramDict);
        });
        return paramDictList;
    }

    /***
     * 对象转List<Long>
     */
    public static List<Long> getObjToListLong(Object paramObj) {
        List<Long> longList = CollectionUtil.newArrayList();
        JSONArray jsonArray = JSONUtil.parseArray(JSONUtil.toJsonStr(paramObj));
        // Each element's text is trimmed before parsing, so [" 12", 3] gives [12, 3]. A
        // non-numeric element throws NumberFormatException and aborts the whole conversion.
        jsonArray.forEach(json -> longList.add(Long.parseLong(json.toString().trim())));
        return longList;
    }

    /***
     * 对象转List<String>
     */
    public static List<String> getObjToListStr(Object paramObj) {
        List<String> strList = CollectionUtil.newArrayList();
        JSONArray jsonArray = JSONUtil.parseArray(JSONUtil.toJsonStr(paramObj));
        jsonArray.forEach(json -> strList.add(json.toString().trim()));
        return strList;
    }

    /***
     * str转Dict
     */
    public static Dict getStrToDict(String paramStr) {
        Dict paramDict = Dict.create();
        // The string must hold a JSON object, and the parsed JSONObject serves as the source map.
        Map<String, Object> paramMap = JSONUtil.parseObj(paramStr);
        BeanUtil.copyProperties(paramMap, paramDict);
        return paramDict;
    }

    /***
     * str转List<Dict>
     */
    public static List<Dict> getStrToListDict(String paramStr) {
        List<Dict> paramDictList = CollectionUtil.newArrayList();
        JSONArray jsonArray = JSONUtil.parseArray(JSONUtil.toJsonStr(paramStr));
        jsonArray.forEach(json -> {
            Dict paramMap = Dict.create();
            BeanUtil.copyProperties(json, paramMap);
            paramDictList.add(paramMap);
        });
        return paramDictList;
    }

}
