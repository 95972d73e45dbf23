package com.luojilab.component.componentlib.service;

import com.alibaba.fastjson.JSON;

/**
 * Stand-in for the DDComponent router (library not served): the JSON service that route
 * parameters of object type pass through, here on fastjson.
 */
public interface JsonService {
    <T> T parseObject(String text, Class<T> clazz);

    String toJsonString(Object instance);

    class Factory {
        private static final Factory instance = new Factory();

        public static Factory getInstance() {
            return instance;
        }

        public JsonService create() {
            return new JsonService() {
                @Override
                public <T> T parseObject(String text, Class<T> clazz) {
                    return text == null ? null : JSON.parseObject(text, clazz);
                }

                @Override
                public String toJsonString(Object instance) {
                    return JSON.toJSONString(instance);
                }
            };
        }
    }
}
