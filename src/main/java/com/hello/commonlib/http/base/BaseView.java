package com.hello.commonlib.http.base;

/**
 * @Description base View 使用其方法回调请求结果
 */
public interface BaseView {
    //只是个标记
}
