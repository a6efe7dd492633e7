// Stand-in for Firebase Realtime Database (firebase-database, not served pre-AndroidX): turns the
// database's JSON answers into the stored tree and that into Java values, and parses paths.
package com.google.firebase.database;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stored form: null, Boolean, Long, Double, String, or a non-empty map of String keys over stored
 * forms. Lists are stored as maps keyed "0", "1", ...
 */
final class DataMapper {

    private DataMapper() {
    }

    static List<String> parsePath(String path) {
        if (path == null) {
            throw new DatabaseException("Can't pass null as a path");
        }
        List<String> parts = new ArrayList<String>();
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            checkKey(part);
            parts.add(part);
        }
        return parts;
    }

    private static void checkKey(String key) {
        for (char c : key.toCharArray()) {
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 0x20 || c == 0x7f) {
                throw new DatabaseException("Invalid key: " + key
                        + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
            }
        }
    }

    // ---- JSON value (org.json) -> stored form

    /** The stored form of a parsed REST answer; JSON null is an empty node. */
    static Object fromJson(Object json) throws JSONException {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof Integer || json instanceof Long) {
            return ((Number) json).longValue();
        }
        if (json instanceof Number) {
            double number = ((Number) json).doubleValue();
            return number == Math.rint(number) ? (Object) (long) number : (Object) number;
        }
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            for (Iterator<String> keys = object.keys(); keys.hasNext();) {
                String key = keys.next();
                putChild(map, key, fromJson(object.get(key)));
            }
        } else if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                putChild(map, String.valueOf(i), fromJson(array.get(i)));
            }
        } else {
            return json;
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(Map<String, Object> map, String key, Object data) {
        if (data != null) {
            map.put(key, data);
        }
    }

    // ---- stored form -> Java value

    /** Plain Java copy: maps keyed "0".."n-1" come back as lists. */
    static Object toPlain(Object data) {
        if (!(data instanceof Map)) {
            return data;
        }
        Map<?, ?> map = (Map<?, ?>) data;
        boolean isList = true;
        // Here a map becomes a list only when its keys are exactly "0" to "n-1". Firebase also
        // gives a list, with nulls in the gaps, when more than half of the indices up to the
        // largest key hold values. So keys "0" and "2" stay a map in this stub, while Firebase
        // gives a three-item list.
        for (int i = 0; i < map.size() && isList; i++) {
            isList = map.containsKey(String.valueOf(i));
        }
        if (isList) {
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < map.size(); i++) {
                list.add(toPlain(map.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> copy = new HashMap<String, Object>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            copy.put((String) entry.getKey(), toPlain(entry.getValue()));
        }
        return copy;
    }

    static Object convert(Object data, Type type) {
        if (data == null) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            return convertGeneric(data, (ParameterizedType) type);
        }
        if (!(type instanceof Class)) {
            return toPlain(data);
        }
        Class<?> cls = (Class<?>) type;
        if (cls == Object.class) {
            return toPlain(data);
        }
        if (cls == String.class) {
            if (data instanceof String) {
                return data;
            }
            throw failed(data, cls);
        }
        if (cls == Boolean.class || cls == boolean.class) {
            if (data instanceof Boolean) {
                return data;
            }
            throw failed(data, cls);
        }
        if (cls.isPrimitive() || Number.class.isAssignableFrom(cls)) {
            return convertNumber(data, cls);
        }
        if (cls.isEnum()) {
            if (data instanceof String) {
                for (Object constant : cls.getEnumConstants()) {
                    if (((Enum<?>) constant).name().equals(data)) {
                        return constant;
                    }
                }
            }
            throw failed(data, cls);
        }
        if (Map.class.isAssignableFrom(cls) || Collection.class.isAssignableFrom(cls)) {
            Object plain = toPlain(data);
            if (cls.isInstance(plain)) {
                return plain;
            }
            throw failed(data, cls);
        }
        if (!(data instanceof Map)) {
            throw failed(data, cls);
        }
        return dataToBean((Map<?, ?>) data, cls);
    }

    private static Object convertGeneric(Object data, ParameterizedType type) {
        Class<?> raw = (Class<?>) type.getRawType();
        Type[] arguments = type.getActualTypeArguments();
        Object plain = toPlain(data);
        if (List.class.isAssignableFrom(raw) && plain instanceof List) {
            List<Object> list = new ArrayList<Object>();
            Map<?, ?> map = (Map<?, ?>) data;
            for (int i = 0; i < map.size(); i++) {
                list.add(convert(map.get(String.valueOf(i)), arguments[0]));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(raw) && data instanceof Map) {
            Map<String, Object> map = new HashMap<String, Object>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                map.put((String) entry.getKey(), convert(entry.getValue(), arguments[1]));
            }
            return map;
        }
        return convert(data, raw);
    }

    private static Object convertNumber(Object data, Class<?> cls) {
        if (!(data instanceof Number)) {
            throw failed(data, cls);
        }
        Number number = (Number) data;
        if (cls == Double.class || cls == double.class) {
            return number.doubleValue();
        }
        if (cls == Float.class || cls == float.class) {
            return number.floatValue();
        }
        if (number instanceof Double && number.doubleValue() != Math.rint(number.doubleValue())) {
            throw failed(data, cls);
        }
        long value = number.longValue();
        if (cls == Long.class || cls == long.class) {
            return value;
        }
        if ((cls == Integer.class || cls == int.class)
                && value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
            return (int) value;
        }
        if ((cls == Short.class || cls == short.class)
                && value >= Short.MIN_VALUE && value <= Short.MAX_VALUE) {
            return (short) value;
        }
        if ((cls == Byte.class || cls == byte.class)
                && value >= Byte.MIN_VALUE && value <= Byte.MAX_VALUE) {
            return (byte) value;
        }
        throw failed(data, cls);
    }

    /** Fills a new bean through its setters (setX) and public fields; unknown keys are skipped. */
    private static Object dataToBean(Map<?, ?> data, Class<?> cls) {
        Object bean;
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + cls.getName()
                    + " does not define a no-argument constructor.");
        } catch (Exception e) {
            throw new DatabaseException("Could not create " + cls.getName(), e);
        }
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            String key = (String) entry.getKey();
            try {
                if (!setProperty(bean, key, entry.getValue())) {
                    Log.w("ClassMapper", "No setter/field for " + key + " found on class "
                            + cls.getName());
                }
            } catch (DatabaseException e) {
                throw e;
            } catch (Exception e) {
                throw new DatabaseException("Could not set " + key + " on " + cls.getName(), e);
            }
        }
        return bean;
    }

    private static boolean setProperty(Object bean, String key, Object value) throws Exception {
        // Setters and public fields are matched by name alone. Firebase's mapper also honours
        // @PropertyName and @Exclude, which this stub ignores, so a bean that uses those
        // annotations may be filled differently here.
        String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method method : bean.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers())) {
                method.invoke(bean, convert(value, method.getGenericParameterTypes()[0]));
                return true;
            }
        }
        for (Field field : bean.getClass().getFields()) {
            if (field.getName().equals(key) && !Modifier.isStatic(field.getModifiers())) {
                field.set(bean, convert(value, field.getGenericType()));
                return true;
            }
        }
        return false;
    }

    private static DatabaseException failed(Object data, Class<?> cls) {
        return new DatabaseException("Failed to convert value of type "
                + data.getClass().getName() + " to " + cls.getName());
    }
}
