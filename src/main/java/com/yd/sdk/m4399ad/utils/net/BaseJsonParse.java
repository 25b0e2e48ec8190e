/*
 * Turns a JSON reply into a typed bean by reflection. The bean class comes from the type argument
 * of the concrete subclass. Each declared non-static field is filled from the key of the same name
 * in "data", and code and msg are copied alongside. Any exception on the way is printed and turned
 * into null.
 */
package com.yd.sdk.m4399ad.utils.net;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;

import org.json.JSONObject;

/**
 * Parses a backend answer {"code":..,"msg":..,"data":{..}}: the fields of T, the subclass's type
 * argument, are filled by name from the data object. Malformed JSON or no data object gives null.
 */
public abstract class BaseJsonParse<T> {

    /**
     * parseJson sets these fields directly; only the bean has a getter, and code and msg appear
     * only in toString.
     */
    public static class JsonBean<T> {
        private int code;
        private String msg;
        private T bean;

        public T getBean() {
            return bean;
        }

        @Override
        public String toString() {
            return "JsonBean{code=" + code + ", msg='" + msg + "', bean=" + bean + '}';
        }
    }

    @SuppressWarnings("unchecked")
    public JsonBean<T> parseJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                return null;
            }
            // Needs a subclass that names a concrete class, such as new BaseJsonParse<Foo>() {};
            // otherwise the cast throws and the result is null.
            Class<T> type = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // T needs a no-argument constructor.
            T bean = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                // isNull is true both for missing keys and for JSON null, so those fields keep
                // their defaults.
                if (Modifier.isStatic(field.getModifiers()) || data.isNull(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                // Integer fields get getInt and every other field gets the string. A field of any
                // type other than Integer or String fails on set, and the whole parse then gives
                // null. Example: data {"n":"5"} fills an Integer n with 5, because getInt accepts
                // the numeric string.
                field.set(bean, field.getType() == Integer.class ? data.getInt(field.getName())
                        : data.getString(field.getName()));
            }
            JsonBean<T> jsonBean = new JsonBean<>();
            // A missing code gives 0 and a missing msg gives "".
            jsonBean.code = jsonObject.optInt("code");
            jsonBean.msg = jsonObject.optString("msg");
            jsonBean.bean = bean;
            return jsonBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
