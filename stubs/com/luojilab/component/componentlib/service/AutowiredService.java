package com.luojilab.component.componentlib.service;

import com.luojilab.component.componentlib.router.ISyringe;

/**
 * Stand-in for the DDComponent router (library not served): runs the injector
 * X$$Router$$Autowired of an object's class, where there is one.
 */
public interface AutowiredService {
    void autowire(Object instance);

    class Factory {
        private static final Factory instance = new Factory();

        public static Factory getInstance() {
            return instance;
        }

        public AutowiredService create() {
            return target -> {
                try {
                    Class<?> syringe = Class.forName(target.getClass().getName() + "$$Router$$Autowired");
                    ((ISyringe) syringe.newInstance()).inject(target);
                } catch (ClassNotFoundException e) {
                    // the class declares no @Autowired field
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            };
        }
    }
}
