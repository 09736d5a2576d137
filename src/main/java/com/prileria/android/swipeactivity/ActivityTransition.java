/*
 * Class-level annotation kept at runtime, so it can be read by reflection; it holds one animation
 * resource id used when switching pages.
 */
package com.prileria.android.swipeactivity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该注解只需要传递一个值，这个值是对应的动画资源，在执行页面切换的时候会用到。
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityTransition {
    int value();
}
