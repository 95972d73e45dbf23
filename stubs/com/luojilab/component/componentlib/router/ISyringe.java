package com.luojilab.component.componentlib.router;

/**
 * Stand-in for the DDComponent router (library not served): an injector X$$Router$$Autowired that
 * fills the @Autowired fields of X.
 */
public interface ISyringe {
    void inject(Object target);
}
