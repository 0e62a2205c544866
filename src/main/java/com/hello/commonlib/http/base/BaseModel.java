/*
 * Empty marker interface for model types; it declares no methods.
 */
package com.hello.commonlib.http.base;

public interface BaseModel {
    //只是个标记

}
