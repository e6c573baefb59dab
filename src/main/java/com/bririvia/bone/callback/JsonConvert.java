/*
 * Converts an OkHttp response body into T for the OkGo request framework. The target type comes
 * from, in order, a Type passed to the constructor, a Class passed to the constructor, or the type
 * argument of an anonymous subclass such as new JsonConvert<Foo>(){}. convertResponse dispatches
 * to one of three parsers: plain classes, other types, and generic types. Generic LzyResponse
 * results are checked by their code field, so only code 0 is returned and any other code becomes
 * an IllegalStateException. A response with no body converts to null.
 */
package com.bririvia.bone.callback;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.bririvia.bone.modle.LzyResponse;
import com.bririvia.bone.modle.SimpleResponse;
import com.bririvia.bone.utils.Convert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

    private Class<T> clazz;
    private Type type;

    /**
     * Only usable through a subclass that fixes T, since convertResponse then reads the type from
     * the generic superclass.
     */
    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz != null) {
                // An explicit Class skips the dispatch below and always goes to parseClass.
                return parseClass(response, clazz);
            }
            // For a direct JsonConvert instance the superclass is Object, not a ParameterizedType,
            // so this cast throws.
            Type genType = getClass().getGenericSuperclass();                    //得到父类，返回Type
            // The found type is cached in the field, so later calls skip the reflection.
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    /**
     * 解析普通的Class类型
     */
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        T rs = null;
        if (rawType != null) {
            ResponseBody body = response.body();
            if (body != null) {
                JsonReader jsonReader = new JsonReader(body.charStream());
                // String, JSONObject and JSONArray read the whole body as text, and body.string()
                // closes the body itself; every other class streams through the JsonReader and
                // closes the response explicitly.
                if (rawType == String.class) {
                    rs = (T) body.string();
                } else if (rawType == JSONObject.class) {
                    rs = (T) new JSONObject(body.string());
                } else if (rawType == JSONArray.class) {
                    rs =(T) new JSONArray(body.string());
                } else {
                    rs = Convert.fromJson(jsonReader, rawType);
                    response.close();
                }
            }
        }
        return rs;
    }
    /**
     * 解析普通的Type类型
     */
    private T parseType(Response response, Type type) throws Exception {
        T rs = null;
        if (type != null) {
            ResponseBody body = response.body();
            if (body != null) {
                JsonReader jsonReader = new JsonReader(body.charStream());
                rs =  Convert.fromJson(jsonReader, type);
                response.close();
            }
        }
        return rs;
    }

    /**
     * 解析带泛型的，具体实现{@link LzyResponse}
     */
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        T rs = null;
        if (type != null) {
            ResponseBody body = response.body();
            if (body != null) {
                JsonReader jsonReader = new JsonReader(body.charStream());
                Type rawType = type.getRawType();                                          //泛型的实际类型
                Type typeArgument = type.getActualTypeArguments()[0];                      //泛型的参数
                // Generic types other than LzyResponse, such as List<Foo>, are parsed directly
                // with no code check.
                if (rawType != LzyResponse.class) {
                    rs =  Convert.fromJson(jsonReader, type);
                    response.close();
                } else {
                    // LzyResponse<Void> is read as a SimpleResponse and converted, so its code is
                    // not checked here.
                    if (typeArgument == Void.class) {
                        SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                        response.close();
                         rs =(T)simpleResponse.toLzyResponse();
                    } else {
                            LzyResponse lzyResponse = Convert.fromJson(jsonReader, type);
                            response.close();
    //                    一般来说服务器会和客户端约定一个数表示成功，其余的表示失败，这里根据实际情况修改
                            int code = lzyResponse.code;
                            // Example: code 0 returns the parsed response; code 104 or 105 throws
                            // with a fixed message; code 7 with msg "x" throws with a message
                            // carrying 7 and "x".
                            switch (code) {
                                case 0:
                                    rs = (T) lzyResponse;
                                    break;
                                case 104:
                                    throw new IllegalStateException("用户授权信息无效");
                                case 105:
                                    throw new IllegalStateException("用户收取信息已过期");
                                default:
                                    throw new IllegalStateException("错误代码：" + code + "，错误信息：" + lzyResponse.msg);
                            }
                        }
                }
            }
        }
        // Null only when the body is absent; every failure path throws instead.
        return rs;
    }
}
