/*
 * Marker annotation for API methods, retained at run time so reflection on the Method can read its
 * two settings: the string flag, false unless set, and a path value, empty unless set.
 */
package com.beltetra.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FKServer {
    /**
     * 内置类型意味着数据类型从基础的 如：String，int等基础类型
     * 过度到Model类型，很方便我们处理自己的业务逻辑
     *
     * @return {@link boolean}支持基础类型
     */
    boolean string() default false;

    /**
     * 默认自己的后台数据请求路径
     *
     * @return {@link String}
     */
    String value() default "";
}
