/*
 * Translates an exception enum's message into the language named by the request's i18n header. It
 * derives the enum's package from its class name and scans that package with Reflections for types
 * annotated with I18nException. Among those whose annotated language matches the header, it reads
 * each constant's code and message reflectively, and a constant whose code equals the given code
 * supplies the text. With no header, no package, no matching class or no matching code, the
 * message passed in is returned unchanged.
 */
package com.sollazo.core.modular.i18n.factory;

import cn.hutool.core.text.StrSplitter;
import cn.hutool.core.util.ReflectUtil;
import cn.hutool.core.util.StrUtil;

import com.sollazo.core.core.annotion.I18nException;
import com.sollazo.core.core.constant.I18nConstant;
import com.sollazo.core.core.enums.I18nLanguageTypeEnum;
import com.sollazo.core.core.util.HttpServletUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.reflections.Reflections;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 获取多语言异常信息
 */
public class I18nMessageFactory {

    private static final Logger log = LoggerFactory.getLogger(I18nMessageFactory.class);

    /**
     * 根据枚举Class所在的包，匹配出对应语言的i18n枚举数据
     * 1、获取当前请求的URL
     * 2、判断请求头中[i18nLanguage]的值是否为空
     * 3、如果请求头[i18nLanguage]的值不为空，且有对应枚举值，则走不同语言的枚举值
     * 4、最后返回以不同语言设置枚举中的返回信息
     * 5、如果[i18nLanguage]的值为空，直接返回本地枚举消息
     *
     * @param clazz       枚举Class
     * @param code        code值
     * @param i18nMessage 本地枚举消息
     * @return String
     */
    public static String getMessage(Class<?> clazz, Integer code, String i18nMessage) {
        // 获取当前的请求URL
        HttpServletRequest request = HttpServletUtil.getRequest();
        // The URI is used only in the error logs below.
        String currentReqURL = request.getRequestURI();
        String i18nLanguage = request.getHeader(I18nConstant.I18N_LANGUAGE);
        // A null class, or a missing or blank language header, skips translation and returns the
        // caller's message.
        if (null != clazz && StrUtil.isNotBlank(i18nLanguage)) {
            try {
                // 1、获取当前枚举的Class名称（去掉toString结果中的"class "前缀）
                String classPathStr = clazz.toString();
                // Class.toString() for an enum reads "class " plus the qualified name, so cutting
                // six characters leaves, for example,
                // com.sollazo.core.modular.i18n.expEnum.CoreI18nExceptionEnum.
                String currentClassPath = classPathStr.substring(6);
                // 2、去掉类名得到包路径（根据路径中的"."来进行判断，没有"."则无法得到包路径）
                String currentPackagePath = null;
                if (currentClassPath.contains(".")) {
                    List<String> currentClassPathList = StrSplitter.split(currentClassPath, ".", 0, true, true);
                    // Dropping the last segment turns the example name into its package,
                    // com.sollazo.core.modular.i18n.expEnum.
                    currentClassPathList.remove(currentClassPathList.size() - 1);
                    // 获取当前枚举类所在的包路径
                    currentPackagePath = String.join(".", currentClassPathList);
                }
                if (null == currentPackagePath) {
                    log.error(">>> 国际化翻译异常→ 请求URL为：{}，具体信息为：{}", currentReqURL, "当前请求URL，没有找到对应国际package包路径，系统自动使用默认信息，请检查");
                    return i18nMessage;
                }
                // 3、获取该包下对应的国际化枚举类class
                Reflections reflections = new Reflections(currentPackagePath);
                Set<Class<?>> i18nClassList = reflections.getTypesAnnotatedWith(I18nException.class);
                if (i18nClassList.size() < 1) {
                    log.error(">>> 国际化翻译异常→ 请求URL为：{}，具体信息为：{}", currentReqURL, "当前请求URL，没有找到对应国际化枚举Class类，系统自动使用默认信息，请检查");
                    return i18nMessage;
                }
                for (Class<?> i18nClass : i18nClassList) {
                    // 判断当前请求URL枚举是本次枚举，跳过参数获取
                    String i18nClassPathStr = i18nClass.toString();
                    // The enum being translated is skipped, so its own default message is never
                    // taken as a translation.
                    if (classPathStr.equals(i18nClassPathStr)) {
                        continue;
                    } else {
                        // 获取国际化注解信息，包含国际化的类型
                        I18nException i18nExpType = i18nClass.getAnnotation(I18nException.class);
                        // 判断语言是否和注解类型一致
                        if (null != i18nExpType) {
                            I18nLanguageTypeEnum currentI18nType = i18nExpType.i18nType();
                            // The header must equal the annotated language constant's toString()
                            // exactly, case included.
                            if (i18nLanguage.equals(currentI18nType.toString())) {
                                // 4、获取枚举接口下的getCode和getMessage方法，获取国际化内容
                                Method getI18nCode = ReflectUtil.getMethod(i18nClass, "getCode");
                                Method getI18nMessage = ReflectUtil.getMethod(i18nClass, "getMessage");
                                // 获取枚举下所有数据
                                Object[] i18nEnumConstantsArr = i18nClass.getEnumConstants();
                                if (i18nEnumConstantsArr.length > 0) {
                                    for (Object i18nEnumConstants : i18nEnumConstantsArr) {
                                        // code值相等的作为差异国际化内容
                                        String i18nEnumCode = StrUtil.toString(getI18nCode.invoke(i18nEnumConstants));
                                        if (!"null".equals(i18nEnumCode) && StrUtil.toString(code).equals(i18nEnumCode)) {
                                            String i18nEnumMsg = StrUtil.toString(getI18nMessage.invoke(i18nEnumConstants));
                                            if (!"null".equals(i18nEnumMsg)) {
                                                i18nMessage = i18nEnumMsg;
                                            }
                                            // The break leaves only the constant loop. Later
                                            // matching classes in the set can still overwrite the
                                            // message, so when several match, the last one visited
                                            // wins.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                // On a reflective failure the method logs and returns whatever message it held at
                // that point, translated or not.
                log.error(">>> 国际化翻译异常→ 请求URL为：{}，具体信息为：{}", currentReqURL, "当前请求URL，获取对应国际化枚举Class类下getCode或getMessage方法参数异常，系统自动使用默认信息，请检查");
            }
        }
        return i18nMessage;
    }
}
